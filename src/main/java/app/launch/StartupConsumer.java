/*
 * Handles a successful app-number response: it saves the first item's ts_no as TS_No, starts a
 * token fetch, makes sure an advertising id is cached, looking it up and passing it to Braze when
 * missing, and then asks AppStarter to request app start. It is observed on the computation
 * scheduler set in callNetworkApi, which keeps the blocking advertising id lookup off the main
 * thread.
 */
package app.launch;

import com.braze.Braze;
import com.google.firebase.messaging.FirebaseMessaging;
import com.aldarix.app.data.AppId;
import com.aldarix.app.data.AppIdGson;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import app.base.BaseAct;
import app.callbacks.PairCallback;
import helper.AppHelper;
import kotlin.jvm.internal.Intrinsics;
import app.log.Logger2;
import io.reactivex.functions.Consumer;
import app.base.TokenFetchListener;

public final class StartupConsumer implements Consumer {
    // fields
    public final BaseAct act;
    public final AppStarter owner;
    /**
     * The blank app id that sent callNetworkApi down this path; requestAppStart receives this
     * value, not the ts_no stored here.
     */
    public final String appId;
    public final BaseAct.IntegerCallback errorListener;
    /**
     * The Device_Token read by callNetworkApi, handed to the token listeners.
     */
    public final String token;

    public StartupConsumer(BaseAct act, AppStarter owner, String appId,
                          BaseAct.IntegerCallback errorListener,
                          String token) {
        this.act = act;
        this.owner = owner;
        this.appId = appId;
        this.errorListener = errorListener;
        this.token = token;
    }

    @Override
    public final void accept(Object obj) {
        BaseAct baseAct = this.act;
        AppStarter appStarter = this.owner;
        String appIdLocal = this.appId;
        BaseAct.IntegerCallback errListener = this.errorListener;
        String tokenLocal = this.token;
        AppId data = (AppId) obj;
        // Starts as "" so the catch can pass whatever id was read before a failure.
        String adIdLocal = "";
        Intrinsics.checkNotNullParameter(baseAct, "$act");
        Intrinsics.checkNotNullParameter(appStarter, "this$0");
        Intrinsics.checkNotNullParameter(appIdLocal, "$app_id");
        Intrinsics.checkNotNullParameter(errListener, "$errorListener");
        Intrinsics.checkNotNullParameter(tokenLocal, "$token");
        try {
            // Only the first item is read. An empty list throws into the outer catch, which reports
            // it as a failed app-number request.
            AppHelper.putStringPref(baseAct, "TS_No", ((AppIdGson)data.getItems().get(0)).getTs_no());
            FirebaseMessaging.getInstance().getToken().addOnSuccessListener(new TokenFetchListener(appStarter, baseAct, tokenLocal)).addOnCanceledListener(new PairCallback(baseAct, tokenLocal));
            adIdLocal = AppHelper.getStringPref(baseAct, "Advertising_id", "");
            // Same lookup as AdvertisingIdTask, done inline because this consumer already runs off
            // the main thread; a null id stays "" and is cached as "", so the next start looks it
            // up again.
            if (Intrinsics.areEqual(adIdLocal, "")) {
                String adId = AdvertisingIdClient.getAdvertisingIdInfo(baseAct).getId();
                if (adId != null) {
                    adIdLocal = adId;
                }
                boolean limited = AdvertisingIdClient.getAdvertisingIdInfo(baseAct).isLimitAdTrackingEnabled();
                try {
                    Braze.getInstance(baseAct.getApplicationContext()).setGoogleAdvertisingId(adIdLocal, limited);
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                AppHelper.putStringPref(baseAct, "Advertising_id", adIdLocal);
            }
            appStarter.requestAppStart(baseAct, appIdLocal, adIdLocal, errListener);
        } catch (Exception ignored) {
            Logger2.instance.logException(ignored);
            // With TS_No stored, the failure came after it (the advertising id provider): app start
            // is still requested with the id read so far.
            if (Intrinsics.areEqual(AppHelper.getStringPref(baseAct, "TS_No", ""), "")) {
                // Without TS_No the handshake cannot continue, so the error goes to the listener
                // with the same tag and code that StartErrorHandler kind 0 uses.
                app.net.errors.ErrorHelper.reportError(ignored, baseAct, "App/AppNoCreate", 1001, errListener);
            } else {
                appStarter.requestAppStart(baseAct, appIdLocal, adIdLocal, errListener);
            }
        }
    }
}
