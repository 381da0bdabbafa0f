/*
 * Keeps the map screen's back and close icons, list button, map view and one plain view as final
 * fields set once by the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.naver.maps.map.MapView;

public abstract class MapBindingBase extends ViewDataBinding {
  public final ImageView backIcon;

  public final ImageView closeIcon;

  public final LinearLayout extendedMapListButton;

  public final MapView naverMap;

  /**
   * Typed as a plain View; MapBinding fills it from the view with id view_appbar.
   */
  public final View lineView;

  public MapBindingBase(Object _bindingComponent, View _root,
      ImageView backIcon, ImageView closeIcon, LinearLayout extendedMapListButton,
      MapView naverMap, View lineView) {
    super(_bindingComponent, _root, 0);
    this.backIcon = backIcon;
    this.closeIcon = closeIcon;
    this.extendedMapListButton = extendedMapListButton;
    this.naverMap = naverMap;
    this.lineView = lineView;
  }
}
