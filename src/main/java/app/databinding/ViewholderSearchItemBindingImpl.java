/*
 * Concrete binding of a search list row. The public constructor has mapBindings fill a three-slot
 * array, and the private one passes those slots to the base, tags the root and marks itself dirty.
 * No expressions are bound, so mDirtyFlags is the only state: invalidateAll sets it to 1, and
 * hasPendingBindings reports whether it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ViewholderSearchItemBindingImpl extends ViewholderSearchItemBinding  {

    /**
     * tv_text takes slot 1 and bt_cancel slot 2. Slot 0 is the root.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(com.aldarix.app.R.id.tv_text, 1);
        viewIdMap.put(com.aldarix.app.R.id.bt_cancel, 2);
    }

    public ViewholderSearchItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 3 is one past the highest slot, 2. A larger slot added to viewIdMap would need this
        // size raised.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }
    private ViewholderSearchItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base order is btnCancel, rootLayout, tvText, so the slots go 2, 0, 1.
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // rootLayout is bindings[0], the root view itself. This clears its plain tag before the
        // dataBinding key tag below is set on that same view.
        this.rootLayout.setTag(null);
        root.setTag(com.aldarix.app.R.id.dataBinding, this);
        // Runs last, after all fields and tags are set, so the rebind it requests works on a
        // complete binding.
        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        // No expressions are bound, so a pass only clears the dirty flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so returning false never asks for a rebind.
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
