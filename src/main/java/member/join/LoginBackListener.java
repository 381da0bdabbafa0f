/*
 * Click listener for JoinFragment. Type 0 forwards a back press to the hosting LoginAct, and any
 * other type starts Naver login; both do nothing when getLoginActivity returns null.
 */
package member.join;

import android.view.View;

import com.aldarix.app.view.login.LoginAct;

import app.applelogin.SocialLogin;

import kotlin.jvm.internal.Intrinsics;

public final class LoginBackListener implements View.OnClickListener {
    // Selects which of the shared click actions runs.
    public final int type;
    public final JoinFragment host;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                JoinFragment joinFragment = host;
                JoinFragment.JoinFragmentCompanion joinFragmentCompanion = JoinFragment.JoinFragmentCompanion;
                Intrinsics.checkNotNullParameter(joinFragment, "this$0");
                LoginAct loginAct = joinFragment.getLoginActivity();
                if (loginAct != null) {
                    loginAct.onBackPressed();
                    return;
                }
                return;
            default:
                JoinFragment joinFragment2 = host;
                JoinFragment.JoinFragmentCompanion joinFragmentCompanion2 = JoinFragment.JoinFragmentCompanion;
                Intrinsics.checkNotNullParameter(joinFragment2, "this$0");
                // The LoginAct is only checked for presence; loginNaver is static and takes no
                // arguments, so it never receives that activity.
                if (joinFragment2.getLoginActivity() != null) {
                    SocialLogin socialLogin = SocialLogin.instance;
                    SocialLogin.loginNaver();
                    return;
                }
                return;
        }
    }

    public LoginBackListener(JoinFragment host, int type) {
        this.type = type;
        this.host = host;
    }
}
