/*
 * Builds the tab switcher binding from an inflated view tree of eight slots and tracks whether a
 * rebind is pending. The private constructor casts the slots into the superclass fields, tags the
 * top view with this binding and calls invalidateAll(). mDirtyFlags, under this object's lock, is
 * set to 1 by invalidateAll(), cleared by executeBindings() and read by hasPendingBindings(). No
 * variables or observable fields change it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.aldarix.app.R;

public final class TabSwitchBindingImpl extends TabSwitchBinding
{
    /**
     * Slot 1, the inner tab layout, is mapped but has no field in the superclass. The user tab
     * views take slots 2 to 4 and the company tab views take slots 5 to 7.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    
    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.layTabMain, 1);
        TabSwitchBindingImpl.sViewsWithIds.put(R.id.llUserTab, 2);
        TabSwitchBindingImpl.sViewsWithIds.put(R.id.tvTabUser, 3);
        TabSwitchBindingImpl.sViewsWithIds.put(R.id.viewTabUser, 4);
        TabSwitchBindingImpl.sViewsWithIds.put(R.id.llCompanyTab, 5);
        TabSwitchBindingImpl.sViewsWithIds.put(R.id.tvTabCompany, 6);
        TabSwitchBindingImpl.sViewsWithIds.put(R.id.viewTabCompany, 7);
    }
    
    public TabSwitchBindingImpl(final DataBindingComponent component, final View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, null, TabSwitchBindingImpl.sViewsWithIds));
    }
    
    private TabSwitchBindingImpl(final DataBindingComponent component, final View view, final Object[] array) {
        super(component, view, (LinearLayout)array[5], (ConstraintLayout)array[0], (LinearLayout)array[2], (TextView)array[6], (TextView)array[3], (View)array[7], (View)array[4]);
        // -1 sets every bit until invalidateAll() below leaves 1.
        this.mDirtyFlags = -1L;
        final LinearLayout linearLayout = (LinearLayout)array[1];
        // The root in slot 0 is passed to the superclass as mainTabLayout.
        this.mainTabLayout.setTag((Object)null);
        view.setTag(R.id.dataBinding, (Object)this);
        this.invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
