/*
 * Fills AccountInfoBaseBinding's view fields from a layout whose views are found by id. The static
 * id-to-index map drives ViewDataBinding.mapBindings, which returns a 17-slot array, and the
 * private constructor casts chosen slots to view types, clears the root's plain tag, stores itself
 * on the root and marks itself dirty. The binding has no variables, so the dirty flag is its only
 * state: invalidateAll sets it to 1, executeBindings resets it to 0, and hasPendingBindings
 * reports whether it is non-zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldarix.app.R;

public final class AccountInfoBinding extends AccountInfoBaseBinding {

    /**
     * Keys are view ids and values are slots in the bindings array; slots run 1 to 16 with 0 for
     * the root, which is why mapBindings gets the size 17. Adding a view needs a fresh slot and a
     * larger size.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        viewIdToIndex.put(R.id.rl_title, 1);
        viewIdToIndex.put(R.id.btBack, 2);
        viewIdToIndex.put(R.id.tv_title, 3);
        viewIdToIndex.put(R.id.btnClose, 4);
        viewIdToIndex.put(R.id.tv_id, 5);
        viewIdToIndex.put(R.id.rl_autologin, 6);
        viewIdToIndex.put(R.id.iv_autologin, 7);
        viewIdToIndex.put(R.id.rl_logout, 8);
        viewIdToIndex.put(R.id.rl_developer, 9);
        viewIdToIndex.put(R.id.iv_developer, 10);
        viewIdToIndex.put(R.id.tv_curinfo, 11);
        viewIdToIndex.put(R.id.tv_recinfo, 12);
        viewIdToIndex.put(R.id.rl_info_diff, 13);
        viewIdToIndex.put(R.id.tv_info_diff_msg, 14);
        viewIdToIndex.put(R.id.rl_progress, 15);
        viewIdToIndex.put(R.id.iv_progress, 16);
    }

    public AccountInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs before the private constructor, so the views are already found when
        // super receives them; null for includes means no nested layouts are mapped.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, viewIdToIndex));
    }

    // bindings holds the layout's views at the indexes mapped above; index 0 is the root
    private AccountInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A slot holding a view of another type throws ClassCastException here, and an id absent
        // from the layout leaves its slot, and so its field, null.
        super(bindingComponent, root
                , (FrameLayout) bindings[2]
                , (ImageView) bindings[7]
                , (ImageView) bindings[10]
                , (ImageView) bindings[16]
                , (RelativeLayout) bindings[6]
                , (RelativeLayout) bindings[9]
                , (RelativeLayout) bindings[13]
                , (RelativeLayout) bindings[8]
                , (RelativeLayout) bindings[15]
                , (TextView) bindings[11]
                , (TextView) bindings[5]
                , (TextView) bindings[14]
                , (TextView) bindings[12]
        );
        ((RelativeLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under the dataBinding key, which is separate from the
        // plain tag cleared just above, so the binding can be looked up from the view later.
        root.setTag(R.id.dataBinding, this);
        // Field initializers have already run by this point, so mDirtyFlags goes from all ones to
        // 1 here, and hasPendingBindings reports true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // The lock keeps this 64-bit write from being seen half done by a reader holding the same
        // lock; requestRebind is called after the lock is released.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set; with no nested bindings mapped, the flag is the only thing
     * to check.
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
     * No observable field is registered, so a change never asks for a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to evaluate, so the only work is clearing the flags, which turns
     * hasPendingBindings false.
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
     * Keeps no reference to the value and returns true for any id; executeBindings reads no
     * variables.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
