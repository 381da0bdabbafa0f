/*
 * Binds a layout whose root LinearLayout sits in slot 0, with a count TextView in slot 1 and a
 * RecyclerView in slot 2. The constructor only type-checks these views and keeps none of them in
 * fields. It then tags the root and sets one dirty bit that executeBindings clears.
 */
package app.databinding;

import com.aldarix.app.R;

public final class BubbleListBinding extends app.databinding.MediaItemBaseBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txtBubbleCount, 1);
        sViewsWithIds.put(R.id.rv_bubble_list, 2);
    }

    public BubbleListBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // Length 3 is slot 0 for the root plus the two mapped ids.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private BubbleListBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        super(bindingComponent, root);
        // views that are only type-checked
        androidx.recyclerview.widget.RecyclerView rvBubbleList = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        android.widget.TextView txtBubbleCount = (android.widget.TextView) bindings[1];
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // This runs after both casts and the tags, so a cast that throws leaves no rebind request
        // behind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(
        int localFieldId
        , Object object
        , int fieldId
    ) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view is written here; zeroing the flag is the whole step, after which
            // hasPendingBindings() reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
