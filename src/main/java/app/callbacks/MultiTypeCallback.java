/*
 * Packs many small callbacks for Play Services tasks, Firebase components, the transport runtime
 * and RxJava into one class whose constructor fixes a kind and a target. onFailure, then(Task) and
 * accept switch on the kind to cast the target and the incoming value; the other methods cast the
 * target to one type regardless of kind.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.util.Log;
import android.widget.Toast;

import app.base.BaseAct;

import com.google.firebase.messaging.FirebaseMessaging;
import com.aldarix.app.R;
import com.aldarix.app.data.CalendarInfo;
import com.aldarix.app.data.CalendarItem;
import com.aldarix.app.view.share.ShareCalendarAct;
import com.aldarix.app.view.splash.SplashAct;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.inject.Deferred;

import kotlin.jvm.internal.Intrinsics;

import app.log.Logger2;

import io.reactivex.functions.Consumer;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnCompleteListener;

import java.io.IOException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

public final class MultiTypeCallback implements OnCompleteListener, OnFailureListener, SynchronizationGuard.CriticalSection, Deferred, Continuation, SuccessContinuation, Consumer, OnSuccessListener {
    /**
     * Read only by onFailure, then(Task) and accept; the other callbacks behave the same for every
     * kind.
     */
    public final int kind;
    /**
     * Its required type depends on method and kind: a CountDownLatch for then(Task) kind 5, a
     * topic String for then(Object), a Runnable for execute.
     */
    public final Object target;

    @Override
    public final void onFailure(Exception exc) {
        int i = this.kind;
        Object obj = this.target;
        // Kind 1 names the target in the warning; every other kind logs a fixed remote-config
        // message and does not read the target.
        switch (i) {
            case 1:
                Log.w("MultiTypeCallback", "Task failed for " + obj, exc);
                return;
            default:
                Log.w("MultiTypeCallback", "Remote config fetch failed", exc);
                return;
        }
    }

    @Override
    public final void whenAvailable(Deferred.DeferredHandler handler) {
        // The target keeps the handler while it is still empty and hands it the value once set.
        ((Deferred) this.target).whenAvailable(handler);
    }

    @Override
    public final Object then(Task task) {
        try {
            int i = this.kind;
            Object obj2 = this.target;
            switch (i) {
                // Kind 5 counts the latch down once when the task completes, whatever its outcome,
                // releasing any thread awaiting it; the continuation yields null.
                case 5:
                    CountDownLatch countDownLatch = (CountDownLatch) obj2;
                    countDownLatch.countDown();
                    return null;
                default:
                    Objects.requireNonNull(obj2);
                    // getResult throws the task's failure itself when it is an IOException, so a
                    // failed request surfaces as that IOException.
                    Bundle bundle = (Bundle) task.getResult(IOException.class);
                    if (bundle != null) {
                        // Tried in order registration_id, unregistered, error. Example: only
                        // error="RST" throws IOException("INSTANCE_ID_RESET"); only error="X"
                        // throws IOException("X"); none of the three throws SERVICE_NOT_AVAILABLE.
                        String string = bundle.getString("registration_id");
                        if (string == null) {
                            String string2 = bundle.getString("unregistered");
                            if (string2 != null) {
                                string = string2;
                            } else {
                                String string3 = bundle.getString("error");
                                if ("RST".equals(string3)) {
                                    throw new IOException("INSTANCE_ID_RESET");
                                } else if (string3 != null) {
                                    throw new IOException(string3);
                                } else {
                                    Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                                    throw new IOException("SERVICE_NOT_AVAILABLE");
                                }
                            }
                        }
                        return string;
                    }
                    throw new IOException("SERVICE_NOT_AVAILABLE");
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final Task then(Object obj) {
        // Ignores kind and input; returning the subscribe task makes the chained task finish when
        // the subscription to the target topic does.
        return FirebaseMessaging.getInstance().subscribeToTopic((String) this.target);
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 9:
                // Kind 9 builds a calendar insert from the first CalendarItem only; a null or
                // empty list returns without any effect.
                BaseAct baseAct = (BaseAct) obj2;
                CalendarInfo calendarInfo = (CalendarInfo) obj;
                Intrinsics.checkNotNullParameter(baseAct, "$act");
                try {
                    List<CalendarItem> items = calendarInfo.getItems();
                    if (items != null && !items.isEmpty()) {
                        Calendar instance = Calendar.getInstance();
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
                        boolean z = false;
                        // The date must parse as yyyyMMdd in the default locale; a failure here
                        // reaches the outer catch and is logged with no toast.
                        instance.setTime(simpleDateFormat.parse(items.get(0).getDate()));
                        // 43200000 ms is 12 hours, so a date parsed to local midnight gives an end
                        // time of noon that same day.
                        long timeInMillis = 43200000 + instance.getTimeInMillis();
                        String subject = items.get(0).getSubject();
                        String desc = items.get(0).getDesc();
                        String addr = items.get(0).getAddr();
                        long currentTimeMillis = System.currentTimeMillis();
                        try {
                            Intent intent = new Intent("android.intent.action.INSERT");
                            intent.setData(CalendarContract.Events.CONTENT_URI);
                            intent.putExtra("beginTime", currentTimeMillis);
                            intent.putExtra("endTime", timeInMillis);
                            intent.putExtra("allDay", true);
                            intent.putExtra("title", subject);
                            intent.putExtra("description", desc);
                            intent.putExtra("eventLocation", addr);
                            baseAct.startActivity(intent);
                            // Reached only if startActivity returns; if launching throws, for
                            // example when no app handles the insert action, the failure toast is
                            // shown.
                            z = true;
                        } catch (Exception unused) {
                        }
                        if (!z) {
                            // Duration 1 is Toast.LENGTH_LONG.
                            Toast.makeText(baseAct, baseAct.getString(R.string.toast_shareCalendar_failed1), 1).show();
                        }
                    }
                } catch (Exception e) {
                    Logger2.instance.logException(e);
                }
                return;
            default:
                // Every kind other than 9 receives a Throwable and just finishes the share screen
                // without examining it.
                ShareCalendarAct shareCalendarAct = (ShareCalendarAct) obj2;
                Throwable th = (Throwable) obj;
                Intrinsics.checkNotNullParameter(shareCalendarAct, "this$0");
                shareCalendarAct.finish();
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        try {
            final SplashAct splashAct = (SplashAct) this.target;
            PendingDynamicLinkData pendingLink = (PendingDynamicLinkData) obj;
            Intrinsics.checkNotNullParameter(splashAct, "$act");
            // Ignores the kind. A null link data or null link returns quietly; otherwise the
            // decoded link and its lowercase copy go to handleDeepLink.
            if (pendingLink != null) {
                Uri parse = pendingLink.getLink();
                if (parse != null) {
                    String decode2;
                    try {
                        decode2 = URLDecoder.decode(parse.toString(), "UTF-8");
                    } catch (IllegalArgumentException e) {
                        // Malformed percent escapes make decode throw IllegalArgumentException;
                        // the link is then dropped with no deep-link handling.
                        return;
                    }
                    Intrinsics.checkNotNullExpressionValue(decode2, "link");
                    Locale locale2 = Locale.getDefault();
                    Intrinsics.checkNotNullExpressionValue(locale2, "getDefault()");
                    String lowerCase2 = decode2.toLowerCase(locale2);
                    Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase(locale)");
                    splashAct.handleDeepLink(decode2, lowerCase2);
                    return;
                }
                return;
            }
            return;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final void onComplete(Task task) {
        Log.d("MultiTypeCallback", "Task complete for " + this.target + ": " + task.isSuccessful());
    }

    /**
     * Runs the target Runnable synchronously on the caller's thread and returns null as the
     * section's result.
     */
    @Override
    public final Object execute() {
        ((Runnable) this.target).run();
        return null;
    }

    public MultiTypeCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    // Throws a checked exception from a method that does not declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure removes the cast at runtime, so the original throwable is thrown as is; the
        // return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
