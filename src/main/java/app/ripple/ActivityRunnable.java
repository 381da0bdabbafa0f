package app.ripple;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.log.Logger2;
import config.ServerConfig;

/**
 * Kind picks the branch. Kind 3 posts the tracking event JSON held in target (criteo_guin,
 * criteo_main, criteo_list, criteo_onpass) to the event collector; it runs on its own thread.
 * Other kinds (kind 4 holds the BaseAct of UiTaskRunnable's unused mode) do nothing.
 */
public final class ActivityRunnable implements Runnable {

    /** Event collector path under the server's base URL. */
    public static final String EVENT_PATH = "s2s/event";

    // Selects which callback run() performs.
    public final int kind;
    public final Object target;

    public ActivityRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3: {
                HttpURLConnection connection = null;
                try {
                    byte[] body = ((String) this.target).getBytes(StandardCharsets.UTF_8);
                    connection = (HttpURLConnection) new URL(ServerConfig.getBaseUrl() + EVENT_PATH).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    OutputStream out = connection.getOutputStream();
                    out.write(body);
                    out.close();
                    Logger2.instance.info("event sent : " + connection.getResponseCode());
                } catch (Exception e) {
                    Logger2.instance.logException(e);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                return;
            }
            default:
                return;
        }
    }
}
