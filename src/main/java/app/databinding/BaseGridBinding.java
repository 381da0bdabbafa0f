/*
 * Abstract binding base that holds fifteen FrameLayout slots and one LinearLayoutCompat bar. A
 * subclass constructor supplies every view once, and the 0 local field count passed to
 * ViewDataBinding means nothing is observed.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class BaseGridBinding extends ViewDataBinding {
  public final LinearLayoutCompat contentBar;
  /**
   * Fields are declared in text order (1, 10, 11 and so on), but the constructor takes the slots
   * in numeric order from 1 to 15, then contentBar, so a subclass must pass its arguments by
   * number.
   */
  public final FrameLayout frameSlot1;
  public final FrameLayout frameSlot10;
  public final FrameLayout frameSlot11;
  public final FrameLayout frameSlot12;
  public final FrameLayout frameSlot13;
  public final FrameLayout frameSlot14;
  public final FrameLayout frameSlot15;
  public final FrameLayout frameSlot2;
  public final FrameLayout frameSlot3;
  public final FrameLayout frameSlot4;
  public final FrameLayout frameSlot5;
  public final FrameLayout frameSlot6;
  public final FrameLayout frameSlot7;
  public final FrameLayout frameSlot8;
  public final FrameLayout frameSlot9;

  public BaseGridBinding(Object _bindingComponent, View _root,
      FrameLayout frameSlot1, FrameLayout frameSlot2, FrameLayout frameSlot3, FrameLayout frameSlot4,
      FrameLayout frameSlot5, FrameLayout frameSlot6, FrameLayout frameSlot7, FrameLayout frameSlot8,
      FrameLayout frameSlot9, FrameLayout frameSlot10, FrameLayout frameSlot11,
      FrameLayout frameSlot12, FrameLayout frameSlot13, FrameLayout frameSlot14,
      FrameLayout frameSlot15, LinearLayoutCompat contentBar) {
    // Each parameter is stored under the field with the same number. All fifteen share one type,
    // so two swapped arguments would still compile and would put views in the wrong fields.
    super(_bindingComponent, _root, 0);
    this.frameSlot1 = frameSlot1;
    this.frameSlot2 = frameSlot2;
    this.frameSlot3 = frameSlot3;
    this.frameSlot4 = frameSlot4;
    this.frameSlot5 = frameSlot5;
    this.frameSlot6 = frameSlot6;
    this.frameSlot7 = frameSlot7;
    this.frameSlot8 = frameSlot8;
    this.frameSlot9 = frameSlot9;
    this.frameSlot10 = frameSlot10;
    this.frameSlot11 = frameSlot11;
    this.frameSlot12 = frameSlot12;
    this.frameSlot13 = frameSlot13;
    this.frameSlot14 = frameSlot14;
    this.frameSlot15 = frameSlot15;
    this.contentBar = contentBar;
  }
}
