package com.aldarix.app.view.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.aldarix.app.AppStartRun;
import com.aldarix.app.PlayServicesDevice;
import com.aldarix.app.R;
import com.aldarix.app.view.login.LoginAct;
import com.aldarix.app.view.main.MainAct;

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

import java.text.NumberFormat;

import app.link.LoginStore;
import stubs.server.StandInServer;

/** Jobs 25, 27: a company member opens the ad request page (uitype 6); the native purchase bar follows the page's picks. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = {PlayServicesDevice.Availability.class, PlayServicesDevice.AdId.class},
        instrumentedPackages = {"com.google.android.gms.common", "com.google.android.gms.ads.identifier"})
public class AdsRequestTest {
    // Started fresh for each test and stopped after it.
    StandInServer server;
    // The main screen every test opens its first screen from.
    Activity main;

    @Before
    public void companyMemberOnTheMainScreen() throws Exception {
        server = StandInServer.start();
        main = companyMemberMain(server);
    }

    /** Signs in acmecorp on LoginAct's company tab, then opens the main screen. */
    static Activity companyMemberMain(StandInServer server) throws Exception {
        AppStartRun.pointAppAt(server);
        LoginStore.loginInfo = new com.aldarix.app.data.LoginInfo();
        AppStartRun.logIn(server, null, true, "acmecorp", "corp9999");
        // Waits up to 100 × 50 ms = 5 s for the login to finish, sleeping so the server's threads
        // can answer and idling so main-thread callbacks run; the loop itself never fails on
        // timeout.
        for (int i = 0; i < 100 && !LoginStore.loginInfo.isLogin(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // The type check is what fails if the login never finished or came back as another member
        // type.
        assertEquals("C", LoginStore.loginInfo.getType());
        Activity main = Robolectric.buildActivity(MainAct.class).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The page of from asks for url; returns the activity it started, set up from the started intent. */
    static Activity open(Activity from, String url) throws Exception {
        route(from, url);
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        // Class.forName on the intent's component, checked by asSubclass to be an Activity, is
        // built with that same intent so its extras reach the new screen.
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    static void route(Activity on, String url) {
        WebView page = AppStartRun.firstWebView(on.getWindow().getDecorView());
        // true means the app took the URL itself rather than letting the web view load it; url is
        // the failure message.
        assertTrue(url, Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url));
        ShadowLooper.idleMainLooper();
    }

    // Builds a select_payproduct link whose json parameter holds one product item with the given
    // id and amount (original_amount equal to amount); Uri.encode keeps the JSON's quotes, braces
    // and commas inside that single parameter.
    static String product(long id, long amount) {
        return "toapp://select_payproduct?json=" + Uri.encode("{\"product_title\":\"Top\",\"is_normal\":\"일반\",\"product_items\":[{\"id\":"
                + id + ",\"subid\":\"a\",\"title\":\"Banner " + id + "\",\"period\":7,\"amount\":" + amount + ",\"original_amount\":" + amount + "}]}");
    }

    @Test
    public void twoPicksShowTheirTotalAndPayCallsThePage() throws Exception {
        // The gosub link with uitype 6 must start AdsRequestAct, and its web view must load the
        // given URL unchanged.
        AdsRequestAct ads = (AdsRequestAct) open(main, "toapp://gosub?uitype=6&title=Ads&url=" + server.baseUrl() + "ads/request");
        WebView page = ads.mViewDataBinding.webView;
        assertEquals(server.baseUrl() + "ads/request", page.getUrl());
        route(ads, product(11, 30000));
        route(ads, product(12, 12500));
        assertEquals(2, ads.getPurchaseAdapter().getItemCount());
        // Total of both picks: 30000 + 12500 = 42500, formatted with the default locale's
        // NumberFormat as the bar is expected to do.
        assertEquals(NumberFormat.getInstance().format(42500), ads.mViewDataBinding.firstText.getText().toString());

        // Deleting id 11 with subid a leaves only item 12, so the total drops to 12500.
        route(ads, "toapp://delete_payproduct?id=11&subid=a");
        assertEquals(12L, ads.getPurchaseAdapter().getProductItems().get(0).getProduct_items().get(0).getId());
        assertEquals(NumberFormat.getInstance().format(12500), ads.mViewDataBinding.firstText.getText().toString());
        // With an item picked, the pay tap calls the page's purchase script.
        ads.mViewDataBinding.thirdLayout.performClick();
        assertEquals("javascript:utils.appPrdtPurchase();", Shadows.shadowOf(page).getLastLoadedUrl());

        route(ads, "toapp://delete_payproduct?id=12&subid=a");
        // With no items left the bar shows the purchasebar_button_msg string instead of a total,
        // and the tap calls the page's disable script.
        assertEquals(ads.getString(R.string.purchasebar_button_msg), ads.mViewDataBinding.firstText.getText().toString());
        ads.mViewDataBinding.thirdLayout.performClick();
        assertEquals("javascript:utils.appDisablePrdtPurchase();", Shadows.shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void theGuideOpensOverTheRequestPageAndCloses() throws Exception {
        AdsRequestAct ads = (AdsRequestAct) open(main, "toapp://gosub?uitype=6&url=" + server.baseUrl() + "ads/request");
        // Opening the request screen for the first time also starts the guide.
        Intent next = Shadows.shadowOf(ads).getNextStartedActivity();
        AdsGuideAct guide = Robolectric.buildActivity(AdsGuideAct.class, next).setup().get();
        // The guide's banner pager holds 6 pages.
        assertEquals(6, guide.binding.viewpagerBanner.getAdapter().getCount());
        guide.binding.slideImage7.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(guide.isFinishing());
        // A second open of the same screen, after the guide was closed, must start nothing
        // further.
        AdsRequestAct again = (AdsRequestAct) open(main, "toapp://gosub?uitype=6&url=" + server.baseUrl() + "ads/request");
        assertNull(Shadows.shadowOf(again).getNextStartedActivity());
    }
}
