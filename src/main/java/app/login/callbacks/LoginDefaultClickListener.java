/*
 * One shared, stateless click handler that starts sign-in through SocialLogin.loginGoogle(); the
 * clicked view is ignored.
 */
package app.login.callbacks;

import android.view.View;

import com.aldarix.app.view.login.LoginAct;

import app.applelogin.SocialLogin;

public final class LoginDefaultClickListener implements View.OnClickListener {

    public static final LoginDefaultClickListener instance = new LoginDefaultClickListener();

    @Override
    public final void onClick(View v) {
        LoginAct.InstanceAccessor accessor = LoginAct.accessor;
        SocialLogin socialLogin = SocialLogin.instance;
        SocialLogin.loginGoogle();
    }
}
