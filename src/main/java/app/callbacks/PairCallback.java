/*
 * Couples two captured objects, owner and extra, with callbacks for Rx, Play services Tasks and
 * the transport runtime's synchronization guard. accept applies the reply to a push-consent
 * request. On success it stores the consent or the date of a refusal, then opens PushAdvDialog and
 * finishes the activity; otherwise it hides the progress view. onCanceled resends a device token,
 * apply and execute query the event store for a transport context, and the other listeners log or
 * pass a task through. Each method casts owner and extra to its own types, so an instance works
 * only with the methods whose casts match.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.View;

import app.base.BaseAct;
import app.callbacks2.PushSettingCallbacks;
import app.databinding.AgreeDialogBinding;
import kotlin.jvm.internal.Intrinsics;
import app.launch.EmptyConsumer;
import app.log.Logger2;
import app.prefs.PreferenceUtil;
import app.remote.ApiManager;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Consumer;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import com.aldarix.app.data.AgreeResponse;
import com.aldarix.app.view.push.PushAgreeAct;
import com.aldarix.app.view.setting.dialog.PushAdvDialog;

import java.util.Calendar;
import java.util.List;

public final class PairCallback implements Consumer, SynchronizationGuard.CriticalSection, OnCompleteListener, OnCanceledListener, OnSuccessListener, Continuation {
    public final Object owner;

    public final Object extra;

    public PairCallback(Object obj1, Object obj2) {
        this.owner = obj1;
        this.extra = obj2;
    }

    @Override
    public final void accept(Object value) {
        // Here owner is the agree value and extra the activity, the reverse of the order
        // onCanceled expects.
        String userAgree = (String) this.owner;
        PushAgreeAct this$0 = (PushAgreeAct) this.extra;
        AgreeResponse result = (AgreeResponse) value;
        Intrinsics.checkNotNullParameter(userAgree, "$userAgree");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Boolean receive = null;
        boolean receiveFlag = false;
        try {
            if (Intrinsics.areEqual(result.getRc(), "1")) {
                // Agreement sets isPushAgree; any other value leaves that flag untouched and
                // records the current date instead.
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
                        // Calendar months are zero-based, hence the +1. Month index 2 with day 5
                        // adds 300 + 5, so the value ends in 0305.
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
                    // pushreceive is true only when userAgree is "1"; any other value, such as
                    // "0", leaves receive null and sends false.
                    if (Intrinsics.areEqual(userAgree, "1")) {
                        receive = pushreceive;
                    }
                    if (receive != null) {
                        receiveFlag = receive.booleanValue();
                    }
                    intent.putExtra("pushreceive", receiveFlag);
                    this$0.startActivity(intent);
                    // -1 is Activity.RESULT_OK. It is set before finish so the calling activity
                    // receives it.
                    this$0.setResult(-1);
                    this$0.finish();
                } catch (Exception e2) {
                    Logger2.instance.logException(e2);
                }
            } else {
                // A failed reply only hides the progress view; no preference changes and the
                // activity stays open.
                AgreeDialogBinding binding = this$0.mViewDataBinding;
                if (binding != null) {
                    binding.rlProgress.setVisibility(View.GONE);
                } else {
                    // The exception raised here is a RuntimeException, so the outer catch logs it
                    // instead of letting it crash.
                    Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                    throw null;
                }
            }
        } catch (Exception error) {
            Logger2.instance.logException(error);
        }
    }

    @Override
    public final void onCanceled() {
        BaseAct act = (BaseAct) this.owner;
        String token = (String) this.extra;
        Intrinsics.checkNotNullParameter(act, "$act");
        Intrinsics.checkNotNullParameter(token, "$token");
        // Cancellation still sends the captured token, using the activity itself as context. With
        // no observeOn, both consumers run on an io thread.
        ApiManager.INSTANCE.requestDeviceToken(act, token).subscribeOn(Schedulers.io()).subscribe(EmptyConsumer.jsonInstance, PushSettingCallbacks.EXTRACT_ERRORS_Q);
    }

    @Override
    public final void onSuccess(Object value) {
        // extra must be a List, whose size is logged; the success value itself is ignored.
        Log.d("PairCallback", "Registered " + ((List) this.extra).size() + " items for " + this.owner);
    }

    @Override
    public final void onComplete(Task task) {
        Log.d("PairCallback", "Finished " + this.extra + " in " + this.owner + ": " + task.isSuccessful());
    }

    @Override
    public final Object then(Task task) {
        // The fetch outcome (success time, throttled, failed) is recorded by the remote-config
        // fetch handler itself; its metadata is not reachable from here. The task is returned
        // unchanged so the chain continues.
        return task;
    }

    public final Object apply(Object value) {
        SQLiteEventStore this$0 = (SQLiteEventStore) this.owner;
        TransportContext transportContext = (TransportContext) this.extra;
        // True when at least one stored event belongs to the context.
        return Boolean.valueOf(this$0.hasPendingEventsFor(transportContext));
    }

    @Override
    public final Object execute() {
        EventStore this$0 = (EventStore) this.owner;
        TransportContext target = (TransportContext) this.extra;
        return this$0.loadBatch(target);
    }
}
