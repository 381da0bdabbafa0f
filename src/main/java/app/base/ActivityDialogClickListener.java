/*
 * Handles a button press on a dialog shown by one of several activities, with the int type
 * choosing both the activity class the stored reference is cast to and what the press does.
 * Branches dismiss the dialog when it is present and its activity is not finishing, then exit the
 * app, retry a login, close the main screen or start an SNS unlink; types 3 to 5 only dismiss. The
 * caller must pair each type with the matching activity class, since a mismatched cast fails at
 * run time.
 */
package app.base;

import android.view.View;
import android.app.Activity;
import android.content.DialogInterface;

import com.aldarix.app.view.login.LoginAct;
import com.aldarix.app.view.main.MainAct;
import com.aldarix.app.view.photo.PhotoViewAct;
import com.aldarix.app.view.recruit.PopupAct;
import com.aldarix.app.view.setting.SettingCompanyAct;
import com.aldarix.app.view.setting.SettingSimpleLoginAct;

import app.databinding.ScreenBaseBinding;
import app.databinding.SettingsBinding4;
import app.log.AppUtils;
import app.applelogin.SocialLogin;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick: 0 exits, 1 retries login, 2 closes the main screen, 3 to 5
     * only dismiss, and any other value, negative ones included, runs the simple-login unlink.
     */
    public final int type;
    /**
     * Held as BaseAct but cast per branch, so for type 1 it must be a LoginAct, for 2 a MainAct,
     * and for any value above 5 or below 0 a SettingSimpleLoginAct.
     */
    public final BaseAct activity;

    public ActivityDialogClickListener(BaseAct activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                Activity act = this.activity;
                Intrinsics.checkNotNullParameter(act, "$act");
                if (dialogInterface != null && !act.isFinishing()) {
                    dialogInterface.dismiss();
                }
                AppUtils appUtils = AppUtils.INSTANCE;
                BaseAct.ActivityHolder activityHolder = BaseAct.holder;
                // The exit goes through the activity held by BaseAct.holder, not the one stored
                // here, so it acts on whatever that holder currently returns.
                appUtils.exitApp(activityHolder.getActivity());
                throw null;
            case 1:
                LoginAct this$02 = (LoginAct) this.activity;
                LoginAct.InstanceAccessor instanceAccessor = LoginAct.accessor;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                if (dialogInterface != null && !this$02.isFinishing()) {
                    dialogInterface.dismiss();
                }
                ScreenBaseBinding screenBaseBinding = this$02.binding;
                if (screenBaseBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                    throw null;
                }
                // Re-runs the login by simulating a tap on the login button, so the screen's own
                // click handling does the work; an unbound screen throws instead.
                screenBaseBinding.loginButton.performClick();
                return;
            case 2:
                MainAct this$03 = (MainAct) this.activity;
                MainAct.MainActHolder mainActHolder = MainAct.companion;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                if (dialogInterface != null && !this$03.isFinishing()) {
                    dialogInterface.dismiss();
                }
                this$03.finishWithAnim(-1);
                return;
            case 3:
                Activity act2 = (PhotoViewAct) this.activity;
                Intrinsics.checkNotNullParameter(act2, "this$0");
                if (dialogInterface != null && !act2.isFinishing()) {
                    dialogInterface.dismiss();
                    return;
                }
                return;
            case 4:
                Activity act3 = (PopupAct) this.activity;
                PopupAct.Companion companion = PopupAct.Companion;
                Intrinsics.checkNotNullParameter(act3, "this$0");
                if (dialogInterface != null && !act3.isFinishing()) {
                    dialogInterface.dismiss();
                    return;
                }
                return;
            case 5:
                Activity act4 = (SettingCompanyAct) this.activity;
                SettingCompanyAct.Companion companion2 = SettingCompanyAct.Companion;
                Intrinsics.checkNotNullParameter(act4, "this$0");
                if (dialogInterface != null && !act4.isFinishing()) {
                    dialogInterface.dismiss();
                    return;
                }
                return;
            default:
                SettingSimpleLoginAct this$04 = (SettingSimpleLoginAct) this.activity;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                // Unlike the other branches, dismissal checks the activity recorded in
                // BaseAct.currentAct rather than this one, and throws if none has been recorded.
                if (dialogInterface != null) {
                    Activity activity = BaseAct.currentAct;
                    if (activity == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                        throw null;
                    } else if (!activity.isFinishing()) {
                        dialogInterface.dismiss();
                    }
                }
                // The row update needs the bound layout, so a screen whose binding was never set
                // fails here before any unlink request is made.
                SettingsBinding4 settingsBinding4 = this$04.binding;
                if (settingsBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                    throw null;
                }
                // The loading row is shown and snsKey stored before requestSnsDisconnect unlinks
                // the account with the same code.
                settingsBinding4.rowSixth.setVisibility(View.VISIBLE);
                SocialLogin socialLogin = SocialLogin.instance;
                String i4 = SocialLogin.kakaoCode;
                this$04.setSnsKey(i4);
                this$04.requestSnsDisconnect(i4);
                return;
        }
    }
}
