/*
 * Stateless click listener shared through INSTANCE; every click starts Kakao login through
 * SocialLogin, whatever view was clicked.
 */
package member.join;

import android.view.View;

import app.applelogin.SocialLogin;

public final class LoginHelpListener implements View.OnClickListener {
    public static final LoginHelpListener INSTANCE = new LoginHelpListener();

    @Override
    public final void onClick(View view) {
        JoinFragment.JoinFragmentCompanion joinFragmentCompanion = JoinFragment.JoinFragmentCompanion;
        SocialLogin socialLogin = SocialLogin.instance;
        SocialLogin.loginKakao();
    }
}
