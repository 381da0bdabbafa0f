/*
 * Checks the remaining order screens reached from the main screen by uitype: the product guide
 * (9), order pay (7) and ads use (8), each opened through AdsRequestTest's helpers with a company
 * member signed in fresh for every test. The local open asserts the screen's web view took exactly
 * the URL passed, so every test starts from a page known to be loaded. The pay tests cover handing
 * a payment scheme to an outside app, offering an install when no app takes it, and asking through
 * PayAlarmDialog before leaving; the ads use tests cover back closing an open web layer and the
 * inquiry dialog's answer calling the page's script.
 */
package com.aldarix.app.view.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.TextView;

import com.aldarix.app.PlayServicesDevice;
import com.aldarix.app.R;
import com.aldarix.app.view.order.dialog.InquiryLayerDialog;
import com.aldarix.app.view.order.dialog.PayAlarmDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

import stubs.server.StandInServer;

/** Jobs 26, 28–31: the other order screens open from their uitype with their URL, their dialogs open and answer, and back closes an open web layer first. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = {PlayServicesDevice.Availability.class, PlayServicesDevice.AdId.class},
        instrumentedPackages = {"com.google.android.gms.common", "com.google.android.gms.ads.identifier"})
public class OrderScreensTest {
    StandInServer server;
    Activity main;

    @Before
    public void companyMemberOnTheMainScreen() throws Exception {
        server = StandInServer.start();
        main = AdsRequestTest.companyMemberMain(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    // uitype is pasted into the link unencoded, so a caller can add parameters after it, as
    // "8&urltype=help" does; the title is fixed at T.
    Activity open(String uitype, String path) throws Exception {
        Activity a = AdsRequestTest.open(main, "toapp://gosub?uitype=" + uitype + "&title=T&url=" + server.baseUrl() + path);
        // The first web view in the new screen must have loaded exactly server base plus path.
        assertEquals(server.baseUrl() + path, com.aldarix.app.AppStartRun.firstWebView(a.getWindow().getDecorView()).getUrl());
        return a;
    }

    @Test
    public void productGuideShowsItsPageAndCloses() throws Exception {
        AdsProductGuideAct guide = (AdsProductGuideAct) open("9", "ads/guide");
        // The action button alone must close the guide.
        guide.binding.actionButton.performClick();
        assertTrue(guide.isFinishing());
    }

    @Test
    public void orderPayHandsAPaymentAppOnAndAsksBeforeLeaving() throws Exception {
        OrderPayAct pay = (OrderPayAct) open("7", "order/pay");
        // A non-http scheme from the page must be passed on as an ACTION_VIEW intent carrying the
        // same URL, not loaded in the web view.
        AdsRequestTest.route(pay, "ispmobile://TID=T123");
        Intent app = shadowOf(pay).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, app.getAction());
        assertEquals("ispmobile://TID=T123", app.getDataString());
        // Back on the pay page starts PayAlarmDialog as an activity with the orderpay_back_msg
        // string in its msg extra, instead of closing.
        pay.onBackPressed();
        Intent ask = shadowOf(pay).getNextStartedActivity();
        assertEquals(PayAlarmDialog.class.getName(), ask.getComponent().getClassName());
        assertEquals(pay.getString(R.string.orderpay_back_msg), ask.getStringExtra("msg"));
    }

    @Test
    public void missingPaymentAppIsOfferedForInstallBeforeThePayPageIsLeft() throws Exception {
        OrderPayAct pay = (OrderPayAct) open("7", "order/pay");
        // With checks on, starting an intent that no installed activity resolves fails, so the
        // scheme hand-off cannot go through.
        shadowOf(pay.getApplication()).checkActivities(true); // the payment app is not installed
        AdsRequestTest.route(pay, "ispmobile://TID=T123");
        androidx.appcompat.app.AlertDialog install = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(install.isShowing());
        // The failed hand-off must not be recorded as a started activity; only the install dialog
        // appears.
        assertEquals(null, shadowOf(pay).getNextStartedActivity());
        shadowOf(pay.getApplication()).checkActivities(false); // the store is
        // The positive button accepts the install offer.
        install.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // the latest start first: the back-out's question, after the store
        assertEquals(PayAlarmDialog.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        // The store search must ask for the scheme that could not be opened.
        assertEquals("market://search?q=ispmobile", shadowOf(pay).getNextStartedActivity().getDataString());
    }

    @Test
    public void backOnTheFirstPayPageAfterBrowsingAsksBeforeLeaving() throws Exception {
        OrderPayAct pay = (OrderPayAct) open("7", "order/pay");
        WebView page = pay.mViewDataBinding.webView;
        // Three history entries leave the web view on a second order/pay entry with pages behind
        // it, so back has somewhere to go in the page.
        shadowOf(page).pushEntryToHistory(server.baseUrl() + "order/pay");
        shadowOf(page).pushEntryToHistory(server.baseUrl() + "order/terms");
        shadowOf(page).pushEntryToHistory(server.baseUrl() + "order/pay");
        pay.onBackPressed();
        Intent ask = shadowOf(pay).getNextStartedActivity();
        // The null check turns a missing question into a readable failure instead of a
        // NullPointerException.
        assertEquals(PayAlarmDialog.class.getName(), ask == null ? null : ask.getComponent().getClassName());
    }

    @Test
    public void payAlarmShowsThePageAlertAndConfirmsIt() throws Exception {
        OrderPayAct pay = (OrderPayAct) open("7", "order/pay");
        WebView page = pay.mViewDataBinding.webView;
        boolean[] confirmed = {false};
        // The receiver records the result the alert is completed with, so the test can see whether
        // it was confirmed.
        JsResult result = new JsResult(r -> confirmed[0] = r.getResult());
        // Calls the chrome client directly, as the web view would for a page's alert("Paid").
        shadowOf(page).getWebChromeClient().onJsAlert(page, page.getUrl(), "Paid", result);
        ShadowActivity.IntentForResult ask = shadowOf(pay).getNextStartedActivityForResult();
        // Built from the recorded intent so the dialog receives the page's message.
        PayAlarmDialog alarm = Robolectric.buildActivity(PayAlarmDialog.class, ask.intent).setup().get();
        assertEquals("Paid", ((TextView) alarm.findViewById(R.id.tv_alarm_msg)).getText().toString());
        alarm.findViewById(R.id.bt_alarm_ok).performClick();
        assertTrue(alarm.isFinishing());
        // Hands the dialog's own result code and intent back to the pay screen, as the system
        // would after it finishes; the pay screen must then confirm the page's alert and stay
        // open.
        shadowOf(pay).receiveResult(ask.intent, shadowOf(alarm).getResultCode(), shadowOf(alarm).getResultIntent());
        assertTrue(confirmed[0]);
        assertFalse(pay.isFinishing());
    }

    @Test
    public void backInAdsUseClosesAnOpenLayerFirst() throws Exception {
        AdsUseAct use = (AdsUseAct) open("8", "order/list");
        // Tells the screen that the page's inquiry layer is open.
        AdsRequestTest.route(use, "toapp://weblayer?name=inquiry&state=open");
        use.onBackPressed();
        // With a layer open, back must run the page's close script and leave the screen open.
        assertEquals("javascript:Qna.Close();", shadowOf(use.mViewDataBinding.webView).getLastLoadedUrl());
        assertFalse(use.isFinishing());
    }

    @Test
    public void adsUseOpensTheInquiryLayerWithTheRepManager() throws Exception {
        // urltype=help rides on the uitype argument through open's unencoded link.
        AdsUseAct use = (AdsUseAct) open("8&urltype=help", "order/list");
        use.mViewDataBinding.topBar.performClick();
        ShadowActivity.IntentForResult ask = shadowOf(use).getNextStartedActivityForResult();
        // The top bar starts InquiryLayerDialog for a result with request code 1029.
        assertEquals(1029, ask.requestCode);
        InquiryLayerDialog inquiry = Robolectric.buildActivity(InquiryLayerDialog.class, ask.intent).setup().get();
        assertEquals("Park Seo", inquiry.mViewDataBinding.tvCardTwo.getText().toString());
        inquiry.mViewDataBinding.btnCard01.performClick();
        // The first card's button must finish the dialog with result code 7.
        assertEquals(7, shadowOf(inquiry).getResultCode());
        // Passing code 7 back must make the ads use screen open the page's inquiry layer.
        shadowOf(use).receiveResult(ask.intent, 7, null);
        assertEquals("javascript:Qna.Open();", shadowOf(use.mViewDataBinding.webView).getLastLoadedUrl());
    }
}
