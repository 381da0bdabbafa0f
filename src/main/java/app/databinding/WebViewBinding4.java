/*
 * Fills nine view fields of its parent binding from a layout whose views are found by id: two
 * Buttons, the root FrameLayout, two ImageViews, three RelativeLayouts and a JKWebView.
 * mapBindings walks the root with viewIdToIndex into a 9-slot array, and the private constructor
 * casts each slot. It then clears the root's plain tag through getRoot(), stores itself on the
 * root and requests a rebind. The binding holds no variables, so the dirty flag is its only state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldarix.app.web.JKWebView;

public final class WebViewBinding4 extends WebViewBaseBinding2 {

    /**
     * Slots 1 to 8 plus the root at 0 give the size 9 passed to mapBindings; adding a view needs
     * both a new slot and a larger size.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    static {
        viewIdToIndex.put(com.aldarix.app.R.id.rl_webview, 1);
        viewIdToIndex.put(com.aldarix.app.R.id.webview, 2);
        viewIdToIndex.put(com.aldarix.app.R.id.rl_title, 3);
        viewIdToIndex.put(com.aldarix.app.R.id.bt_back, 4);
        viewIdToIndex.put(com.aldarix.app.R.id.bt_front, 5);
        viewIdToIndex.put(com.aldarix.app.R.id.iv_close, 6);
        viewIdToIndex.put(com.aldarix.app.R.id.rl_progress, 7);
        viewIdToIndex.put(com.aldarix.app.R.id.iv_progress, 8);
    }

    public WebViewBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // null includes means no nested layout bindings are created.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIdToIndex));
    }

    // bindings holds the layout's views at the indexes mapped above; index 0 is the root
    private WebViewBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root cast to FrameLayout, slot 2 must be a JKWebView and slots 4 and 5
        // must be Buttons, or construction throws ClassCastException.
        super(bindingComponent, root
            , (Button) bindings[4]
            , (Button) bindings[5]
            , (FrameLayout) bindings[0]
            , (ImageView) bindings[6]
            , (ImageView) bindings[8]
            , (RelativeLayout) bindings[7]
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[1]
            , (JKWebView) bindings[2]
            );
        // getRoot() returns the root passed to super, the same view as slot 0, so this clears its
        // plain tag once mapping is done.
        getRoot().setTag(null);
        // The keyed dataBinding tag is separate from the plain tag just cleared, and it lets the
        // binding be found from the root view.
        root.setTag(com.aldarix.app.R.id.dataBinding, this);
        // Moves mDirtyFlags from the initializer's all ones to 1, so a rebind is pending.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // The lock keeps the 64-bit write from being seen half done by hasPendingBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until executeBindings resets the flags.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Nothing is observed, so this never requests a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Writes to no view and only zeroes the flags.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Returns true for any id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
