/*
 * Exposes a LinearLayout and its label, and observes no fields. DEFAULT_VALUE is fixed at 0.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LinearLayoutBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final LinearLayout root;
    public final TextView label;

    static {
        DEFAULT_VALUE = 0;
    }

    public LinearLayoutBinding(Object _bindingComponent, View _root, LinearLayout root, TextView label) {
        super(_bindingComponent, _root, 0);
        this.root = root;
        this.label = label;
    }

    /**
     * Inflates viewholder_search_tag_item through DataBindingUtil. The generic result is cast to
     * this type, so that layout must produce a subclass of this binding or the call fails with a
     * ClassCastException.
     */
    public static LinearLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.aldarix.app.R.layout.viewholder_search_tag_item, root, attachToRoot);
    }
}
