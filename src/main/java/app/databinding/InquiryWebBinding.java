/*
 * Concrete binding for an inquiry web page layout that has no bound variables. It finds the tagged
 * views once, hands eight of them to the base class, and after that only tracks whether a rebind
 * is pending. The constructor resolves views through viewIdMap and marks everything dirty through
 * invalidateAll. Each later executeBindings only clears the dirty flag, because there are no
 * expressions to evaluate.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class InquiryWebBinding extends WebPageBindingBase  {

    /**
     * Maps layout view ids to slots in the array that mapBindings fills. Slot 0 is kept for the
     * root, so 12 ids plus the root need 13 slots.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(com.aldarix.app.R.id.rl_title, 1);
        viewIdMap.put(com.aldarix.app.R.id.bt_back, 2);
        viewIdMap.put(com.aldarix.app.R.id.tv_title, 3);
        viewIdMap.put(com.aldarix.app.R.id.btnClose, 4);
        viewIdMap.put(com.aldarix.app.R.id.rl_inquiry_button, 5);
        viewIdMap.put(com.aldarix.app.R.id.iv_inquiry, 6);
        viewIdMap.put(com.aldarix.app.R.id.tv_inquiry, 7);
        viewIdMap.put(com.aldarix.app.R.id.rl_webview, 8);
        viewIdMap.put(com.aldarix.app.R.id.webview, 9);
        viewIdMap.put(com.aldarix.app.R.id.goTop, 10);
        viewIdMap.put(com.aldarix.app.R.id.rl_progress, 11);
        viewIdMap.put(com.aldarix.app.R.id.iv_progress, 12);
    }

    public InquiryWebBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, viewIdMap));
    }
    private InquiryWebBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (com.aldarix.app.web.JKWebView) bindings[9]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view under the dataBinding key, so the binding can be
        // recovered from the inflated view.
        root.setTag(com.aldarix.app.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    public final void invalidateAll() {
        synchronized(this) {
            // The value 1 is only a non-zero marker. It makes hasPendingBindings report true until
            // the next executeBindings resets the flags to 0.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
