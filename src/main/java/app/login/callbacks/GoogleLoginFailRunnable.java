/*
 * Reports a failed sign-in when run: it logs the error code and message, calls
 * SocialLogin.disconnectGoogle() and shows a long toast with the localized error text.
 */
package app.login.callbacks;

import android.content.Context;
import android.widget.Toast;

import com.aldarix.app.R;
import com.aldarix.app.view.login.LoginAct;

import kotlin.jvm.internal.Intrinsics;
import app.log.Logger2;
import app.applelogin.SocialLogin;

public final class GoogleLoginFailRunnable implements Runnable {

    public final int errorCode;
    public final String errorMsg;
    public final LoginAct activity;

    public GoogleLoginFailRunnable(int errorCode, String msg, LoginAct act) {
        this.errorCode = errorCode;
        this.errorMsg = msg;
        this.activity = act;
    }

    @Override
    public final void run() {
        int errorCode = this.errorCode;
        String errorMsg = this.errorMsg;
        // Widened to Context because only the application context and a string lookup are needed
        // below.
        Context activity = this.activity;

        LoginAct.InstanceAccessor accessor = LoginAct.accessor;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // An exception from logging, disconnecting or showing the toast is logged and swallowed,
        // so the toast is skipped if the disconnect throws.
        try {
            Logger2.instance.info("onGoogleLoginFail errorCode : " + errorCode + ",errorMsg : " + errorMsg);
            SocialLogin instance = SocialLogin.instance;
            SocialLogin.disconnectGoogle();
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.google_login_error_msg), Toast.LENGTH_LONG).show();
        } catch (Exception ex) {
            Logger2.instance.logException(ex);
        }
    }
}
