/*
 * Abstract binding for one search list row, holding its root layout, a cancel-button layout and a
 * text view, with a static inflate helper.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewholderSearchItemBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final android.widget.LinearLayout btnCancel;
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView tvText;

    static {
        DEFAULT_VALUE = 0;
    }

    public ViewholderSearchItemBinding(Object bindingComponent, View root, android.widget.LinearLayout btnCancel
        , android.widget.LinearLayout rootLayout, android.widget.TextView tvText
    ) {
        super(bindingComponent, root, 0);
        this.btnCancel = btnCancel;
        this.rootLayout = rootLayout;
        this.tvText = tvText;
    }

    public static ViewholderSearchItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to DataBindingUtil, which inflates the viewholder_search_item layout and
        // returns its generated binding. With attachToRoot false, the row is not added to root,
        // which is what a RecyclerView adapter expects.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.aldarix.app.R.layout.viewholder_search_item, root, attachToRoot);
    }
}
