/*
 * Exposes a ConstraintLayout root, an icon and a title view as final fields, and offers a static
 * inflate helper. The 0 passed to ViewDataBinding reserves no observable-field slots.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FloatingMenuBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    @NonNull
    public final ConstraintLayout layoutRoot;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvTitle;

    static {
        DEFAULT_VALUE = 0;
    }

    public FloatingMenuBinding(final Object bindingComponent, final View root, final ConstraintLayout layoutRoot, final ImageView ivIcon, final TextView tvTitle) {
        super(bindingComponent, root, 0);
        this.layoutRoot = layoutRoot;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
    }

    /**
     * Delegates to DataBindingUtil.inflate with the viewholder_search_auto_company layout. When
     * attachToRoot is true the inflated view is added to root; otherwise root only supplies layout
     * parameters.
     */
    public static FloatingMenuBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.aldarix.app.R.layout.viewholder_search_auto_company, root, attachToRoot);
    }
}
