/*
 * Runs the login screen against a server started for each test, then checks the sign-in state left
 * in LoginStore and the screen or call each login button leads to. Id and password logins go
 * through AppStartRun.logIn. The Facebook and Apple buttons are clicked on a screen built here.
 * For Apple, the page's message is handed straight to the JavaScript bridge of the dialog's
 * WebView.
 */
package com.aldarix.app.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import com.aldarix.app.AppStartRun;
import com.aldarix.app.PlayServicesDevice;
import com.aldarix.app.R;
import com.facebook.FacebookActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import app.applelogin.AppleLoginDialog;
import app.applelogin.SocialLogin;
import app.link.LoginStore;
import stubs.server.StandInServer;

/** Jobs 15, 16: the login screen signs a member in with the id and password typed into it; its Facebook button opens the SDK's login. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = {PlayServicesDevice.Availability.class, PlayServicesDevice.AdId.class},
        instrumentedPackages = {"com.google.android.gms.common", "com.google.android.gms.ads.identifier"})
public class LoginActTest {
    StandInServer server;

    @Before
    public void pointAtServer() throws Exception {
        server = StandInServer.start();
        AppStartRun.pointAppAt(server);
        // LoginStore.loginInfo is static, so it is replaced before each test to drop any sign-in
        // an earlier test left.
        LoginStore.loginInfo = new com.aldarix.app.data.LoginInfo();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Types the id and password, taps the login button and waits for the server's answer. */
    void logIn(String id, String password) throws InterruptedException {
        // A null intent and false for the company flag mean a personal login from a plain login
        // screen.
        AppStartRun.logIn(server, null, false, id, password);
        // Exactly one /Login call, so the result checked is that of this single attempt.
        assertEquals(1, server.count("/Login"));
    }

    @Test
    public void rightPasswordSignsIn() throws Exception {
        logIn("jobseeker1", "pass1234");
        assertTrue(LoginStore.loginInfo.isLogin());
    }

    @Test
    public void wrongPasswordLeavesTheMemberSignedOut() throws Exception {
        logIn("jobseeker1", "wrong");
        assertFalse(LoginStore.loginInfo.isLogin());
    }

    @Test
    public void facebookButtonStartsTheFacebookLoginScreen() {
        LoginAct act = Robolectric.buildActivity(LoginAct.class).setup().get();
        act.findViewById(R.id.flFacebookLogin).performClick();
        assertEquals(FacebookActivity.class.getName(), Shadows.shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void appleSignInPageMessageChecksTheAppleAccount() throws Exception {
        LoginAct act = Robolectric.buildActivity(LoginAct.class).setup().get();
        act.findViewById(R.id.flAppleLogin).performClick();
        // The dialog fragment is added on the paused looper and exists only after this idle.
        ShadowLooper.idleMainLooper();
        AppleLoginDialog dialog = (AppleLoginDialog) act.getSupportFragmentManager().findFragmentByTag("AppleLoginDialog");
        WebView page = AppStartRun.firstWebView(dialog.requireView());
        ((AppleLoginDialog.JavascriptBridge) Shadows.shadowOf(page).getJavascriptInterface("android"))
                .jktoappHandler("toapp://applelogin?id=apple001&token=tkn1&name=Kim&email=kim@example.com&gender=M");
        ShadowLooper.idleMainLooper();
        // The Apple id is checked for registration, with Social_ID set to that id and Gubun set to
        // appleCode.
        assertEquals(1, AppStartRun.awaitCalls(server, "/Regist_Check_Social.asp", 1));
        assertEquals("apple001", AppStartRun.param(server, "/Regist_Check_Social.asp", "Social_ID"));
        assertEquals(SocialLogin.appleCode, AppStartRun.param(server, "/Regist_Check_Social.asp", "Gubun"));
    }
}
