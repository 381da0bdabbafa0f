/*
 * Binds the search main screen layout, with its recent-search, notice, recommended-keyword and tag
 * lists. The public constructor has mapBindings fill a 23-slot array, slot 0 for the
 * ConstraintLayout root and 22 ids after it; the private constructor passes twenty of those views
 * to the superclass, clears the tag of footerLayout, registers the binding on the root and calls
 * invalidateAll. No variables or observed fields exist, so a rebind only resets dirtyFlags under
 * the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aldarix.app.R;

public final class SearchMainBinding extends MainListBaseBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Each id's value is its index in the bindings array; the count given to mapBindings must
        // stay one above the highest value, here 22 plus the root slot makes 23.
        viewIdMap.put(R.id.clTop, 1);
        viewIdMap.put(R.id.backBtn, 2);
        viewIdMap.put(com.aldarix.app.R.id.title, 3);
        viewIdMap.put(R.id.emoji, 4);
        viewIdMap.put(R.id.inputbox_layout, 5);
        viewIdMap.put(com.aldarix.app.R.id.scrollView, 6);
        viewIdMap.put(R.id.clList, 7);
        viewIdMap.put(R.id.recentSearchTextview, 8);
        viewIdMap.put(R.id.deleteAll_recentSearch, 9);
        viewIdMap.put(R.id.rvRecentSearch, 10);
        viewIdMap.put(R.id.tvRecentEmpty, 11);
        viewIdMap.put(R.id.ivRecentBlur, 12);
        viewIdMap.put(R.id.conditionNoticeTextview, 13);
        viewIdMap.put(R.id.deleteAll_notice, 14);
        viewIdMap.put(R.id.ll_notice, 15);
        viewIdMap.put(R.id.tvNoticeEmpty, 16);
        viewIdMap.put(R.id.rvNotice, 17);
        viewIdMap.put(R.id.notice_more, 18);
        viewIdMap.put(R.id.recoKeywordTextview, 19);
        viewIdMap.put(R.id.rv_recommend, 20);
        viewIdMap.put(R.id.fitTagTextview, 21);
        viewIdMap.put(R.id.rv_fitTag, 22);
    }

    public long dirtyFlags = -1L;

    public SearchMainBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, null, viewIdMap));
    }

    // bindings holds the views found once by mapBindings, indexed as in viewIdMap
    private SearchMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so they jump between slots, e.g. slot 2
        // (backBtn) comes first and slot 0 (the root) seventeenth.
        super(bindingComponent, root,
            (ImageView) bindings[2], 
            (ConstraintLayout) bindings[7], 
            (TextView) bindings[13], 
            (TextView) bindings[14], 
            (TextView) bindings[9], 
            (ImageView) bindings[4], 
            (TextView) bindings[21], 
            (FrameLayout) bindings[5], 
            (LinearLayout) bindings[15], 
            (TextView) bindings[18], 
            (TextView) bindings[8], 
            (TextView) bindings[19], 
            (RecyclerView) bindings[22], 
            (RecyclerView) bindings[17], 
            (RecyclerView) bindings[10], 
            (RecyclerView) bindings[20], 
            (ConstraintLayout) bindings[0], 
            (TextView) bindings[3], 
            (TextView) bindings[16], 
            (TextView) bindings[11]);
        this.footerLayout.setTag(null);
        // Registers the binding under the dataBinding tag so it can be retrieved from the root
        // view later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Any nonzero value marks a rebind as pending; 0x1 is the single flag this binding
            // uses.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so resetting the flag completes the pass.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
