/*
 * Binds a photo view screen whose 13 view slots include one nested binding inflated from the
 * layout_photo_edit_alert include. The constructor resolves the views through the static include
 * and id tables, hands them to the base class, and registers the nested binding as a child so its
 * change reports reach this one. mDirtyFlags holds the shared dirty state: invalidateAll and
 * onFieldChange set bits, hasPendingBindings reads them together with the child's state, and
 * executeBindings clears them and then runs the child's pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class ActPhotoView2BindingImpl extends ActPhotoView2Binding {

    /**
     * Describes the one include: inside slot 0, the root, the layout named layout_photo_edit_alert
     * is bound and stored in slot 1 of the bindings array.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewIds;
    /**
     * Bit value 1 marks a change reported by the included binding and bit value 2 marks a full
     * invalidation; -1 is only the value held before the constructor's invalidateAll.
     */
    public long mDirtyFlags;

    static {
        // Thirteen slots: 0 is the root FrameLayout, 1 the included binding, and 2 to 12 the views
        // listed in sViewIds.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(13);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"layout_photo_edit_alert"}, new int[]{1}, new int[]{com.aldarix.app.R.layout.layout_photo_edit_alert});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewIds = sparseIntArray;
        sparseIntArray.put(com.aldarix.app.R.id.rl_title, 2);
        sViewIds.put(com.aldarix.app.R.id.bt_back, 3);
        sViewIds.put(com.aldarix.app.R.id.tv_title, 4);
        sViewIds.put(com.aldarix.app.R.id.tv_save, 5);
        sViewIds.put(com.aldarix.app.R.id.iv_photo, 6);
        sViewIds.put(com.aldarix.app.R.id.bt_modify, 7);
        sViewIds.put(com.aldarix.app.R.id.bt_delete, 8);
        sViewIds.put(com.aldarix.app.R.id.rl_progress, 9);
        sViewIds.put(com.aldarix.app.R.id.iv_progress, 10);
        sViewIds.put(com.aldarix.app.R.id.btnCancel, 11);
        sViewIds.put(com.aldarix.app.R.id.btnSave, 12);
    }

    public ActPhotoView2BindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings walks the view tree once and fills the 13-slot array; for example bt_back
        // maps to 3, so the back Button lands in bindings[3], the first view passed to the base
        // constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, sIncludes, sViewIds));
    }

    private ActPhotoView2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (Button) bindings[3], (TextView) bindings[8], (TextView) bindings[7], (TextView) bindings[11], (TextView) bindings[12], (PhotoPickerBaseBinding) bindings[1], (ImageView) bindings[6], (ImageView) bindings[10], (RelativeLayout) bindings[9], (TextView) bindings[5]);
        this.mDirtyFlags = -1L;
        ViewDataBinding viewDataBinding = this.photoPickerBinding;
        if (viewDataBinding != null) {
            // Registering the included binding as contained lets its change reports arrive at
            // onFieldChange as local field 0.
            setContainedBinding(viewDataBinding);
        }
        ((FrameLayout) bindings[0]).setTag(null);
        // Storing this instance under the dataBinding key lets later lookups on the root view
        // return it.
        view.setTag(com.aldarix.app.R.id.dataBinding, this);
        // Replaces the -1 placeholder with bit value 2 and schedules the first bind.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        // The flags are only cleared; the one piece of work is forwarding to the included binding
        // so its views are bound in the same pass.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        executeBindingsOn(this.photoPickerBinding);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if this binding has any dirty bit, or otherwise if the included binding
            // still has work.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.photoPickerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        // The child is invalidated as well, so a full rebind also covers the included layout.
        this.photoPickerBinding.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Local field 0 is the included binding registered in the constructor; any other id
        // reports no change.
        if (i != 0) {
            return false;
        }
        return onChangePhotoPickerBinding((PhotoPickerBaseBinding) obj, i2);
    }

    private boolean onChangePhotoPickerBinding(PhotoPickerBaseBinding photoPickerBaseBinding, int i) {
        // Only property id 0, which data binding uses for a change to the whole object, sets bit
        // value 1; any other property id returns false.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id and stores nothing.
        return true;
    }
}
