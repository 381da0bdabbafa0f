/*
 * Binds the photo picker layout, where the root itself is one of the kept views. mapBindings fills
 * a four-entry array. Slot 0 goes to coordinator and slots 3, 2 and 1 go to camera, gallery and
 * cancel, after which the binding tags the root and marks itself dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldarix.app.R;

public final class PhotoPickerBinding extends PhotoPickerBaseBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnCancel, 1);
        sViewsWithIds.put(R.id.btGallery, 2);
        sViewsWithIds.put(R.id.btCamera, 3);
    }

    public long mDirtyFlags = -1L;

    public PhotoPickerBinding(DataBindingComponent bindingComponent, View root) {
        // views are looked up once and handed to the constructor below
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private PhotoPickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (CoordinatorLayout) bindings[0], (TextView) bindings[3], (TextView) bindings[2], (ImageView) bindings[1]);
        // coordinator is the slot-0 view, so this clears the same tag that the other bindings
        // clear through bindings[0].
        this.coordinator.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the flag from -1 to 1 and asks the library to schedule a rebind. Until
        // executeBindings runs, hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int variableId) {

        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id is answered with true and the value is dropped.
        return true;
    }
}
