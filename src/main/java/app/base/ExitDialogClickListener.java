/*
 * Codes 0 and 1 only dismiss the dialog; code 2 dismisses and hands the error code saved in
 * ErrorHelper to its registered callback; any other code dismisses and exits the app. Dismissal is
 * skipped when the dialog is null or the stored activity is finishing, but for code 2 and above
 * the rest of the branch still runs.
 */
package app.base;

import android.app.Activity;
import android.content.DialogInterface;

import app.net.errors.ErrorHelper;
import app.log.AppUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * DialogInterface.OnClickListener whose action is picked by code.
 */
public final class ExitDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Chooses the branch; values outside 0 to 2 all fall to the exit branch, including negative
     * ones.
     */
    public final int code;
    public final BaseAct activity;

    public ExitDialogClickListener(BaseAct activity, int code) {
        this.code = code;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (code) {
            case 0:
                BaseAct this$02 = this.activity;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                if (dialog != null && !this$02.isFinishing()) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 1:
                BaseAct this$03 = this.activity;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                if (dialog != null && !this$03.isFinishing()) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 2:
                Activity act = this.activity;
                Intrinsics.checkNotNullParameter(act, "$act");
                if (dialog != null && !act.isFinishing()) {
                    dialog.dismiss();
                }
                try {
                    // Both the callback and the code are read from static fields of ErrorHelper at
                    // click time, so they reflect the latest error recorded there; with no
                    // callback set, the press only dismisses.
                    BaseAct.IntegerCallback errorCallback = ErrorHelper.errorCallback;
                    if (errorCallback != null) {
                        errorCallback.onFailure(ErrorHelper.errorCode);
                        return;
                    }
                    return;
                } catch (Exception unused) {
                    return;
                }
            default:
                Activity act2 = this.activity;
                Intrinsics.checkNotNullParameter(act2, "$act");
                if (dialog != null && !act2.isFinishing()) {
                    dialog.dismiss();
                }
                AppUtils appUtils = AppUtils.INSTANCE;
                BaseAct.ActivityHolder activityHolder = BaseAct.holder;
                // exitApp does not return normally
                appUtils.exitApp(activityHolder.getActivity());
                throw null;
        }
    }
}
