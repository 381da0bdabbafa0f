package app.login.handler;

import android.view.View;
import android.app.Activity;
import android.content.DialogInterface;

import com.aldarix.app.view.setting.SettingSimpleLoginAct;

import app.applelogin.SocialLogin;
import app.base.BaseAct;
import app.databinding.SettingsBinding4;

import kotlin.jvm.internal.Intrinsics;

/**
 * Dialog handler for SettingSimpleLoginAct. Type 0 only closes the dialog, and any other value
 * unlinks the Google account.
 */
public final class SimpleLoginSecondListener implements DialogInterface.OnClickListener {
    // Selects which of the shared dialog actions runs.
    public final int type;
    public final SettingSimpleLoginAct activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                Activity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (dialogInterface != null && !activity.isFinishing()) {
                    dialogInterface.dismiss();
                    return;
                }
                return;
            default:
                SettingSimpleLoginAct settingSimpleLoginAct = this.activity;
                Intrinsics.checkNotNullParameter(settingSimpleLoginAct, "this$0");
                // Dismissal checks BaseAct.currentAct rather than this activity. A null currentAct
                // throws before any request starts.
                if (dialogInterface != null) {
                    Activity activity2 = BaseAct.currentAct;
                    if (activity2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                        throw null;
                    } else if (!activity2.isFinishing()) {
                        dialogInterface.dismiss();
                    }
                }
                SettingsBinding4 settingsBinding4 = settingSimpleLoginAct.binding;
                if (settingsBinding4 != null) {
                    // The row is shown first (0 is View.VISIBLE). snsKey is stored and then
                    // passed, so the field matches the link being removed.
                    settingsBinding4.rowSixth.setVisibility(View.VISIBLE);
                    SocialLogin socialLogin = SocialLogin.instance;
                    settingSimpleLoginAct.setSnsKey(SocialLogin.googleCode);
                    settingSimpleLoginAct.requestSnsDisconnect(settingSimpleLoginAct.getSnsKey());
                    return;
                }
                // If the binding was never set, the click ends with this exception and no request
                // starts.
                Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                throw null;
        }
    }

    public SimpleLoginSecondListener(SettingSimpleLoginAct activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
