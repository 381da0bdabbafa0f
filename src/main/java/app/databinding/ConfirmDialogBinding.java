/*
 * Holds typed references to a confirm dialog's positive and negative buttons, close image and
 * button row, supplied by a subclass that looks the views up.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ConfirmDialogBinding extends ViewDataBinding {

    public final Button btPositive;
    public final Button btNegative;
    public final ImageView ivClose;
    public final LinearLayout llButton;

    /**
     * Argument order is fixed, so swapping the two Buttons swaps their roles.
     */
    public ConfirmDialogBinding(Object obj,View root,Button positive,Button negative,ImageView ivClose,LinearLayout llButton){
        super(obj,root,0);
        this.btPositive=positive;
        this.btNegative=negative;
        this.ivClose=ivClose;
        this.llButton=llButton;
    }
}
