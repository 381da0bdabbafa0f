package app.background;

import b8.h_2;

import com.braze.Braze;

import e8.q_2;

import java.util.Objects;
import java.util.logging.Logger;

/**
 * Kind 0 forwards four strings to Braze. Any other kind schedules an event on the scheduler's
 * transport backend.
 */
public final class EventRunnable implements Runnable {

    // Selects which callback run() performs.
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                // window.android.criteo_onpass: the transaction event of an application
                app.web.JsBridge bridge = (app.web.JsBridge) this.first;
                try {
                    android.content.Context context = bridge.activity.getApplicationContext();
                    String advertisingId = app.prefs.PreferenceUtil.getPreferences(context).getString("Advertising_id", "");
                    String json = new com.google.gson.Gson().toJson(new app.analytics.event.TransactionEvent(advertisingId != null ? advertisingId : "", (String) this.second, (String) this.third));
                    new Thread(new app.ripple.ActivityRunnable(json, 3)).start();
                } catch (Exception ignored) {
                }
                return;
            }
            case 0:
                Braze.C((Braze) this.first, (String) this.second, (String) this.third, (String) this.fourth);
                return;
            default: {
                k8.b_2 scheduler = (k8.b_2)this.first;
                q_2 transportContext = (q_2)this.second;
                h_2 callback = (h_2)this.third;
                e8.m_2 event = (e8.m_2)this.fourth;
                Logger logger = k8.b_2.f;
                Objects.requireNonNull(scheduler);
                // Failures in the backend lookup, decoration or hand-off are logged and passed to
                // the callback instead of escaping run().
                try {
                    f8.m_2 backend = scheduler.c.a(transportContext.b());
                    // An unregistered backend is reported to the callback as an
                    // IllegalArgumentException and is not thrown.
                    if (backend == null) {
                        String message = String.format("Transport backend '%s' is not registered", transportContext.b());
                        k8.b_2.f.warning(message);
                        callback.a(new IllegalArgumentException(message));
                    } else {
                        e8.m_2 decorated = backend.b(event);
                        scheduler.e.b(new k8.a_2(scheduler, transportContext, decorated));
                        // The callback gets null on this path and an exception on the failure
                        // paths.
                        callback.a(null);
                    }
                } catch (Exception exception) {
                    k8.b_2.f.warning(new StringBuilder("Error scheduling event ").append(exception.getMessage()).toString());
                    callback.a(exception);
                }
                return;
            }
        }
    }

    /**
     * Kind is the last argument, after the four payload objects.
     */
    public EventRunnable(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

}
