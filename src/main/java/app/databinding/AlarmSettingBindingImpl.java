/*
 * Builds the alarm setting binding from an inflated view tree and tracks whether a rebind is
 * pending. The public constructor collects the views by id into an array. The private one casts
 * each slot to its field, tags the top view with this binding and calls invalidateAll(). The only
 * state is mDirtyFlags, guarded by this object's lock: invalidateAll() sets it, executeBindings()
 * clears it and hasPendingBindings() reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.aldarix.app.R;

public final class AlarmSettingBindingImpl extends AlarmSettingBinding
{
    /**
     * Maps each view id in the layout to its slot in the array that mapBindings() fills. Slot 0 is
     * the root, which the constructor casts to ConstraintLayout, so the seven slots run from 0 to
     * 6.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    
    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.txtTitle, 1);
        AlarmSettingBindingImpl.sViewsWithIds.put(R.id.btnAlarm, 2);
        AlarmSettingBindingImpl.sViewsWithIds.put(R.id.txtName, 3);
        AlarmSettingBindingImpl.sViewsWithIds.put(R.id.chkAlarm, 4);
        AlarmSettingBindingImpl.sViewsWithIds.put(R.id.childList, 5);
        AlarmSettingBindingImpl.sViewsWithIds.put(R.id.bottomLine, 6);
    }
    
    public AlarmSettingBindingImpl(final DataBindingComponent component, final View view) {
        // 7 is the array size, one more than the highest index in sViewsWithIds. The null means
        // the layout has no included layouts.
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, null, AlarmSettingBindingImpl.sViewsWithIds));
    }
    
    private AlarmSettingBindingImpl(final DataBindingComponent component, final View view, final Object[] array) {
        super(component, view, (View)array[6], (LinearLayoutCompat)array[2], (LinearLayoutCompat)array[5], (SwitchCompat)array[4], (ConstraintLayout)array[0], (TextView)array[3], (TextView)array[1]);
        // -1 sets every bit. The invalidateAll() call then sets it to 1.
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag((Object)null);
        // Tagging the top view with this object lets the binding be found again from the view, for
        // example by DataBindingUtil.getBinding().
        view.setTag(R.id.dataBinding, (Object)this);
        this.invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
