/*
 * Binds a search screen that includes the view_splitbar layout as the nested binding splitBar. The
 * static tables put 17 ids in slots 3 to 19 of a 20-slot array. Only the root (slot 0),
 * splitBarLayout (slot 1) and the included binding (slot 2) are handed to SearchBindingBase. The
 * screen has no expressions of its own, so executeBindings clears its flag and runs the nested
 * binding. hasPendingBindings and invalidateAll also cover splitBar.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public final class SearchLayoutBinding extends SearchBindingBase {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Sized to the 20 slots. The include sits inside the view in slot 1, and its binding is
        // stored in slot 2.
        INCLUDES = new ViewDataBinding.IncludedLayouts(20);
        INCLUDES.setIncludes(1, new String[]{"view_splitbar"}, new int[]{2},
                new int[]{com.aldarix.app.R.layout.view_splitbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.aldarix.app.R.id.ll_top, 3);
        sViewsWithIds.put(com.aldarix.app.R.id.rl_close, 4);
        sViewsWithIds.put(com.aldarix.app.R.id.iv_s_close, 5);
        sViewsWithIds.put(com.aldarix.app.R.id.et_split_search, 6);
        sViewsWithIds.put(com.aldarix.app.R.id.iv_delete, 7);
        sViewsWithIds.put(com.aldarix.app.R.id.iv_search, 8);
        sViewsWithIds.put(com.aldarix.app.R.id.ll_search_content, 9);
        sViewsWithIds.put(com.aldarix.app.R.id.tv_recent_search, 10);
        sViewsWithIds.put(com.aldarix.app.R.id.ll_recent_nocount, 11);
        sViewsWithIds.put(com.aldarix.app.R.id.rv_recent_search, 12);
        sViewsWithIds.put(com.aldarix.app.R.id.ll_popular_search, 13);
        sViewsWithIds.put(com.aldarix.app.R.id.tv_popular_search, 14);
        sViewsWithIds.put(com.aldarix.app.R.id.rv_popular_search, 15);
        sViewsWithIds.put(com.aldarix.app.R.id.rv_auto_search, 16);
        sViewsWithIds.put(com.aldarix.app.R.id.webview, 17);
        sViewsWithIds.put(com.aldarix.app.R.id.rl_progress, 18);
        sViewsWithIds.put(com.aldarix.app.R.id.iv_progress, 19);
    }

    public long mDirtyFlags = -1L;

    public SearchLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Passes INCLUDES, so mapBindings creates the splitBar binding in slot 2 while it walks
        // the views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, INCLUDES, sViewsWithIds));
    }

    private SearchLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (SplitMenuBaseBinding) bindings[2], (RelativeLayout) bindings[1],
                (RelativeLayout) bindings[0]);
        // Registers this binding as the container of splitBar before the first rebind.
        setContainedBinding(this.splitBar);
        this.splitBarLayout.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // Runs splitBar's own pending bindings as part of this pass.
        executeBindingsOn(splitBar);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if either this binding or the included one has work left.
        if (splitBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the full-invalidate bit; 0x1 is reserved for changes reported by
            // splitBar. The nested binding is invalidated too, so both rebind.
            mDirtyFlags = 2L;
        }
        splitBar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the included splitBar binding.
                return onChangeSplitBar((SplitMenuBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSplitBar(SplitMenuBaseBinding binding, int fieldId) {
        // field id 0 means every property changed
        if (fieldId == 0) {
            synchronized (this) {
                // Returning true lets the framework request a rebind after the included binding
                // reports a change to all properties.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }



    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ignores every variable id and reports success.
        return true;
    }
}
