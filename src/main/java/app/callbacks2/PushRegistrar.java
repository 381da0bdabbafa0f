/*
 * Serves two callbacks with the same three captured values. As a Task success continuation it
 * ignores the prior result and chains a token fetch on the captured FirebaseMessaging. As an
 * RxJava consumer it handles a PmData response for an app start request. A result code of "1"
 * shows an error dialog carrying the whole response as JSON. Any other code shows a dialog based
 * on network state and, for the two start endpoints only, uploads an error log built from the
 * endpoint's full URL and the captured query.
 */
package app.callbacks2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.aldarix.app.data.PmData;

import app.base.BaseAct;
import app.log.AppUtils;
import app.net.errors.ErrorHelper;

import io.reactivex.functions.Consumer;

import config.ServerConfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.SuccessContinuation;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final /* synthetic */ class PushRegistrar implements SuccessContinuation, Consumer {
    /**
     * A FirebaseMessaging when used as a continuation and a BaseAct when used as a consumer.
     */
    public final /* synthetic */ Object activity;
    public final /* synthetic */ String url;
    /**
     * May be null; accept substitutes "" before uploading.
     */
    public final /* synthetic */ Object query;

    public /* synthetic */ PushRegistrar(Object obj, String str, Object obj2) {
        this.activity = obj;
        this.url = str;
        this.query = obj2;
    }

    @Override
    public final Task then(Object obj) {
        // Fetches the token of the captured messaging instance.
        return ((FirebaseMessaging) this.activity).getToken();
    }

    @Override
    public final void accept(Object obj) {
        BaseAct act = (BaseAct) this.activity;
        String url = this.url;
        String query = (String) this.query;
        // The response is not checked for null, so a null item fails at getResultcode.
        PmData data = (PmData) obj;
        Intrinsics.checkNotNullParameter(act, "$act");
        Intrinsics.checkNotNullParameter(url, "$url");
        // areEqual tolerates a null result code, which takes the else branch like any code other
        // than "1".
        if (Intrinsics.areEqual(data.getResultcode(), "1")) {
            String json = new Gson().toJson(data);
            Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(it)");
            ErrorHelper.showErrorDialog(act, -27, "", json, null);
        } else {
            Context applicationContext = act.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "act.applicationContext");
            // The dialog code comes from checkNetworkState, called with false, rather than from
            // the response.
            ErrorHelper.showErrorDialog(act, AppUtils.INSTANCE.checkNetworkState(applicationContext, false), "", "", null);
            Context requestContext;
            String endpoint;
            // The url must match exactly: "App/App_Start" posts to the base URL plus
            // "Public/Api/App/App_Start", and "App/AppNoCreate" to its own path.
            if (Intrinsics.areEqual(url, "App/App_Start")) {
                requestContext = act.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(requestContext, "act.applicationContext");
                endpoint = Intrinsics.stringPlus(ServerConfig.INSTANCE.getBaseUrl(), "Public/Api/App/App_Start");
                if (query == null) {
                    query = "";
                }
            } else {
                if (!Intrinsics.areEqual(url, "App/AppNoCreate")) {
                    // Any other url still shows the network dialog but uploads no log.
                    return;
                }
                requestContext = act.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(requestContext, "act.applicationContext");
                endpoint = Intrinsics.stringPlus(ServerConfig.INSTANCE.getBaseUrl(), "Public/Api/App/AppNoCreate");
                if (query == null) {
                    query = "";
                }
            }
            // Both start branches reach this with a non-null query.
            ErrorHelper.uploadErrorLog(requestContext, endpoint, query);
        }
    }
}
