/*
 * Concrete binding for the deadline sheet that looks up its seven view slots once, hands them to
 * DeadlineSheetBaseBinding and then has no values to bind. mDirtyFlags only records that a rebind
 * was requested: invalidateAll sets it, hasPendingBindings reports it and executeBindings clears
 * it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class DeadlineSheetBinding extends DeadlineSheetBaseBinding {

    /**
     * Maps each view id to its slot in the bindings array; slot 0, the root CoordinatorLayout, has
     * no entry here.
     */
    @Nullable
    public static final SparseIntArray sIdViews;
    /**
     * Holds -1 before the constructor's invalidateAll, 1 after it, and 0 once executeBindings has
     * run.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sIdViews = sparseIntArray;
        sparseIntArray.put(com.aldarix.app.R.id.bottom_sheet, 1);
        sIdViews.put(com.aldarix.app.R.id.tv_title, 2);
        sIdViews.put(com.aldarix.app.R.id.iv_arrow, 3);
        sIdViews.put(com.aldarix.app.R.id.rv_deadline, 4);
        sIdViews.put(com.aldarix.app.R.id.iv_more, 5);
        sIdViews.put(com.aldarix.app.R.id.tv_today, 6);
    }

    public DeadlineSheetBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // Seven slots and no includes, so null is passed for the include table.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, sIdViews));
    }

    private DeadlineSheetBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // For example iv_arrow maps to 3, so bindings[3] becomes ivArrow, and the root in
        // bindings[0] becomes coordinatorRoot.
        super(bindingComponent, view, (ConstraintLayout) bindings[1], (CoordinatorLayout) bindings[0], (ImageView) bindings[3], (TextView) bindings[5], (RecyclerView) bindings[4], (TextView) bindings[2], (TextView) bindings[6]);
        this.mDirtyFlags = -1L;
        this.coordinatorRoot.setTag(null);
        // Storing this instance under the dataBinding key lets later lookups on the root view
        // return it.
        view.setTag(com.aldarix.app.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields are registered, so every change report is ignored.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id without storing a value.
        return true;
    }
}
