package com.aldarix.app.view.recruit;

import static com.aldarix.app.AppStartRun.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.aldarix.app.AppStartRun;
import com.aldarix.app.PlayServicesDevice;
import com.aldarix.app.view.login.LoginAct;
import com.aldarix.app.view.main.MainAct;
import com.aldarix.app.view.outlink.OutLinkAct;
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

/** Jobs 19–22: each recruit web screen opens from its route on the main screen, loads its URL, and acts on its page's login, reload and close links. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = {PlayServicesDevice.Availability.class, PlayServicesDevice.AdId.class},
        instrumentedPackages = {"com.google.android.gms.common", "com.google.android.gms.ads.identifier"})
public class RecruitScreensTest {
    // A new server is started before each test and stopped after it.
    StandInServer server;
    Activity main;
    // Page URL every opened screen is expected to load; it is set under the server's base URL
    // before each test and replaced by the outside-link test before it calls screen().
    String url;

    @Before
    public void openMainScreen() throws Exception {
        server = StandInServer.start();
        AppStartRun.pointAppAt(server);
        // setup() takes the activity through create, start and resume; idling afterwards runs the
        // work it posted, since the paused looper runs nothing by itself.
        main = Robolectric.buildActivity(MainAct.class).setup().get();
        ShadowLooper.idleMainLooper();
        url = server.baseUrl() + "recruit/page";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    // Returns the first WebView in the activity's view tree, which these tests treat as the
    // screen's page.
    static WebView page(Activity act) {
        return AppStartRun.firstWebView(act.getWindow().getDecorView());
    }

    /** Starts the screen the main page's link asks for, checks its page, its login link and its reload link. */
    <T extends Activity> T screen(Class<T> cls, String link) {
        // open hands the link to the activity's page and returns the intent it started; the
        // component check fails the test if the router chose a different screen.
        Intent intent = open(main, link);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Robolectric records started activities without launching them, so the screen is built
        // here from the captured intent, extras included.
        T act = Robolectric.buildActivity(cls, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // A shadow WebView fetches nothing and only records the last URL passed to it, which must
        // equal the url field.
        assertEquals(url, Shadows.shadowOf(page(act)).getLastLoadedUrl());
        assertEquals(LoginAct.class.getName(), open(act, "toapp://login").getComponent().getClassName());
        // Exactly one reload is expected, so neither opening the screen nor its login link may
        // reload the page.
        open(act, "toapp://reload?target=self");
        assertEquals(1, Shadows.shadowOf(page(act)).getReloadInvocations());
        return act;
    }

    @Test
    public void recruitInfoOpensFromUitype1AndClosesFromItsPage() {
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS); // the clock starts near 0: the router skips a list opened within 1.5 s of the last
        // uitype=1 with urltype=gib must route to RecruitInfoAct; the url field is passed along so
        // screen() can match the page.
        RecruitInfoAct info = screen(RecruitInfoAct.class, "toapp://gosub?uitype=1&urltype=gib&url=" + url);
        open(info, "toapp://closesub?closelevel=self");
        assertTrue(info.isFinishing());
    }

    @Test
    public void recruitDetailOpensFromUitype2AndClosesWhenAnotherScreenClosesAllPopups() {
        RecruitDetailAct detail = screen(RecruitDetailAct.class, "toapp://gosub?uitype=2&url=" + url);
        // The goback link with closelevel=all goes to the main screen, not to the detail screen,
        // so the detail screen must close on a request made elsewhere.
        open(main, "toapp://goback?closelevel=all");
        assertTrue(detail.isFinishing());
    }

    @Test
    public void popupOpensLoginItselfWhenNoSubPopupWaits() {
        // uitype=4 must route to PopupAct; its login link, checked inside screen(), must start
        // LoginAct directly.
        PopupAct popup = screen(PopupAct.class, "toapp://gosub?uitype=4&url=" + url);
        open(popup, "toapp://closesub?closelevel=self");
        assertTrue(popup.isFinishing());
    }

    @Test
    public void outsideLinkTappedOnTheMainPageOpensOutLink() {
        // Replaces the expected URL before screen() runs, so its load check compares against the
        // outside address.
        url = "https://outside.example/jobs";
        // A down touch reaches the main page before the link, so the page has been tapped when it
        // routes the outside URL.
        page(main).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        OutLinkAct out = screen(OutLinkAct.class, url);
        open(out, "toapp://closesub?closelevel=self");
        assertTrue(out.isFinishing());
    }

    /** Host check: a page of this server asking to go to the main screen (app_gomain) leaves the out-link screen for a sub screen. */
    @Test
    public void serverPageWithAppGomainLeavesOutLink() {
        String own = server.baseUrl() + "recruit/page?app_gomain=true";
        // Builds the out-link intent by hand with the uitype and url extras, skipping the router,
        // so only the host check is under test.
        Intent intent = new Intent(main, OutLinkAct.class).putExtra("uitype", "3").putExtra("url", own);
        OutLinkAct out = Robolectric.buildActivity(OutLinkAct.class, intent).setup().get();
        // The WebViewClient callback is called directly because a shadow WebView never starts
        // loading on its own.
        Shadows.shadowOf(page(out)).getWebViewClient().onPageStarted(page(out), own, null);
        ShadowLooper.idleMainLooper();
        // The screen must start SubAct with the same URL and finish itself rather than keep the
        // page.
        Intent next = Shadows.shadowOf(out).getNextStartedActivity();
        assertEquals(SubAct.class.getName(), next.getComponent().getClassName());
        assertEquals(own, next.getStringExtra("url"));
        assertTrue(out.isFinishing());
    }
}
