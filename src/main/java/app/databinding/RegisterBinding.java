/*
 * Binds the register layout's two frame views and its LinearLayoutCompat root. mapBindings fills
 * three slots (the root plus two ids), and the private constructor hands them to the base class,
 * then clears the root's tag through rootLayout2, registers the binding on the root and marks it
 * dirty; executeBindings only resets dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldarix.app.R;

public final class RegisterBinding extends RegisterBindingBase {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.bt_reg_comp2, 1);
        viewIdMap.put(R.id.bt_reg_searchpum2, 2);
    }

    public long dirtyFlags = -1L;

    public RegisterBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    // bindings holds the views found once by mapBindings, indexed as in viewIdMap
    private RegisterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
            (FrameLayout) bindings[1], 
            (FrameLayout) bindings[2], 
            (LinearLayoutCompat) bindings[0]);
        // rootLayout2 is slot 0, the root itself, and super has already assigned it before this
        // line uses it.
        this.rootLayout2.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial -1, counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every field change is ignored.
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
