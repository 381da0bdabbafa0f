package app.dispatch;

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

import responses.ConfigResponse;
import responses.JsonParser;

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

import threads.Executors;

import storage.EventStore;
import storage.StoreProvider;

import app.databinding.ScreenBaseBinding;
import app.databinding.DialogButtonsBinding;
import app.databinding.LoginOptionsBaseBinding;

import kotlin.jvm.internal.Intrinsics;

import app.base.BaseAct;

import logging.Log;

import kotlin.jvm.functions.Function0;

import codec.EncodingException;

import push.PushResponse;

import app.prefs.PreferenceUtil;

import backends.TransportBackend;

import listeners.Listener;

import connector.Owner;

import app.log.Logger2;

import app.net.errors.ErrorHelper;

import io.reactivex.functions.Consumer;

import transport.Clock;

/**
 * Holds one target whose type depends on the interface being called; each method casts target
 * accordingly, and only apply and accept also switch on kind.
 */
public final class RequestHandler implements TransportBackend.Mapper, EventStore.Consumer, Listener, Continuation, Observer, Consumer {
    public final Object target;
    public final int kind;

    public RequestHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Forwards the bundle unchanged to the owner's current listener.
     */
    @Override // listeners.Listener
    public final void onEvent(Bundle bundle) {
        ((Owner) this.target).listener.onEvent(bundle);
    }

    /**
     * Kind 0 posts one gzip-compressed JSON request and turns the outcome into an HttpResponse;
     * connection and encoding failures become status codes instead of exceptions.
     */
    @Override // backends.TransportBackend.Mapper
    public final Object apply(Object obj) {
        try {
            switch (this.kind) {
                case 0:
                    CctTransportBackend this$0 = (CctTransportBackend) this.target;
                    CctTransportBackend.HttpRequest request = (CctTransportBackend.HttpRequest) obj;
                    Objects.requireNonNull(this$0);
                    Log.debug("Making request to: %s", request.url);
                    HttpURLConnection httpURLConnection = (HttpURLConnection) request.url.openConnection();
                    httpURLConnection.setConnectTimeout(30000);
                    httpURLConnection.setReadTimeout(this$0.readTimeout);
                    httpURLConnection.setDoOutput(true);
                    // Redirects are returned to the caller with their Location rather than
                    // followed here.
                    httpURLConnection.setInstanceFollowRedirects(false);
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.6"));
                    httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                    httpURLConnection.setRequestProperty("Content-Type", "application/json");
                    httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                    String str = request.apiKey;
                    // The key header is sent only when a key is present.
                    if (str != null) {
                        httpURLConnection.setRequestProperty("X-Goog-Api-Key", str);
                    }
                    // Closing the gzip stream writes its trailer, so this block must end before
                    // the response code is read, or the server gets a truncated body.
                    try (OutputStream outputStream = httpURLConnection.getOutputStream();
                         GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream)) {
                        this$0.dataEncoder.encode(request.request, new BufferedWriter(new OutputStreamWriter(gZIPOutputStream)));
                    } catch (ConnectException | UnknownHostException e2) {
                        Log.error("CctTransportBackend", "Couldn't open connection, returning with 500", e2);
                        return new CctTransportBackend.HttpResponse(500, null, 0L);
                    } catch (EncodingException | IOException e) {
                        Log.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                        return new CctTransportBackend.HttpResponse(400, null, 0L);
                    }
                    int responseCode = httpURLConnection.getResponseCode();
                    Log.debug("Status Code: %d", Integer.valueOf(responseCode));
                    Log.info("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
                    Log.info("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
                    // A 301, 302 or 307 without a Location header makes the URL constructor throw,
                    // which is rethrown below.
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        return new CctTransportBackend.HttpResponse(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0L);
                    } else if (responseCode != 200) {
                        return new CctTransportBackend.HttpResponse(responseCode, null, 0L);
                    } else {
                        try (InputStream inputStream = httpURLConnection.getInputStream();
                             InputStream responseStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))
                                     ? new GZIPInputStream(inputStream) : inputStream) {
                            return new CctTransportBackend.HttpResponse(responseCode, null, ((ConfigResponse) JsonParser.parse(new BufferedReader(new InputStreamReader(responseStream)))).value);
                        }
                    }
                // Clears every dropped-event record, then stamps the current clock time as the
                // last metrics upload; returns null.
                default:
                    EventStore this$02 = (EventStore) this.target;
                    SQLiteDatabase db = (SQLiteDatabase) obj;
                    Clock clock = EventStore.CLOCK;
                    Objects.requireNonNull(this$02);
                    db.compileStatement("DELETE FROM log_event_dropped").execute();
                    db.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + this$02.clock.getTime()).execute();
                    return null;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override // tasks.TaskContinuation
    public final Object then(Task task) {
        TaskCompletionSource callback = (TaskCompletionSource) this.target;
        ExecutorService executor = Executors.DIRECT_EXECUTOR;
        // A failed task must carry an exception; a null one throws here instead of reaching
        // onFailure.
        if (task.isSuccessful()) {
            callback.onSuccess(task.getResult());
            return null;
        }
        Exception exception = task.getException();
        Objects.requireNonNull(exception);
        callback.onFailure(exception);
        return null;
    }

