/*
 * Stateless click handlers for two social sign-in buttons: type 0 starts SocialLogin.loginNaver(),
 * and every other type opens SocialLogin.showAppleLogin(), the same call made by type 0 of
 * LoginButtonClickListener.
 */
package app.login.callbacks;

import android.view.View;

import com.aldarix.app.view.login.LoginAct;

import member.join.JoinFragment;
import app.applelogin.SocialLogin;

public final class LoginClickListener implements View.OnClickListener {

    /**
     * Each instance keeps only its type; any value other than 0 behaves like second.
     */
    public static final LoginClickListener first = new LoginClickListener(0);
    public static final LoginClickListener second = new LoginClickListener(1);

    public final int type;

    public LoginClickListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                LoginAct.InstanceAccessor accessor = LoginAct.accessor;
                SocialLogin instance = SocialLogin.instance;
                SocialLogin.loginNaver();
                break;
            }
            default: {
                JoinFragment.JoinFragmentCompanion companion = JoinFragment.JoinFragmentCompanion;
                SocialLogin instance = SocialLogin.instance;
                SocialLogin.showAppleLogin();
                break;
            }
        }
    }
}
