/*
 * Stateless click handlers for two sign-in buttons, shared through the first and second
 * singletons: type 0 opens SocialLogin.showAppleLogin() and any other type calls
 * SocialLogin.clickLoginButton().
 */
package app.login.callbacks;

import android.view.View;

import com.aldarix.app.view.login.LoginAct;

import member.join.JoinFragment;
import app.applelogin.SocialLogin;

public final class LoginButtonClickListener implements View.OnClickListener {

    /**
     * Each instance holds only its type, with no view or activity reference, so one instance can
     * be set on any number of buttons.
     */
    public static final LoginButtonClickListener first = new LoginButtonClickListener(0);
    public static final LoginButtonClickListener second = new LoginButtonClickListener(1);

    public final int type;

    public LoginButtonClickListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                LoginAct.InstanceAccessor accessor = LoginAct.accessor;
                SocialLogin instance = SocialLogin.instance;
                SocialLogin.showAppleLogin();
                break;
            }
            default: {
                JoinFragment.JoinFragmentCompanion companion = JoinFragment.JoinFragmentCompanion;
                SocialLogin instance = SocialLogin.instance;
                SocialLogin.clickLoginButton();
                break;
            }
        }
    }
}
