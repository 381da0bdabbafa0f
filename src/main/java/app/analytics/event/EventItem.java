/*
 * Base for entries in an event's "events" list; each entry carries its event name under "event",
 * which is empty until set.
 */
package app.analytics.event;

import com.google.gson.annotations.SerializedName;

public class EventItem {
    @SerializedName("event")
    private String event;

    public EventItem() {
        event = "";
    }

    public final void setEvent(String event) {
        this.event = event;
    }
}
