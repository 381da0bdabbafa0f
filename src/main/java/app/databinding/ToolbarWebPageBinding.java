/*
 * Binds the web page screen with a toolbar, page counter, share and interest icons, a web view and
 * a progress overlay. The public constructor has mapBindings fill 13 slots, the root plus 12 ids,
 * and the private one casts all thirteen into the superclass fields, clears the root's tag,
 * registers itself on the root and calls invalidateAll. dirtyFlags, kept under the object's lock,
 * is the only state, and executeBindings just resets it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldarix.app.R;
import com.aldarix.app.web.JKWebView;

public final class ToolbarWebPageBinding extends WebPageToolbarBindingBase {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.view_appbar, 1);
        viewIdMap.put(R.id.bt_back, 2);
        viewIdMap.put(R.id.tv_title, 3);
        viewIdMap.put(R.id.tv_pageCount, 4);
        viewIdMap.put(R.id.iv_interest, 5);
        viewIdMap.put(R.id.iv_share, 6);
        viewIdMap.put(R.id.iv_line, 7);
        viewIdMap.put(R.id.iv_close, 8);
        viewIdMap.put(R.id.rl_webview, 9);
        viewIdMap.put(R.id.webview, 10);
        viewIdMap.put(R.id.rl_progress, 11);
        viewIdMap.put(R.id.iv_progress, 12);
    }

    public long dirtyFlags = -1L;

    public ToolbarWebPageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, viewIdMap));
    }

    // bindings holds the views found once by mapBindings, indexed as in viewIdMap
    private ToolbarWebPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the ConstraintLayout root, lands in appBarLayout, while slot 1 (view_appbar)
        // becomes appBarView.
        super(bindingComponent, root,
            (Button) bindings[2], 
            (ImageView) bindings[8], 
            (ImageView) bindings[5], 
            (ImageView) bindings[7], 
            (ImageView) bindings[12], 
            (ImageView) bindings[6], 
            (RelativeLayout) bindings[11], 
            (ConstraintLayout) bindings[0], 
            (RelativeLayout) bindings[9], 
            (TextView) bindings[4], 
            (TextView) bindings[3], 
            (View) bindings[1], 
            (JKWebView) bindings[10]);
        // appBarLayout is the root here, so this clears the root's tag after super has assigned
        // it.
        this.appBarLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        // Schedules the rebind through ViewDataBinding instead of binding immediately.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero, including the starting -1, means a rebind is pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never asks for a rebind.
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
