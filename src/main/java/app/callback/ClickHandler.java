package app.callback;

import com.braze.ui.inappmessage.BrazeInAppMessageManager;

import android.view.View;

import app.applelogin.SocialLogin;

import com.aldarix.app.view.login.LoginAct;

/**
 * A shared click listener whose mode picks the action: mode 0 hides the in-app message currently
 * on screen, mode 1 calls SocialLogin.clickLoginButton, and any other mode, such as thirdClick's
 * 2, returns without acting.
 */
public final class ClickHandler implements View.OnClickListener {

    public final int mode;

    public static final ClickHandler firstClick = new ClickHandler(0);
    public static final ClickHandler loginClick = new ClickHandler(1);
    public static final ClickHandler thirdClick = new ClickHandler(2);

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                BrazeInAppMessageManager manager = BrazeInAppMessageManager.getInstance();
                manager.hideCurrentlyDisplayingInAppMessage(true);
                return;

            case 1:
                LoginAct.Companion accessor = LoginAct.accessor;
                SocialLogin instance = SocialLogin.instance;
                // A static call, so the result does not depend on which view was clicked.
                SocialLogin.clickLoginButton();
                return;

            default:
                return;
        }
    }

    public ClickHandler(int modeX) {
        mode = modeX;
    }
}
