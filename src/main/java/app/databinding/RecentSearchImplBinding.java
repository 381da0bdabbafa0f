/*
 * Concrete recent search binding that resolves eleven view slots from its layout, hands the root,
 * the list, four texts and three line views to RecentSearchBaseBinding, and schedules one rebind.
 * There are no variables or observed fields, so mDirtyFlags only records whether a rebind is
 * pending between invalidateAll and executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class RecentSearchImplBinding extends RecentSearchBaseBinding {

    /**
     * Slots 1 to 10 come from this table and the root sits in slot 0; the line ids are not in
     * numeric order, with viewLine3 at 9 and viewLine2 at 10.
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
        sparseIntArray.put(com.aldarix.app.R.id.flRecentSearchList, 1);
        sIdViews.put(com.aldarix.app.R.id.tvEmptySearchList, 2);
        sIdViews.put(com.aldarix.app.R.id.rvRecentSearchList, 3);
        sIdViews.put(com.aldarix.app.R.id.tvAutoSave, 4);
        sIdViews.put(com.aldarix.app.R.id.tvDeleteAll, 5);
        sIdViews.put(com.aldarix.app.R.id.tvTitleRecentSearchList, 6);
        sIdViews.put(com.aldarix.app.R.id.tvGoToMySearch, 7);
        sIdViews.put(com.aldarix.app.R.id.viewLine1, 8);
        sIdViews.put(com.aldarix.app.R.id.viewLine3, 9);
        sIdViews.put(com.aldarix.app.R.id.viewLine2, 10);
    }

    public RecentSearchImplBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // Eleven slots and no includes, so null is passed for the include table.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, null, sIdViews));
    }

    private RecentSearchImplBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The lines are passed as bindings[8], [10], [9], so lineFirst is viewLine1, lineSecond is
        // viewLine2 from slot 10 and lineThird is viewLine3 from slot 9.
        super(bindingComponent, view, (ConstraintLayout) bindings[0], (RecyclerView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[2], (TextView) bindings[7], (View) bindings[8], (View) bindings[10], (View) bindings[9]);
        this.mDirtyFlags = -1L;
        // Clears the root's binding tag after lookup so it is not read again as a marker.
        this.rootLayout.setTag(null);
        view.setTag(com.aldarix.app.R.id.dataBinding, this);
        // Replaces the -1 placeholder with 1 and asks for the first bind.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // Only clears the flag; no view values are set here.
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
        // Returns false because nothing is observed.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id without storing it.
        return true;
    }
}
