/*
 * Runnable that sends one push-receive result request through ApiManager, using the context,
 * token, message and event number captured at construction. The request runs on RxJava's IO
 * scheduler, and its outcome goes to the success and error callbacks passed to subscribe, so run
 * returns without waiting. The event number is read from a shared mutable reference when run
 * executes, not when the runnable is built.
 */
package push.handlers;

import android.content.Context;

import app.callbacks.DispatchCallback;

import app.callbacks2.AppDataCallbacks;

import kotlin.jvm.internal.Ref;

import app.remote.ApiManager;

import kotlin.jvm.internal.Intrinsics;

import com.aldarix.app.fcm.FcmMessagingService;

import io.reactivex.schedulers.Schedulers;



public final class PushSendFallbackRunnable implements Runnable {
    public final Context context;
    public final String token;
    public final String message;
    /**
     * A shared Kotlin reference cell: other code may change its element after construction, and
     * run reads the current value.
     */
    public final Ref.ObjectRef eventNo;

    public PushSendFallbackRunnable(Context context, String token, String message, Ref.ObjectRef eventNo) {
        this.context = context;
        this.token = token;
        this.message = message;
        this.eventNo = eventNo;
    }

    @Override
    public void run() {
        Context $context = context;
        String $token = token;
        String $message = message;
        Ref.ObjectRef $eventNo = eventNo;
        Intrinsics.checkNotNullParameter($context, "$context");
        Intrinsics.checkNotNullParameter($token, "$token");
        // The message is the only captured value not checked here, so it may reach the request as
        // null.
        Intrinsics.checkNotNullParameter($eventNo, "$eventNo");
        ApiManager apiManager = ApiManager.INSTANCE;
        Context requestContext = $context;
        String requestToken = $token;
        String requestMessage = $message;
        // Throws ClassCastException if the cell holds a value that is not a String; a null element
        // is sent as "".
        String eventNoValue = (String) $eventNo.element;
        // subscribeOn moves the request onto an IO thread. The final false is passed unchanged to
        // the request.
        apiManager.requestPushReceiveResult(requestContext, requestToken, requestMessage, eventNoValue == null ? "" : eventNoValue, false).subscribeOn(Schedulers.io()).subscribe(AppDataCallbacks.PUSH_SETTING_RESULT, DispatchCallback.slot6);
    }
}
