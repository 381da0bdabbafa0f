package binding;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binding adapters that mark a split-bar tab's icon and label as selected. The flag bound is the tab's
 * SplitBarViewModel "...Visible" flag, which setPageShown clears for the page shown: the tab is selected when it is false.
 */
public final class TabBindingAdapter {
    private TabBindingAdapter() {
    }

    public static void setTabIcon(ImageView view, boolean visible) {
        view.setSelected(!visible);
    }

    public static void setTabText(TextView view, boolean visible) {
        view.setSelected(!visible);
    }
}
