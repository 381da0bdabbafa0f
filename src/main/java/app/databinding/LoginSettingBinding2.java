/*
 * Fills LoginHistoryBaseBinding2's view fields from a layout whose views are found by id.
 * mapBindings places the ten mapped views and the root into an 11-slot array, and the private
 * constructor casts slots to the field types, clears the root's plain tag, stores itself on the
 * root and marks itself dirty. There are no variables, so the dirty flag that invalidateAll sets
 * and executeBindings clears is the only state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldarix.app.R;
import com.aldarix.app.view.login.LoginHistoryView;

public final class LoginSettingBinding2 extends LoginHistoryBaseBinding2 {

    /**
     * Indexes 1 to 10 with the root at 0 give the array size 11 below. Keep them in step when
     * adding views.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        viewIdToIndex.put(R.id.tvHello, 1);
        viewIdToIndex.put(R.id.tvName, 2);
        viewIdToIndex.put(R.id.tvHelloNim, 3);
        viewIdToIndex.put(R.id.loginHistoryView, 4);
        viewIdToIndex.put(R.id.tvAnotherLogin, 5);
        viewIdToIndex.put(R.id.llMemberJoin, 6);
        viewIdToIndex.put(R.id.tvMemberJoinGuide, 7);
        viewIdToIndex.put(R.id.tvMemberJoin, 8);
        viewIdToIndex.put(R.id.tvLoginSetting, 9);
        viewIdToIndex.put(R.id.messageText, 10);
    }

    public LoginSettingBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Delegates to the private constructor with the array that mapBindings builds; a null
        // includes argument means no nested layouts are bound.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIdToIndex));
    }

    // bindings holds the layout's views at the indexes mapped above; index 0 is the root
    private LoginSettingBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to fields as follows: 6 to llMemberJoin, 4 to loginHistoryView, 5 to
        // tvAnotherLogin, 9 to tvLoginSetting, 2 to tvName and 10 to messageText. A view of
        // another type in a slot throws ClassCastException, and an id absent from the layout
        // leaves its slot null.
        super(bindingComponent, root
                , (LinearLayout) bindings[6]
                , (LoginHistoryView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[9]
                , (TextView) bindings[2]
                , (TextView) bindings[10]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The keyed dataBinding tag is separate from the plain tag cleared above, so clearing that
        // tag leaves this one untouched.
        root.setTag(R.id.dataBinding, this);
        // Runs after the field initializer has set mDirtyFlags to all ones; it resets the flags to
        // 1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // The lock keeps hasPendingBindings from seeing this 64-bit flag half written.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until executeBindings runs.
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
     * With nothing observed, no field change triggers a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flags and writes to no view.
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
     * Accepts any id by returning true, and drops the value.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
