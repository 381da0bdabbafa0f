/*
 * Binds the keyboard guide layout, which has no variables or expressions. The public constructor
 * maps ten slots: the root at index 0 plus the nine ids in sViewsWithIds. The private one hands
 * all nine id views to the parent binding, clears the root's tag, registers itself on the root and
 * schedules a first rebind. After that the dirty flag only records whether executeBindings has run
 * since the last invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.aldarix.app.R;

public final class KeyboardBinding extends MediaItemBaseBinding {


    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 is left for the
     * root, so numbering starts at 1.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_keyboard, 1);
        sViewsWithIds.put(R.id.rl_guide_text, 2);
        sViewsWithIds.put(R.id.tv_special, 3);
        sViewsWithIds.put(R.id.iv_arrow_special, 4);
        sViewsWithIds.put(R.id.tv_hangul, 5);
        sViewsWithIds.put(R.id.iv_arrow_hangul, 6);
        sViewsWithIds.put(R.id.rl_keyboard_content, 7);
        sViewsWithIds.put(R.id.iv_keyboard_hangul, 8);
        sViewsWithIds.put(R.id.iv_keyboard_special, 9);
    }

    public KeyboardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private KeyboardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order differs from slot order; for example the hangul arrow at slot 6 comes
        // first and the special arrow at slot 4 second.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id and value and stores nothing, since this binding holds no variables.
        return true;
    }
}
