/*
 * Fills AlarmDialogBaseBinding2's fourteen view fields from a layout whose views are found by id.
 * ViewDataBinding.mapBindings walks the root with viewIdToIndex and returns a 14-slot array, and
 * the private constructor casts each slot to its field's type, using slot 0 as rootLayout. It then
 * tags the root and requests a first rebind. With no variables, the dirty flag is the only state:
 * invalidateAll sets it, executeBindings clears it, and hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldarix.app.R;

public final class AlarmDialogBinding5 extends AlarmDialogBaseBinding2 {

    /**
     * Indexes run 1 to 13, and index 0 is the root, so the array size is 14. Adding a
     * view needs a new index and a larger size.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        viewIdToIndex.put(R.id.btn_alarm_close, 1);
        viewIdToIndex.put(R.id.iv_dialog_icon, 2);
        viewIdToIndex.put(R.id.tv_dialog_msg, 3);
        viewIdToIndex.put(R.id.tv_agreedialog_msg, 4);
        viewIdToIndex.put(R.id.tv_refusedialog_msg, 5);
        viewIdToIndex.put(R.id.tv_agreedialog_bottom_msg, 6);
        viewIdToIndex.put(R.id.tv_refusedialog_bottom_msg, 7);
        viewIdToIndex.put(R.id.ll_refusedialog_bottom_content, 8);
        viewIdToIndex.put(R.id.iv_line, 9);
        viewIdToIndex.put(R.id.ll_alarm_button, 10);
        viewIdToIndex.put(R.id.btn_alarm_cancel, 11);
        viewIdToIndex.put(R.id.btn_alarm_ok, 12);
        viewIdToIndex.put(R.id.layout_agree_only, 13);
    }

    public AlarmDialogBinding5(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The static block fills the map before any instance exists, so the map is complete when
        // mapBindings reads it; null includes means no nested layouts are bound.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, viewIdToIndex));
    }

    // bindings holds the layout's views at the indexes mapped above; index 0 is the root
    private AlarmDialogBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Because slot 0 is the root, rootLayout and getRoot() refer to one view, and a root that
        // is not a LinearLayout fails the cast with ClassCastException; slot 1, btn_alarm_close,
        // becomes alarmCloseLayout.
        super(bindingComponent, root
                , (Button) bindings[11]
                , (FrameLayout) bindings[1]
                , (Button) bindings[12]
                , (ImageView) bindings[2]
                , (ImageView) bindings[9]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[6]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[7]
                , (TextView) bindings[5]
        );
        // super has already assigned rootLayout, so clearing its plain tag here clears the root's
        // tag once mapping is done.
        this.rootLayout.setTag(null);
        // This keyed tag is kept apart from the plain tag, and it lets the binding be found again
        // from the root view.
        root.setTag(R.id.dataBinding, this);
        // Resets mDirtyFlags from the initializer's all-ones value to 1, so a rebind is pending
        // from construction on.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Under the lock, hasPendingBindings cannot see this long write half done.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same lock as the writers; the value stays non-zero until
     * executeBindings runs.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Nothing is observed, so field changes never mark this binding dirty.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the flags and writes to no view, so view contents stay as the layout or callers
     * set them.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Returns true for every id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
