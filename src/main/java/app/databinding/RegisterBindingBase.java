/*
 * Holds the register layout's two frames and its root layout as final fields assigned once in the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class RegisterBindingBase extends ViewDataBinding {
  /**
   * Filled by RegisterBinding from the view with id bt_reg_comp2.
   */
  public final FrameLayout completeFrame;

  /**
   * Filled from the view with id bt_reg_searchpum2.
   */
  public final FrameLayout searchPumFrame;

  public final LinearLayoutCompat rootLayout2;

  public RegisterBindingBase(Object _bindingComponent, View _root,
      FrameLayout completeFrame, FrameLayout searchPumFrame, LinearLayoutCompat rootLayout2) {
    super(_bindingComponent, _root, 0);
    this.completeFrame = completeFrame;
    this.searchPumFrame = searchPumFrame;
    this.rootLayout2 = rootLayout2;
  }
}
