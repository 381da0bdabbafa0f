/*
 * Holds final typed references to nine views of a layout and to a nested PhotoPickerBaseBinding,
 * so callers can reach both the views and the nested binding's own views. Being abstract, it gets
 * all of these only from a subclass constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActPhotoView2Binding extends ViewDataBinding {

    public final Button confirmButton;

    public final TextView titleText;

    public final TextView messageText;

    public final TextView subText;

    public final TextView detailText;

    public final PhotoPickerBaseBinding photoPickerBinding;

    public final ImageView leftIcon;

    public final ImageView rightIcon;

    public final RelativeLayout container;

    public final TextView footerText;

    /**
     * Arguments are stored in this order, and the five TextView parameters share a type, so
     * passing them in a different order compiles but binds the wrong views.
     */
    public ActPhotoView2Binding(Object _bindingComponent, View _root, Button confirmButton,
            TextView titleText, TextView messageText, TextView subText, TextView detailText,
            PhotoPickerBaseBinding photoPickerBinding, ImageView leftIcon, ImageView rightIcon,
            RelativeLayout container, TextView footerText) {
        // Passes 1 where the other bindings here pass 0, which reserves one observable local field
        // slot in ViewDataBinding.
        super(_bindingComponent, _root, 1);
        this.confirmButton = confirmButton;
        this.titleText = titleText;
        this.messageText = messageText;
        this.subText = subText;
        this.detailText = detailText;
        this.photoPickerBinding = photoPickerBinding;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.container = container;
        this.footerText = footerText;
    }
}
