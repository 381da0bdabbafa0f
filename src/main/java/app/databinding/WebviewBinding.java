/*
 * Binding with no variables for a web page. It maps five slots, passes the views at slots 4, 3, 1
 * and 2 to WebPageBaseBinding, and only clears the tag of the root FrameLayout. Its one dirty flag
 * is set by invalidateAll and cleared by executeBindings, which updates no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldarix.app.R;
import com.aldarix.app.web.JKWebView;

public final class WebviewBinding extends WebPageBaseBinding {
    public static final SparseIntArray sViewsWithIds;

    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x1.
     */
    public long mDirtyFlags = -1L;

    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_webview, 1);
        sViewsWithIds.put(R.id.webview, 2);
        sViewsWithIds.put(R.id.rl_progress, 3);
        sViewsWithIds.put(R.id.iv_progress, 4);
    }

    
    public WebviewBinding(DataBindingComponent bindingComponent, View
            root) {
        // Five slots: the root at 0, and R.id.rl_webview, R.id.webview, R.id.rl_progress and
        // R.id.iv_progress at 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private WebviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[4], (RelativeLayout) bindings[3],
                (RelativeLayout) bindings[1], (JKWebView) bindings[2]);
        FrameLayout rootFrame = (FrameLayout) bindings[0];
        rootFrame.setTag(null);
        // Storing this binding on the root under R.id.dataBinding lets it be retrieved from that
        // view.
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
        // True from construction until executeBindings clears the flag.
        synchronized(this) {
            return mDirtyFlags != 0;
        }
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
