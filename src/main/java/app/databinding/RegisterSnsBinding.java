/*
 * Concrete sign-up binding with no bound variables. It locates the root and six buttons once
 * through viewIdMap and passes them to the base class. After that it only tracks whether a rebind
 * is pending, and executeBindings clears the flag without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class RegisterSnsBinding extends RegisterSnsBaseBinding  {

    /**
     * Ids map to slots 1 to 6, and slot 0 holds the root, which is why mapBindings is given a size
     * of 7.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(com.aldarix.app.R.id.bt_reg_naver, 1);
        viewIdMap.put(com.aldarix.app.R.id.bt_reg_kakao, 2);
        viewIdMap.put(com.aldarix.app.R.id.bt_reg_facebook, 3);
        viewIdMap.put(com.aldarix.app.R.id.bt_reg_google, 4);
        viewIdMap.put(com.aldarix.app.R.id.bt_reg_apple, 5);
        viewIdMap.put(com.aldarix.app.R.id.bt_reg_user, 6);
    }

    public RegisterSnsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }
    private RegisterSnsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered to match the base constructor: 5 apple, 3 facebook, 4 google, 2
        // kakao, 1 naver, 6 user, then 0 for the root.
        super(bindingComponent, root
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            );
        // Clears the root's binding tag after mapBindings has used it.
        this.rootLayout.setTag(null);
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
            // Any non-zero value marks a pending rebind, and the next executeBindings clears it.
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
