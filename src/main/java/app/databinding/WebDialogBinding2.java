/*
 * Binds a web dialog layout: a container, a WebView and a close button, found through an
 * id-to-slot table. Only the close button and the WebView are passed to the parent binding. No
 * values are bound, so the dirty flag only tracks a pending rebind from construction or
 * invalidateAll until executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldarix.app.R;

public final class WebDialogBinding2 extends FrameWebBinding {
    /**
     * Maps ids to indices 1 to 3. Index 0 is the root ConstraintLayout, which makes 4 slots in
     * all.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.webContainer, 1);
        viewIdMap.put(R.id.webView, 2);
        viewIdMap.put(R.id.btnClose, 3);
    }

    public WebDialogBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, viewIdMap));
    }

    private WebDialogBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The close button is cast to FrameLayout and passed first. The container at index 1 is
        // located but not passed on.
        super(bindingComponent, view, (FrameLayout) bindings[3], (WebView) bindings[2]);
        // All bits set here are replaced by invalidateAll's single bit.
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
