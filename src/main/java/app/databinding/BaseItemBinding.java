/*
 * Abstract binding base for a layout with one ImageView and two TextViews, which a subclass
 * supplies once; the 0 local field count means none of them is observed.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseItemBinding extends ViewDataBinding {
  public final ImageView icon;
  public final TextView titleView;
  public final TextView subtitleView;

  public BaseItemBinding(Object _bindingComponent, View _root, ImageView icon,
      TextView titleView, TextView subtitleView) {
    super(_bindingComponent, _root, 0);
    this.icon = icon;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }
}
