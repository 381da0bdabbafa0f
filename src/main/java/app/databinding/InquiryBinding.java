/*
 * Binding with no variables for an inquiry card. A 10-slot array from mapBindings supplies nine
 * views to CardBaseBinding, and the button row at slot 6 is only cast. A single dirty flag, raised
 * by invalidateAll and cleared by executeBindings, is all the rebinding state, so a rebind changes
 * no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldarix.app.R;

public final class InquiryBinding extends CardBaseBinding {
    public static final SparseIntArray sViewsWithIds;

    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 0x1.
     */
    public long mDirtyFlags = -1L;

    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_inquiry, 1);
        sViewsWithIds.put(R.id.tv_inquiry_toptitle, 2);
        sViewsWithIds.put(R.id.iv_inquiry_img, 3);
        sViewsWithIds.put(R.id.tv_inquiry_title, 4);
        sViewsWithIds.put(R.id.tv_inquiry_msg, 5);
        sViewsWithIds.put(R.id.ll_inquiry_button, 6);
        sViewsWithIds.put(R.id.bt_inquiry_email, 7);
        sViewsWithIds.put(R.id.bt_inquiry_phone, 8);
        sViewsWithIds.put(R.id.tv_inquiry_link, 9);
    }

    
    public InquiryBinding(DataBindingComponent bindingComponent, View
            root) {
        // Ten slots: the root at 0 plus the nine registered ids. For instance,
        // R.id.bt_inquiry_phone maps to 8 and arrives as the second Button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private InquiryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (Button) bindings[7], (Button) bindings[8], (ImageView) bindings[3],
                (RelativeLayout) bindings[0], (RelativeLayout) bindings[1], (TextView) bindings[9],
                (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[2]);
        // Not held by the base binding; only type-checked.
        LinearLayout llInquiryButton = (LinearLayout) bindings[6];
        // Drops the root's layout tag and registers this binding under R.id.dataBinding on root
        // before scheduling the first rebind.
        getRoot().setTag(null);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, change reports are always declined.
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
