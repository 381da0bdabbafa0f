package app.web;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.aldarix.app.AppStartRun;
import com.aldarix.app.PlayServicesDevice;
import com.aldarix.app.view.main.MainAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StandInServer;

/** A main-screen page calls window.android; its toapp:// calls reach the router and its badge call the main screen. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = {PlayServicesDevice.Availability.class, PlayServicesDevice.AdId.class},
        instrumentedPackages = {"com.google.android.gms.common", "com.google.android.gms.ads.identifier"})
public class JsBridgeTest {
    @Test
    public void pageCallsReachTheRouterAndTheMainScreen() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            AppStartRun.pointAppAt(server);
            MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
            ShadowLooper.idleMainLooper();
            // Pops whatever the main screen started while it was being created, so the next read
            // returns only the intent caused by the bridge call.
            Shadows.shadowOf(main).getNextStartedActivity();
            WebView page = main.fragmentAdapter.getFragment(0).getWebView();
            // This is the object the app registered under the name "android", which is the
            // window.android that pages call.
            JsBridge bridge = (JsBridge) Shadows.shadowOf(page).getJavascriptInterface("android");

            String url = server.baseUrl() + "recruit/detail";
            bridge.jktoappHandler("toapp://gosub?uitype=15&url=" + url + "&title=Detail");
            // The routing runs only once the paused looper is idled.
            ShadowLooper.idleMainLooper();
            Intent sub = Shadows.shadowOf(main).getNextStartedActivity();
            assertEquals("com.aldarix.app.view.sub.SubAct", sub.getComponent().getClassName());
            // The url given in the link must arrive unchanged as the "url" extra.
            assertEquals(url, sub.getStringExtra("url"));

            bridge.noti_cnt_change("1");
            ShadowLooper.idleMainLooper();
            assertEquals(View.VISIBLE, main.mViewDataBinding.tabBinding.frameBadge.getVisibility());
            // Setting the count back to "0" checks that the badge hides again, not only that it
            // shows.
            bridge.noti_cnt_change("0");
            ShadowLooper.idleMainLooper();
            assertEquals(View.GONE, main.mViewDataBinding.tabBinding.frameBadge.getVisibility());
        } finally {
            server.stop();
        }
    }
}
