/*
 * Builds the search notice item binding from an inflated view tree and records whether a rebind is
 * pending. The public constructor gathers the six views by id. The private one casts them into the
 * superclass fields, tags the top view with this binding and calls invalidateAll(). mDirtyFlags,
 * read and written under this object's lock, is set by invalidateAll(), cleared by
 * executeBindings() and tested by hasPendingBindings().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.aldarix.app.R;

public final class KeywordItemBindingImpl extends KeywordItemBinding2
{
    /**
     * The three text ids take slots 1 to 3, count takes 4 and delete takes 5. The constructor
     * passes slot 4 first because the superclass takes the count text as its first view.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    
    static {
        (sViewsWithIds = new SparseIntArray()).put(com.aldarix.app.R.id.text, 1);
        KeywordItemBindingImpl.sViewsWithIds.put(com.aldarix.app.R.id.text2, 2);
        KeywordItemBindingImpl.sViewsWithIds.put(R.id.text3, 3);
        KeywordItemBindingImpl.sViewsWithIds.put(R.id.count, 4);
        KeywordItemBindingImpl.sViewsWithIds.put(R.id.delete, 5);
    }
    
    public KeywordItemBindingImpl(final DataBindingComponent component, final View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, null, KeywordItemBindingImpl.sViewsWithIds));
    }
    
    private KeywordItemBindingImpl(final DataBindingComponent component, final View view, final Object[] array) {
        super(component, view, (TextView)array[4], (ImageView)array[5], (ConstraintLayout)array[0], (TextView)array[1], (TextView)array[2], (TextView)array[3]);
        // -1 sets every bit; the invalidateAll() call below then narrows it to 1.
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
