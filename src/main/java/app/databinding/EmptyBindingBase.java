/*
 * Base for a binding with no view fields, with a helper that inflates the search auto-line layout.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyBindingBase extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  public EmptyBindingBase(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }

    public static EmptyBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The layout's generated binding must be an EmptyBindingBase, or the generic result fails
        // its cast here.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.aldarix.app.R.layout.viewholder_search_auto_line, root, attachToRoot);
    }
}
