/*
 * Drives the app under Robolectric against a server started for each test, and checks three
 * things: what the app sends that server, what it opens, and what it logs to analytics.
 * pointAtServer starts the server and points the app at it. stopServer stops it and undoes any Rx
 * scheduler swap. Analytics replaces FirebaseAnalytics.logEvent and keeps every event in a static
 * list, which tests clear before reading it. The looper is paused, so tests idle it themselves.
 * The two start-failure tests swap in a TestScheduler so that timed retries run without real
 * waiting.
 */
package com.aldarix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.aldarix.app.manager.BrazeReceiver;
import com.aldarix.app.view.main.MainAct;
import com.aldarix.app.view.search.SearchNewAct;
import com.aldarix.app.view.splash.SplashAct;
import com.braze.Constants;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import stubs.server.StandInServer;

/** Jobs 8, 10 and 49: an event push is confirmed before its page opens, a failed start call shows its dialog and
 * reports the error (a failed App_Start goes on to the main screen), a screen is tracked, and an opened Braze push
 * starts the app and opens its link. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = {PlayServicesDevice.Availability.class, PlayServicesDevice.AdId.class, PushErrorAnalyticsTest.Analytics.class},
        instrumentedPackages = {"com.google.android.gms.common", "com.google.android.gms.ads.identifier", "com.google.firebase.analytics"})
public class PushErrorAnalyticsTest {
    /** Records what the app logs to Firebase Analytics. */
    @Implements(FirebaseAnalytics.class)
    public static class Analytics {
        /**
         * Static, so it outlives each shadow instance and each test; nothing clears it between
         * tests, which is why every test that reads it clears it first.
         */
        static final List<String> events = new ArrayList<>();

        @Implementation
        public void logEvent(String name, Bundle params) {
            // Stores the event name and screen name joined by a colon: logEvent("screen_view",
            // bundle with screen_name "Home") stores "screen_view:Home", null params store
            // "screen_view:", and a bundle without a screen name stores "screen_view:null".
            events.add(name + ":" + (params == null ? "" : params.getString(FirebaseAnalytics.Param.SCREEN_NAME)));
        }
    }

    StandInServer server;

    @Before
    public void pointAtServer() throws Exception {
        server = StandInServer.start();
        // Must run before any activity is built, so that every call the app makes during the test
        // reaches this server.
        AppStartRun.pointAppAt(server);
    }

    @After
    public void stopServer() {
        server.stop();
        // Clears the computation scheduler handler that two tests set, so later tests get real
        // schedulers again.
        RxJavaPlugins.reset();
    }

    void await(String suffix) throws InterruptedException {
        // Fails unless awaitCalls reports exactly one call matching suffix; the suffix also serves
        // as the failure message.
        assertEquals(suffix, 1, AppStartRun.awaitCalls(server, suffix, 1));
    }

    @Test
    public void eventPushIsConfirmedThenOpensItsPage() throws Exception {
        // The stored app number 77 must come back as the TS_No of the confirm call.
        AppStartRun.prefs().edit().putString("TS_No", "77").commit();
        String url = server.baseUrl() + "event/view?no=9&uitype=15";
        // push_type 5 with event_no 4711 is the event push case; the test expects event_no to be
        // passed on as Alarm_No.
        Intent push = new Intent(AppStartRun.app(), MainAct.class).putExtra("push", true)
                .putExtra("push_type", "5").putExtra("event_no", "4711").putExtra("url", url);
        MainAct main = Robolectric.buildActivity(MainAct.class, push).setup().get();
        await("Push_Link_Confirm.asp");
        assertEquals("4711", AppStartRun.param(server, "Push_Link_Confirm.asp", "Alarm_No"));
        assertEquals("77", AppStartRun.param(server, "Push_Link_Confirm.asp", "TS_No"));
        // An opened event push reports only its confirm, not a receipt.
        assertEquals(0, server.count("Push_Receive_Result.asp"));
        // The page opens as a started activity carrying the same url unchanged.
        Intent opened = Shadows.shadowOf(main).getNextStartedActivity();
        assertTrue(String.valueOf(opened), opened != null && url.equals(opened.getStringExtra("url")));
    }

    @Test
    public void failedAppNumberCallShowsTheDialogAndReportsTheError() throws Exception {
        // Every AppNoCreate call fails, so the app retries and finally reports the error.
        server.fail("AppNoCreate");
        Analytics.events.clear();
        TestScheduler clock = new TestScheduler();
        // All computation-scheduler work, retry delays included, now runs on this virtual clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        SplashAct splash = Robolectric.buildActivity(SplashAct.class).setup().get();
        ((View) AppStartRun.firstButton(splash.getWindow().getDecorView()).getParent()).performClick();
        // Each pass runs pending main-thread work, moves the virtual clock one second and sleeps
        // 50 ms so network threads can answer; it stops when the error report arrives or after 200
        // passes, about 10 s of real time.
        for (int i = 0; i < 200 && server.count("error_report/") == 0; i++) {
            ShadowLooper.idleMainLooper();
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            Thread.sleep(50);
        }
        await("error_report/");
        // Five attempts in all before the app gives up.
        assertEquals(5, server.count("AppNoCreate"));
        // The error report names the failed request's full url in req-url.
        assertEquals(server.baseUrl() + "Public/Api/App/AppNoCreate", AppStartRun.param(server, "error_report/", "req-url"));
        assertTrue(Analytics.events.toString(), Analytics.events.stream().anyMatch(e -> e.startsWith("api_error:")));
        // The latest dialog must carry the network instability message.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(splash.getString(R.string.dialog_network_msg_instability),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void searchScreenIsTrackedAsAScreenView() {
        Analytics.events.clear();
        Robolectric.buildActivity(SearchNewAct.class).setup();
        // The search screen must log SCREEN_VIEW with the screen name given here, stored as the
        // event name, a colon and that name.
        assertTrue(Analytics.events.toString(), Analytics.events.contains(FirebaseAnalytics.Event.SCREEN_VIEW + ":검색"));
    }

    @Test
    public void openedBrazePushStartsTheAppAndOpensItsLink() throws Exception {
        AppStartRun.prefs().edit().putBoolean("PermissionShow", true).commit(); // an app that has been started before
        String link = server.baseUrl() + "Recruit/GI_Read/48213";
        // setPackage limits the broadcast to this app, so its own receiver for ACTION_OPENED gets
        // it; the deep link travels under the Braze key.
        AppStartRun.app().sendBroadcast(new Intent(BrazeReceiver.ACTION_OPENED).setPackage(AppStartRun.app().getPackageName())
                .putExtra(Constants.BRAZE_PUSH_DEEP_LINK_KEY, link));
        // The receiver runs on the paused main looper, so the looper has to be idled before the
        // started activity can be read.
        ShadowLooper.idleMainLooper();
        Intent started = Shadows.shadowOf(AppStartRun.app()).getNextStartedActivity();
        assertEquals(SplashAct.class.getName(), started.getComponent().getClassName());
        // The IS_BRAZE flag marks the splash start as coming from a push.
        assertTrue(started.getBooleanExtra(BrazeReceiver.IS_BRAZE, false));
        // Runs the started splash intent through AppStartRun.start and takes its next intent, the
        // one meant for the main screen.
        Intent toMain = AppStartRun.start(started, server, 200).next;
        MainAct main = Robolectric.buildActivity(MainAct.class, toMain).setup().get();
        ShadowLooper.idleMainLooper();
        // The main screen opens the link as a url extra; startsWith allows for parameters added
        // after it.
        String opened = Shadows.shadowOf(main).getNextStartedActivity().getStringExtra("url");
        assertTrue(opened, opened.startsWith(link));
    }

    /** A later start of a signed-in member (app number kept, notice accepted) whose App_Start keeps failing. */
    @Test
    public void laterStartWhoseAppStartKeepsFailingGoesOnToTheMainScreen() throws Exception {
        AppStartRun.prefs().edit().putString("TS_No", "77").putBoolean("PermissionShow", true).commit();
        AppStartRun.logIn(server, null, false, "jobseeker1", "pass1234");
        // Every App_Start call now fails.
        server.fail("App_Start");
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        SplashAct splash = Robolectric.buildActivity(SplashAct.class).setup().get();
        // Same loop as in the AppNoCreate test, but it waits for app_pm_chk.asp, a call the app
        // still makes after App_Start has failed.
        for (int i = 0; i < 200 && server.count("app_pm_chk.asp") == 0; i++) {
            ShadowLooper.idleMainLooper();
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            Thread.sleep(50);
        }
        AppStartRun.settle(server, 100);
        // Five App_Start attempts yet only one error report, and the splash still hands on to the
        // main screen.
        assertEquals(5, server.count("App_Start"));
        assertEquals(1, server.count("error_report/"));
        assertEquals(MainAct.class.getName(), Shadows.shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
