/*
 * Binds the login layout of eight tagged views and no variables. The static table gives each id a
 * slot, and mapBindings returns a nine-entry array. The constructor hands every slot from 1 to 8
 * to the superclass, then tags the root and requests a rebind through invalidateAll. mDirtyFlags,
 * read and written under this object's lock, is the only state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldarix.app.R;

public final class LoginBinding2 extends LoginBaseBinding  {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivProfile, 1);
        sViewsWithIds.put(R.id.ivLoginTag, 2);
        sViewsWithIds.put(R.id.tvId, 3);
        // etPW lands in slot 4, which the constructor passes as etPassword.
        sViewsWithIds.put(R.id.etPW, 4);
        sViewsWithIds.put(R.id.tvAlert, 5);
        sViewsWithIds.put(R.id.btnLogin, 6);
        sViewsWithIds.put(R.id.tvReturn, 7);
        sViewsWithIds.put(R.id.tvSearchPw, 8);
    }
    /**
     * Every bit is set until executeBindings() clears it.
     */
    public long mDirtyFlags = -1L;

    public LoginBinding2(DataBindingComponent bindingComponent, View root) {
        // views are looked up once and handed to the constructor below
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private LoginBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Trace: slot 6 becomes btnLogin, 4 etPassword, 2 ivLoginTag, 1 ivProfile, 5 tvAlert, 3
        // tvId, 7 tvReturn and 8 tvSearchPw, so all eight ids are used.
        super(bindingComponent, root, (Button) bindings[6], (EditText) bindings[4], (ImageView) bindings[2], (ImageView) bindings[1], (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[7], (TextView) bindings[8]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        // Reads under the lock so that a write from invalidateAll or executeBindings on another
        // thread is seen.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // requestRebind() runs after the lock is released.
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // Never reports a change, because no field is observed.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
