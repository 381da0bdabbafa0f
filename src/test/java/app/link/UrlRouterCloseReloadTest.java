/*
 * Runs the main screen under Robolectric with a paused main looper and a local StandInServer, then
 * passes toapp routes through AppStartRun.open from a page's WebView and checks what each route
 * does to the screens. The reload test checks the shown tab itself, the close test builds screens
 * from the intents the router returns and then closes them, and the logout test checks the
 * server's request count and the login state.
 */
package app.link;

import static com.aldarix.app.AppStartRun.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import app.base.BaseAct;

import com.aldarix.app.AppStartRun;
import com.aldarix.app.PlayServicesDevice;
import com.aldarix.app.view.main.MainAct;
import com.aldarix.app.view.recruit.PopupAct;
import com.aldarix.app.view.sub.SubAct;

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

import stubs.server.StandInServer;

/** Router branches: reload, close and quiet-logout routes reach the screens they act on. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = {PlayServicesDevice.Availability.class, PlayServicesDevice.AdId.class},
        instrumentedPackages = {"com.google.android.gms.common", "com.google.android.gms.ads.identifier"})
public class UrlRouterCloseReloadTest {
    StandInServer server;
    MainAct main;

    @Before
    public void openMainScreen() throws Exception {
        server = StandInServer.start();
        AppStartRun.pointAppAt(server);
        // activityStack is cleared before the main screen is built so that it is the first entry,
        // which the closelevel=all check below relies on to keep main open.
        BaseAct.activityStack.clear(); // screens left by earlier tests; the main screen is the first one
        main = Robolectric.buildActivity(MainAct.class).setup().get();
        // With the looper paused, work posted during setup only runs once the looper is idled
        // here.
        ShadowLooper.idleMainLooper();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void reloadRoutesReloadOrScriptTheShownTab() {
        WebView tab = main.currentFragment().getWebView();
        open(main, tab, "toapp://reload");
        assertEquals(1, Shadows.shadowOf(tab).getReloadInvocations());
        open(main, tab, "toapp://reload?script=fnRefresh()");
        // With a script parameter the tab loads a javascript: URL built from it with a trailing
        // semicolon, so fnRefresh() becomes javascript:fnRefresh();.
        assertEquals("javascript:fnRefresh();", Shadows.shadowOf(tab).getLastLoadedUrl());
    }

    @Test
    public void closeRoutesCloseTheScreensTheyName() {
        WebView page = main.currentFragment().getWebView();
        String url = server.baseUrl() + "resume/edit";
        // The screen is built from the intent the router returned, so it carries urltype resume,
        // which the closepop route below matches.
        SubAct typed = Robolectric.buildActivity(SubAct.class, open(main, page, "toapp://gosub?uitype=15&urltype=resume&url=" + url)).setup().get();
        open(main, page, "toapp://closepop?urltype=resume");
        assertTrue(typed.isFinishing());

        PopupAct popup = Robolectric.buildActivity(PopupAct.class, open(main, page, "toapp://gosub?uitype=4&url=" + url)).setup().get();
        SubAct sub = Robolectric.buildActivity(SubAct.class, open(main, page, "toapp://gosub?uitype=15&url=" + url)).setup().get();
        ShadowLooper.idleMainLooper();
        // closesub is sent from the sub screen's own page; with closelevel=all it finishes both
        // the popup and the sub screen, while main stays open.
        open(sub, AppStartRun.firstWebView(sub.getWindow().getDecorView()), "toapp://closesub?closelevel=all");
        assertTrue(popup.isFinishing() && sub.isFinishing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void logoutQuietSignsOutWithoutOpeningAScreen() throws Exception {
        LoginStore.loginInfo.setLogin(true);
        // A null intent means the route opened no screen.
        assertNull(open(main, main.currentFragment().getWebView(), "toapp://logoutquiet"));
        // The logout request is awaited by polling, up to 100 tries of 50 ms, so about 5 seconds.
        for (int i = 0; i < 100 && server.count("/Logout") == 0; i++) Thread.sleep(50);
        assertEquals(1, server.count("/Logout"));
        assertFalse(LoginStore.loginInfo.isLogin());
    }
}
