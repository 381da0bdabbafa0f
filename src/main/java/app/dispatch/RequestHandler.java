/*
 * Adapts a single target object to several callback interfaces: Android data-transport critical
 * sections, Play Services task continuations, RxJava consumers and LiveData observers. Each
 * interface method casts the shared target field to the type it needs, so the caller must pair
 * each instance with a target that matches the callback it is used as, or a ClassCastException
 * results. Only accept reads the kind field, choosing among branches for login errors,
 * interest-menu results, push-consent replies, company-setting replies and a fallback for
 * notification settings. The other callbacks forward straight to the target: event-store cleanup,
 * task-result mirroring, and invoking a function when a non-null value arrives.
 */
package app.dispatch;

import android.view.View;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import helper.AppHelper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.TaskCompletionSource;

import com.aldarix.app.data.CommonJson;
import com.aldarix.app.data.RightMenuInterestInfo;
import com.aldarix.app.view.login.LoginAct;
import com.aldarix.app.view.main.dialog.InterestMenuDialog;
import com.aldarix.app.view.push.PushAgreeDialogAct;
import com.aldarix.app.view.setting.SettingCompanyAct;
import com.aldarix.app.view.setting.SettingNotificationAct;


import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;


import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import app.databinding.ScreenBaseBinding;
import app.databinding.DialogButtonsBinding;
import app.databinding.LoginOptionsBaseBinding;

import kotlin.jvm.internal.Intrinsics;

import app.base.BaseAct;


import kotlin.jvm.functions.Function0;


import push.PushResult;

import app.prefs.PreferenceUtil;




import app.log.Logger2;

import app.net.errors.ErrorHelper;

import io.reactivex.functions.Consumer;


/**
 * Instances are stateless apart from the two final fields, so one object can be registered under
 * several interfaces at once.
 */
public final class RequestHandler implements SynchronizationGuard.CriticalSection, Continuation, Observer, Consumer {
    /**
     * Cast on every call rather than at construction, so a wrong type shows up only when that
     * callback fires.
     */
    public final Object target;
    /**
     * Read only by accept; apply has no case labels, and then, execute, onChanged and onEvent
     * ignore it.
     */
    public final int kind;

