/*
 * Binds a dialog layout whose RelativeLayout root holds a title bar, a close icon, a web view and
 * a progress overlay. mapBindings fills eight slots using the id map, seven of them go to the
 * parent in a fixed order, and the root is tagged with this binding. Nothing is bound to data, so
 * invalidateAll marks one dirty bit and executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldarix.app.R;
import com.aldarix.app.web.JKWebView;

public final class WebDialogBinding extends WebPageBinding {

    /**
     * Slot numbers for mapBindings. Slot 0 is reserved for the root, which is why the constructor
     * asks for eight entries.
     */
    public static final SparseIntArray viewIndexMap;

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.ll_title, 1);
        viewIndexMap.put(R.id.tv_title, 2);
        viewIndexMap.put(R.id.iv_close, 3);
        viewIndexMap.put(R.id.rl_webview, 4);
        viewIndexMap.put(R.id.webview, 5);
        viewIndexMap.put(R.id.rl_progress, 6);
        viewIndexMap.put(R.id.iv_progress, 7);
    }

    public WebDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIndexMap));
    }

    private WebDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's argument order differs from slot order: iv_close (3), iv_progress (7),
        // ll_title (1), rl_progress (6), rl_webview (4), tv_title (2), then webview (5).
        super(bindingComponent, root, (ImageView) bindings[3], (ImageView) bindings[7], (LinearLayout) bindings[1],
                (RelativeLayout) bindings[6], (RelativeLayout) bindings[4], (TextView) bindings[2],
                (JKWebView) bindings[5]);
        RelativeLayout mboundView0 = (RelativeLayout) bindings[0];
            // Clears the tag mapBindings used to find the root, so it does not remain on the view.
            mboundView0.setTag(null);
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
