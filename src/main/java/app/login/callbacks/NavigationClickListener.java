/*
 * Shared, stateless click handlers chosen by type; type 0 starts SocialLogin.loginKakao(), and
 * each instance holds only its type and no view.
 */
package app.login.callbacks;

import android.view.View;

import com.aldarix.app.view.login.LoginAct;
import com.aldarix.app.view.main.MainAct;

import app.applelogin.SocialLogin;

public final class NavigationClickListener implements View.OnClickListener {

    /**
     * first is the instance that starts the sign-in; any type other than 0 takes the default
     * branch.
     */
    public static final NavigationClickListener first = new NavigationClickListener(0);
    public static final NavigationClickListener second = new NavigationClickListener(1);

    public final int type;

    public NavigationClickListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                LoginAct.InstanceAccessor accessor = LoginAct.accessor;
                SocialLogin instance = SocialLogin.instance;
                SocialLogin.loginKakao();
                break;
            }
            default: {
                MainAct.MainActHolder companion = MainAct.companion;
                break;
            }
        }
    }
}
