/*
 * Binds the photo viewer layout to a ViewDataBinding. The static table gives nine view ids slots 1
 * to 9 in the array that mapBindings fills from the root, and slot 0 holds the root FrameLayout.
 * The private constructor casts each slot, tags the root and marks the binding dirty.
 * invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under the instance lock,
 * and no variable or observed field ever changes it.
 */
package app.databinding;

import com.aldarix.app.R;

public final class ActPhotoViewBindingImpl extends app.databinding.MediaItemBaseBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slot numbers here must match the indices the private constructor reads. For example,
        // R.id.iv_photo goes to slot 5 and is cast to ImageView from bindings[5].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_title, 1);
        sViewsWithIds.put(R.id.bt_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.bt_ok, 4);
        sViewsWithIds.put(R.id.iv_photo, 5);
        sViewsWithIds.put(R.id.bt_modify, 6);
        sViewsWithIds.put(R.id.bt_delete, 7);
        sViewsWithIds.put(R.id.rl_progress, 8);
        sViewsWithIds.put(R.id.iv_progress, 9);
    }

    public ActPhotoViewBindingImpl(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // Length 10 covers slot 0 for the root plus the nine mapped slots. A table entry with a
        // higher slot would need a larger length.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private ActPhotoViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        super(bindingComponent, root);
        // views that are only type-checked
        android.widget.Button btBack = (android.widget.Button) bindings[2];
        // Each cast throws ClassCastException if the layout has a different view type at that id.
        // The views are kept in locals only, so nothing outside the constructor can reach them.
        android.widget.Button btDelete = (android.widget.Button) bindings[7];
        android.widget.Button btModify = (android.widget.Button) bindings[6];
        android.widget.Button btOk = (android.widget.Button) bindings[4];
        android.widget.ImageView ivPhoto = (android.widget.ImageView) bindings[5];
        android.widget.ImageView ivProgress = (android.widget.ImageView) bindings[9];
        android.widget.RelativeLayout rlProgress = (android.widget.RelativeLayout) bindings[8];
        android.widget.RelativeLayout rlTitle = (android.widget.RelativeLayout) bindings[1];
        android.widget.TextView tvTitle = (android.widget.TextView) bindings[3];
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        // The keyed tag links the root view to this binding instance, apart from the plain tag
        // cleared just above.
        root.setTag(R.id.dataBinding, this);
        // This is the last step, so requestRebind() runs only after every cast above has succeeded.
        invalidateAll();
    }

    /**
     * Writes 0x1 under the instance lock and calls requestRebind() outside it.
     */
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
        // Returns false for every field id, so no field change ever schedules a rebind on its own.
        return false;
    }

    /**
     * Zero makes hasPendingBindings() return false until invalidateAll() sets a bit again.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and discards the value, so setting a variable changes nothing in
        // the views.
        return true;
    }
}