    /**
     * The constructor takes the target first and the kind second.
     */
    public RequestHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Forwards the bundle to the target as an RxJava Consumer, whose accept may throw checked
     * exceptions.
     */
    public final void onEvent(Bundle bundle) {
        try {
            ((Consumer) this.target).accept(bundle);
        } catch (Throwable thrown) {
            // sneakyThrow never returns, so this throw is never reached; it only ends the catch
            // block.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Runs in the event store's transaction.
     */
    public final Object apply(Object obj) {
        try {
            // With only a default label, every kind runs the same database work.
            switch (this.kind) {
                default:
                    SQLiteEventStore this$02 = (SQLiteEventStore) this.target;
                    SQLiteDatabase db = (SQLiteDatabase) obj;
                    // Fails fast with a NullPointerException if no store was supplied, even though
                    // the store is not used further here.
                    Objects.requireNonNull(this$02);
                    // The dropped-event rows are cleared first, so the timestamp written next
                    // marks the start of a fresh counting window.
                    db.compileStatement("DELETE FROM log_event_dropped").execute();
                    // Stores the current wall-clock time in milliseconds, concatenated directly
                    // into the SQL text.
                    db.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + System.currentTimeMillis()).execute();
                    return null;
            }
        } catch (Throwable thrown) {
            // A SQLException or any other failure propagates unchanged, so the enclosing
            // transaction sees the original exception.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object then(Task task) {
        // Mirrors the finished task's outcome into the target completion source, so whoever waits
        // on that source sees the same result or failure.
        TaskCompletionSource callback = (TaskCompletionSource) this.target;
        if (task.isSuccessful()) {
            callback.setResult(task.getResult());
            return null;
        }
        // Failure path: requireNonNull throws if the task finished without success but carried no
        // exception.
        Exception exception = task.getException();
        Objects.requireNonNull(exception);
        callback.setException(exception);
        return null;
    }

    @Override
    public final Object execute() {
        // Drops the stored events that are too old to upload; returns how many were removed.
        return ((EventStore) this.target).cleanUp();
    }

    @Override
    public final void accept(Object obj) {
        // Kinds 7 to 10 have their own branches; every other value is handled as the
        // notification-settings result.
        int i = this.kind;
        if (i == 7) {
            // Kind 7 handles an error from the social-connect request. It hides the spinner,
            // reports the error under that endpoint's label and then hides the footer.
            LoginAct this$0 = (LoginAct) this.target;
            Throwable it = (Throwable) obj;
            LoginAct.Companion companion = LoginAct.Companion;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            this$0.hideProgress();
            Intrinsics.checkNotNullExpressionValue(it, "it");
            ErrorHelper.sendApiError(it, "social_connect_info.asp");
            ScreenBaseBinding actLoginNewBinding = this$0.binding;
            // An unbound view binding throws UninitializedPropertyAccessException before the
            // footer is touched; the throw null below is never reached.
            if (actLoginNewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                throw null;
            }
            actLoginNewBinding.footerLayout.setVisibility(View.GONE);
        } else if (i == 8) {
            // Kind 8 passes the selected interest item to the login-result helper with code 14,
            // returns result 0 with the dialog's own intent and closes with animation.
            InterestMenuDialog this$0 = (InterestMenuDialog) this.target;
            RightMenuInterestInfo it = (RightMenuInterestInfo) obj;
            InterestMenuDialog.Companion companion = InterestMenuDialog.Companion;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            try {
                AppHelper appHelper = AppHelper.INSTANCE;
                Intrinsics.checkNotNullExpressionValue(it, "it");
                appHelper.handleLoginResult(this$0, 14, it);
                this$0.setResult(0, this$0.getIntent());
                this$0.finishWithAnim(-1);
            } catch (Exception e) {
                // A failure is logged and swallowed, leaving the dialog open.
                Logger2.INSTANCE.logException(e);
            }
        } else if (i == 9) {
            // Kind 9 handles the push-consent reply. Only a result code of exactly "1" stores
            // isPushAgree as true, opens the advertising-consent dialog and finishes.
            PushAgreeDialogAct this$0 = (PushAgreeDialogAct) this.target;
            PushResult it = (PushResult) obj;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            try {
                if (Intrinsics.areEqual(it.getRc(), "1")) {
                    Context applicationContext = this$0.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                    SharedPreferences.Editor editor = PreferenceUtil.getDefaultSharedPreferences(applicationContext).edit();
                    editor.putBoolean("isPushAgree", true);
                    editor.apply();
                    this$0.openPushAdvDialog(true);
                    this$0.finishWithAnim(-1);
                }
                // There is no return after finishing, so the root layout is hidden on success as
                // well as on any other code.
                DialogButtonsBinding binding = this$0.mViewDataBinding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                    throw null;
                }
                binding.layoutRoot.setVisibility(View.GONE);
            } catch (Exception e) {
                Logger2.INSTANCE.logException(e);
            }
        } else if (i == 10) {
            // Kind 10 acts only when the result code is "1". It hands the response to the
            // login-result helper with code 3, using the global current activity rather than this
            // screen, then sets result 9 and finishes.
            SettingCompanyAct this$0 = (SettingCompanyAct) this.target;
            CommonJson it = (CommonJson) obj;
            SettingCompanyAct.Companion companion = SettingCompanyAct.Companion;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            try {
                if (Intrinsics.areEqual(it.getRc(), "1")) {
                    AppHelper appHelper = AppHelper.INSTANCE;
                    BaseAct activity = BaseAct.mActivity;
                    if (activity == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                        throw null;
                    }
                    appHelper.handleLoginResult(activity, 3, it);
                    this$0.setResult(9);
                    this$0.finishWithAnim(-1);
                }
                // As in kind 9, this runs whether or not the code was "1".
                LoginOptionsBaseBinding binding = this$0.mViewDataBinding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                    throw null;
                }
                binding.relativeFifth.setVisibility(View.GONE);
            } catch (Exception e) {
                Logger2.INSTANCE.logException(e);
            }
        } else {
            // Fallback: a result code of "1" refreshes the list and keeps the screen open. Any
            // other code closes it.
            SettingNotificationAct this$02 = (SettingNotificationAct) this.target;
            PushResult it3 = (PushResult) obj;
            Intrinsics.checkNotNullParameter(this$02, "this$0");
            if (Intrinsics.areEqual(it3.getRc(), "1")) {
                try {
                    this$02.updateList(it3);
                    return;
                } catch (Exception e) {
                    // If updateList throws, the trace is printed and control falls through to
                    // finish.
                    e.printStackTrace();
                }
            }
            this$02.finish();
        }
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Invokes the stored no-argument function whenever LiveData emits a non-null value; the
        // value itself is not passed on.
        Function0 action = (Function0) this.target;
        Intrinsics.checkNotNullParameter(action, "$action");
        if (obj != null) {
            action.invoke();
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original Throwable is thrown as is. Declaring a
        // RuntimeException return lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
