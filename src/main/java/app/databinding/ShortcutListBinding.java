/*
 * Binds the shortcut list layout. The static table maps nine ids to slots 1 to 9, and the private
 * constructor passes seven of them to the base in its parameter order and type-checks the title
 * and guideline. It then tags the root and marks the binding dirty with bit 0x2. mDirtyFlags is
 * read and written under the instance lock by invalidateAll, hasPendingBindings and
 * executeBindings.
 */
package app.databinding;

public final class ShortcutListBinding extends app.databinding.ShortcutListBaseBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These slots decide which array entry each cast reads; for example, btnShortcutNews is
        // slot 3 and btnShortcutCounting is slot 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.aldarix.app.R.id.tvTitleShortcutList, 1);
        sViewsWithIds.put(com.aldarix.app.R.id.viewLine, 2);
        sViewsWithIds.put(com.aldarix.app.R.id.btnShortcutNews, 3);
        sViewsWithIds.put(com.aldarix.app.R.id.btnShortcutCounting, 4);
        sViewsWithIds.put(com.aldarix.app.R.id.btnShortcutCheck, 5);
        sViewsWithIds.put(com.aldarix.app.R.id.btnShortcutConverter, 6);
        sViewsWithIds.put(com.aldarix.app.R.id.btnShortcutSalary, 7);
        sViewsWithIds.put(com.aldarix.app.R.id.btnShortcutCalculator, 8);
        sViewsWithIds.put(com.aldarix.app.R.id.guideLine, 9);
    }

    public ShortcutListBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // Length 10 leaves slot 0 for the root and slots 1 to 9 for the table.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private ShortcutListBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        // The order follows the base parameters, so slot 4 (counting) is passed before slot 3
        // (news) to match the base constructor's reversed pair. Slot 2 is passed as the plain View
        // divider.
        super(bindingComponent, root
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (android.view.View) bindings[2]
            );
        // views that are only type-checked
        androidx.constraintlayout.widget.Guideline guideLine = (androidx.constraintlayout.widget.Guideline) bindings[9];
        // Together with the Guideline cast on slot 9, this requires a TextView at slot 1. A
        // mismatch throws ClassCastException before the root is tagged.
        android.widget.TextView tvTitleShortcutList = (android.widget.TextView) bindings[1];
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // The keyed tag links the root view back to this binding.
        root.setTag(com.aldarix.app.R.id.dataBinding, this);
        // Runs last, so the 0x2 bit and the rebind request follow only a fully checked set of
        // views.
        invalidateAll();
    }

    @Override
    public void setClickListener(@androidx.annotation.Nullable android.view.View.OnClickListener ClickListener) {
    }
    /**
     * Sets 0x2, where the other bindings here use 0x1. Any nonzero value makes hasPendingBindings() return true
     * until executeBindings() runs.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Always false, because no observable field is registered.
        return false;
    }

    /**
     * Resets to zero under the same lock used by invalidateAll() and hasPendingBindings().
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
        // Reports every variable as handled without storing it.
        return true;
    }
}
