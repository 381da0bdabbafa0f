/*
 * Binds the alarm list layout. A static id-to-slot table drives mapBindings, the constructor casts
 * the views found into the base class fields, and mDirtyFlags records whether a rebind is pending.
 * There are no variables or observable fields, so executeBindings only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aldarix.app.R;

public final class AlarmListBinding extends AlarmListBaseBinding  {

    /**
     * Maps each layout id to an array slot. Slot 0 is not in the table and the constructor reads
     * it as the ConstraintLayout, so the array size given to mapBindings is 6: five ids plus one.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.listAlarm, 1);
        sViewsWithIds.put(R.id.rl_title, 2);
        sViewsWithIds.put(R.id.btnClose, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.iv_title_divider, 5);
    }
    /**
     * All bits are set until the constructor's invalidateAll() writes 1 and executeBindings()
     * writes 0. Only zero versus nonzero is ever read.
     */
    public long mDirtyFlags = -1L;

    public AlarmListBinding(DataBindingComponent bindingComponent, View root) {
        // views are looked up once and handed to the constructor below
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private AlarmListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 (tv_title) is looked up but not kept. A view of another type at a listed id
        // throws ClassCastException here.
        super(bindingComponent, root, (FrameLayout) bindings[3], (View) bindings[5], (RecyclerView) bindings[1], (FrameLayout) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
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
        return true;
    }
}
