/*
 * Handles button clicks on SettingAct's dialogs, ignoring which button was pressed. Type 0
 * dismisses the dialog, marks a pending state, resets arrowIcon1 to the chk_off image, shows
 * itemLayout6 and requests auto login; every other type only dismisses.
 */
package app.login.handler;

import android.view.View;
import android.app.Activity;
import android.content.DialogInterface;

import com.aldarix.app.R;
import com.aldarix.app.view.setting.SettingAct;

import app.databinding.SettingsBinding;

import kotlin.jvm.internal.Intrinsics;

public final class SettingDialogListener implements DialogInterface.OnClickListener {
    // Selects which of the shared dialog actions runs.
    public final int type;
    public final SettingAct activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                SettingAct settingAct = activity;
                Intrinsics.checkNotNullParameter(settingAct, "this$0");
                // Dismissal is skipped while the activity is finishing, but the steps after it
                // still run.
                if (dialogInterface != null && !settingAct.isFinishing()) {
                    dialogInterface.dismiss();
                }
                // Set before the binding check, so the pending flag stays true even when a missing
                // binding throws below and requestAutoLogin never runs.
                settingAct.setHasPendingState(true);
                SettingsBinding settingsBinding = settingAct.viewDataBinding;
                // The binding is read again before each use, so it must be set at both reads for
                // the auto-login request to go out.
                if (settingsBinding != null) {
                    settingsBinding.arrowIcon1.setBackgroundResource(R.drawable.chk_off);
                    SettingsBinding settingsBinding2 = settingAct.viewDataBinding;
                    if (settingsBinding2 != null) {
                        settingsBinding2.itemLayout6.setVisibility(View.VISIBLE);
                        settingAct.requestAutoLogin();
                        return;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                throw null;
            default:
                Activity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (dialogInterface != null && !activity.isFinishing()) {
                    dialogInterface.dismiss();
                    return;
                }
                return;
        }
    }

    public SettingDialogListener(SettingAct activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
