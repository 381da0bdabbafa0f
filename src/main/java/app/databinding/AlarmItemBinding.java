/*
 * Wraps an alarm row layout, finding its root container, check box and text view through an
 * id-to-slot table and passing them to the parent binding. No expressions are bound to these
 * views, so the dirty flag only records whether a rebind is pending. Construction marks a rebind
 * as pending, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class AlarmItemBinding extends CheckBoxLayoutBinding {
    /**
     * Maps each view id to its index in the array that mapBindings fills. Index 0 is the root, so
     * indices 1 and 2 must stay in step with the casts in the private constructor.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIdMap.put(com.aldarix.app.R.id.chkAlarm, 1);
        viewIdMap.put(com.aldarix.app.R.id.txtName, 2);
    }

    public AlarmItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIdMap));
    }

    private AlarmItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (CheckBox) bindings[1], (ConstraintLayout) bindings[0], (TextView) bindings[2]);
        // Setting every bit here is immediately replaced by invalidateAll's single bit.
        // hasPendingBindings therefore stays true until the first executeBindings.
        this.dirtyFlags = -1;
        getRoot().setTag(null);
        // Storing this binding under the dataBinding tag lets code that holds only the view get
        // the binding back.
        view.setTag(com.aldarix.app.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object _object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
