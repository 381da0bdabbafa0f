/*
 * Declares an icon and text binding with three bindable variables whose setters a subclass
 * supplies, and inflates it from the item_search_keyword layout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.search.callback.Item;

public abstract class IconTextBaseBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;
  @NonNull
  public final AppCompatImageView iconView;
  @NonNull
  public final TextView labelText;
  public Boolean mLoading;
  public Item mItem;
  public String mTitle;

  static {
    DEFAULT_VALUE = 0;
  }

  public IconTextBaseBinding(Object component, View view, AppCompatImageView iconView,
      TextView labelText) {
    super(component, view, 0);
    this.iconView = iconView;
    this.labelText = labelText;
  }

  public abstract void setLoading(@Nullable Boolean Loading);

  public abstract void setItem(@Nullable Item Item);

  public abstract void setTitle(@Nullable String Title);

    /**
     * DataBindingUtil picks the concrete binding from the mapper entry for item_search_keyword,
     * and the result is cast to this type, so that entry must produce a subclass of it. With
     * attachToRoot true, the inflated row is also added to root.
     */
    public static IconTextBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.aldarix.app.R.layout.item_search_keyword, root, attachToRoot);
    }
}
