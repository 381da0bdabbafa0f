/*
 * Binds a web view layout with a title bar and a share area, without variables. The constructor
 * maps ten slots, passes seven views to WebViewBaseBinding and stores slot 3 as shareLayout. It
 * then clears the root tag, registers on the root and schedules a first rebind, which only clears
 * the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.aldarix.app.R;

public final class WebViewToolbarBinding extends WebViewBaseBinding {


    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_title, 1);
        sViewsWithIds.put(R.id.iv_left, 2);
        sViewsWithIds.put(R.id.ll_right, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.iv_close, 5);
        sViewsWithIds.put(R.id.rl_webview, 6);
        sViewsWithIds.put(R.id.webview, 7);
        sViewsWithIds.put(R.id.rl_progress, 8);
        sViewsWithIds.put(R.id.iv_progress, 9);
    }

    public WebViewToolbarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private WebViewToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Fields receive slots by parameter position: leftImage gets iv_close (5), progressImage
        // iv_progress (9), titleLayout rl_progress (8), webViewLayout the root (0), progressLayout
        // rl_webview (6), titleText tv_title (4) and webView slot 7.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (com.aldarix.app.web.JKWebView) bindings[7]
            );
        // webViewLayout is the root here, so this clears the root's tag.
        this.webViewLayout.setTag(null);
        // Assigned after super because the base constructor does not take it; slots 1 and 2 stay
        // unused.
        this.shareLayout = (android.view.View) bindings[3];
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
        return true;
    }
}
