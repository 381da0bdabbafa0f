/*
 * Binds the guide layout of twelve tagged views, five of which are kept in the superclass fields.
 * mapBindings returns a thirteen-entry array. The constructor casts the kept slots, clears the
 * root's plain tag, stores itself under the dataBinding tag and calls invalidateAll so a rebind is
 * requested. With no variables, the later executeBindings just resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldarix.app.R;

public final class GuideBinding2 extends GuideBaseBinding  {

    /**
     * Ids in slots 4 and 6 to 11 (ll_guide_login_name, both msg rows and their underline views)
     * get slots so mapBindings finds them, but the constructor drops them.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_guide_body, 1);
        sViewsWithIds.put(R.id.iv_guide_topimage, 2);
        sViewsWithIds.put(R.id.rl_guide_content, 3);
        sViewsWithIds.put(R.id.ll_guide_login_name, 4);
        sViewsWithIds.put(R.id.tv_guide_login_name, 5);
        sViewsWithIds.put(R.id.ll_guide_msg01, 6);
        sViewsWithIds.put(R.id.tv_guide_msg01, 7);
        sViewsWithIds.put(R.id.tv_guide_msg01_underline, 8);
        sViewsWithIds.put(R.id.ll_guide_msg02, 9);
        sViewsWithIds.put(R.id.tv_guide_msg02, 10);
        sViewsWithIds.put(R.id.tv_guide_msg02_underline, 11);
        sViewsWithIds.put(R.id.bt_guide_complete, 12);
    }
    /**
     * All bits are set until executeBindings() clears them.
     */
    public long mDirtyFlags = -1L;

    public GuideBinding2(DataBindingComponent bindingComponent, View root) {
        // views are looked up once and handed to the constructor below
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private GuideBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // rlBody takes the slot-1 view (rl_guide_body). The rest follow the superclass order: bt_guide_complete
        // (12), iv_guide_topimage (2), rl_guide_content (3), tv_guide_login_name (5).
        super(bindingComponent, root, (Button) bindings[12], (ImageView) bindings[2], (RelativeLayout) bindings[1], (RelativeLayout) bindings[3], (TextView) bindings[5]);
        // Clears the slot-0 (root) view; only the plain tag is affected.
        root.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // invalidateAll moves the flag from -1 to 1 and asks for a rebind. hasPendingBindings
        // stays true until executeBindings writes 0.
        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        // Writes under the same lock that hasPendingBindings reads, so another thread sees the
        // flag change.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // Returns false because no observable field is registered to change.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as set while storing nothing.
        return true;
    }
}
