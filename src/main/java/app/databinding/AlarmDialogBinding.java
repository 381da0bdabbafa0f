/*
 * Binds the alarm dialog layout to the view fields declared by ConfirmDialogBinding, with no data
 * expressions to evaluate. The public constructor has mapBindings walk the inflated tree into a
 * six-slot array using sViewIdsMap, and the private constructor casts those slots into the
 * superclass fields. The dirty flags only record whether a rebind is pending: invalidateAll sets
 * them and schedules a rebind, and executeBindings clears them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.aldarix.app.R;

public final class AlarmDialogBinding extends ConfirmDialogBinding {
    /**
     * Maps each layout view id to its slot in the array that mapBindings fills; for example,
     * R.id.bt_alarm_ok lands in slot 5, which becomes the second Button passed to the superclass.
     */
    @Nullable
    public static final SparseIntArray sViewIdsMap;
    /**
     * Starts with every bit set, so the binding reports pending work even before the constructor's
     * invalidateAll narrows the value to 1.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewIdsMap = new SparseIntArray();
        sViewIdsMap.put(R.id.bt_alarm_cancel, 4);
        sViewIdsMap.put(R.id.bt_alarm_ok, 5);
        sViewIdsMap.put(R.id.iv_alarm_close, 1);
        sViewIdsMap.put(R.id.tv_alarm_msg1, 2);
        sViewIdsMap.put(R.id.tv_alarm_msg2, 3);
    }

    public AlarmDialogBinding(
            @NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewIdsMap));
    }

    private AlarmDialogBinding(
            @NonNull final DataBindingComponent bindingComponent, @NonNull final View root,
            final Object[] bindings) {
        super(
                bindingComponent,
                root,
                (Button) bindings[4],
                (Button) bindings[5],
                (ImageView) bindings[1],
                (LinearLayout) bindings[0]);
        this.llButton.setTag(null);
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
