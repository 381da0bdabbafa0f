/*
 * Binds the corporate info layout, which has twenty tagged views and no data variables. Its static
 * table maps each id to a slot in the array that mapBindings returns. The private constructor
 * casts sixteen of those slots into the superclass, tags the root with this binding and marks it
 * dirty. mDirtyFlags is the only state, guarded by synchronized(this): invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldarix.app.R;

public final class CorpInfoBinding extends BaseGridBinding  {

    /**
     * Slots run from 1 to 20, so the array has 21 entries; slot 0 is the one cast to
     * ConstraintLayout in the constructor.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_title, 1);
        sViewsWithIds.put(R.id.btBack, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.btnClose, 4);
        sViewsWithIds.put(R.id.layScroll, 5);
        sViewsWithIds.put(R.id.btnCorpInfo, 6);
        sViewsWithIds.put(R.id.btnSearchFirmInfo, 7);
        sViewsWithIds.put(R.id.layCorpInfo, 8);
        sViewsWithIds.put(R.id.btnCorpEdit, 9);
        sViewsWithIds.put(R.id.btnCorpPhoto, 10);
        sViewsWithIds.put(R.id.btnCorpVideo, 11);
        sViewsWithIds.put(R.id.btnCorpUser, 12);
        sViewsWithIds.put(R.id.btnAlarm, 13);
        sViewsWithIds.put(R.id.btnLoginInfo, 14);
        sViewsWithIds.put(R.id.btnInquiry, 15);
        sViewsWithIds.put(R.id.btnRecruitLaw, 16);
        sViewsWithIds.put(R.id.btnInquiryMenu, 17);
        sViewsWithIds.put(R.id.layBottom, 18);
        sViewsWithIds.put(R.id.btnGoMenu, 19);
        sViewsWithIds.put(R.id.btnGoHome, 20);
    }
    public long mDirtyFlags = -1L;

    public CorpInfoBinding(DataBindingComponent bindingComponent, View root) {
        // views are looked up once and handed to the constructor below
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }

    private CorpInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Fifteen slots are cast to FrameLayout and slot 8 (layCorpInfo) to LinearLayoutCompat.
        // Slots 1, 3, 5 and 18 (rl_title, tv_title, layScroll, layBottom) are looked up but not
        // passed on.
        super(bindingComponent, root, (FrameLayout) bindings[2], (FrameLayout) bindings[13], (FrameLayout) bindings[4], (FrameLayout) bindings[9], (FrameLayout) bindings[6], (FrameLayout) bindings[10], (FrameLayout) bindings[12], (FrameLayout) bindings[11], (FrameLayout) bindings[20], (FrameLayout) bindings[19], (FrameLayout) bindings[15], (FrameLayout) bindings[17], (FrameLayout) bindings[14], (FrameLayout) bindings[16], (FrameLayout) bindings[7], (LinearLayoutCompat) bindings[8]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tagging the root with this binding lets the data binding library return this instance
        // when asked for the binding of that view.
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
            // Any nonzero value makes hasPendingBindings() return true.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // No observable fields exist, so no change ever triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
