/*
 * Holds the five views of the alarm dialog as final public fields, filled once by the subclass
 * constructor from its mapped views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AlarmDialogBindingBase extends ViewDataBinding {
  public final Button cancelButton;

  public final Button okButton;

  public final ImageView closeIcon;

  public final LinearLayout rootLayout;

  public final TextView messageText;

  public AlarmDialogBindingBase(Object _bindingComponent, View _root,
      Button cancelButton, Button okButton, ImageView closeIcon, LinearLayout rootLayout,
      TextView messageText) {
    // The 0 is the local field count, so this binding observes no fields and onFieldChange has
    // nothing to track.
    super(_bindingComponent, _root, 0);
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.closeIcon = closeIcon;
    this.rootLayout = rootLayout;
    this.messageText = messageText;
  }
}
