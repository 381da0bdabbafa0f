/*
 * A DialogInterface click handler shared by four screens. The type picks the branch and target is
 * cast to that screen, so a mismatched pair throws ClassCastException. Each branch dismisses the
 * dialog only when it exists and its activity is not finishing. For SettingCompanyAct the handler
 * also unchecks auto login, shows the progress view and requests the auto-login update. Any type
 * above 2 is treated as SettingSearchFirmAct.
 */
package app.login.callbacks;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.aldarix.app.R;
import com.aldarix.app.view.login.LoginAct;
import com.aldarix.app.view.setting.SettingAct;
import com.aldarix.app.view.setting.SettingCompanyAct;
import com.aldarix.app.view.setting.SettingSearchFirmAct;

import app.base.BaseAct;
import app.databinding.LoginOptionsBaseBinding;
import kotlin.jvm.internal.Intrinsics;

public final class SettingDialogClickListener implements DialogInterface.OnClickListener {

    // Selects which screen the target belongs to
    public final int type;
    /**
     * Typed as BaseAct, so each branch still needs a downcast to reach its own screen's members.
     */
    public final BaseAct target;

    public SettingDialogClickListener(BaseAct target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0: {
                // Types 0 and 1 narrow to Activity after the cast, since only isFinishing() is
                // needed.
                Activity act = (LoginAct) target;
                LoginAct.InstanceAccessor accessor = LoginAct.accessor;
                Intrinsics.checkNotNullParameter(act, "this$0");
                if (dialog != null && !act.isFinishing()) {
                    dialog.dismiss();
                }
                break;
            }
            case 1: {
                Activity act = (SettingAct) target;
                Intrinsics.checkNotNullParameter(act, "this$0");
                if (dialog != null && !act.isFinishing()) {
                    dialog.dismiss();
                }
                break;
            }
            case 2: {
                SettingCompanyAct act = (SettingCompanyAct) target;
                SettingCompanyAct.Companion companion = SettingCompanyAct.Companion;
                Intrinsics.checkNotNullParameter(act, "this$0");
                if (dialog != null && !act.isFinishing()) {
                    dialog.dismiss();
                }
                // These steps run after the dismiss check whether or not the activity is
                // finishing.
                LoginOptionsBaseBinding binding = act.mViewDataBinding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                    throw null;
                }
                // The box is unchecked and the progress view shown before
                // requestAutoLoginUpdate(), so the screen shows the request in progress.
                binding.imageFirst.setBackgroundResource(R.drawable.chk_off);
                LoginOptionsBaseBinding binding2 = act.mViewDataBinding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                    throw null;
                }
                binding2.relativeFifth.setVisibility(View.VISIBLE);
                act.requestAutoLoginUpdate();
                break;
            }
            default: {
                // Every type not matched above is cast to SettingSearchFirmAct.
                Activity act = (SettingSearchFirmAct) target;
                SettingSearchFirmAct instance = SettingSearchFirmAct.instance;
                Intrinsics.checkNotNullParameter(act, "this$0");
                if (dialog != null && !act.isFinishing()) {
                    dialog.dismiss();
                }
            }
        }
    }
}
