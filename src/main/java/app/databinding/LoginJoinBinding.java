/*
 * Binding for a join screen inside a scroll view that embeds three included layouts and passes
 * invalidation, pending checks and execution on to them. The constructor links each included
 * binding to this one. Its own dirty bits record which include reported a change.
 * hasPendingBindings and executeBindings consult both the own bits and the included bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldarix.app.R;

public final class LoginJoinBinding extends ScrollContentBaseBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    
    static {
        // Six slots in all. setIncludes says the view at slot 1 holds three includes whose
        // bindings land in slots 2, 3 and 4, in the order of the layout names, so
        // layout_login_reg_user becomes bindings[3].
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, new String[]{"layout_login_tab", "layout_login_reg_user", "layout_login_reg_company"},
            new int[]{2, 3, 4},
            new int[]{R.layout.layout_login_tab, R.layout.layout_login_reg_user,
                R.layout.layout_login_reg_company});
        sViewsWithIds = new SparseIntArray();
        // The close button is the only plain view looked up by id, at slot 5.
        sViewsWithIds.put(R.id.bt_join_close, 5);
    }

    
    public LoginJoinBinding(DataBindingComponent bindingComponent, View
            root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LoginJoinBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the tab include, slot 4 the company registration include and slot 3 the user
        // one, each cast to its binding type; slot 0 is the NestedScrollView root.
        super(bindingComponent, root, (ImageView) bindings[5], (TabSwitchBinding) bindings[2],
                (RegisterBindingBase) bindings[4], (RegisterSnsBaseBinding) bindings[3],
                (NestedScrollView) bindings[0]);
        // Included layouts report their changes to this binding.
        if (this.layoutTop != null) {
            setContainedBinding(this.layoutTop);
        }
        // The inner ConstraintLayout that hosts the includes is not kept; only its layout tag is
        // cleared.
        ConstraintLayout contentRoot = (ConstraintLayout) bindings[1];
        contentRoot.setTag(null);
        if (this.layoutEtcEtc != null) {
            setContainedBinding(this.layoutEtcEtc);
        }
        if (this.viewTransparent != null) {
            setContainedBinding(this.viewTransparent);
        }
        this.nsvScroll.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x8 is this binding's own flag. Bits 0x1, 0x2 and 0x4 are set by the change
                // handlers for layoutTop, layoutEtcEtc and viewTransparent.
                mDirtyFlags = 0x8L;
        }
        layoutTop.invalidateAll();
        viewTransparent.invalidateAll();
        layoutEtcEtc.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The own bits are read under the lock, but each include is asked outside it, in the same
        // order that invalidateAll uses.
        if (layoutTop.hasPendingBindings()) {
            return true;
        }
        if (viewTransparent.hasPendingBindings()) {
            return true;
        }
        if (layoutEtcEtc.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks which include reported: 0 for the tab, 1 for company registration and
        // 2 for user registration. Any other id is ignored.
        switch (localFieldId) {
        case 0 :
            return onChangeLoginTab((app.databinding.TabSwitchBinding) object, fieldId);
        case 1 :
            return onChangeJoinCompany((app.databinding.RegisterBindingBase) object, fieldId);
        case 2 :
            return onChangeJoinUser((app.databinding.RegisterSnsBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoginTab(TabSwitchBinding LoginTab, int fieldId) {
        // Only fieldId 0 counts as a change. It ORs 0x1 into the flags and returns true so a
        // rebind is requested; other field ids leave the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeJoinCompany(RegisterBindingBase JoinCompany, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeJoinUser(RegisterSnsBaseBinding JoinUser, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The own flags are cleared before the includes run, so a change reported during their
            // execution sets a bit again and keeps hasPendingBindings true.
            mDirtyFlags = 0;
        }
        // Run the pending bindings of the included layouts.
        executeBindingsOn(layoutTop);
        executeBindingsOn(viewTransparent);
        executeBindingsOn(layoutEtcEtc);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
