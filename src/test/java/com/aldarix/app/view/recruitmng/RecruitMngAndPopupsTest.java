/*
 * Tests the company hub and the dim, sub and weak web popups under Robolectric, with the app
 * pointed at a fresh StandInServer and a new login state before each test.
 * opensLogsInReloadsAndCloses runs the common path. It builds the main screen, hands it a gosub
 * link whose uitype picks the screen, and builds that screen from the intent. It then checks the
 * screen's page URL, its login link, a reload addressed by urltype, and its close link. Company
 * tests first sign in through logIn, which polls the shared static LoginStore.loginInfo until it
 * reports a login; hub() joins that login to opening the hub from a given link.
 */
package com.aldarix.app.view.recruitmng;

import static com.aldarix.app.AppStartRun.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.aldarix.app.AppStartRun;
import com.aldarix.app.PlayServicesDevice;
import com.aldarix.app.R;
import com.aldarix.app.view.event.DimAct;
import com.aldarix.app.view.login.LoginAct;
import com.aldarix.app.view.main.MainAct;
import com.aldarix.app.view.recruit.RecruitInfoAct;
import com.aldarix.app.view.recruit.WeakPopupAct;
import com.aldarix.app.view.sub.SubPopupAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.link.LoginStore;
import stubs.server.StandInServer;

