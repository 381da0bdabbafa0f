/*
 * Binds the map screen layout to its typed views. The public constructor has mapBindings fill an
 * eight-slot array (the root plus seven ids), and the private one passes the views to the base
 * class in its parameter order, clears the root's tag, registers the binding on the root and marks
 * it dirty. There are no variables, so executeBindings only resets dirtyFlags, which invalidateAll
 * sets and hasPendingBindings reads under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldarix.app.R;
import com.naver.maps.map.MapView;

public final class MapBinding extends MapBindingBase {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.view_appbar, 1);
        viewIdMap.put(R.id.iv_line, 2);
        viewIdMap.put(R.id.tv_title, 3);
        viewIdMap.put(R.id.iv_back, 4);
        viewIdMap.put(R.id.iv_close, 5);
        viewIdMap.put(R.id.naverMap, 6);
        viewIdMap.put(R.id.llExtendedMapListBtn, 7);
    }

    public long dirtyFlags = -1L;

    public MapBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdMap));
    }

    // bindings holds the views found once by mapBindings, indexed as in viewIdMap
    private MapBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, not slot order: slot 4 (iv_back) becomes
        // backIcon and slot 1 (view_appbar) becomes lineView.
        super(bindingComponent, root,
            (ImageView) bindings[4], 
            (ImageView) bindings[5], 
            (LinearLayout) bindings[7], 
            (MapView) bindings[6], 
            (View) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets the binding be found again from the root view through the dataBinding tag key.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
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
        // No observable fields are registered, so no change ever needs a rebind.
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
