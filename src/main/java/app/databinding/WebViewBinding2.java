/*
 * Binds a layout whose only id-mapped view is the web view to the fields of WebViewBinding.
 * mapBindings fills a two-slot array, with slot 0 becoming rootLayout and slot 1 the JKWebView.
 * With no variables or observed fields, executeBindings just clears the flags that invalidateAll
 * set, so hasPendingBindings is true only between those two calls.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.aldarix.app.R;
import com.aldarix.app.web.JKWebView;

public final class WebViewBinding2 extends WebViewBinding {
    @Nullable
    public static final SparseIntArray sViewIdsMap;
    /**
     * All bits are set at construction; invalidateAll then replaces them with 1, and any nonzero
     * value means a rebind is pending.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewIdsMap = new SparseIntArray();
        sViewIdsMap.put(R.id.webview, 1);
    }

    public WebViewBinding2(
            @NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewIdsMap));
    }

    private WebViewBinding2(
            @NonNull final DataBindingComponent bindingComponent, @NonNull final View root,
            final Object[] bindings) {
        super(
                bindingComponent,
                root,
                (ConstraintLayout) bindings[0],
                (JKWebView) bindings[1]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(
            final int localFieldId, @NonNull final Object object, final int fieldId) {
        // Returns false for every input, so a field-change callback never triggers a rebind from
        // this class.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
