/*
 * Handles buttons on several BaseAct dialogs, choosing the action by the mode. Modes 0 and 2 only
 * dismiss the dialog. Mode 1 dismisses it and then asks the activity for a home change through
 * requestHomeChange. Any other mode opens the system Wi-Fi settings and exits the app. Except in
 * mode 0, dismissal is skipped when the dialog is null or the activity is finishing, while the
 * follow-up action still runs.
 */
package app.link;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import app.base.BaseAct;
import app.log.AppUtils;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for several BaseAct dialogs. The mode is captured at
 * construction time so we don't have to thread it through onClick.
 */
public final class SettingsClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final BaseAct activity;

    public SettingsClickListener(BaseAct activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BaseAct activity;
        switch (this.mode) {
            case 0:
                activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "$act");
                if (dialog != null) {
                    activity.isFinishing();
                }
                dialog.dismiss();
                return;

            case 1:
                activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (dialog != null && !activity.isFinishing()) {
                    dialog.dismiss();
                }
                // This runs even when the dialog stayed open because the activity is finishing.
                activity.requestHomeChange();
                return;

            case 2:
                // Dismiss dialog
                activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (dialog != null && !activity.isFinishing()) {
                    dialog.dismiss();
                }
                return;

            default:
                // Open system Wi-Fi settings, then exit the app
                activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "$act");
                if (dialog != null && !activity.isFinishing()) {
                    dialog.dismiss();
                }
                try {
                    Intent wifiIntent = new Intent("android.settings.WIFI_SETTINGS");
                    // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which is needed because the
                    // settings screen is started from the application context and not from an
                    // activity.
                    wifiIntent.addFlags(268435456);
                    Context context = activity.getApplicationContext();
                    ContextCompat.startActivity(context, wifiIntent, null);
                } catch (Exception e2) {
                    // failure to open settings is ignored
                }
                // This is reached whether or not the settings screen opened, because any failure
                // to start it is swallowed above.
                AppUtils.INSTANCE.exitApp(BaseAct.holder.getActivity());
                throw null;
        }
    }
}
