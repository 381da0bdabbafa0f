/*
 * Holds a bottom bar's OK button, close icon and root LinearLayout as final fields that a concrete
 * subclass supplies through the constructor. The 0 passed to the ViewDataBinding constructor
 * reserves no local observable-field slots.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BottomBarBinding extends ViewDataBinding {

    @NonNull
    public final Button btnOk;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout layoutRoot;

    public BottomBarBinding(final Object bindingComponent, final View root, final Button btnOk, final ImageView ivClose, final LinearLayout layoutRoot) {
        super(bindingComponent, root, 0);
        this.btnOk = btnOk;
        this.ivClose = ivClose;
        this.layoutRoot = layoutRoot;
    }
}
