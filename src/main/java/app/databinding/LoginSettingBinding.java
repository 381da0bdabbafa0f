/*
 * Binds the login setting layout, whose one variable is a click listener for the setting button.
 * setClickListener stores the listener, marks bit 0x1 and schedules a rebind, while invalidateAll
 * marks bit 0x2. executeBindings takes and clears the flags under the lock, then sets the listener
 * on the button if either bit was set. The constructor ends with invalidateAll, so the first
 * rebind applies whatever listener is set by then.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.aldarix.app.R;

public final class LoginSettingBinding extends LoginHistoryBaseBinding {


    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvLoginSetting, 2);
        sViewsWithIds.put(R.id.tvLoginSettingGuide, 3);
        sViewsWithIds.put(R.id.loginHistoryView, 4);
    }

    public LoginSettingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private LoginSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The button at slot 1 is not in sViewsWithIds; its tag, cleared below, is how mapBindings
        // places it.
        super(bindingComponent, root
            , (android.widget.ImageButton) bindings[1]
            , (com.aldarix.app.view.login.LoginHistoryView) bindings[4]
            );
        this.loginSettingButton.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public final void setClickListener(android.view.View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        // Mask 0x3 covers both bits. For example, after only setClickListener the flags are 0x1,
        // and 0x1 & 0x3 = 1, so the button gets the new listener; a null listener is passed on as
        // is.
        if ((dirtyFlags & 0x3L) != 0) {

            this.loginSettingButton.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
