/*
 * Builds the main screen against a local StandInServer and routes URLs through the first WebView
 * of its window, checking the intent the router returns for each one. The routes covered are gosub
 * screens chosen by uitype, tel dialing, login, outside links once the page has been touched,
 * share choosers, mailto, and a gomain link whose encoded url carries its own uitype.
 */
package app.link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.aldarix.app.AppStartRun;
import com.aldarix.app.PlayServicesDevice;
import com.aldarix.app.view.main.MainAct;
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

/** URLs that a page of the main screen opens reach the router through the page's WebView client. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = {PlayServicesDevice.Availability.class, PlayServicesDevice.AdId.class},
        instrumentedPackages = {"com.google.android.gms.common", "com.google.android.gms.ads.identifier"})
public class UrlRouterTest {
    StandInServer server;
    Activity main;
    WebView page;

    @Before
    public void openMainScreen() throws Exception {
        server = StandInServer.start();
        AppStartRun.pointAppAt(server);
        main = Robolectric.buildActivity(MainAct.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Every open in this class goes through this first WebView found under the decor view, so
        // its client is the one that routes.
        page = AppStartRun.firstWebView(main.getWindow().getDecorView());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    // Returns the intent the router produced for url.
    Intent open(String url) {
        return AppStartRun.open(main, page, url);
    }

    @Test
    public void routesOpenTheirScreens() {
        // uitype 15 opens SubAct, and uitype 0 with a keyword opens SearchNewAct.
        assertEquals("com.aldarix.app.view.sub.SubAct",
                open("toapp://gosub?uitype=15&url=" + server.baseUrl() + "recruit/detail&title=Detail").getComponent().getClassName());
        assertEquals("com.aldarix.app.view.search.SearchNewAct",
                open("toapp://gosub?uitype=0&keyword=java&url=" + server.baseUrl() + "search").getComponent().getClassName());
        assertEquals(Intent.ACTION_DIAL, open("tel:0212345678").getAction());
    }

    @Test
    public void loginOutsideLinkShareAndMailGoToTheirIntents() {
        assertEquals("com.aldarix.app.view.login.LoginAct", open("toapp://login").getComponent().getClassName());
        // an outside host opens in OutLinkAct once the user has touched the page
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Intent out = open("https://www.example.org/x");
        assertEquals("com.aldarix.app.view.outlink.OutLinkAct", out.getComponent().getClassName());
        assertEquals("https://www.example.org/x", out.getStringExtra("url"));
        Intent chooser = open("toapp://share?title=Job&content=Look&shortenurl=https://s.example/1");
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text joins content and shortenurl with a newline, and the title is not part
        // of it.
        assertEquals("Look\nhttps://s.example/1", send.getStringExtra(Intent.EXTRA_TEXT));
        Intent mail = open("mailto:hr@example.org");
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:hr@example.org", mail.getDataString());
    }

    @Test
    public void pageLinkWithoutUrlParameterKeepsItsOtherParametersJoined() {
        // Uri.encode keeps the inner query's & and = inside the url value; the router takes
        // uitype=15 from the inner URL to choose SubAct.
        Intent next = open("toapp://gomain?url=" + Uri.encode(server.baseUrl() + "recruit/detail?uitype=15&a=1&b=2"));
        assertEquals("com.aldarix.app.view.sub.SubAct", next.getComponent().getClassName());
        Activity sub = Robolectric.buildActivity(SubAct.class, next).setup().get();
        // The sub screen's page load is posted, so the looper is idled before the loaded URL is
        // read.
        ShadowLooper.idleMainLooper();
        String loaded = Shadows.shadowOf(AppStartRun.firstWebView(sub.getWindow().getDecorView())).getLastLoadedUrl();
        // The loaded URL drops uitype and keeps a=1 and b=2 joined in their order.
        assertTrue(loaded, loaded.startsWith(server.baseUrl() + "recruit/detail?a=1&b=2"));
    }
}
