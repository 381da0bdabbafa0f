/*
 * Binds a confirm dialog layout by passing the superclass constructor three TextViews taken from
 * slots 3, 4 and 1 of the mapBindings array. The button row in slot 2 is only type-checked, and
 * the root ConstraintLayout in slot 0 has its plain tag cleared. Dirty state lives in mDirtyFlags
 * under the instance lock, and executeBindings just resets it to zero.
 */
package app.databinding;

import com.aldarix.app.R;

public final class ConfirmDialogBinding3 extends app.databinding.CounterTextBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Mapped ids take slots 1 to 4. The order of the super arguments then picks btnCancel,
        // btnOK and txtContent out of them.
        sViewsWithIds.put(R.id.txtContent, 1);
        sViewsWithIds.put(R.id.layoutBtn, 2);
        sViewsWithIds.put(R.id.btnCancel, 3);
        sViewsWithIds.put(R.id.btnOK, 4);
    }

    public ConfirmDialogBinding3(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // Length 5 is slot 0 for the root plus the four mapped ids.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ConfirmDialogBinding3(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        // The casts are inline arguments, so a type mismatch throws before the superclass
        // constructor runs.
        super(bindingComponent, root
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // view that is only type-checked
        android.widget.LinearLayout layoutBtn = (android.widget.LinearLayout) bindings[2];
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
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
        // No observed fields exist, so this never reports a change.
        return false;
    }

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
        return true;
    }
}
