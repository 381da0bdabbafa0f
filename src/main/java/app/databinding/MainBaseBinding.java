/*
 * Declares the main screen binding, which keeps the screen's views and the bindings of five
 * included layouts as final fields. It also holds two view models whose setters a subclass
 * supplies. Unlike the other base bindings here, it passes 7 to ViewDataBinding, reserving seven
 * local slots for observed values.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.aldarix.app.view.main.split.viewmodel.SplitBarViewModel;
import com.aldarix.app.view.main.viewmodel.MainViewModel;
import com.aldarix.lib.view.FullDrawerLayout;

public abstract class MainBaseBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout mainLayout;
  @NonNull
  public final ConstraintLayout bottomLayout;
  @NonNull
  public final RelativeLayout menuLayout;
  @NonNull
  public final FullDrawerLayout drawerLayout;
  @NonNull
  public final CardView cardView;
  @NonNull
  public final ImageView ivHeader;
  /**
   * Included layouts are exposed as their bindings rather than their root views, so callers reach
   * their inner views through these fields.
   */
  @NonNull
  public final DeadlineSheetBaseBinding headerBinding;
  @NonNull
  public final SplitBarBinding contentBinding;
  @NonNull
  public final SplitBarBaseBinding footerBinding;
  @NonNull
  public final ImageView iconFirst;
  @NonNull
  public final ImageView iconSecond;
  @NonNull
  public final ImageView iconThird;
  @NonNull
  public final ImageView iconFourth;
  @NonNull
  public final ImageView iconFifth;
  @NonNull
  public final ConstraintLayout bannerLayout;
  @NonNull
  public final MainBinding includedBinding;
  @NonNull
  public final RelativeLayout relativeFirst;
  @NonNull
  public final RelativeLayout relativeSecond;
  @NonNull
  public final RelativeLayout relativeThird;
  @NonNull
  public final RelativeLayout relativeFourth;
  @NonNull
  public final View divider;
  @NonNull
  public final TextView textFirst;
  @NonNull
  public final TextView textSecond;
  @NonNull
  public final TextView textThird;
  @NonNull
  public final MainToolbarBaseBinding tabBinding;
  /**
   * Both start as null, because the constructor does not set them.
   */
  public SplitBarViewModel mSplitBarViewModel;
  public MainViewModel mMainViewModel;
  /**
   * Arguments are stored in the order given. Several parameters share a type (six ImageViews, five
   * RelativeLayouts, three ConstraintLayouts and three TextViews), so they must be passed in
   * exactly this order, since a swap would still compile and bind the wrong view.
   */
  public MainBaseBinding(Object component, View view, ConstraintLayout mainLayout,
      ConstraintLayout bottomLayout, RelativeLayout menuLayout, FullDrawerLayout drawerLayout,
      CardView cardView, ImageView ivHeader, DeadlineSheetBaseBinding headerBinding,
      SplitBarBinding contentBinding, SplitBarBaseBinding footerBinding, ImageView iconFirst,
      ImageView iconSecond, ImageView iconThird, ImageView iconFourth, ImageView iconFifth,
      ConstraintLayout bannerLayout, MainBinding includedBinding, RelativeLayout relativeFirst,
      RelativeLayout relativeSecond, RelativeLayout relativeThird, RelativeLayout relativeFourth,
      View divider, TextView textFirst, TextView textSecond, TextView textThird,
      MainToolbarBaseBinding tabBinding) {
    // Seven is the local field count; ViewDataBinding sizes its table of observed values from it,
    // so slots 0 to 6 are available.
    super(component, view, 7);
    this.mainLayout = mainLayout;
    this.bottomLayout = bottomLayout;
    this.menuLayout = menuLayout;
    this.drawerLayout = drawerLayout;
    this.cardView = cardView;
    this.ivHeader = ivHeader;
    this.headerBinding = headerBinding;
    this.contentBinding = contentBinding;
    this.footerBinding = footerBinding;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.iconFourth = iconFourth;
    this.iconFifth = iconFifth;
    this.bannerLayout = bannerLayout;
    this.includedBinding = includedBinding;
    this.relativeFirst = relativeFirst;
    this.relativeSecond = relativeSecond;
    this.relativeThird = relativeThird;
    this.relativeFourth = relativeFourth;
    this.divider = divider;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.tabBinding = tabBinding;
  }

  /**
   * Both setters accept null, so an implementation must cope with a missing model.
   */
  public abstract void setSplitBarViewModel(@Nullable SplitBarViewModel SplitBarViewModel);

  public abstract void setMainViewModel(@Nullable MainViewModel MainViewModel);
}
