/*
 * Builds the deadline item binding on top of ItemBaseBinding from an inflated view tree. The views
 * are company, apply type and title texts, a line, and hour, minute and second texts. The private
 * constructor passes each mapped slot into the superclass constructor, tags the root and calls
 * invalidateAll(). mDirtyFlags, held under this object's lock, records a pending rebind until
 * executeBindings() clears it; no variables or observable fields feed it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.aldarix.app.R;

public final class DeadlineBindingImpl extends ItemBaseBinding
{
    /**
     * Slot numbers do not follow the superclass argument order, so the constructor reorders them.
     * For example, slot 5 (hour) is passed second, right after the root in slot 0.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    
    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.tv_company, 1);
        DeadlineBindingImpl.sViewsWithIds.put(R.id.tv_apply_type, 2);
        DeadlineBindingImpl.sViewsWithIds.put(R.id.tv_title, 3);
        DeadlineBindingImpl.sViewsWithIds.put(R.id.line, 4);
        DeadlineBindingImpl.sViewsWithIds.put(R.id.hour, 5);
        DeadlineBindingImpl.sViewsWithIds.put(R.id.min, 6);
        DeadlineBindingImpl.sViewsWithIds.put(R.id.sec, 7);
    }
    
    public DeadlineBindingImpl(final DataBindingComponent component, final View view) {
        // 8 slots cover the root at index 0 plus the seven ids, whose highest index is 7.
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, null, DeadlineBindingImpl.sViewsWithIds));
    }
    
    private DeadlineBindingImpl(final DataBindingComponent component, final View view, final Object[] array) {
        super(component, view, (ConstraintLayout)array[0], (TextView)array[5], (View)array[4], (TextView)array[6], (TextView)array[7], (TextView)array[2], (TextView)array[1], (TextView)array[3]);
        // -1 sets every bit. The invalidateAll() call at the end of the constructor narrows it to 1.
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag((Object)null);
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
            // Any nonzero bit means a rebind is still pending. A freshly built binding answers
            // true until executeBindings() runs.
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
