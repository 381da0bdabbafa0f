package com.aldarix.app.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.aldarix.app.AppStartRun;
import com.aldarix.app.PlayServicesDevice;
import com.aldarix.app.R;
import com.aldarix.app.view.main.MainAct;
import com.kakao.sdk.auth.model.OAuthToken;
import com.kakao.sdk.user.UserApiClient;
import com.kakao.sdk.user.model.Account;
import com.kakao.sdk.user.model.Profile;
import com.kakao.sdk.user.model.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import app.link.LoginStore;
import stubs.server.StandInServer;

/** Jobs 15–18: company login, the saved login history (id/password and Kakao logins, its settings screen), toapp://logout from a main-screen page. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = {PlayServicesDevice.Availability.class, PlayServicesDevice.AdId.class},
        instrumentedPackages = {"com.google.android.gms.common", "com.google.android.gms.ads.identifier"})
public class LogoutAndHistoryTest {
    StandInServer server;

    @Before
    public void pointAtServer() throws Exception {
        server = StandInServer.start();
        AppStartRun.pointAppAt(server);
        LoginStore.loginInfo = new com.aldarix.app.data.LoginInfo();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    void waitFor(String suffix) throws InterruptedException {
        // Exactly one call matching suffix must arrive.
        assertEquals(1, AppStartRun.awaitCalls(server, suffix, 1));
    }

    void logIn(boolean companyTab, String id, String password) throws InterruptedException {
        // true selects the company tab before the id and password are typed.
        AppStartRun.logIn(server, null, companyTab, id, password);
        assertEquals(1, server.count("/Login"));
    }

    @Test
    public void companyMemberSignsInOnTheCompanyTab() throws Exception {
        logIn(true, "acmecorp", "corp9999");
        assertTrue(LoginStore.loginInfo.isLogin());
        // A company member is stored with type C.
        assertEquals("C", LoginStore.loginInfo.getType());
    }

    @Test
    public void logoutFromAMainPageSignsOut() throws Exception {
        logIn(false, "jobseeker1", "pass1234");
        assertTrue(LoginStore.loginInfo.isLogin());
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        ShadowLooper.idleMainLooper();
        // text is null, so the first WebView under the window is taken without any text check.
        WebView page = find(main.getWindow().getDecorView(), WebView.class, null);
        assertTrue(Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "toapp://logout"));
        ShadowLooper.idleMainLooper();
        // The sign-out is reported with a /Logout call before the state is checked.
        waitFor("/Logout");
        assertFalse(LoginStore.loginInfo.isLogin());
    }

    @Test
    public void personalLoginIsListedInTheLoginHistorySettings() throws Exception {
        logIn(false, "jobseeker1", "pass1234");
        TextView row = find(openHistorySettings().getWindow().getDecorView(), TextView.class, "jobseeker1");
        assertTrue(row != null && row.isShown());
    }

    @Test
    public void kakaoLoginIsListedInTheLoginHistory() throws Exception {
        kakaoLogIn(server);
        LoginAct act = Robolectric.buildActivity(LoginAct.class).setup().get();
        // The Kakao login is saved under jobseeker1, the member linked to Kakao account 1001.
        assertTrue(find(act.binding.rowBinding.loginHistoryView, TextView.class, "jobseeker1").isShown());
    }

    /** Signs jobseeker1 in with its linked Kakao account (1001) from the login screen's Kakao button. */
    static void kakaoLogIn(StandInServer server) throws InterruptedException {
        // Static fields of UserApiClient supply the token and user that the Kakao button gets.
        UserApiClient.accountToken = new OAuthToken("kakao-token");
        UserApiClient.accountUser = new User(1001L, new Account(new Profile("Minji")));
        Robolectric.buildActivity(LoginAct.class).setup().get().findViewById(R.id.flKakaoLogin).performClick();
        // One social login call for the tap.
        assertEquals(1, AppStartRun.awaitCalls(server, "/Login_Social.asp", 1));
        // The token is cleared so later tests do not sign in through Kakao.
        UserApiClient.accountToken = null;
    }

    /** Taps the login settings link of the login screen's history block and opens the screen it asks for (request 7777). */
    static LoginHistorySettingActivity openHistorySettings() {
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        login.binding.rowBinding.tvLoginSetting.performClick();
        // The settings link starts the settings screen for a result.
        ShadowActivity.IntentForResult asked = Shadows.shadowOf(login).getNextStartedActivityForResult();
        assertEquals(7777, asked.requestCode);
        // Built from the requested intent, so it receives what the login screen put into it.
        LoginHistorySettingActivity history = Robolectric.buildActivity(LoginHistorySettingActivity.class, asked.intent).setup().get();
        // Idled so the history list is shown before its rows are looked up.
        ShadowLooper.idleMainLooper();
        return history;
    }

    /** The first view of the class (whose text contains text, if given) under v. */
    static <T extends View> T find(View v, Class<T> cls, String text) {
        // When text is given, the view is cast to TextView, so cls must then be a TextView type; a
        // view is checked before its children, so a matching parent wins.
        if (cls.isInstance(v) && (text == null || ((TextView) v).getText().toString().contains(text))) return cls.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                // Depth first: a match in an earlier child's subtree returns before later children
                // are looked at, so for children A (holding a TextView "x") and a TextView "x",
                // the one inside A is returned.
                T found = find(((ViewGroup) v).getChildAt(i), cls, text);
                if (found != null) return found;
            }
        }
        // null when nothing under v matches.
        return null;
    }
}
