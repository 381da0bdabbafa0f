/*
 * Runs on a worker thread to look up the device advertising id, pass it to Braze with the
 * limit-ad-tracking flag, cache it under Advertising_id, and then request app start through the
 * owning AppStarter. The id travels in a shared Ref.ObjectRef, and app start is requested whether
 * or not the lookup succeeds.
 */
package app.launch;

import android.content.SharedPreferences;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import app.base.BaseAct;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import app.log.Logger2;
import app.prefs.PreferenceUtil;

import com.braze.Braze;

public final class AdvertisingIdTask implements Runnable {
    /**
     * Mutable holder created by callNetworkApi holding "" at start; run writes the looked-up id
     * into its element.
     */
    public final Ref.ObjectRef advertingid;
    public final BaseAct act;
    public final AppStarter owner;
    public final String app_id;
    public final BaseAct.IntegerCallback errorListener;

    public AdvertisingIdTask(Ref.ObjectRef advertingid, BaseAct act,
                      AppStarter owner, String app_id,
                      BaseAct.IntegerCallback errorListener) {
        this.advertingid = advertingid;
        this.act = act;
        this.owner = owner;
        this.app_id = app_id;
        this.errorListener = errorListener;
    }

    @Override
    public final void run() {
        Ref.ObjectRef advertingid = this.advertingid;
        BaseAct act = this.act;
        AppStarter owner = this.owner;
        String app_id = this.app_id;
        BaseAct.IntegerCallback errorListener = this.errorListener;
        Intrinsics.checkNotNullParameter(advertingid, "$advertingid");
        Intrinsics.checkNotNullParameter(act, "$act");
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(app_id, "$app_id");
        Intrinsics.checkNotNullParameter(errorListener, "$errorListener");
        try {
            // getAdvertisingIdInfo blocks and may not be called on the main thread, which is why
            // this runs on its own thread; a null id becomes "" so the holder never receives null.
            String adId = AdvertisingIdClient.getAdvertisingIdInfo(act).getId();
            String empty = "";
            if (adId == null) {
                adId = "";
            }
            // Stored before the second lookup, so if that lookup or any later step throws, the
            // catch still passes the id fetched here.
            advertingid.element = adId;
            boolean z = AdvertisingIdClient.getAdvertisingIdInfo(act).isLimitAdTrackingEnabled();
            try {
                // A Braze failure is only printed and does not stop caching or app start.
                Braze.getInstance(act.getApplicationContext()).setGoogleAdvertisingId(adId, z);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String obj = (String) advertingid.element;
            SharedPreferences.Editor editor = PreferenceUtil.getPreferences(act).edit();
            editor.putString("Advertising_id", obj != null ? obj : empty);
            editor.apply();
            // requestAppStart sets its own schedulers for the request and its result, so this
            // thread only starts it.
            owner.requestAppStart(act, app_id, (String) advertingid.element, errorListener);
        } catch (Exception e2) {
            Logger2.instance.logException(e2);
            // Without an advertising id, app start is requested with the id held so far ("").
            owner.requestAppStart(act, app_id, (String) advertingid.element, errorListener);
        }
    }
}
