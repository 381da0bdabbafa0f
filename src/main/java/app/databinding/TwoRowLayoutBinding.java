/*
 * Binds a layout of two LinearLayout rows with no data variables. mapBindings fills a three-entry
 * array from the id table. The constructor casts slots 1 and 2 for the superclass and clears the
 * root's plain tag. A synchronized dirty flag tracks whether a rebind is still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldarix.app.R;

public final class TwoRowLayoutBinding extends BaseDualPanelBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.llFirstRow, 1);
        sViewsWithIds.put(R.id.llSecondRow, 2);
    }
    public long mDirtyFlags = -1L;

    public TwoRowLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // views are looked up once and handed to the constructor below
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private TwoRowLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 (llFirstRow) is passed before slot 2 (llSecondRow). Both are LinearLayouts, so a
        // swap here still compiles but exchanges the rows.
        super(bindingComponent, root, (LinearLayout) bindings[1], (LinearLayout) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound to views, so clearing the flag is the whole rebind.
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
        // Called outside the lock, after the flag is set.
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
