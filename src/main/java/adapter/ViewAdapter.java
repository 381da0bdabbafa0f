package adapter;

import android.view.View;

/** Binding adapter that shows or hides a view from a bound flag. */
public final class ViewAdapter {
    private ViewAdapter() {
    }

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