/** Jobs 23 and 24: the company hub and the dim / sub / weak web popups (the sub popup's title and header close), each opened from a main-screen page. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = {PlayServicesDevice.Availability.class, PlayServicesDevice.AdId.class},
        instrumentedPackages = {"com.google.android.gms.common", "com.google.android.gms.ads.identifier"})
public class RecruitMngAndPopupsTest {
    StandInServer server;

    @Before
    public void pointAtServer() throws Exception {
        server = StandInServer.start();
        AppStartRun.pointAppAt(server);
        // Replaces the static login state so a login from an earlier test does not carry into this
        // one.
        LoginStore.loginInfo = new com.aldarix.app.data.LoginInfo();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    void logIn(String id, String password, boolean company) throws InterruptedException {
        AppStartRun.logIn(server, null, company, id, password);
        // The loop waits up to 100 rounds of 50 ms (about 5 s), idling the main looper each round
        // so the login result can be applied; the assertion after it fails if the time runs out.
        for (int i = 0; i < 100 && !LoginStore.loginInfo.isLogin(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(LoginStore.loginInfo.isLogin());
    }

    /** Opens uitype from a main page, checks its page is loaded, its login link opens LoginAct, reload and close act. */
    <T extends Activity> T opensLogsInReloadsAndCloses(String uiType, Class<T> cls) {
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The URL ends with the uitype, e.g. event/page13 for the dim layer, so each popup gets
        // its own page.
        String url = server.baseUrl() + "event/page" + uiType;
        // urltype is ev plus the uitype, e.g. ev16; the reloadpop link below names the same
        // urltype, and that is how it reaches this screen's page.
        Intent intent = open(main, "toapp://gosub?uitype=" + uiType + "&urltype=ev" + uiType + "&url=" + url);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T act = Robolectric.buildActivity(cls, intent).setup().get();
        ShadowLooper.idleMainLooper();
        WebView page = AppStartRun.firstWebView(act.getWindow().getDecorView());
        assertEquals(url, Shadows.shadowOf(page).getLastLoadedUrl());

        // The link carries ignorelogin=1, and it must still start LoginAct.
        assertEquals(LoginAct.class.getName(), open(act, "toapp://login?ignorelogin=1").getComponent().getClassName());
        open(act, "toapp://reloadpop?urltype=ev" + uiType);
        assertEquals(1, Shadows.shadowOf(page).getReloadInvocations());
        // Checked before closing, so the reload is shown to leave the screen open and the
        // finishing check after closesub is due to the close link alone.
        assertFalse(act.isFinishing());
        open(act, "toapp://closesub?closelevel=self");
        assertTrue(act.isFinishing());
        return act;
    }

    @Test
    public void dimLayer() {
        opensLogsInReloadsAndCloses("13", DimAct.class);
    }

    @Test
    public void subPopup() {
        opensLogsInReloadsAndCloses("16", SubPopupAct.class);
    }

    @Test
    public void subPopupShowsTheLinksTitleAndItsHeaderCloseCloses() {
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        ShadowLooper.idleMainLooper();
        SubPopupAct act = Robolectric.buildActivity(SubPopupAct.class,
                open(main, "toapp://gosub?uitype=16&title=notice&url=" + server.baseUrl() + "event/page16")).setup().get();
        assertEquals("notice", ((TextView) act.findViewById(R.id.tv_title)).getText().toString());
        act.findViewById(R.id.iv_close).performClick();
        assertTrue(act.isFinishing());
    }

    @Test
    public void weakPopup() {
        opensLogsInReloadsAndCloses("18", WeakPopupAct.class);
    }

    /** The hub's split bar opens the menu link of the start answer that has the tapped tab's number. */
    @Test
    public void companyHubOpensForACompanyMember() throws Exception {
        // The app is started from its launcher intent before login, so the start answer the hub's
        // tabs read from is in place.
        AppStartRun.start(AppStartRun.launcherIntent(), server, 200);
        logIn("acmecorp", "corp9999", true);
        RecruitMngAct hub = opensLogsInReloadsAndCloses("10", RecruitMngAct.class);
        // Tapping the job-posting tab must set the title and load that tab's menu link; only the
        // link's prefix is compared.
        hub.mViewDataBinding.includeTitleBar.tabRegRecruit.performClick();
        assertEquals("Post a job", hub.mViewDataBinding.tvTitle.getText().toString());
        String shown = Shadows.shadowOf(hub.mViewDataBinding.webview).getLastLoadedUrl();
        assertTrue(shown, shown.startsWith("https://m.stand-in.local/Corp/Post/New"));
    }

    RecruitMngAct hub(String link) throws Exception {
        logIn("acmecorp", "corp9999", true);
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The hub is built from the intent the main page's link started, the same way a user
        // reaches it.
        RecruitMngAct hub = Robolectric.buildActivity(RecruitMngAct.class, open(main, link)).setup().get();
        ShadowLooper.idleMainLooper();
        return hub;
    }

    @Test
    public void companyHubShowsTheLinksTitle() throws Exception {
        RecruitMngAct hub = hub("toapp://gosub?uitype=10&title=Hub&url=" + server.baseUrl() + "Corp/");
        assertEquals("Hub", hub.mViewDataBinding.tvTitle.getText().toString());
    }

    @Test
    public void companyHubLoadsTheRepageOfAClosedListScreen() throws Exception {
        RecruitMngAct hub = hub("toapp://gosub?uitype=10&url=" + server.baseUrl() + "Corp/");
        // Moves the clock two seconds so the router does not skip the list screen opened next for
        // coming too soon after the last one.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        String repage = server.baseUrl() + "corp/post/list";
        // repage names the URL the hub should show once the list screen opened here is closed.
        Intent intent = open(hub, "toapp://gosub?uitype=1&repage=" + repage + "&url=" + server.baseUrl() + "recruit/page");
        // Back press closes the info screen; afterwards the last URL the hub's WebView was given
        // must be repage.
        Robolectric.buildActivity(RecruitInfoAct.class, intent).setup().get().onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(repage, Shadows.shadowOf(hub.mViewDataBinding.webview).getLastLoadedUrl());
    }

    @Test
    public void companyHubIsRefusedToAPersonalMember() throws Exception {
        logIn("jobseeker1", "pass1234", false);
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        ShadowLooper.idleMainLooper();
        // A personal member gets no screen: open returns null because nothing was started, and a
        // dialog is shown instead.
        assertNull(open(main, "toapp://gosub?uitype=10&url=" + server.baseUrl() + "Corp/"));
        android.widget.TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // Only the start of the dialog's message is compared, so text after it is free to differ.
        assertTrue(message.getText().toString().startsWith("기업회원만 접근 가능합니다."));
    }
}
