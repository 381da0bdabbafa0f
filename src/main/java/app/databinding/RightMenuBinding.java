/*
 * Builds the right menu binding from one mapBindings pass over the root. The private constructor
 * casts eleven slots into the base fields and type-checks ten more, then tags the root and marks
 * the binding dirty. mDirtyFlags, guarded by the instance lock, is shared by invalidateAll,
 * hasPendingBindings and executeBindings. No variable or observed field changes it.
 */
package app.databinding;

/**
 * Binding for a layout with 21 listed views under a ConstraintLayout root in slot 0.
 */
public final class RightMenuBinding extends app.databinding.RightMenuBaseBinding {

    /**
     * Maps view ids to slots 1 to 21. The casts below use the same slot numbers.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Every slot from 1 to 21 appears once, so each array entry the constructor reads belongs
        // to exactly one id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.aldarix.app.R.id.cl_gnb, 1);
        sViewsWithIds.put(com.aldarix.app.R.id.tv_right_title, 2);
        sViewsWithIds.put(com.aldarix.app.R.id.btnHome, 3);
        sViewsWithIds.put(com.aldarix.app.R.id.rl_close, 4);
        sViewsWithIds.put(com.aldarix.app.R.id.iv_right_close, 5);
        sViewsWithIds.put(com.aldarix.app.R.id.cl_rightmain, 6);
        sViewsWithIds.put(com.aldarix.app.R.id.ab_rightmenu, 7);
        sViewsWithIds.put(com.aldarix.app.R.id.cl_interestmenu, 8);
        sViewsWithIds.put(com.aldarix.app.R.id.rl_title, 9);
        sViewsWithIds.put(com.aldarix.app.R.id.tv_recentmenu, 10);
        sViewsWithIds.put(com.aldarix.app.R.id.ll_clear, 11);
        sViewsWithIds.put(com.aldarix.app.R.id.iv_clear, 12);
        sViewsWithIds.put(com.aldarix.app.R.id.tv_clear, 13);
        sViewsWithIds.put(com.aldarix.app.R.id.tv_menu_clear, 14);
        sViewsWithIds.put(com.aldarix.app.R.id.rv_interest_menu, 15);
        sViewsWithIds.put(com.aldarix.app.R.id.rl_bottom_line, 16);
        sViewsWithIds.put(com.aldarix.app.R.id.rl_bottom_top_line, 17);
        sViewsWithIds.put(com.aldarix.app.R.id.ll_master, 18);
        sViewsWithIds.put(com.aldarix.app.R.id.fl_slave, 19);
        sViewsWithIds.put(com.aldarix.app.R.id.rl_toast_clear, 20);
        sViewsWithIds.put(com.aldarix.app.R.id.rl_progress, 21);
    }

    public RightMenuBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // Size 22 covers slots 0 through 21. A new view needs a new slot and a larger size.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
    }
    private RightMenuBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // rl_close in slot 4 is passed seventh and so becomes clearLayout. btnHome in slot 3 is
        // passed first as a FrameLayout and becomes homeContainer.
        super(bindingComponent, root
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[21]
            );
        // views that are only type-checked
        com.google.android.material.appbar.AppBarLayout abRightMenu = (com.google.android.material.appbar.AppBarLayout) bindings[7];
        // These casts fix the types the layout must use. Slot 12 (iv_clear) must be a TextView and
        // slot 17 (rl_bottom_top_line) an ImageView, or construction throws ClassCastException.
        androidx.constraintlayout.widget.ConstraintLayout clInterestMenu = (androidx.constraintlayout.widget.ConstraintLayout) bindings[8];
        androidx.coordinatorlayout.widget.CoordinatorLayout clRightMain = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[6];
        android.widget.FrameLayout slaveFrame = (android.widget.FrameLayout) bindings[19];
        android.widget.TextView ivClear = (android.widget.TextView) bindings[12];
        android.widget.ImageView rlBottomTopLine = (android.widget.ImageView) bindings[17];
        android.widget.RelativeLayout rlTitle = (android.widget.RelativeLayout) bindings[9];
        android.widget.TextView tvClear = (android.widget.TextView) bindings[13];
        android.widget.TextView tvRecentMenu = (android.widget.TextView) bindings[10];
        android.widget.TextView tvRightTitle = (android.widget.TextView) bindings[2];
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // The keyed tag ties the root view to this binding instance.
        root.setTag(com.aldarix.app.R.id.dataBinding, this);
        // If any cast above threw, this line is never reached and no rebind is requested.
        invalidateAll();
    }

    /**
     * Sets only bit 0x1 under the lock, replacing the all-ones start value. requestRebind() is called after
     * the lock is released.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is set; executeBindings() is the only method here that clears them.
     */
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
        // Always false, because nothing here registers an observable field. Rebinds come only
        // through invalidateAll().
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Zeroing the flag is the whole binding step. No view is written, so repeated calls
            // leave the views as they were.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id and drops the value, since this binding stores no variables.
        return true;
    }
}
