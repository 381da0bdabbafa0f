/*
 * Abstract holder for the six views of a confirmation dialog, which a subclass constructor
 * supplies once and exposes as final public fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseConfirmDialogBinding extends ViewDataBinding {
  public final Button cancelButton;
  public final Button okButton;
  public final ImageView closeIcon;
  public final LinearLayout root;
  public final TextView messageView;
  public final TextView titleView;

  public BaseConfirmDialogBinding(Object _bindingComponent, View _root, Button cancelButton,
                                  Button okButton, ImageView closeIcon, LinearLayout root,
      TextView messageView, TextView titleView) {
    // The trailing 0 reserves no local field slots, so none of these views is observed for
    // changes.
    super(_bindingComponent, _root, 0);
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.closeIcon = closeIcon;
    this.root = root;
    this.messageView = messageView;
    this.titleView = titleView;
  }
}
