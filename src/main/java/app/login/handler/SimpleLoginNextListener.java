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
 * Dialog handler for SettingSimpleLoginAct. Here type 0 unlinks the Facebook account and any other
 * value only closes the dialog, the reverse of the sibling handlers.
 */
public final class SimpleLoginNextListener implements DialogInterface.OnClickListener {
    // Selects which of the shared dialog actions runs.
    public final int type;
    public final SettingSimpleLoginAct activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                SettingSimpleLoginAct settingSimpleLoginAct = activity;
                Intrinsics.checkNotNullParameter(settingSimpleLoginAct, "this$0");
                // Dismissal checks BaseAct.currentAct rather than this activity. A null currentAct
                // throws before any request starts.
                if (dialogInterface != null) {
                    Activity activity = BaseAct.currentAct;
                    if (activity == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                        throw null;
                    } else if (!activity.isFinishing()) {
                        dialogInterface.dismiss();
                    }
                }
                SettingsBinding4 settingsBinding4 = settingSimpleLoginAct.binding;
                if (settingsBinding4 != null) {
                    // The row is shown first (0 is View.VISIBLE). snsKey is stored and then
                    // passed, so the field matches the link being removed.
                    settingsBinding4.rowSixth.setVisibility(View.VISIBLE);
                    SocialLogin socialLogin = SocialLogin.instance;
                    settingSimpleLoginAct.setSnsKey(SocialLogin.facebookCode);
                    settingSimpleLoginAct.requestSnsDisconnect(settingSimpleLoginAct.getSnsKey());
                    return;
                }
                // If the binding was never set, the click ends with this exception and no request
                // starts.
                Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                throw null;
            default:
                Activity activity2 = activity;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                if (dialogInterface != null && !activity2.isFinishing()) {
                    dialogInterface.dismiss();
                    return;
                }
                return;
        }
    }

    public SimpleLoginNextListener(SettingSimpleLoginAct activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
