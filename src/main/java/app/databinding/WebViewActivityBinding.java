/*
 * Binds the web view screen: fourteen tagged views around a JKWebView and an AppBarLayout. The id
 * table sets each view's slot in a fifteen-entry array from mapBindings. The constructor casts ten
 * slots into the superclass, tags the root and calls invalidateAll. A dirty flag guarded by this
 * object's lock is all the state, and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.aldarix.app.R;
import com.aldarix.app.web.JKWebView;

public final class WebViewActivityBinding extends AppBarWebBaseBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1, 5, 10 and 11 (coodinator, rl_title, iv_inquiry, tv_inquiry) are looked up but
        // not kept by the constructor.
        sViewsWithIds.put(R.id.coodinator, 1);
        sViewsWithIds.put(R.id.rl_webview, 2);
        sViewsWithIds.put(R.id.webview, 3);
        sViewsWithIds.put(R.id.appBarLayout, 4);
        sViewsWithIds.put(R.id.rl_title, 5);
        sViewsWithIds.put(R.id.bt_back, 6);
        sViewsWithIds.put(R.id.tv_lefttitle, 7);
        sViewsWithIds.put(R.id.tv_title, 8);
        sViewsWithIds.put(R.id.rl_inquiry_button, 9);
        sViewsWithIds.put(R.id.iv_inquiry, 10);
        sViewsWithIds.put(R.id.tv_inquiry, 11);
        sViewsWithIds.put(R.id.bt_close, 12);
        sViewsWithIds.put(R.id.rl_progress, 13);
        sViewsWithIds.put(R.id.iv_progress, 14);
    }

    /**
     * Every bit is set until executeBindings() clears it, so hasPendingBindings() starts out true.
     */
    public long mDirtyFlags = -1L;

    public WebViewActivityBinding(DataBindingComponent bindingComponent, View root) {
        // views are looked up once and handed to the constructor below
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private WebViewActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Trace: slot 4 becomes appBar, 6 btnBack, 12 btnClose, 14 ivProgress, 9
        // (rl_inquiry_button) rlInquiry, 13 rlProgress, 2 rlWebview, 7 tvLeftTitle, 8 tvTitle and
        // 3 webView.
        super(bindingComponent, root, (AppBarLayout) bindings[4], (Button) bindings[6], (Button) bindings[12], (ImageView) bindings[14], (RelativeLayout) bindings[9], (RelativeLayout) bindings[13], (RelativeLayout) bindings[2], (TextView) bindings[7], (TextView) bindings[8], (JKWebView) bindings[3]);
        ((RelativeLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under the dataBinding tag so the library can find it
        // again from the view.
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // No fields are observed, so this always returns false.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
