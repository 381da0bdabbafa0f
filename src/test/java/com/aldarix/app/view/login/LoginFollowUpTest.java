/*
 * Covers what follows a login in three tests. A saved history row signs in again. A Naver sign-in
 * is checked for registration, then logged in. A sub page that asked for login is reloaded. The
 * Naver test feeds in state through static SDK fields, which stopServer clears, and
 * LoginStore.loginInfo is replaced before each test. ask hands a toapp url to a page's WebView
 * client and returns the activity the page asked for, so the sub-page test can play a result back
 * into SubAct.
 */
package com.aldarix.app.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.aldarix.app.AppStartRun;
import com.aldarix.app.PlayServicesDevice;
import com.aldarix.app.view.main.MainAct;
import com.aldarix.app.view.sub.SubAct;
import com.navercorp.nid.NaverIdLoginSDK;
import com.navercorp.nid.oauth.NidOAuthLogin;
import com.navercorp.nid.profile.data.NidProfileResponse;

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

/** Jobs 15–17: a saved login re-fills the id and signs in, a Naver sign-in goes on to the server, the asking page gets the result. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = {PlayServicesDevice.Availability.class, PlayServicesDevice.AdId.class},
        instrumentedPackages = {"com.google.android.gms.common", "com.google.android.gms.ads.identifier"})
public class LoginFollowUpTest {
    StandInServer server;

    @Before
    public void pointAtServer() throws Exception {
        server = StandInServer.start();
        AppStartRun.pointAppAt(server);
        LoginStore.loginInfo = new com.aldarix.app.data.LoginInfo();
    }

    @After
    public void stopServer() {
        // Static SDK fields set by the Naver test; cleared so that no later test signs in through
        // Naver.
        NaverIdLoginSDK.accountAccessToken = null;
        NidOAuthLogin.accountProfile = null;
        server.stop();
    }

    void waitFor(String suffix, int n) throws InterruptedException {
        // Passes only if awaitCalls reports n calls; tests pass 2 to wait for a second /Login.
        assertEquals(n, AppStartRun.awaitCalls(server, suffix, n));
    }

    LoginAct logIn(Intent intent, String id, String password) throws InterruptedException {
        LoginAct act = AppStartRun.logIn(server, intent, false, id, password);
        assertEquals(1, server.count("/Login"));
        return act;
    }

    @Test
    public void tappedHistoryEntryRefillsTheIdAndSignsIn() throws Exception {
        // The first login saves jobseeker1 in the login history.
        logIn(null, "jobseeker1", "pass1234");
        // Signed out in memory only, so the history entry stays.
        LoginStore.loginInfo = new com.aldarix.app.data.LoginInfo();
        LoginAct act = Robolectric.buildActivity(LoginAct.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Putting other text in the id field shows that the tapped entry overwrites it.
        act.binding.emailInput.setText("someone");
        View history = act.binding.rowBinding.loginHistoryView;
        ((View) LogoutAndHistoryTest.find(history, TextView.class, "jobseeker1").getParent()).performClick();
        // The tap sends a second /Login call.
        waitFor("/Login", 2);
        assertEquals("jobseeker1", act.binding.emailInput.getText().toString());
        // reduce keeps the later element each time, which leaves the last /Login call.
        StandInServer.Call again = server.calls().stream().filter(c -> c.path.endsWith("/Login")).reduce((a, b) -> b).get();
        // The repeat login still sends aadata, filled from the saved entry.
        assertTrue(again.params.get("aadata").length() > 0);
        assertTrue(LoginStore.loginInfo.isLogin());
    }

    @Test
    public void naverSignInChecksRegistrationThenLogsIn() throws Exception {
        // The Naver token and profile (id naver-2001) are preset so the SDK answers without a real
        // sign-in.
        NaverIdLoginSDK.accountAccessToken = "naver-token";
        NidOAuthLogin.accountProfile = new NidProfileResponse.NidProfile("naver-2001", "Acme", "hr@acme.example");
        LoginAct act = Robolectric.buildActivity(LoginAct.class).setup().get();
        // The company tab is selected before the footer frame is tapped.
        act.binding.includedBinding.companyTabLayout.performClick();
        act.binding.footerFrame.performClick();
        waitFor("/Regist_Check_Social.asp", 1);
        assertEquals("naver-2001", AppStartRun.param(server, "/Regist_Check_Social.asp", "Social_ID"));
        // The registration check comes first, then the social login.
        waitFor("/Login_Social.asp", 1);
        assertTrue(LoginStore.loginInfo.isLogin());
    }

    @Test
    public void loginAskedForByASubPageReloadsThatPage() throws Exception {
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The main page's gosub link asks for SubAct with this url, and that intent builds the sub
        // screen.
        SubAct sub = Robolectric.buildActivity(SubAct.class, ask(main, "toapp://gosub?uitype=15&url=" + server.baseUrl() + "recruit/detail").intent).setup().get();
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult asked = ask(sub, "toapp://login");
        // 2021 is the request code the sub page uses for login.
        assertEquals(2021, asked.requestCode);
        LoginAct login = logIn(asked.intent, "jobseeker1", "pass1234");
        // The reload count is taken before the result, so the check below sees exactly the reload
        // the result causes.
        int reloads = Shadows.shadowOf(sub.mViewDataBinding.wvBanner).getReloadInvocations();
        // Plays the login screen's result code and data back to SubAct as the answer to its
        // request.
        Shadows.shadowOf(sub).receiveResult(asked.intent, Shadows.shadowOf(login).getResultCode(), Shadows.shadowOf(login).getResultIntent());
        assertEquals(reloads + 1, Shadows.shadowOf(sub.mViewDataBinding.wvBanner).getReloadInvocations());
    }

    /** Hands url to the page's WebView client, as a tapped link does, and returns the screen asked for. */
    static ShadowActivity.IntentForResult ask(android.app.Activity act, String url) {
        WebView page = AppStartRun.firstWebView(act.getWindow().getDecorView());
        // True means the client consumed the url instead of letting the WebView load it.
        assertTrue(url, Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url));
        // Idled so that the start the page asked for is recorded before it is read.
        ShadowLooper.idleMainLooper();
        return Shadows.shadowOf(act).getNextStartedActivityForResult();
    }
}
