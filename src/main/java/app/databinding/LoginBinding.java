/*
 * Binds a login screen whose root is a NestedScrollView. The static table gives 47 view ids the
 * slots 1 to 47 of a 48-slot array. Of those, only slot 0, the root, and slot 20, view_line, are
 * handed to ScrollContentBinding. The binding has no variables or observed fields, so a rebind
 * only clears its single dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.aldarix.app.R;

public final class LoginBinding extends ScrollContentBinding {

    /**
     * Each entry tells mapBindings which slot to store the view with that id in. Slot 0 is left
     * for the root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bt_close, 1);
        sViewsWithIds.put(R.id.tv_question, 2);
        sViewsWithIds.put(R.id.iv_arrow, 3);
        sViewsWithIds.put(R.id.tv_login_intro, 4);
        sViewsWithIds.put(R.id.ll_snslogin_top, 5);
        sViewsWithIds.put(R.id.bt_facebook_login, 6);
        sViewsWithIds.put(R.id.rl_facebooklogin, 7);
        sViewsWithIds.put(R.id.iv_facebook_icon, 8);
        sViewsWithIds.put(R.id.iv_facebook_line, 9);
        sViewsWithIds.put(R.id.rl_naverlogin, 10);
        sViewsWithIds.put(R.id.iv_naver_icon, 11);
        sViewsWithIds.put(R.id.iv_naver_line, 12);
        sViewsWithIds.put(R.id.ll_snslogin_bottom, 13);
        sViewsWithIds.put(R.id.rl_googlelogin, 14);
        sViewsWithIds.put(R.id.iv_google_icon, 15);
        sViewsWithIds.put(R.id.iv_google_line, 16);
        sViewsWithIds.put(R.id.rl_kakaologin, 17);
        sViewsWithIds.put(R.id.iv_kakaoicon, 18);
        sViewsWithIds.put(R.id.iv_kakao_line, 19);
        sViewsWithIds.put(R.id.view_line, 20);
        sViewsWithIds.put(R.id.rg_select_company, 21);
        sViewsWithIds.put(R.id.rb_company, 22);
        sViewsWithIds.put(R.id.rb_proxy, 23);
        sViewsWithIds.put(R.id.rb_searchpum, 24);
        sViewsWithIds.put(R.id.rl_keyboard_root, 25);
        sViewsWithIds.put(R.id.et_id, 26);
        sViewsWithIds.put(R.id.iv_id_remove, 27);
        sViewsWithIds.put(R.id.et_pw, 28);
        sViewsWithIds.put(R.id.iv_pw_remove, 29);
        sViewsWithIds.put(R.id.alert1, 30);
        sViewsWithIds.put(R.id.alert2, 31);
        sViewsWithIds.put(R.id.rl_find, 32);
        sViewsWithIds.put(R.id.auto_login, 33);
        sViewsWithIds.put(R.id.tv_auto_login, 34);
        sViewsWithIds.put(R.id.tv_search_pwd, 35);
        sViewsWithIds.put(R.id.iv_line, 36);
        sViewsWithIds.put(R.id.tv_search_id, 37);
        sViewsWithIds.put(R.id.bt_login, 38);
        sViewsWithIds.put(R.id.ll_memberjoin, 39);
        sViewsWithIds.put(R.id.tv_memberjoin_front, 40);
        sViewsWithIds.put(R.id.tv_memberjoin, 41);
        sViewsWithIds.put(R.id.tv_guide_1, 42);
        sViewsWithIds.put(R.id.tv_guide_2, 43);
        sViewsWithIds.put(R.id.rl_progress, 44);
        sViewsWithIds.put(R.id.iv_progress, 45);
        sViewsWithIds.put(R.id.group_individual, 46);
        sViewsWithIds.put(R.id.group_company, 47);
    }

    /**
     * Starts with every bit set and is replaced with 1 by invalidateAll in the constructor.
     */
    public long mDirtyFlags = -1L;

    public LoginBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 48 slots: the root in slot 0 plus the 47 ids listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 48, null, sViewsWithIds));
    }

    private LoginBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[20] is the view registered under R.id.view_line. Any change to the table must
        // keep that slot, or this cast picks up a different view.
        super(bindingComponent, root, (NestedScrollView) bindings[0], (View) bindings[20]);
        // Clears the root's tag, then setRootTag records this binding on the root view.
        getRoot().setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // No bound expressions exist, so a pass only marks the binding as up to date.
        synchronized (this) {
            mDirtyFlags = 0L;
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
        synchronized (this) {
            // Bit 1 is the only bit used. It keeps hasPendingBindings true until the next
            // executeBindings.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ignores every variable and reports success.
        return true;
    }
}
