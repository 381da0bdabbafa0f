/*
 * Runnable that only acts for kind 2; every other kind returns at once. For kind 2 it reads the
 * stored advertising id and serializes a TransactionEvent with second and third to JSON. It then
 * hands the JSON to ActivityRunnable kind 3 on a new thread.
 */
package app.background;

/** Kind 2 sends the transaction event of an application. */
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
                    // A missing preference yields an empty id, and the null check on the next line
                    // also maps a null result to an empty string.
                    String advertisingId = app.prefs.PreferenceUtil.getPreferences(context).getString("Advertising_id", "");
                    String json = new com.google.gson.Gson().toJson(new app.analytics.event.TransactionEvent(advertisingId != null ? advertisingId : "", (String) this.second, (String) this.third));
                    // The send runs on its own thread, so run() returns without waiting for it.
                    new Thread(new app.ripple.ActivityRunnable(json, 3)).start();
                } catch (Exception ignored) {
                }
                return;
            }
            default:
                return;
        }
    }

    public EventRunnable(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

}
