/*
 * Binds the purchase web screen layout, whose views include a web view, a sliding purchase bar
 * with a list, and a progress overlay. The public constructor has mapBindings fill a 24-slot
 * array, the root in slot 0 and 23 ids in slots 1 to 23; the private one casts nineteen of those
 * views into the superclass constructor, clears the root's tag, registers itself on the root and
 * calls invalidateAll. dirtyFlags is the only state, guarded by the object's lock, and
 * executeBindings just clears it since nothing is bound to data.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.aldarix.app.R;
import com.aldarix.app.view.order.custom.WrappingSlidingDrawer;
import com.aldarix.app.web.JKWebView;

public final class PurchaseWebBinding extends OrderBaseBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Slot numbers must match the indices the constructor reads; moving an entry here hands a
        // view of the wrong type to a cast, which fails at construction.
        viewIdMap.put(R.id.coodinator, 1);
        viewIdMap.put(R.id.rl_webview, 2);
        viewIdMap.put(R.id.webview, 3);
        viewIdMap.put(R.id.appBarLayout, 4);
        viewIdMap.put(R.id.rl_title, 5);
        viewIdMap.put(R.id.bt_back, 6);
        viewIdMap.put(R.id.tv_title, 7);
        viewIdMap.put(R.id.rl_inquiry_button, 8);
        viewIdMap.put(R.id.iv_inquiry, 9);
        viewIdMap.put(R.id.tv_inquiry, 10);
        viewIdMap.put(R.id.bt_close, 11);
        viewIdMap.put(R.id.rl_purchasebar, 12);
        viewIdMap.put(R.id.tv_purchase_amount, 13);
        viewIdMap.put(R.id.iv_purchase_line, 14);
        viewIdMap.put(R.id.tv_purchase_count, 15);
        viewIdMap.put(R.id.tv_purchase_msg, 16);
        viewIdMap.put(R.id.iv_payselect, 17);
        viewIdMap.put(R.id.goTop, 18);
        viewIdMap.put(R.id.sd_purchasebar, 19);
        viewIdMap.put(R.id.iv_purchasebar_open, 20);
        viewIdMap.put(R.id.rv_purchaseview, 21);
        viewIdMap.put(R.id.rl_progress, 22);
        viewIdMap.put(R.id.iv_progress, 23);
    }

    public long dirtyFlags = -1L;

    public PurchaseWebBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, null, viewIdMap));
    }

    // bindings holds the views found once by mapBindings, indexed as in viewIdMap
    private PurchaseWebBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts run in the superclass parameter order, so each index must name a view of that
        // type; a slot whose id was not found stays null and is passed on as null.
        super(bindingComponent, root,
            (AppBarLayout) bindings[4], 
            (Button) bindings[6], 
            (Button) bindings[11], 
            (ImageButton) bindings[18], 
            (ImageView) bindings[17], 
            (ImageView) bindings[23], 
            (ImageView) bindings[14], 
            (ImageView) bindings[20], 
            (RelativeLayout) bindings[8], 
            (RelativeLayout) bindings[22], 
            (RelativeLayout) bindings[12], 
            (RelativeLayout) bindings[2], 
            (RecyclerView) bindings[21], 
            (WrappingSlidingDrawer) bindings[19], 
            (TextView) bindings[13], 
            (TextView) bindings[15], 
            (TextView) bindings[16], 
            (TextView) bindings[7], 
            (JKWebView) bindings[3]);
        ((RelativeLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        // Asks ViewDataBinding to schedule the pending bindings rather than binding immediately.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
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
        // No observed fields exist, so changes never trigger a rebind.
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id and stores nothing.
        return true;
    }
}
