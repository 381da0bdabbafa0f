/*
 * Builds the web view binding on top of WebBaseBinding from a view tree of five slots: a relative
 * layout holding the web view, the web view itself, and a progress layout with its image. The
 * constructor casts the slots into the superclass fields, tags the top view with this binding and
 * calls invalidateAll(). mDirtyFlags, under this object's lock, then records a pending rebind:
 * invalidateAll() sets it and executeBindings() clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.aldarix.app.R;
import com.aldarix.app.web.JKWebView;

public final class WebViewBindingImpl extends WebBaseBinding
{
    /**
     * Slot 0, the root, is not in this map; the constructor reaches it only through the array to
     * clear its tag.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    
    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.rl_webview, 1);
        WebViewBindingImpl.sViewsWithIds.put(R.id.webview, 2);
        WebViewBindingImpl.sViewsWithIds.put(R.id.rl_progress, 3);
        WebViewBindingImpl.sViewsWithIds.put(R.id.iv_progress, 4);
    }
    
    public WebViewBindingImpl(final DataBindingComponent component, final View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, WebViewBindingImpl.sViewsWithIds));
    }
    
    private WebViewBindingImpl(final DataBindingComponent component, final View view, final Object[] array) {
        super(component, view, (ImageView)array[4], (RelativeLayout)array[3], (RelativeLayout)array[1], (JKWebView)array[2]);
        // -1 sets every bit until invalidateAll() at the end of the constructor sets 1.
        this.mDirtyFlags = -1L;
        ((RelativeLayout)array[0]).setTag((Object)null);
        view.setTag(R.id.dataBinding, (Object)this);
        this.invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True right after construction, since invalidateAll() leaves 1 until
            // executeBindings() runs.
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
