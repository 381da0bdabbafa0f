/*
 * Calls FcmMessagingService's message and token callbacks directly and checks the notification and
 * server calls they lead to. Each test starts its own server, points the app at it and seeds the
 * default preferences. It stops the server in a finally block, so a failed assertion still frees
 * it. The push test reads the notification through the NotificationManager shadow and the intent
 * inside its PendingIntent. The token test checks that a missing app number is created before the
 * token is sent.
 */
package com.aldarix.app.fcm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.preference.PreferenceManager;

import com.aldarix.app.AppStartRun;
import com.aldarix.app.PlayServicesDevice;
import com.aldarix.app.view.splash.SplashAct;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StandInServer;

/** A received push shows a notification that opens the app as a push launch and reports the receipt; a new token is registered. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = {PlayServicesDevice.Availability.class, PlayServicesDevice.AdId.class},
        instrumentedPackages = {"com.google.android.gms.common", "com.google.android.gms.ads.identifier"})
public class FcmMessagingServiceTest {
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void await(StandInServer server, String suffix) throws InterruptedException {
        // Unlike the other await helpers here, this one ignores the returned count; the assertions
        // that follow check the calls.
        AppStartRun.awaitCalls(server, suffix, 1);
    }

    @Test
    public void pushShowsNotificationOpeningTheAppAndReportsReceipt() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            AppStartRun.pointAppAt(server);
            PreferenceManager.getDefaultSharedPreferences(app()).edit()
                    .putString("TS_No", "77").putString("Device_Token", "tok-1").commit();
            // These data keys are the ones the service copies into the notification and its
            // intent; title becomes the notification title.
            RemoteMessage message = new RemoteMessage.Builder("sender@fcm.googleapis.com")
                    .addData("push_type", "5").addData("url", "https://example.test/gi/1")
                    .addData("Alarm_No", "4711").addData("title", "New job").addData("message", "A job for you")
                    .build();
            // setupService builds and creates the service, and the callback is then called
            // directly, as FCM would call it.
            Robolectric.setupService(FcmMessagingService.class).onMessageReceived(message);
            // Idled so that work posted to the paused main looper, such as posting the
            // notification, runs.
            ShadowLooper.idleMainLooper();

            NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
            // Exactly one notification for one message.
            assertEquals(1, shadowOf(nm).size());
            Notification n = shadowOf(nm).getAllNotifications().get(0);
            assertEquals("New job", n.extras.getString(Notification.EXTRA_TITLE));
            // The PendingIntent shadow returns the intent it wraps, which the assertions below
            // check field by field.
            Intent open = shadowOf(n.contentIntent).getSavedIntent();
            assertEquals(SplashAct.class.getName(), open.getComponent().getClassName());
            assertEquals("noti", open.getStringExtra("run_from"));
            assertEquals("5", open.getStringExtra("push_type"));
            assertEquals("https://example.test/gi/1", open.getStringExtra("url"));
            assertEquals("4711", open.getStringExtra("Alarm_No"));

            await(server, "receive/");
            assertEquals(1, server.count("receive/"));
            // The receipt call maps push_type to cKey, Alarm_No to eventNo and the stored TS_No to
            // keyNo.
            assertEquals("5", AppStartRun.param(server, "receive/", "cKey"));
            assertEquals("4711", AppStartRun.param(server, "receive/", "eventNo"));
            assertEquals("77", AppStartRun.param(server, "receive/", "keyNo"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void newTokenWithoutAppNumberCreatesOneThenRegistersTheToken() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            AppStartRun.pointAppAt(server);
            // No app number is stored, so the token cannot be sent until one is created.
            PreferenceManager.getDefaultSharedPreferences(app()).edit().remove("TS_No").commit();
            Robolectric.setupService(FcmMessagingService.class).onNewToken("tok-new");
            await(server, "Device_Token_ok");
            // Exactly one app number call before the token registration.
            assertEquals(1, server.count("AppNoCreate"));
            assertEquals("tok-new", AppStartRun.param(server, "Device_Token_ok", "Device_Token"));
            String tsNo = PreferenceManager.getDefaultSharedPreferences(app()).getString("TS_No", "");
            // The TS_No sent with the token is the one the app saved after creating it.
            assertEquals(tsNo, AppStartRun.param(server, "Device_Token_ok", "TS_No"));
            // The new token is also saved under Device_Token.
            assertEquals("tok-new", PreferenceManager.getDefaultSharedPreferences(app()).getString("Device_Token", ""));
        } finally {
            server.stop();
        }
    }
}
