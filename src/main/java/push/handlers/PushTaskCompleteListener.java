/*
 * Completion listener for a string-producing Task that sends exactly one push-receive result
 * request through ApiManager. If the task succeeded, its result is used as the token; otherwise
 * the token captured at construction is used as a fallback. Both branches send the captured
 * message and the current value of the shared event-number cell, with null replaced by "". Each
 * branch subscribes on RxJava's IO scheduler with its own pair of callbacks, so the caller can
 * tell from the handlers which path ran.
 */
package push.handlers;

import android.content.Context;

import app.callbacks2.AppEventCallbacks;

import app.callbacks2.PushSettingCallbacks;

import app.dispatch.RouterCallback;

import kotlin.jvm.internal.Ref;

import app.remote.ApiManager;

import app.callbacks.DispatchCallback;

import kotlin.jvm.internal.Intrinsics;

import com.aldarix.app.fcm.FcmMessagingService;

import io.reactivex.schedulers.Schedulers;

import com.google.android.gms.tasks.Task;

import com.google.android.gms.tasks.OnCompleteListener;

public final class PushTaskCompleteListener implements OnCompleteListener<String> {
    public final Context context;
    public final String message;
    /**
     * Shared mutable cell; its element is read when the task completes, so later writes by other
     * code are seen.
     */
    public final Ref.ObjectRef eventNo;
    public final String token;

    public PushTaskCompleteListener(Context context, String message, Ref.ObjectRef eventNo, String token) {
        this.context = context;
        this.message = message;
        this.eventNo = eventNo;
        this.token = token;
    }

    @Override
    public void onComplete(Task<String> task) {
        Context $context = context;
        String $message = message;
        Ref.ObjectRef $eventNo = eventNo;
        String $token = token;
        Intrinsics.checkNotNullParameter($context, "$context");
        Intrinsics.checkNotNullParameter($eventNo, "$eventNo");
        Intrinsics.checkNotNullParameter($token, "$token");
        // The message is the only captured value left unchecked and may be sent as null.
        Intrinsics.checkNotNullParameter(task, "task");
        // Only a successful task has a result, so only this branch calls getResult.
        if (task.isSuccessful()) {
            ApiManager apiManager = ApiManager.INSTANCE;
            Context requestContext = $context;
            Object result = task.getResult();
            // Throws NullPointerException if a successful task produced a null result, so the
            // request is never sent with a null token.
            Intrinsics.checkNotNullExpressionValue(result, "task.result");
            String resultToken = (String) result;
            String requestMessage = $message;
            String eventNoValue = (String) $eventNo.element;
            apiManager.requestPushReceiveResult(requestContext, resultToken, requestMessage, eventNoValue == null ? "" : eventNoValue, false).subscribeOn(Schedulers.io()).subscribe(PushSettingCallbacks.PUSH_LINK_LOG, DispatchCallback.slot9);
            // Returning here keeps the fallback request below from also being sent.
            return;
        }
        // Failure path: the task's exception is not inspected, and the stored token is sent in
        // place of a fresh one.
        ApiManager apiManager = ApiManager.INSTANCE;
        Context requestContext = $context;
        String requestToken = $token;
        String requestMessage = $message;
        // Read at completion time; a non-String element throws ClassCastException, and null
        // becomes "".
        String eventNoValue = (String) $eventNo.element;
        apiManager.requestPushReceiveResult(requestContext, requestToken, requestMessage, eventNoValue == null ? "" : eventNoValue, false).subscribeOn(Schedulers.io()).subscribe(AppEventCallbacks.PUSH_MESSAGE_LOG, RouterCallback.ROUTE_6);
    }
}
