/*
 * Concrete search-screen binding with no bound variables. The constructor maps eleven tagged views
 * plus the root into a 12-slot array, casts them, passes them to the base class, and then marks
 * itself dirty. Later passes only clear the dirty flag, since no expression reads model data.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class SearchBinding extends WebSearchBindingBase  {

    /**
     * These slot numbers fix the array indices used in the constructor, so changing one means
     * changing the matching bindings[...] cast.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(com.aldarix.app.R.id.searchLayout, 1);
        viewIdMap.put(com.aldarix.app.R.id.backBtn, 2);
        viewIdMap.put(com.aldarix.app.R.id.framelayout_inputbox, 3);
        viewIdMap.put(com.aldarix.app.R.id.editText, 4);
        viewIdMap.put(com.aldarix.app.R.id.iv_delete, 5);
        viewIdMap.put(com.aldarix.app.R.id.iv_search, 6);
        viewIdMap.put(com.aldarix.app.R.id.rv_auto_search, 7);
        viewIdMap.put(com.aldarix.app.R.id.webview, 8);
        viewIdMap.put(com.aldarix.app.R.id.dim_block, 9);
        viewIdMap.put(com.aldarix.app.R.id.rl_progress, 10);
        viewIdMap.put(com.aldarix.app.R.id.iv_progress, 11);
    }

    public SearchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewIdMap));
    }
    private SearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is cast from its slot, so a view whose layout type differs from the cast
        // throws ClassCastException when the binding is created.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.EditText) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.aldarix.app.web.JKWebView) bindings[8]
            );
        // Clears the tag that mapBindings read on the root layout.
        this.rootLayout.setTag(null);
        root.setTag(com.aldarix.app.R.id.dataBinding, this);
        // Called last, after all fields are set, so a rebind it schedules sees a fully built
        // binding.
        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and stores nothing, since this binding keeps no variables.
        return true;
    }
}
