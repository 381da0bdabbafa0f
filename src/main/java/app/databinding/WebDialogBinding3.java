/*
 * Fills four view fields of its parent binding from a layout whose views are found by id: a
 * FrameLayout, a LinearLayout, a RadioButton and a RadioGroup. mapBindings walks the root with
 * sViewsWithIds into a 7-slot array, and the private constructor casts slots 2, 6, 4 and 3. It
 * then clears the root's plain tag, stores itself on the root and marks itself dirty. With no
 * variables, invalidateAll, hasPendingBindings and executeBindings only set, read and clear one
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class WebDialogBinding3 extends RadioGroupBaseBinding {

    /**
     * Slots 1 to 6 plus the root at 0 make the array size 7 below; keep the two in step when
     * adding views.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.aldarix.app.R.id.webContainer, 1);
        sViewsWithIds.put(com.aldarix.app.R.id.btnClose, 2);
        sViewsWithIds.put(com.aldarix.app.R.id.radio_search, 3);
        sViewsWithIds.put(com.aldarix.app.R.id.button1, 4);
        sViewsWithIds.put(com.aldarix.app.R.id.button2, 5);
        sViewsWithIds.put(com.aldarix.app.R.id.btnSave, 6);
    }

    public WebDialogBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs first, and null includes means no nested layouts are mapped.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    // bindings holds the layout's views at the indexes mapped above; index 0 is the root
    private WebDialogBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot has a fixed type: slot 2 must be a FrameLayout, 6 a LinearLayout, 4 a
        // RadioButton and 3 a RadioGroup, or the cast throws ClassCastException.
        super(bindingComponent, root
            , (FrameLayout) bindings[2]
            , (LinearLayout) bindings[6]
            , (RadioButton) bindings[4]
            , (RadioGroup) bindings[3]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // This keyed tag is separate from the plain tag cleared above, and it lets the binding be
        // retrieved from the root.
        root.setTag(com.aldarix.app.R.id.dataBinding, this);
        // mDirtyFlags is all ones from its initializer here; this call sets it to 1 and schedules
        // a rebind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // The lock keeps this long write whole for readers that use the same lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Pending from construction until the first executeBindings.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * There are no observable fields, so a change never makes the binding dirty.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flags only.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Returns true for any id and does not keep the value.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
