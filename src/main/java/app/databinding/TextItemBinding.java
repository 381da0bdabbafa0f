/*
 * Binds a single-text row layout, made of a root LinearLayout and one TextView, and passes both to
 * the parent binding. Since nothing is bound to them, the dirty flag only records whether a rebind
 * is pending between construction or invalidateAll and the next executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldarix.app.R;

public final class TextItemBinding extends LinearLayoutBinding {
    /**
     * Maps the text view's id to index 1. Index 0 holds the root, so the array has 2 slots.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.tv_text, 1);
    }

    public TextItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, viewIdMap));
    }

    private TextItemBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Passes the root as a LinearLayout. A layout whose root has another type would fail this
        // cast at construction.
        super(bindingComponent, view, (LinearLayout) objArr[0], (TextView) objArr[1]);
        // All bits set here are replaced by the single bit that invalidateAll assigns.
        this.dirtyFlags = -1;
        getRoot().setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // No views depend on data, so a rebind only clears the pending flag.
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
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
