/*
 * Holds the five views of an alarm dialog layout as final fields, so that a concrete binding can
 * hand them over once from its mapped view array. It observes no values, because the zero passed
 * to ViewDataBinding is the local field count.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AlarmDialogBaseBinding extends ViewDataBinding {
  @NonNull
  public final Button okButton;
  @NonNull
  public final ImageView closeButton;
  @NonNull
  public final LinearLayout rootLayout;
  @NonNull
  public final TextView messageText;
  @NonNull
  public final TextView titleText;
  public AlarmDialogBaseBinding(Object component, View view, Button okButton,
      ImageView closeButton, LinearLayout rootLayout, TextView messageText, TextView titleText) {
    super(component, view, 0);
    this.okButton = okButton;
    this.closeButton = closeButton;
    this.rootLayout = rootLayout;
    this.messageText = messageText;
    this.titleText = titleText;
  }
}
