package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import app.agree.AgreeResponse;
import app.base.BaseAct;
import app.callbacks2.EventStore;
import app.callbacks2.PushSettingCallbacks;
import app.databinding.AgreeDialogBinding;
import app.db.DbFunction;
import app.device.IncludedBinding;
import app.fetch.FetchThrottledException;
import app.intent.IntentRouter;
import kotlin.jvm.internal.Intrinsics;
import app.launch.EmptyConsumer;
import app.log.Logger2;
import app.logging.EventLogger;
import app.observe.Subscriber;
import app.prefs.PreferenceUtil;
import app.remote.ApiManager;
import io.reactivex.schedulers.Schedulers;
import app.storage.TransportContext;
import io.reactivex.functions.Consumer;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnCompleteListener;
import app.tasks.TaskListener;
import app.worker.StringMatch;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;
import com.aldarix.app.view.push.PushAgreeAct;
import com.aldarix.app.view.setting.dialog.PushAdvDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * owner and extra change type with the interface method that is called, and each method casts them
 * accordingly.
 */
public final class PairCallback implements Consumer, DbFunction.Callback, EventStore.Transaction, OnCompleteListener, TaskListener, Subscriber, Continuation {
    public final Object owner;

    public final Object extra;

    public PairCallback(Object obj1, Object obj2) {
        this.owner = obj1;
        this.extra = obj2;
    }

    @Override
    public final void accept(Object value) {
        // owner holds the userAgree string and extra the PushAgreeAct.
        String userAgree = (String) this.owner;
        PushAgreeAct this$0 = (PushAgreeAct) this.extra;
        AgreeResponse result = (AgreeResponse) value;
        int drawable = PushAgreeAct.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(userAgree, "$userAgree");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Boolean receive = null;
        boolean receiveFlag = false;
        try {
            // Only rc "1" saves state and opens PushAdvDialog. Any other rc hides the progress
            // layout, and an unset binding throws into the outer catch.
            if (Intrinsics.areEqual(result.getRc(), "1")) {
                // userAgree "1" stores isPushAgree true. Any other value stores the date instead
                // and leaves isPushAgree as it was.
                if (Intrinsics.areEqual(userAgree, "1")) {
                    Context applicationContext = this$0.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                    SharedPreferences editor = PreferenceUtil.getPreferences(applicationContext);
                    SharedPreferences.Editor editor2 = editor.edit();
                    editor2.putBoolean("isPushAgree", true);
                    editor2.apply();
                } else {
                    try {
                        // Date stored as yyyyMMdd
                        Calendar cal = Calendar.getInstance();
                        // The month is zero-based, hence the +1. year*10000 + month*100 + day
                        // gives an integer that orders by date.
                        int requestPushAgreeTime = (cal.get(1) * 10000) + ((cal.get(2) + 1) * 100) + cal.get(5);
                        Context applicationContext2 = this$0.getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(applicationContext2, "applicationContext");
                        SharedPreferences editor3 = PreferenceUtil.getPreferences(applicationContext2);
                        SharedPreferences.Editor editor4 = editor3.edit();
                        editor4.putInt("push_agree_time", requestPushAgreeTime);
                        editor4.apply();
                    } catch (Exception ignored) {
                    }
                }
                try {
                    Intent intent = new Intent(this$0, PushAdvDialog.class);
                    intent.setFlags(335544320);
                    intent.putExtra("customdefault", false);
                    Boolean pushreceive = Boolean.TRUE;
                    // pushreceive is true only when userAgree is "1". Otherwise receive stays null
                    // and false is sent.
                    if (Intrinsics.areEqual(userAgree, "1")) {
                        receive = pushreceive;
                    }
                    if (receive != null) {
                        receiveFlag = receive.booleanValue();
                    }
                    intent.putExtra("pushreceive", receiveFlag);
                    this$0.startActivity(intent);
                    this$0.finishWithResult(-1);
                } catch (Exception e2) {
                    Logger2.instance.logException(e2);
                }
            } else {
                AgreeDialogBinding binding = this$0.binding;
                if (binding != null) {
                    binding.progressLayout.setVisibility(View.GONE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                    throw null;
                }
            }
        } catch (Exception error) {
            Logger2.instance.logException(error);
        }
    }

    @Override
    public final void execute() {
        // Registers the token in the background. Success is ignored and errors go to the shared
        // handler.
        BaseAct act = (BaseAct) this.owner;
        String token = (String) this.extra;
        Intrinsics.checkNotNullParameter(act, "$act");
        Intrinsics.checkNotNullParameter(token, "$token");
        ApiManager.INSTANCE.requestDeviceToken(act, token).subscribeOn(Schedulers.io()).subscribe(EmptyConsumer.jsonInstance, PushSettingCallbacks.EXTRACT_ERRORS_Q);
    }

    @Override
    public final void onSuccess(Object value) {
        IncludedBinding.handleResult(((Context)this.owner), ((List)this.extra), ((Void)value));
    }

    @Override
    public final void onComplete(Task task) {
        IntentRouter.route(((IntentRouter)this.owner), ((Intent)this.extra), task);
    }

    @Override
    public final Object then(Task task) {
        // Records the fetch outcome: -1 with the fetch time on success, 2 when throttled, 1 for
        // any other failure. A failed task with a null exception writes nothing. Each write holds
        // frcInfoLock. The task is returned unchanged so the chain continues.
        int[] backoffDurations = ConfigFetchHandler.BACKOFF_TIME_DURATIONS_IN_MINUTES;
        ConfigFetchHandler this$0 = (ConfigFetchHandler) this.owner;
        Date date = (Date) this.extra;
        Objects.requireNonNull(this$0);
        if (task.isSuccessful()) {
            ConfigMetadataClient metadataClient = this$0.frcMetadata;
            synchronized (metadataClient.frcInfoLock) {
                metadataClient.frcMetadata.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.getTime()).apply();
            }
        } else {
            Exception exception = task.getException();
            if (exception != null) {
                if (exception instanceof FetchThrottledException) {
                    ConfigMetadataClient metadataClient2 = this$0.frcMetadata;
                    synchronized (metadataClient2.frcInfoLock) {
                        metadataClient2.frcMetadata.edit().putInt("last_fetch_status", 2).apply();
                    }
                } else {
                    ConfigMetadataClient metadataClient3 = this$0.frcMetadata;
                    synchronized (metadataClient3.frcInfoLock) {
                        metadataClient3.frcMetadata.edit().putInt("last_fetch_status", 1).apply();
                    }
                }
            }
        }
        return task;
    }

    @Override
    public final Object apply(Object value) {
        EventStore this$0 = (EventStore) this.owner;
        TransportContext transportContext = (TransportContext) this.extra;
        SQLiteDatabase db = (SQLiteDatabase) value;
        EventLogger logger = EventStore.logger;
        Long contextId = this$0.findContextId(db, transportContext);
        // An unknown context answers false without querying events.
        if (contextId == null) {
            return Boolean.valueOf(false);
        } else {
            SQLiteDatabase database = this$0.getDatabase();
            // LIMIT 1 stops at the first matching row, since only existence matters.
            String query = "SELECT 1 FROM events WHERE context_id = ? LIMIT 1";
            String[] queryArgs = {contextId.toString()};
            return EventStore.readCursor(database.rawQuery(query, queryArgs), ImagePermissions.HAS_ROWS_READER);
        }
    }

    @Override
    public final Object call() {
        StringMatch this$0 = (StringMatch) this.owner;
        TransportContext target = (TransportContext) this.extra;
        return this$0.source.loadRows(target);
    }
}
