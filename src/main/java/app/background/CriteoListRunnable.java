/*
 * Starts from the page's posting ids and the bridge's activity. It reads the stored advertising id
 * from preferences, serialises both into a ViewListingEvent with Gson, and runs ActivityRunnable
 * with the JSON and code 3 on a new thread.
 */
package app.background;

import android.content.Context;

import com.google.gson.Gson;

import app.analytics.event.ViewListingEvent;
import app.prefs.PreferenceUtil;
import app.ripple.ActivityRunnable;
import app.web.JsBridge;

/** window.android.criteo_list: sends the listing event for the posting ids of the page. */
public final class CriteoListRunnable implements Runnable {
    public final String items;
    public final JsBridge bridge;

    public CriteoListRunnable(String items, JsBridge bridge) {
        this.items = items;
        this.bridge = bridge;
    }

    @Override
    public void run() {
        // Any exception in these steps is swallowed, so the event is simply not sent.
        try {
            Context context = bridge.activity.getApplicationContext();
            String advertisingId = PreferenceUtil.getPreferences(context).getString("Advertising_id", "");
            // A null id is sent as an empty string.
            String json = new Gson().toJson(new ViewListingEvent(advertisingId != null ? advertisingId : "", items));
            new Thread(new ActivityRunnable(json, 3)).start();
        } catch (Exception ignored) {
        }
    }
}
