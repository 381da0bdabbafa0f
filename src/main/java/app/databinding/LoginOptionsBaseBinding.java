/*
 * Holds fourteen views of a login options layout as final fields: two frames, three images, five
 * relative layouts and four texts. A concrete binding fills them once through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LoginOptionsBaseBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameFirst;
  @NonNull
  public final FrameLayout frameSecond;
  @NonNull
  public final ImageView imageFirst;
  @NonNull
  public final ImageView imageSecond;
  @NonNull
  public final ImageView imageThird;
  @NonNull
  public final RelativeLayout relativeFirst;
  @NonNull
  public final RelativeLayout relativeSecond;
  @NonNull
  public final RelativeLayout relativeThird;
  @NonNull
  public final RelativeLayout relativeFourth;
  @NonNull
  public final RelativeLayout relativeFifth;
  @NonNull
  public final TextView textFirst;
  @NonNull
  public final TextView textSecond;
  @NonNull
  public final TextView textThird;
  @NonNull
  public final TextView textFourth;
  /**
   * Arguments are stored in the order given, so a subclass must pass the views in exactly this
   * parameter order. Swapping two views of the same type would still compile but bind the wrong
   * view.
   */
  public LoginOptionsBaseBinding(Object component, View view, FrameLayout frameFirst,
      FrameLayout frameSecond, ImageView imageFirst, ImageView imageSecond, ImageView imageThird,
      RelativeLayout relativeFirst, RelativeLayout relativeSecond, RelativeLayout relativeThird,
      RelativeLayout relativeFourth, RelativeLayout relativeFifth, TextView textFirst,
      TextView textSecond, TextView textThird, TextView textFourth) {
    // The zero is the local field count, so no slots for observed values are reserved for this
    // layout.
    super(component, view, 0);
    this.frameFirst = frameFirst;
    this.frameSecond = frameSecond;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.relativeFirst = relativeFirst;
    this.relativeSecond = relativeSecond;
    this.relativeThird = relativeThird;
    this.relativeFourth = relativeFourth;
    this.relativeFifth = relativeFifth;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
  }
}
