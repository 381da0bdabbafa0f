/*
 * Connects the alarm dialog layout to typed view fields. The public constructor has mapBindings
 * scan the root once, and the private one casts the found views into the base class fields, tags
 * the root with this binding and calls invalidateAll. With no variables or observed fields,
 * dirtyFlags is the only state: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it, each under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldarix.app.R;

public final class AlarmDialogBinding3 extends AlarmDialogBindingBase {

    /**
     * Each id maps to its slot in the mapBindings array; slot 0 holds the root, so these four ids
     * need five slots.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.iv_alarm_close, 1);
        viewIdMap.put(R.id.tv_alarm_msg, 2);
        viewIdMap.put(R.id.bt_alarm_cancel, 3);
        viewIdMap.put(R.id.bt_alarm_ok, 4);
    }

    public long dirtyFlags = -1L;

    public AlarmDialogBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    // bindings holds the views found once by mapBindings, indexed as in viewIdMap
    private AlarmDialogBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
            (Button) bindings[3], 
            (Button) bindings[4], 
            (ImageView) bindings[1], 
            (LinearLayout) bindings[0], 
            (TextView) bindings[2]);
        rootLayout.setTag(null);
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
            // Clearing the flag is the whole rebind, since no expressions are bound.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
