package binding;

import android.widget.ImageView;
import android.widget.TextView;

/** Binding adapters that mark a split-bar tab's icon and label as selected. */
public final class TabBindingAdapter {
    private TabBindingAdapter() {
    }

    public static void setTabIcon(ImageView view, boolean selected) {
        view.setSelected(selected);
    }

    public static void setTabText(TextView view, boolean selected) {
        view.setSelected(selected);
    }
}
