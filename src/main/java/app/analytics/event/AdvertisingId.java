/*
 * Carries the device advertising ID that Gson writes under "gaid"; it stays empty until setGaid is
 * called.
 */
package app.analytics.event;

import com.google.gson.annotations.SerializedName;

public final class AdvertisingId {
    @SerializedName("gaid")
    private String gaid;

    public AdvertisingId() {
        gaid = "";
    }

    public final void setGaid(String gaid) {
        this.gaid = gaid;
    }
}
