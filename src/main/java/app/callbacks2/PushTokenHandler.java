/*
 * Reports that a push message was received once a token task completes. On success it sends the
 * token produced by the task; otherwise it sends the token captured at construction. The push type
 * and event number go with it to the push-receive API on the io scheduler. The event number is
 * read from a shared Ref.ObjectRef at completion time, so any value written to it before then is
 * the one sent. apply reads the first field as an SQLiteEventStore and loads client metrics from
 * it.
 */
package app.callbacks2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.callbacks.ResultCallback;
import app.dispatch.RouterCallback;
import app.remote.ApiManager;

import com.aldarix.app.fcm.FcmMessagingService;

import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

import io.reactivex.schedulers.Schedulers;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnCompleteListener;


import java.util.Map;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final /* synthetic */ class PushTokenHandler implements OnCompleteListener {
    public final /* synthetic */ Object context;
    public final /* synthetic */ String pushType;
    /**
     * A Ref.ObjectRef whose element is a String or null, shared with whatever code fills it in.
     */
    public final /* synthetic */ Object params;
    /**
     * The fallback token, used only when the task did not succeed.
     */
    public final /* synthetic */ Object token;

    public /* synthetic */ PushTokenHandler(Object obj, String str, Object obj2, Object obj3) {
        this.context = obj;
        this.pushType = str;
        this.params = obj2;
        this.token = obj3;
    }

    @Override
    public final void onComplete(Task task) {
        Context context = (Context) this.context;
        // pushType is not null-checked and is passed through as is.
        String pushType = this.pushType;
        Ref.ObjectRef eventNumber = (Ref.ObjectRef) this.params;
        String token = (String) this.token;
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(eventNumber, "$eventNo");
        Intrinsics.checkNotNullParameter(token, "$token");
        Intrinsics.checkNotNullParameter(task, "task");
        // False for both failed and cancelled tasks, so either case falls back to the captured
        // token.
        if (task.isSuccessful()) {
            ApiManager apiManager = ApiManager.INSTANCE;
            // The result must be a non-null String; a null result fails the check below.
            Object result = task.getResult();
            Intrinsics.checkNotNullExpressionValue(result, "task.result");
            String resultToken = (String) result;
            // An unset event number, for example a ref whose element was never assigned, is sent
            // as "".
            String eventNo = (String) eventNumber.element;
            // The trailing false is passed unchanged; the first handler takes the response and the
            // second takes errors.
            apiManager.requestPushReceiveResult(context, resultToken, pushType, eventNo != null ? eventNo : "", false).subscribeOn(Schedulers.io()).subscribe(AppDataCallbacks.COMMON_JSON_HANDLER, AppEventCallbacks.PUSH_RECEIVE_ERROR);
        } else {
            // Fall back to the token that was passed in
            ApiManager apiManager2 = ApiManager.INSTANCE;
            String eventNo = (String) eventNumber.element;
            // The fallback request subscribes with a different pair of handlers from the success
            // path.
            apiManager2.requestPushReceiveResult(context, token, pushType, eventNo != null ? eventNo : "", false).subscribeOn(Schedulers.io()).subscribe(RouterCallback.ROUTE_5, ResultCallback.CASE_8);
        }
    }

    public final Object apply(Object obj) {
        // Here the first field must be an SQLiteEventStore; a null store fails before anything is
        // read.
        SQLiteEventStore store = (SQLiteEventStore) this.context;
        Objects.requireNonNull(store);
        // Reads the stored client metrics (dropped-event counts, storage use, time window).
        return (ClientMetrics) store.loadClientMetrics();
    }
}