    @Override // storage.EventStore.Consumer
    public final Object produce() {
        return ((StoreProvider) this.target).open();
    }

    /**
     * Kinds 7 to 10 each have their own screen; every other kind goes to the notification settings
     * screen.
     */
    @Override // functions.Subscriber
    public final void accept(Object obj) {
        int i = this.kind;
        if (i == 7) {
            LoginAct this$0 = (LoginAct) this.target;
            Throwable it = (Throwable) obj;
            LoginAct.Companion companion = LoginAct.INSTANCE;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            this$0.hideProgress();
            Intrinsics.checkNotNullExpressionValue(it, "it");
            ErrorHelper.sendApiError(it, "social_connect_info.asp");
            ScreenBaseBinding actLoginNewBinding = this$0.mViewDataBinding;
            if (actLoginNewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                throw null;
            }
            // 8 is View.GONE.
            actLoginNewBinding.progressBar.setVisibility(8);
        } else if (i == 8) {
            InterestMenuDialog this$0 = (InterestMenuDialog) this.target;
            RightMenuInterestInfo it = (RightMenuInterestInfo) obj;
            InterestMenuDialog.Companion companion = InterestMenuDialog.INSTANCE;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            try {
                AppHelper appHelper = AppHelper.INSTANCE;
                Intrinsics.checkNotNullExpressionValue(it, "it");
                appHelper.handleLoginResult(this$0, 14, it);
                this$0.setResult(0, this$0.getIntent());
                this$0.closeAct(-1);
            } catch (Exception e) {
                Logger2.INSTANCE.logException(e);
            }
        } else if (i == 9) {
            PushAgreeDialogAct this$0 = (PushAgreeDialogAct) this.target;
            PushResponse it = (PushResponse) obj;
            int clinit = PushAgreeDialogAct.$r8$clinit;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            try {
                // Only code "1" saves the agreement and closes; the progress bar is hidden on
                // every outcome, and failures are logged, not rethrown.
                if (Intrinsics.areEqual(it.getCode(), "1")) {
                    Context applicationContext = this$0.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                    SharedPreferences.Editor editor = PreferenceUtil.getDefaultSharedPreferences(applicationContext).edit();
                    editor.putBoolean("isPushAgree", true);
                    editor.apply();
                    this$0.updatePushAgree(true);
                    this$0.closeAct(-1);
                }
                DialogButtonsBinding binding = this$0.mViewDataBinding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                    throw null;
                }
                binding.progressBar.setVisibility(8);
            } catch (Exception e) {
                Logger2.INSTANCE.logException(e);
            }
        } else if (i == 10) {
            SettingCompanyAct this$0 = (SettingCompanyAct) this.target;
            CommonJson it = (CommonJson) obj;
            SettingCompanyAct.Companion companion = SettingCompanyAct.INSTANCE;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            try {
                // Only rc "1" applies the result and closes with result code 9; the progress bar
                // is hidden either way.
                if (Intrinsics.areEqual(it.getRc(), "1")) {
                    AppHelper appHelper = AppHelper.INSTANCE;
                    BaseAct activity = BaseAct.mActivity;
                    if (activity == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                        throw null;
                    }
                    appHelper.handleLoginResult(activity, 3, it);
                    this$0.setResult(9);
                    this$0.closeAct(-1);
                }
                LoginOptionsBaseBinding binding = this$0.mViewDataBinding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                    throw null;
                }
                binding.progressBar.setVisibility(8);
            } catch (Exception e) {
                Logger2.INSTANCE.logException(e);
            }
        } else {
            SettingNotificationAct this$02 = (SettingNotificationAct) this.target;
            push.PushResult it3 = (push.PushResult) obj;
            int clinit = SettingNotificationAct.defaultFlag;
            Intrinsics.checkNotNullParameter(this$02, "this$0");
            // Only a successful update returns early; any other code, or an exception from
            // updateList, ends in finish.
            if (Intrinsics.areEqual(it3.getResultCode(), "1")) {
                try {
                    this$02.updateList(it3);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            this$02.finish();
        }
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Function0 action = (Function0) this.target;
        Intrinsics.checkNotNullParameter(action, "$action");
        // Null values are ignored; the action runs once per non-null change.
        if (obj != null) {
            action.invoke();
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so any Throwable passes; the RuntimeException return type
        // only lets callers write "throw sneakyThrow(t)", and the method never returns normally.
        throw (T) thrown;
    }
}
