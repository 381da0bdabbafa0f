package push.handlers;

import android.content.Context;

import app.callbacks.DispatchCallback;

import app.callbacks2.AppDataCallbacks;

import app.jvm.EventNumber;

import app.remote.ApiManager;

import checks.NullChecks;

import com.aldarix.app.fcm.FcmMessagingService;

import scheduling.AppSchedulers;

import tasks.TaskCallback;

/**
 * Sends the same request as PushSendRunnable. Only the success and error handlers differ.
 */
public final class PushSendFallbackRunnable implements TaskCallback {
    public final Context context;
    public final String token;
    public final String message;
    public final EventNumber eventNo;

    public PushSendFallbackRunnable(Context context, String token, String message, EventNumber eventNo) {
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
        EventNumber $eventNo = eventNo;
        int initialValue = FcmMessagingService.INITIAL_VALUE;
        // context, token and eventNo must be non-null. message is not checked.
        NullChecks.requireParameter($context, "$context");
        NullChecks.requireParameter($token, "$token");
        NullChecks.requireParameter($eventNo, "$eventNo");
        ApiManager apiManager = ApiManager.INSTANCE;
        Context requestContext = $context;
        String requestToken = $token;
        String requestMessage = $message;
        // eventNo.value must be a String or null. A null value is sent as an empty string.
        String eventNoValue = (String) $eventNo.value;
        // The request runs on the background scheduler, and its result goes to the push-setting
        // handler.
        apiManager.requestPushReceiveResult(requestContext, requestToken, requestMessage, eventNoValue == null ? "" : eventNoValue, false).subscribeOn(AppSchedulers.BACKGROUND).subscribe(AppDataCallbacks.PUSH_SETTING_RESULT, DispatchCallback.ERROR_HANDLER);
    }
}
