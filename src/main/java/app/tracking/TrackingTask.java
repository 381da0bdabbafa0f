/*
 * Sends a home-view event for the page: the shared instance reads the stored advertising id, wraps
 * it in a HomeEvent holding one viewHome item, and passes its Gson JSON to ActivityRunnable (kind
 * 3) on a new thread.
 */
package app.tracking;

import android.content.Context;

import com.google.gson.Gson;

import app.analytics.event.BaseEvent;
import app.analytics.event.EventItem;
import app.base.BaseAct;
import app.prefs.PreferenceUtil;
import app.ripple.ActivityRunnable;

/** window.android.criteo_main: sends the home-page event. */
public final class TrackingTask implements Runnable {
    public static final TrackingTask CRITEO_MAIN = new TrackingTask();

    @Override
    public void run() {
        // Any exception while building the event is swallowed and nothing is sent; errors inside
        // the started thread are not caught here.
        try {
            Context context = BaseAct.currentActivity().getApplicationContext();
            String advertisingId = PreferenceUtil.getPreferences(context).getString("Advertising_id", "");
            HomeEvent event = new HomeEvent(advertisingId != null ? advertisingId : "");
            new Thread(new ActivityRunnable(new Gson().toJson(event), 3)).start();
        } catch (Exception ignored) {
        }
    }

    static final class HomeEvent extends BaseEvent {
        @com.google.gson.annotations.SerializedName("events")
        final java.util.ArrayList<EventItem> events = new java.util.ArrayList<>();

        HomeEvent(String gaid) {
            super(gaid);
            EventItem item = new EventItem();
            item.setEvent("viewHome");
            events.add(item);
        }
    }
}
