/*
 * Handles a dialog button click for one of several screens, chosen by type, which also fixes the
 * class that owner must be cast to. Each branch deals with the dialog first and then acts on its
 * owner: clearing recent keywords, showing a view and requesting auto-login, only dismissing,
 * opening the system notification settings, or showing a view and requesting a social account
 * disconnect. A mismatched owner type fails with a ClassCastException.
 */
package app.search.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.aldarix.app.view.setting.SettingAct;
import com.aldarix.app.view.setting.SettingCompanyAct;
import com.aldarix.app.view.setting.SettingNotificationAct;
import com.aldarix.app.view.setting.SettingSimpleLoginAct;

import java.util.ArrayList;

import app.base.BaseAct;
import app.applelogin.SocialLogin;
import app.databinding.SettingsBinding;
import app.databinding.SettingsBinding4;
import app.link.AppState;

import kotlin.jvm.internal.Intrinsics;

public final class SettingDialogClickListener implements DialogInterface.OnClickListener {

    public final int type;
    public final Object owner;

    public SettingDialogClickListener(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface di, int index) {

        // Types 0 to 3 map to their own screens; any other value, negative or above 3, takes the
        // default branch.
        switch (this.type) {

            case 0:
                RecentKeywordAdapter adapter = (RecentKeywordAdapter) this.owner;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // Dismissal is skipped for a null dialog or a finishing activity; the history is
                // cleared either way.
                if (di != null) {
                    if (!adapter.getSearchAct().isFinishing()) {
                        di.dismiss();
                    }
                }
                AppState.store.clearKeywordHistory(adapter.getSearchAct());
                int removeCount = 0;
                ArrayList<String> arrayList = adapter.recentList;
                if (arrayList != null) {
                    removeCount = arrayList.size();
                    adapter.recentList.clear();
                }
                // Counted before clearing so the removal range is right; for example five keywords
                // give notifyItemRangeRemoved(0, 5), while a null or empty list sends no
                // notification.
                if (removeCount > 0) {
                    adapter.notifyItemRangeRemoved(0, removeCount);
                }

                adapter.getSearchAct().refreshRecentViews();
                return;

            case 1:
                SettingAct settingAct = (SettingAct) this.owner;
                Intrinsics.checkNotNullParameter(settingAct, "this$0");

                if (di != null && !settingAct.isFinishing()) {
                    di.dismiss();
                }
                // If the binding was never set, the Kotlin helper throws instead of showing the
                // view.
                SettingsBinding Layout = settingAct.viewDataBinding;
                if (Layout != null) {
                    Layout.itemLayout6.setVisibility(View.VISIBLE);
                    settingAct.requestAutoLogin();
                    return;

                }

                Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                throw null;
            case 2:
                SettingCompanyAct settingCompanyAct = (SettingCompanyAct) this.owner;

                Intrinsics.checkNotNullParameter(settingCompanyAct, "this$0");
                if (di != null && !settingCompanyAct.isFinishing()) {
                    di.dismiss();
                }
                return;
            case 3:
                SettingNotificationAct settingNotificationAct = (SettingNotificationAct) this.owner;

                Intrinsics.checkNotNullParameter(settingNotificationAct, "this$0");
                // Unlike the other branches, the dialog is dismissed without a null check, so di
                // must be non-null here.
                di.dismiss();
                Intent intent = new Intent();
                int i2 = Build.VERSION.SDK_INT;

                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                // The package extra is added only from API 26; older versions get the action
                // alone.
                if (i2 >= 26) {
                    intent.putExtra("android.provider.extra.APP_PACKAGE", settingNotificationAct.getPackageName());
                }

                settingNotificationAct.startActivity(intent);

                return;

            default:
                SettingSimpleLoginAct settingSimpleLoginAct = (SettingSimpleLoginAct) this.owner;
                Intrinsics.checkNotNullParameter(settingSimpleLoginAct, "this$0");

                if (di != null) {
                    // Finishing state is read from BaseAct.currentAct, not the owner, and a null
                    // currentAct throws only when a dialog was passed.
                    Activity activity = BaseAct.currentAct;
                    if (activity == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                        throw null;
                    }
                    if (!activity.isFinishing()) {
                        di.dismiss();
                    }
                }

                SettingsBinding4 swithOnButton = settingSimpleLoginAct.binding;
                // A missing binding throws before any visibility change or disconnect request.
                if (swithOnButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                    throw null;
                }
                swithOnButton.rowSixth.setVisibility(View.VISIBLE);
                // snsKey is assigned first, so the activity keeps naverCode and the disconnect
                // request receives the same value.
                settingSimpleLoginAct.setSnsKey(SocialLogin.naverCode);
                settingSimpleLoginAct.requestSnsDisconnect(settingSimpleLoginAct.getSnsKey());
                return;
        }
    }
}
