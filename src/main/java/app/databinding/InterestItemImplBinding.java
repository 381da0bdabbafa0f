/*
 * Concrete interest item binding that resolves six view slots from the item layout, passes the
 * views to InterestItemBaseBinding and marks itself dirty so one rebind is scheduled. With no
 * variables or observed fields, executeBindings only clears the dirty flag that invalidateAll sets
 * and hasPendingBindings reads.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public final class InterestItemImplBinding extends InterestItemBaseBinding {

    /**
     * Slots 1 to 5 come from this table; slot 0 is the root RelativeLayout.
     */
    @Nullable
    public static final SparseIntArray sIdViews;
    /**
     * Holds -1 before the constructor's invalidateAll, 1 while a rebind is pending, and 0 after
     * executeBindings.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sIdViews = sparseIntArray;
        sparseIntArray.put(com.aldarix.app.R.id.iv_bullet, 1);
        sIdViews.put(com.aldarix.app.R.id.tv_item, 2);
        sIdViews.put(com.aldarix.app.R.id.iv_interest, 3);
        sIdViews.put(com.aldarix.app.R.id.rl_interest, 4);
        sIdViews.put(com.aldarix.app.R.id.iv_line, 5);
    }

    public InterestItemImplBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // Six slots and no includes, so null is passed for the include table.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sIdViews));
    }

    private InterestItemImplBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // For instance rl_interest maps to 4, so bindings[4] becomes rlInterest, while the root in
        // bindings[0] becomes interestContainer.
        super(bindingComponent, view, (ImageView) bindings[3], (ImageView) bindings[5], (RelativeLayout) bindings[0], (RelativeLayout) bindings[4], (TextView) bindings[2]);
        this.mDirtyFlags = -1L;
        // Clears the root's binding tag after lookup so it is not read again as a marker.
        this.interestContainer.setTag(null);
        view.setTag(com.aldarix.app.R.id.dataBinding, this);
        // Turns the -1 placeholder into 1 and requests the first bind.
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
            // True from construction or any invalidateAll until the next executeBindings.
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
        // Nothing is observed, so no change is ever reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id without storing a value.
        return true;
    }
}
