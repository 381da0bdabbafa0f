package com.aldarix.app.view.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.preference.PreferenceManager;

import com.aldarix.app.PlayServicesDevice;
import com.aldarix.app.AppStartRun;
import com.aldarix.app.service.DeveloperOptionService;
import com.aldarix.app.view.main.MainAct;
import com.aldarix.app.view.setting.dialog.PushAdvDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import app.link.LoginStore;
import app.setting.FirebaseRemoteDialog;
import config.ServerConfig;
import stubs.server.StandInServer;

/** Jobs 32, 35, 36: toapp://setting opens a personal member's settings, its notification row the push list, and a switch is saved on the server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = {PlayServicesDevice.Availability.class, PlayServicesDevice.AdId.class},
        instrumentedPackages = {"com.google.android.gms.common", "com.google.android.gms.ads.identifier"})
public class SettingTest {
    StandInServer server;
    SettingNotificationAct notify;
    SettingAct setting;
    Intent toSetting;

    @Before
    public void openNotificationSettings() throws Exception {
        // A fresh server per test, so recorded calls and counts start at zero; stopServer closes
        // it after each test.
        server = StandInServer.start();
        // Done before any activity is built, so requests made during setup already go to this
        // server.
        AppStartRun.pointAppAt(server);
        Context app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("TS_No", "100001").commit();
        // LoginStore.loginInfo is static and outlives a test in the same JVM, so it is replaced
        // before logging in again.
        LoginStore.loginInfo = new com.aldarix.app.data.LoginInfo();
        AppStartRun.logIn(server, null, false, "jobseeker1", "pass1234"); // a personal member gets SettingAct
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        // In PAUSED looper mode, work posted to the main thread, such as the page load, runs only
        // when idled here.
        ShadowLooper.idleMainLooper();
        WebView page = AppStartRun.firstWebView(main.getWindow().getDecorView());
        // True means the WebViewClient consumed the toapp URL instead of loading it; the intent it
        // started is read from the shadow next.
        assertTrue(Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "toapp://setting"));
        toSetting = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(SettingAct.class.getName(), toSetting.getComponent().getClassName());
        // toSetting is kept in a field so the developer-row test can build a second SettingAct
        // from the same intent.
        setting = Robolectric.buildActivity(SettingAct.class, toSetting).setup().get();
        // The click only records a started intent in Robolectric, so the next screen is built by
        // hand from that intent.
        setting.getViewDataBinding().itemLayout7.performClick();
        Intent toNotify = Shadows.shadowOf(setting).getNextStartedActivity();
        notify = Robolectric.buildActivity(SettingNotificationAct.class, toNotify).setup().get();
        // Each test therefore starts after exactly one push-list request.
        await("/PushList", 1);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    // awaitCalls returns the number of calls it saw for the path suffix. Asserting that number
    // equals n fails the test when the count differs; for example, await("/PushSettingOk", 2)
    // after a second click requires both saves.
    void await(String suffix, int n) throws InterruptedException {
        assertEquals(n, AppStartRun.awaitCalls(server, suffix, n));
    }

    /** The switch in the list row showing name. */
    SwitchCompat switchOf(String name) {
        // Tests look the switch up again after a click instead of reusing an earlier reference.
        return SettingScreensTest.switchOf(notify, name);
    }

    @Test
    public void adSwitchOnIsSavedAndAsksForConsent() throws Exception {
        SwitchCompat ads = switchOf("Events and benefits (advertising)");
        // The switch starts unchecked, so the one click below asks to turn it on.
        assertEquals(false, ads.isChecked());
        ads.performClick();
        await("/PushSettingOk", 1);
        // sent reads the fields of the first PushSettingOk call; here there is exactly one.
        assertEquals("9999", sent("Push_Type_Code"));
        assertEquals("1", sent("Push_Receive_Stat"));
        assertTrue(switchOf("Events and benefits (advertising)").isChecked());
        // The consent screen must follow the save, and its pushreceive extra being true says the
        // switch went on.
        Intent consent = Shadows.shadowOf(notify).getNextStartedActivity();
        assertEquals(PushAdvDialog.class.getName(), consent.getComponent().getClassName());
        assertTrue(consent.getBooleanExtra("pushreceive", false));
    }

    @Test
    public void jobAlertSwitchesSaveWithoutTheAdvertisingDialog() throws Exception {
        switchOf("Recommended jobs").performClick();
        await("/PushSettingOk", 1);
        // A second click on the same switch gives a second save; both saves must carry
        // Ad_Agree_Set "0".
        switchOf("Recommended jobs").performClick();
        await("/PushSettingOk", 2);
        assertTrue(server.calls().stream().filter(c -> c.path.endsWith("/PushSettingOk")).allMatch(c -> "0".equals(c.params.get("Ad_Agree_Set"))));
        // Drains every intent the notification screen started; none may be PushAdvDialog, and an
        // empty queue also passes.
        for (Intent i; (i = Shadows.shadowOf(notify).getNextStartedActivity()) != null; ) assertNotEquals(PushAdvDialog.class.getName(), i.getComponent().getClassName());
    }

    @Test
    public void switchOnWithSystemNotificationsOffOnlyAsks() throws Exception {
        // System notifications for the app are turned off through the shadow NotificationManager
        // before the click.
        Shadows.shadowOf((NotificationManager) notify.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        switchOf("Events and benefits (advertising)").performClick();
        // The sleep and then the idle give any request time to arrive before the test asserts that
        // none did.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertEquals(0, server.count("/PushSettingOk"));
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The switch stays off, because the click only raised the dialog.
        assertFalse(switchOf("Events and benefits (advertising)").isChecked());
    }

    /** On a test server (not the dev server) the developer row turns the URL overlay on, and off again. */
    @Test
    public void developerRowTurnsTheOverlayOnAndOff() {
        // The chained assignment sets both static fields to 2. The finally block puts both back to
        // 1 even when an assert fails, so later tests are unaffected.
        ServerConfig.serverMode = ServerConfig.serverType = 2;
        // Overlay permission is granted in the shadow before the row is clicked.
        ShadowSettings.setCanDrawOverlays(true);
        try {
            // A new SettingAct is built after the mode change, because the one from setup was
            // built while the mode was 1.
            SettingAct staging = Robolectric.buildActivity(SettingAct.class, toSetting).setup().get();
            assertEquals(View.VISIBLE, staging.getViewDataBinding().itemLayout2.getVisibility());
            staging.getViewDataBinding().itemLayout2.performClick();
            // The first click starts DeveloperOptionService and the second stops it; the
            // application's shadow records both.
            assertEquals(DeveloperOptionService.class.getName(), Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
            staging.getViewDataBinding().itemLayout2.performClick();
            assertEquals(DeveloperOptionService.class.getName(), Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        } finally {
            ServerConfig.serverMode = ServerConfig.serverType = 1;
        }
    }

    @Test
    public void firebaseRemoteRowShowsTheExperimentDialog() {
        setting.getViewDataBinding().itemLayout3.performClick();
        ShadowLooper.idleMainLooper();
        // The dialog is looked up by its fragment tag only after idling, because the fragment
        // transaction runs on the main looper.
        FirebaseRemoteDialog dialog = (FirebaseRemoteDialog) setting.getSupportFragmentManager().findFragmentByTag("FirebaseRemoteDialog");
        assertTrue(dialog.getDialog().isShowing());
    }

    /** A field of the PushSettingOk request the server got. */
    String sent(String name) {
        // Returns the field from the first PushSettingOk call, or null when no such call was
        // recorded or the call lacks that field.
        for (StandInServer.Call c : server.calls()) if (c.path.endsWith("/PushSettingOk")) return c.params.get(name);
        return null;
    }
}
