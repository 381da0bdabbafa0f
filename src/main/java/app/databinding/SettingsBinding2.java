/*
 * Binds a settings screen: a title bar with a back button, login info, an auto-login switch,
 * notification, developer, remote-config, version and open-source-license rows, and a progress
 * overlay. The constructor fills a 32-slot view array from the id table and passes selected slots
 * to the parent binding. No values are bound to the views, so executeBindings only clears the
 * pending flag that construction and invalidateAll set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class SettingsBinding2 extends SettingsBinding {
    /**
     * Each id maps to an index from 1 to 31 in the array mapBindings fills. Index 0 is the root,
     * which is found without an id entry.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIdMap.put(com.aldarix.app.R.id.rl_title, 1);
        viewIdMap.put(com.aldarix.app.R.id.bt_back, 2);
        viewIdMap.put(com.aldarix.app.R.id.tv_title, 3);
        viewIdMap.put(com.aldarix.app.R.id.rl_login, 4);
        viewIdMap.put(com.aldarix.app.R.id.rl_login_info, 5);
        viewIdMap.put(com.aldarix.app.R.id.tv_login_info, 6);
        viewIdMap.put(com.aldarix.app.R.id.iv_social_icon, 7);
        viewIdMap.put(com.aldarix.app.R.id.tv_login_id, 8);
        viewIdMap.put(com.aldarix.app.R.id.iv_login_arrow, 9);
        viewIdMap.put(com.aldarix.app.R.id.rl_autologin, 10);
        viewIdMap.put(com.aldarix.app.R.id.tv_autologin, 11);
        viewIdMap.put(com.aldarix.app.R.id.switchAutologin, 12);
        viewIdMap.put(com.aldarix.app.R.id.iv_autologin, 13);
        viewIdMap.put(com.aldarix.app.R.id.rl_noti, 14);
        viewIdMap.put(com.aldarix.app.R.id.rl_push_receive, 15);
        viewIdMap.put(com.aldarix.app.R.id.iv_noti_arrow, 16);
        viewIdMap.put(com.aldarix.app.R.id.ll_developer, 17);
        viewIdMap.put(com.aldarix.app.R.id.rl_developer, 18);
        viewIdMap.put(com.aldarix.app.R.id.iv_developer, 19);
        viewIdMap.put(com.aldarix.app.R.id.rl_firebase_remote, 20);
        viewIdMap.put(com.aldarix.app.R.id.rl_version, 21);
        viewIdMap.put(com.aldarix.app.R.id.tv_cur_version, 22);
        viewIdMap.put(com.aldarix.app.R.id.rl_version_update, 23);
        viewIdMap.put(com.aldarix.app.R.id.tv_current_version, 24);
        viewIdMap.put(com.aldarix.app.R.id.tv_recent_version, 25);
        viewIdMap.put(com.aldarix.app.R.id.iv_version_arrow, 26);
        viewIdMap.put(com.aldarix.app.R.id.ll_open_source_licenses, 27);
        viewIdMap.put(com.aldarix.app.R.id.rl_open_source_licenses, 28);
        viewIdMap.put(com.aldarix.app.R.id.tv_open_source_licenses, 29);
        viewIdMap.put(com.aldarix.app.R.id.rl_progress, 30);
        viewIdMap.put(com.aldarix.app.R.id.iv_progress, 31);
    }

    public SettingsBinding2(DataBindingComponent bindingComponent, View view) {
        // The size 32 must exceed the largest index in viewIdMap (31), or the lookup would have no
        // slot for the last view.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 32, null, viewIdMap));
    }

    private SettingsBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Only some indices are passed on. Indices 1, 3, 4, 14, 21, 27 and 29 are located but not
        // handed to the parent. The casts must match each view's real type, or construction throws
        // ClassCastException.
        super(bindingComponent, view, (Button) bindings[2], (ImageView) bindings[13], (ImageView) bindings[19], (ImageView) bindings[9], (ImageView) bindings[16], (ImageView) bindings[31], (ImageView) bindings[7], (ImageView) bindings[26], (LinearLayout) bindings[17], (RelativeLayout) bindings[10], (RelativeLayout) bindings[18], (RelativeLayout) bindings[20], (RelativeLayout) bindings[5], (RelativeLayout) bindings[28], (RelativeLayout) bindings[30], (RelativeLayout) bindings[15], (RelativeLayout) bindings[23], (SwitchCompat) bindings[12], (TextView) bindings[11], (TextView) bindings[22], (TextView) bindings[24], (TextView) bindings[8], (TextView) bindings[6], (TextView) bindings[25]);
        // All bits set here are replaced by invalidateAll's single bit a few lines later.
        this.dirtyFlags = -1;
        ((RelativeLayout) bindings[0]).setTag((Object) null);
        // Storing this binding under the dataBinding tag lets code that holds only the view get
        // the binding back.
        view.setTag(com.aldarix.app.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // No expressions are bound, so a rebind has no views to update and only resets the pending
        // state.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 1 rather than OR-ing is enough, because this binding uses only one dirty
            // bit.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
