/*
 * Handles an error dialog press: type 0 dismisses and posts message 2001 to the activity, while
 * any other type opens the server URL in a browser, dismisses, and exits the app, dropping any
 * exception without logging it.
 */
package app.base;

import android.app.Activity;
import android.content.DialogInterface;

import config.ServerConfig;
import app.log.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final BaseAct activity;

    public ErrorDialogClickListener(BaseAct activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                BaseAct act = this.activity;
                Intrinsics.checkNotNullParameter(act, "$act");
                if (dialogInterface != null && !act.isFinishing()) {
                    dialogInterface.dismiss();
                }
                // The follow-up is left to whatever the activity does with code 2001 when the
                // message arrives, not run here.
                act.postEmptyMessage(2001);
                return;
            default:
                Activity act2 = this.activity;
                Intrinsics.checkNotNullParameter(act2, "$act");
                try {
                    AppUtils appUtils = AppUtils.INSTANCE;
                    BaseAct.ActivityHolder activityHolder = BaseAct.holder;
                    // The browser is launched before the exit, from the activity held by
                    // BaseAct.holder rather than the stored one.
                    appUtils.openBrowser(activityHolder.getActivity(), ServerConfig.INSTANCE.getServerUrl());
                    if (dialogInterface != null && !act2.isFinishing()) {
                        dialogInterface.dismiss();
                    }
                    appUtils.exitApp(activityHolder.getActivity());
                    throw null;
                } catch (Exception unused) {
                    return;
                }
        }
    }
}
