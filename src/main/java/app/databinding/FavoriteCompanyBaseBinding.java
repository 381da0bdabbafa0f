/*
 * Holds the favourite list RecyclerView and a divider view for a concrete binding to fill once.
 * The zero passed to ViewDataBinding means no observed values are tracked.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FavoriteCompanyBaseBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView favoriteList;
  @NonNull
  public final View divider;
  public FavoriteCompanyBaseBinding(Object component, View view, RecyclerView favoriteList,
      View divider) {
    super(component, view, 0);
    this.favoriteList = favoriteList;
    this.divider = divider;
  }
}
