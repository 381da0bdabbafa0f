/*
 * When the splash dialog is cancelled, reruns the view model's init job for the activity and shows
 * an error dialog for any nonzero result.
 */
package splash;

import android.content.DialogInterface;

import app.net.errors.ErrorHelper;

import com.aldarix.app.view.splash.SplashAct;

import kotlin.jvm.internal.Intrinsics;

public final class SplashCancelListener implements DialogInterface.OnCancelListener  {
    public final SplashAct activity;
    public final boolean finishOnCancel;

    public SplashCancelListener(SplashAct activity, boolean finishOnCancel) {
        super();
        this.activity = activity;
        this.finishOnCancel = finishOnCancel;
    }


    @Override
    public void onCancel(DialogInterface dialog) {
        SplashAct activity = this.activity;

        Intrinsics.checkNotNullParameter(activity, "this$0");

        int error;
        // finishOnCancel passes through unchanged. A result of 0 shows nothing, -200 attaches the
        // activity's ignoreBackgroundListener to the dialog, and other codes show it with no
        // listener.
        if ((error = activity.getMViewModel().initJob(activity, activity.permissionResultListener, this.finishOnCancel)) != 0) {
            ErrorHelper.showErrorDialog(activity, error, "", "", error == -200 ? activity.ignoreBackgroundListener : null);
        }
    }

}
