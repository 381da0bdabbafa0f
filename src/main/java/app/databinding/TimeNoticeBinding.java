/*
 * Fills TimeNoticeBaseBinding's five view fields from a layout whose views are found by id.
 * mapBindings uses the six-entry map to fill a 7-slot array, and the private constructor casts
 * slots 0, 6, 1, 2 and 4 to the field types. It then clears the root's plain tag, stores itself on
 * the root and requests a rebind. There are no variables, so the dirty flag is the only state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldarix.app.R;

public final class TimeNoticeBinding extends TimeNoticeBaseBinding {

    /**
     * Slots 1 to 6 plus root slot 0 give the array size 7 passed below; a new view needs a new
     * slot and a larger size.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        viewIdToIndex.put(R.id.layout_iv_close, 1);
        viewIdToIndex.put(R.id.layout_iv_title, 2);
        viewIdToIndex.put(R.id.layout_tv_time_title, 3);
        viewIdToIndex.put(R.id.layout_tv_time, 4);
        viewIdToIndex.put(R.id.layout_tv_msg, 5);
        viewIdToIndex.put(R.id.layout_button, 6);
    }

    public TimeNoticeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds the views by id under the root before the private constructor reads
        // the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdToIndex));
    }

    // bindings holds the layout's views at the indexes mapped above; index 0 is the root
    private TimeNoticeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root, so rootLayout is the same view as getRoot(); layout_iv_close becomes
        // ivClose and layout_tv_time becomes tvTime.
        super(bindingComponent, root
                , (RelativeLayout) bindings[0]
                , (Button) bindings[6]
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (TextView) bindings[4]
        );
        // super has already set rootLayout, so this clears the root's plain tag once mapping is
        // done.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // mDirtyFlags holds all ones from its initializer at this point, and invalidateAll sets it
        // to 1.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Synchronized so that a reader holding the same lock never sees the 64-bit write half
        // done.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Non-zero from construction until executeBindings clears it.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Nothing is observed, so this always returns false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Writes to no view and only resets the flags.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Accepts every id and keeps nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
