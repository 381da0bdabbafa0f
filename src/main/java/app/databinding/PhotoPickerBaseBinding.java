/*
 * Holds the photo picker's four view references (a coordinator layout, two text buttons and a
 * cancel image) as public final fields set once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

public abstract class PhotoPickerBaseBinding extends ViewDataBinding {
    public final TextView btCamera;

    public final TextView btGallery;

    public final CoordinatorLayout coordinator;

    public final ImageView btnCancel;

    /**
     * Parameters come in a different order from the fields: coordinator first, then btCamera,
     * btGallery and btnCancel.
     */
    public PhotoPickerBaseBinding(Object _bindingComponent, View _root,
            CoordinatorLayout coordinator, TextView btCamera, TextView btGallery,
            ImageView btnCancel) {
        super(_bindingComponent, _root, 0);
        this.btCamera = btCamera;
        this.btGallery = btGallery;
        this.coordinator = coordinator;
        this.btnCancel = btnCancel;
    }
}
