package com.aldarix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.aldarix.app.view.main.MainAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StandInServer;

/** Jobs 1, 2 and 4: a first start registers the app with the server and opens the main screen; a tab switch loads that tab's page;
 * a launch from a notification reports the push. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = {PlayServicesDevice.Availability.class, PlayServicesDevice.AdId.class},
        instrumentedPackages = {"com.google.android.gms.common", "com.google.android.gms.ads.identifier"})
public class AppStartTest {
    @Test
    public void firstStartRegistersTheAppAndOpensTheMainScreen() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            AppStartRun.pointAppAt(server);
            // start settles until the server has had no new request for 60 rounds of 50 ms (3 s),
            // at most 200 rounds, so both start requests have had time to arrive.
            AppStartRun.Run splash = AppStartRun.start(AppStartRun.launcherIntent(), server, 200);
            // Exact counts, so a repeated registration or start report fails the test.
            assertEquals(1, server.count("AppNoCreate"));
            assertEquals(1, server.count("App_Start"));
            assertEquals(MainAct.class.getName(), splash.next.getComponent().getClassName());

            AppStartRun.Run main = AppStartRun.start(splash.next, server, 200);
            String url = firstUrl(main.last.getWindow().getDecorView());
            assertTrue(url, url != null && url.startsWith(server.baseUrl()));

            MainAct mainAct = (MainAct) main.last;
            // Index 2 is the third tab, and the idle lets the page switch load it.
            mainAct.mViewDataBinding.includedBinding.viewPager.setCurrentItem(2);
            ShadowLooper.idleMainLooper();
            String tab2 = mainAct.fragmentAdapter.getFragment(2).getWebView().getUrl();
            // The URL must differ from the first page's, which shows the tab loaded its own page
            // rather than reusing one.
            assertTrue(tab2, tab2.startsWith(server.baseUrl()) && !tab2.equals(url));
        } finally {
            server.stop();
        }
    }

    @Test
    public void firstStartWithoutAnAdvertisingIdStillOpensTheMainScreen() throws Exception {
        StandInServer server = StandInServer.start();
        // The shadow reads this static flag, and false makes getAdvertisingIdInfo throw an
        // IOException. The finally block restores it so later tests get an id again.
        PlayServicesDevice.AdId.provided = false;
        try {
            AppStartRun.pointAppAt(server);
            AppStartRun.Run splash = AppStartRun.start(AppStartRun.launcherIntent(), server, 200);
            assertEquals(1, server.count("App_Start"));
            assertEquals(MainAct.class.getName(), splash.next.getComponent().getClassName());
        } finally {
            PlayServicesDevice.AdId.provided = true;
            server.stop();
        }
    }

    @Test
    public void startInAirplaneModeWithWifiOnButJoinedToNoNetworkShowsTheAirplaneNotice() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            AppStartRun.pointAppAt(server);
            // Airplane mode is set through the system settings and Wi-Fi is enabled, but no
            // network is joined.
            Settings.System.putInt(AppStartRun.app().getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 1);
            ((WifiManager) AppStartRun.app().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
            AppStartRun.start(AppStartRun.launcherIntent(), server, 200);
            // Zero registrations show the app stopped before contacting the server.
            assertEquals(0, server.count("AppNoCreate"));
            // This is the last dialog shown. Its message view must hold the airplane-mode string.
            Dialog notice = ShadowDialog.getLatestDialog();
            assertEquals(AppStartRun.app().getString(R.string.dialog_network_msg_airplain),
                    ((TextView) notice.findViewById(android.R.id.message)).getText().toString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void notificationLaunchReportsThePush() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            AppStartRun.pointAppAt(server);
            Intent push = new Intent(RuntimeEnvironment.getApplication(), MainAct.class)
                    .putExtra("push", true).putExtra("push_type", "1").putExtra("push_date", "");
            // This bypasses the splash and settle, so the loop below waits for the report in real
            // time.
            Robolectric.buildActivity(MainAct.class, push).setup();
            // It checks every 50 ms for up to 5 s and stops at the first report. The assertion
            // then requires exactly one.
            for (int i = 0; i < 100 && server.count("Push_Receive_Result.asp") == 0; i++) Thread.sleep(50);
            assertEquals(1, server.count("Push_Receive_Result.asp"));
        } finally {
            server.stop();
        }
    }

    // Searches depth first and skips WebViews whose URL is still null. It returns the first loaded
    // URL, or null when none has loaded.
    static String firstUrl(View v) {
        if (v instanceof WebView && ((WebView) v).getUrl() != null) return ((WebView) v).getUrl();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String url = firstUrl(((ViewGroup) v).getChildAt(i));
                if (url != null) return url;
            }
        }
        return null;
    }
}
