package bindings;

import android.widget.TextView;

/** Binding adapters for text the layouts bind (the bindings call them from executeBindings). */
public final class ImageBindings {
    private ImageBindings() {
    }

    public static void setText(TextView view, String text) {
        view.setText(text);
    }

    public static void bindText(TextView view, String text) {
        view.setText(text == null ? "" : text);
    }
}
