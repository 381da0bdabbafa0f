/*
 * Base binding for a confirm dialog layout. It holds six view references passed in by the concrete
 * constructor, plus a click handler and a text. In DialogConfirmBindingImpl, the setters store
 * these two values and mark them dirty, and executeBindings then applies the text to titleText and
 * the handler to subtitleText and actionText. The getters here read back whatever a setter last
 * stored.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Declares two nullable variables, a click handler and a text. Their setters are left to the
 * concrete binding.
 */
public abstract class DialogConfirmBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView subtitleText;
  @NonNull
  public final TextView actionText;
  @NonNull
  public final View topDivider;
  @NonNull
  public final View middleDivider;
  @NonNull
  public final View bottomDivider;
  /**
   * Both fields start null until a setter assigns them.
   */
  public View.OnClickListener mClickHandler;
  public String mText;
  public DialogConfirmBinding(Object component, View view, TextView titleText,
      TextView subtitleText, TextView actionText, View topDivider, View middleDivider,
      View bottomDivider) {
    // The 0 gives this binding no local observable slots, so views change only through the two
    // setters and the rebind they request.
    super(component, view, 0);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
    this.topDivider = topDivider;
    this.middleDivider = middleDivider;
    this.bottomDivider = bottomDivider;
  }

  public abstract void setClickHandler(@Nullable View.OnClickListener ClickHandler);

  public abstract void setText(@Nullable String Text);

  @Nullable
  public View.OnClickListener getClickHandler() {
    // Returns the same listener object the setter received; nothing is copied.
    return mClickHandler;
  }

  @Nullable
  public String getText() {
    return mText;
  }
}
