package push.handlers;

import android.content.Context;

import app.callbacks2.AppEventCallbacks;

import app.callbacks2.PushSettingCallbacks;

import app.dispatch.RouterCallback;

import app.jvm.EventNumber;

import app.remote.ApiManager;

import binding.OutLinkActBinding;

import checks.NullChecks;

import com.aldarix.app.fcm.FcmMessagingService;

import scheduling.AppSchedulers;

import tasks.PendingTask;

import tasks.TaskCompleteListener;

/**
 * Sends the push-receipt request once a token task finishes, picking the token by outcome.
 */
public final class PushTaskCompleteListener implements TaskCompleteListener {
    public final Context context;
    public final String message;
    public final EventNumber eventNo;
    public final String token;

    public PushTaskCompleteListener(Context context, String message, EventNumber eventNo, String token) {
        this.context = context;
        this.message = message;
        this.eventNo = eventNo;
        this.token = token;
    }

    /**
     * On success the token comes from the task result. On failure the token given at construction
     * is used instead.
     */
    @Override
    public void onComplete(PendingTask task) {
        Context $context = context;
        String $message = message;
        EventNumber $eventNo = eventNo;
        String $token = token;
        int initialValue = FcmMessagingService.INITIAL_VALUE;
        NullChecks.requireParameter($context, "$context");
        NullChecks.requireParameter($eventNo, "$eventNo");
        NullChecks.requireParameter($token, "$token");
        // task must be non-null even though it is read only after the other checks.
        NullChecks.requireParameter(task, "task");
        if (task.isSuccessful()) {
            ApiManager apiManager = ApiManager.INSTANCE;
            Context requestContext = $context;
            Object result = task.getResult();
            // A successful task with a null result throws here, and no request is sent.
            NullChecks.requireValue(result, "task.result");
            // The task result must be a String, or this cast throws ClassCastException.
            String resultToken = (String) result;
            String requestMessage = $message;
            String eventNoValue = (String) $eventNo.value;
            apiManager.requestPushReceiveResult(requestContext, resultToken, requestMessage, eventNoValue == null ? "" : eventNoValue, false).subscribeOn(AppSchedulers.BACKGROUND).subscribe(PushSettingCallbacks.PUSH_LINK_LOG, OutLinkActBinding.ERROR_HANDLER);
            // Returning here keeps the fallback request below from also being sent.
            return;
        }
        // Failure path: the same request with the stored token, answered by different handlers.
        ApiManager apiManager = ApiManager.INSTANCE;
        Context requestContext = $context;
        String requestToken = $token;
        String requestMessage = $message;
        String eventNoValue = (String) $eventNo.value;
        apiManager.requestPushReceiveResult(requestContext, requestToken, requestMessage, eventNoValue == null ? "" : eventNoValue, false).subscribeOn(AppSchedulers.BACKGROUND).subscribe(AppEventCallbacks.PUSH_MESSAGE_LOG, RouterCallback.ERROR_HANDLER);
    }
}
