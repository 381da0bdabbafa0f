/*
 * Serves many stateless callbacks through shared instances that each fix an integer kind. accept
 * reports failed API calls to ErrorHelper under an endpoint label or completes a login; apply
 * either reads transport contexts from SQLite, kind 1 querying and kind 2 mapping rows, or hands
 * an errors Observable to ApiManager.retryOnError.
 */
package app.callbacks;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.JsonReader;
import android.util.Log;

import app.remote.ApiManager;

import app.base.BaseAct;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import com.aldarix.app.data.CommonJson;
import com.aldarix.app.data.LoginInfo;
import com.aldarix.app.fcm.FcmMessagingService;
import com.aldarix.app.view.login.LoginAct;
import com.aldarix.app.view.share.ShareMailAct;

import config.ServerConfig;

import app.net.errors.ErrorHelper;

import helper.AppHelper;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Observable;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.util.PriorityMapping;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import io.reactivex.functions.Function;
import io.reactivex.functions.Consumer;

import com.google.android.gms.tasks.OnFailureListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ResultCallback implements OnFailureListener, LibraryVersionComponent.VersionExtractor, Deferred.DeferredHandler, Consumer, Function {
    /**
     * Shared instances, one per kind in use; since the only field is the final kind, reusing one
     * instance across subscriptions carries nothing between calls.
     */
    public static final ResultCallback CASE_12 = new ResultCallback(12);
    public static final ResultCallback CASE_13 = new ResultCallback(13);
    public static final ResultCallback CASE_11 = new ResultCallback(11);
    public static final ResultCallback CASE_14 = new ResultCallback(14);
    public static final ResultCallback CASE_15 = new ResultCallback(15);
    public static final ResultCallback CASE_16 = new ResultCallback(16);
    public static final ResultCallback CASE_17 = new ResultCallback(17);
    public static final ResultCallback CASE_18 = new ResultCallback(18);
    public static final ResultCallback CASE_22 = new ResultCallback(22);
    public static final ResultCallback CASE_21 = new ResultCallback(21);
    public static final ResultCallback CASE_19 = new ResultCallback(19);
    public static final ResultCallback CASE_20 = new ResultCallback(20);
    public static final ResultCallback CASE_4 = new ResultCallback(4);
    public static final ResultCallback CASE_5 = new ResultCallback(5);
    public static final ResultCallback CASE_1 = new ResultCallback(1);
    public static final ResultCallback CASE_7 = new ResultCallback(7);
    public static final ResultCallback CASE_8 = new ResultCallback(8);
    public static final ResultCallback CASE_9 = new ResultCallback(9);
    public static final ResultCallback CASE_10 = new ResultCallback(10);
    public static final ResultCallback CASE_3 = new ResultCallback(3);
    public static final ResultCallback CASE_2 = new ResultCallback(2);
    public static final ResultCallback CASE_23 = new ResultCallback(23);
    public static final ResultCallback CASE_0 = new ResultCallback(0);
    /**
     * Selects the branch in accept and apply; the other methods behave the same for every kind.
     */
    public final int kind;

    @Override // tasks.FailureListener
    public final void onFailure(Exception exc) {
        Log.e("ResultCallback", "Task failed", exc);
    }

    @Override
    public final void handle(Provider provider) {
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        switch (i) {
            case 7:
                CommonJson commonJson = (CommonJson) obj;
                return;
            case 8:
                Throwable th = (Throwable) obj;
                Intrinsics.checkNotNullExpressionValue(th, "it");
                // Kind 8 reports against the base URL with "receive/" appended by plain
                // concatenation, so a base B yields B + "receive/".
                ErrorHelper.sendApiError(th, Intrinsics.stringPlus(ServerConfig.INSTANCE.getBaseUrl(), "receive/"));
                return;
            case 14:
                CommonJson commonJson2 = (CommonJson) obj;
                return;
            case 15:
                Throwable th2 = (Throwable) obj;
                return;
            case 16:
                LoginInfo loginInfo = (LoginInfo) obj;
                BaseAct.ActivityHolder activityHolder = BaseAct.holder;
                // Kind 16 acts only when the result code equals "1"; any other code, null
                // included, returns with no effect. The activity is taken from the holder when the
                // result arrives.
                if (Intrinsics.areEqual(loginInfo.getRc(), "1")) {
                    AppHelper.instance.handleLoginResult(BaseAct.holder.getActivity(), 1, loginInfo);
                    return;
                }
                return;
            case 17:
                Throwable th3 = (Throwable) obj;
                BaseAct.ActivityHolder activityHolder2 = BaseAct.holder;
                Intrinsics.checkNotNullExpressionValue(th3, "it");
                // Kinds 17, 21, 22 and the default report to fixed endpoint labels instead of a
                // URL built from the server config.
                ErrorHelper.sendApiError(th3, "First_Home_Change.asp");
                return;
            case 18:
                Throwable th4 = (Throwable) obj;
                LoginAct.InstanceAccessor instanceAccessor = LoginAct.accessor;
                return;
            case 19:
                CommonJson commonJson3 = (CommonJson) obj;
                LoginAct.InstanceAccessor instanceAccessor2 = LoginAct.accessor;
                return;
            case 20:
                Throwable th5 = (Throwable) obj;
                return;
            case 21:
                Throwable th6 = (Throwable) obj;
                Intrinsics.checkNotNullExpressionValue(th6, "it");
                ErrorHelper.sendApiError(th6, "App/GG_HomeData");
                return;
            case 22:
                Throwable th7 = (Throwable) obj;
                Intrinsics.checkNotNullExpressionValue(th7, "it");
                ErrorHelper.sendApiError(th7, "SNS_ok.asp");
                return;
            default:
                Throwable th8 = (Throwable) obj;
                Intrinsics.checkNotNullExpressionValue(th8, "it");
                // Any kind not matched above, such as 0 to 6, 9 to 13 or 23, ends here and must
                // receive a Throwable, or the cast throws ClassCastException.
                ErrorHelper.sendApiError(th8, "App/Device_Token_ok");
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.kind;
        switch (i) {
            case 1:
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
                // Kind 1 selects each transport context with at least one event; the join repeats
                // a context once per event, and distinct folds those rows back to one.
                Cursor contexts = sQLiteDatabase.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
                try {
                    // Row mapping is delegated to the kind 2 instance; the finally closes the
                    // cursor even when mapping throws.
                    return (List) CASE_2.apply(contexts);
                } finally {
                    contexts.close();
                }
            case 2:
                Cursor cursor = (Cursor) obj;
                ArrayList arrayList = new ArrayList();
                while (cursor.moveToNext()) {
                    TransportContext.Builder builder = TransportContext.builder();
                    // Indexes 1 to 3 follow the SELECT order: backend_name, priority, extras.
                    builder.setBackendName(cursor.getString(1));
                    builder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)));
                    String string = cursor.getString(3);
                    // Extras are stored as Base64 text and decoded with flag 0, Base64.DEFAULT; a
                    // null column stays null rather than becoming an empty array.
                    builder.setExtras(string == null ? null : Base64.decode(string, 0));
                    arrayList.add(builder.build());
                }
                // Kind 2 exhausts the cursor from its current position but does not close it;
                // closing is left to the caller, as kind 1 does.
                return arrayList;
            case 3:
                // Kind 3 tells whether another row exists and advances the cursor by one as a side
                // effect, so calling it before kind 2 skips that row.
                return Boolean.valueOf(((Cursor) obj).moveToNext());
            case 9:
                // Kinds 9 to 12 and the default branch run the same code, passing the errors
                // stream to ApiManager.retryOnError and returning its result as the new stream.
                Observable requestCall = (Observable) obj;
                ApiManager apiManager = ApiManager.INSTANCE;
                // Throws with the parameter name "errors" when given null, before any retry logic
                // runs.
                Intrinsics.checkNotNullParameter(requestCall, "errors");
                return ApiManager.INSTANCE.retryOnError(requestCall);
            case 10:
                Observable requestCall2 = (Observable) obj;
                ApiManager apiManager2 = ApiManager.INSTANCE;
                Intrinsics.checkNotNullParameter(requestCall2, "errors");
                return ApiManager.INSTANCE.retryOnError(requestCall2);
            case 11:
                Observable requestCall3 = (Observable) obj;
                ApiManager apiManager3 = ApiManager.INSTANCE;
                Intrinsics.checkNotNullParameter(requestCall3, "errors");
                return ApiManager.INSTANCE.retryOnError(requestCall3);
            case 12:
                Observable requestCall4 = (Observable) obj;
                ApiManager apiManager4 = ApiManager.INSTANCE;
                Intrinsics.checkNotNullParameter(requestCall4, "errors");
                return ApiManager.INSTANCE.retryOnError(requestCall4);
            default:
                Observable requestCall5 = (Observable) obj;
                ApiManager apiManager5 = ApiManager.INSTANCE;
                Intrinsics.checkNotNullParameter(requestCall5, "errors");
                return ApiManager.INSTANCE.retryOnError(requestCall5);
        }
    }

    public final Object read(JsonReader jsonReader) throws IOException {
        // Parsing is the same for every kind: one {"key", "value"} object, unknown names skipped.
        CrashlyticsReport.CustomAttribute.Builder builder = CrashlyticsReport.CustomAttribute.builder();
        // Reads exactly one object and leaves the reader after its closing brace; a repeated key
        // or value replaces the earlier one, and nextString also accepts a number, returning its
        // text.
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            if (name.equals("key")) builder.setKey(jsonReader.nextString());
            else if (name.equals("value")) builder.setValue(jsonReader.nextString());
            else jsonReader.skipValue();
        }
        jsonReader.endObject();
        return builder.build();
    }

    @Override
    public final String extract(Object obj) {
        ApplicationInfo applicationInfo = ((Context) obj).getApplicationInfo();
        // Ignores the kind; the target SDK is returned as decimal text, e.g. targetSdkVersion 34
        // gives "34", with an empty string when the context has no ApplicationInfo.
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    /**
     * Public, so kinds without a shared constant can be built; accept and apply send any unmatched
     * kind to their default branches.
     */
    public ResultCallback(int i) {
        this.kind = i;
    }
}
