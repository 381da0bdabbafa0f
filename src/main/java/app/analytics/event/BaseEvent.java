/*
 * Common envelope for every analytics event. Gson serializes the fixed app info, site type and
 * version, together with the advertising ID passed to the constructor.
 */
package app.analytics.event;

import com.google.gson.annotations.SerializedName;

public class BaseEvent {

    @SerializedName("account")
    private AppInfo account = new AppInfo();

    @SerializedName("site_type")
    private String siteType = "aa";

    @SerializedName("id")
    private AdvertisingId device = new AdvertisingId();

    @SerializedName("version")
    private String version = "s2s_v1.0.0";

    public BaseEvent(String gaid) {
        device.setGaid(gaid);
    }
}
