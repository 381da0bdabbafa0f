/*
 * Provides shared, stateless callbacks for network calls and telemetry, each a constant carrying a
 * kind number that selects its behaviour. As a Consumer, it reports failed API calls through the
 * error helper, tagged with an endpoint label, and ignores successful responses, except for one
 * case that forwards a login result to the current activity. As a Function, it proto-encodes
 * telemetry events or plugs the API manager's retry logic into an error stream. Kind 9 decides
 * each retry: a maintenance check first, then a fixed cap and a linear backoff. parse builds a
 * crash-report binary-image record from a JSON object, and then always yields -1.
 */
package app.dispatch;

import android.util.Base64;
import android.util.JsonReader;

import com.google.android.datatransport.Transformer;

import helper.AppHelper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Continuation;

import com.aldarix.app.data.CommonJson;
import com.aldarix.app.data.ErrorLogResponse;
import com.aldarix.app.data.PushCommonJson;
import com.aldarix.app.fcm.FcmMessagingService;
import com.aldarix.app.view.login.LoginAct;
import com.aldarix.app.view.main.dialog.InterestMenuDialog;
import com.aldarix.app.view.share.ShareFacebookAct;
import com.aldarix.app.view.share.ShareMailAct;


import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.UnknownHostException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import com.google.android.datatransport.runtime.ProtoEncoderDoNotUse;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

import app.base.BaseAct;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import app.remote.ApiManager;

import config.ServerConfig;

import app.log.Logger2;

import app.net.errors.ErrorHelper;

import io.reactivex.functions.Function;
import io.reactivex.functions.Consumer;

public final class RouterCallback implements Continuation, Transformer, Consumer, Function {
    /**
     * Chooses the switch case in accept and apply. Kinds with no case of their own fall to
     * default, which differs between the two methods.
     */
    public final int kind;
    /**
     * All 24 instances hold no per-call state, so they can be shared across streams and threads.
     */
    public static final RouterCallback ROUTE_1 = new RouterCallback(1);
    public static final RouterCallback ROUTE_2 = new RouterCallback(2);
    public static final RouterCallback ROUTE_3 = new RouterCallback(3);
    public static final RouterCallback ROUTE_4 = new RouterCallback(4);
    public static final RouterCallback ROUTE_5 = new RouterCallback(5);
    public static final RouterCallback ROUTE_6 = new RouterCallback(6);
    public static final RouterCallback ROUTE_7 = new RouterCallback(7);
    public static final RouterCallback ROUTE_8 = new RouterCallback(8);
    public static final RouterCallback ROUTE_9 = new RouterCallback(9);
    public static final RouterCallback ROUTE_10 = new RouterCallback(10);
    public static final RouterCallback ROUTE_11 = new RouterCallback(11);
    public static final RouterCallback ROUTE_12 = new RouterCallback(12);
    public static final RouterCallback ROUTE_13 = new RouterCallback(13);
    public static final RouterCallback ROUTE_14 = new RouterCallback(14);
    public static final RouterCallback ROUTE_15 = new RouterCallback(15);
    public static final RouterCallback ROUTE_16 = new RouterCallback(16);
    public static final RouterCallback ROUTE_17 = new RouterCallback(17);
    public static final RouterCallback ROUTE_18 = new RouterCallback(18);
    public static final RouterCallback ROUTE_19 = new RouterCallback(19);
    public static final RouterCallback ROUTE_20 = new RouterCallback(20);
    public static final RouterCallback ROUTE_21 = new RouterCallback(21);
    public static final RouterCallback ROUTE_22 = new RouterCallback(22);
    public static final RouterCallback ROUTE_23 = new RouterCallback(23);
    public static final RouterCallback ROUTE_24 = new RouterCallback(24);

    /**
     * The kind is not range-checked; any value outside the listed cases uses the default branch.
     */
    public RouterCallback(int i) {
        this.kind = i;
    }

    @Override // functions.Subscriber
    public final void accept(Object obj) {
        // Throwable cases report the error under a fixed label and return. Result cases return
        // without acting, except kind 15. Static reads at the top of some cases produce values
        // that are never used.
        switch (this.kind) {
            case 4: {
                Throwable it = (Throwable) obj;
                int clinit = FcmMessagingService.$r8$clinit;
                Intrinsics.checkNotNullExpressionValue(it, "it");
                ErrorHelper.sendApiError(it, "App/AppNoCreate");
                return;
            }
            case 5: {
                // Kind 5 accepts the push response and does nothing with it.
                PushCommonJson commonJson = (PushCommonJson) obj;
                int clinit = FcmMessagingService.$r8$clinit;
                return;
            }
            case 6: {
                Throwable it = (Throwable) obj;
                int clinit = FcmMessagingService.$r8$clinit;
                Intrinsics.checkNotNullExpressionValue(it, "it");
                // Kind 6 builds its label at call time from the configured base URL plus the
                // receive path, so it follows the current server setting.
                ErrorHelper.sendApiError(it, Intrinsics.stringPlus(ServerConfig.INSTANCE.getBaseUrl(), "receive/"));
                return;
            }
            case 12: {
                Throwable it = (Throwable) obj;
                // Kind 12 accepts the error silently, without reporting it.
                return;
            }
            case 13: {
                CommonJson it = (CommonJson) obj;
                return;
            }
            case 14: {
                Throwable it = (Throwable) obj;
                BaseAct.ActivityHolder companion = BaseAct.holder;
                Intrinsics.checkNotNullExpressionValue(it, "it");
                ErrorHelper.sendApiError(it, "App/Login");
                return;
            }
            case 15: {
                CommonJson it = (CommonJson) obj;
                AppHelper appHelper = AppHelper.INSTANCE;
                // Kind 15 forwards the login response to the activity currently held by the base
                // class's holder, with code -1.
                BaseAct baseAct = BaseAct.holder.getCurrent();
                Intrinsics.checkNotNullExpressionValue(it, "it");
                appHelper.handleLoginResult(baseAct, -1, it);
                return;
            }
            case 16: {
                ErrorLogResponse errorLogResponse = (ErrorLogResponse) obj;
                LoginAct.Companion companion = LoginAct.INSTANCE;
                return;
            }
            case 17: {
                Throwable it = (Throwable) obj;
                LoginAct.Companion companion = LoginAct.INSTANCE;
                Intrinsics.checkNotNullExpressionValue(it, "it");
                // Kinds 17 and 23 report under the same device-token label; they differ only in
                // the static read in 17.
                ErrorHelper.sendApiError(it, "App/Device_Token_ok");
                return;
            }
            case 18: {
                CommonJson it = (CommonJson) obj;
                return;
            }
            case 19: {
                Throwable it = (Throwable) obj;
                InterestMenuDialog.Companion companion = InterestMenuDialog.Companion;
                Intrinsics.checkNotNullExpressionValue(it, "it");
                ErrorHelper.sendApiError(it, "App/GG_Category_Menu_Recent_Del");
                return;
            }
            case 20: {
                Throwable it = (Throwable) obj;
                Intrinsics.checkNotNullExpressionValue(it, "it");
                ErrorHelper.sendApiError(it, "App/PushSettingOk");
                return;
            }
            case 21: {
                Throwable it = (Throwable) obj;
                int clinit = ShareFacebookAct.$r8$clinit;
                Intrinsics.checkNotNullExpressionValue(it, "it");
                ErrorHelper.sendApiError(it, "SNS_ok.asp");
                return;
            }
            case 22: {
                CommonJson it = (CommonJson) obj;
                int clinit = ShareMailAct.$r8$clinit;
                return;
            }
            case 23: {
                Throwable it = (Throwable) obj;
                Intrinsics.checkNotNullExpressionValue(it, "it");
                ErrorHelper.sendApiError(it, "App/Device_Token_ok");
                return;
            }
            default: {
                // Default covers kinds 1 to 3, 7 to 11 and 24, treating the value as a CommonJson
                // and ignoring it; a value of another type throws ClassCastException.
                CommonJson it = (CommonJson) obj;
                return;
            }
        }
    }

    @Override // functions.Observer
    public final Object apply(Object obj) {
        // Kind 3 serialises an event, and kind 9 computes one retry decision. Every other kind
        // wraps an error stream in the API manager's retry handler.
        switch (this.kind) {
            case 3: {
                Object eventData = obj;
                Objects.requireNonNull(eventData);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                try {
                    // An IOException is swallowed, so the returned array holds whatever the
                    // encoder wrote before failing, possibly nothing.
                    ProtoEncoderDoNotUse.encode(eventData, byteArrayOutputStream);
                } catch (IOException unused) {
                }
                return byteArrayOutputStream.toByteArray();
            }
            case 7: {
                Observable errors = (Observable) obj;
                ApiManager apiManager = ApiManager.INSTANCE;
                Intrinsics.checkNotNullParameter(errors, "errors");
                // Kinds 7, 8, 10 and default are identical and hand the stream of errors to the
                // shared retry policy.
                return ApiManager.INSTANCE.retryOnError(errors);
            }
            case 8: {
                Observable errors = (Observable) obj;
                ApiManager apiManager = ApiManager.INSTANCE;
                Intrinsics.checkNotNullParameter(errors, "errors");
                return ApiManager.INSTANCE.retryOnError(errors);
            }
            case 9: {
                ApiManager.ErrorAttempt retry = (ApiManager.ErrorAttempt) obj;
                ApiManager apiManager = ApiManager.INSTANCE;
                Intrinsics.checkNotNullParameter(retry, "retry");
                // Stays false unless the maintenance endpoint explicitly answers resultcode "1",
                // so a failed check falls back to ordinary retrying.
                boolean isMaintenance = false;
                try {
                    // makes the UnknownHostException catch below legal
                    if (false) {
                        throw (UnknownHostException) null;
                    }
                    ApiManager apiManager2 = ApiManager.INSTANCE;
                    ServerConfig serverConfig = ServerConfig.INSTANCE;
                    // Environments 3 and 4 query one host, and every other environment queries the
                    // other; the check path is the same for both.
                    int environment = ServerConfig.environment;
                    // Runs synchronously on whatever thread is evaluating the retry, before any
                    // backoff is scheduled.
                    String postRequest = apiManager2.postRequest(Intrinsics.stringPlus(environment != 3 && environment != 4 ? "http://test-pm.acme.example/" : "http://pm.acme.example/", "app_pm_chk.asp"));
                    if (postRequest != null) {
                        JSONObject jSONObject = new JSONObject(postRequest);
                        // The key must be present and its string value must be exactly "1"; other
                        // values, or a null response, leave maintenance off.
                        if (jSONObject.has("resultcode") && Intrinsics.areEqual(jSONObject.getString("resultcode"), "1")) {
                            isMaintenance = true;
                        }
                    }
                } catch (UnknownHostException unused2) {
                } catch (Exception e) {
                    Logger2.INSTANCE.logException(e);
                }
                Observable<Long> observable;
                if (isMaintenance) {
                    Throwable pmError = new Throwable("Acme PM Exception");
                    // Emitting an error here ends the retry chain at once, whatever the retry
                    // count.
                    observable = Observable.error(pmError);
                } else {
                    int retryCount = retry.getRetryCount();
                    // A count of 4 gives up and re-emits the original request error instead of
                    // waiting again.
                    if (retryCount == 4) {
                        Throwable error = retry.getError();
                        Objects.requireNonNull(error, "e is null");
                        observable = Observable.error(error);
                    } else {
                        TimeUnit unit = TimeUnit.SECONDS;
                        Scheduler scheduler = Schedulers.computation();
                        Objects.requireNonNull(unit, "unit is null");
                        Objects.requireNonNull(scheduler, "scheduler is null");
                        // Backoff grows by 5 seconds per attempt: count 0 fires immediately, 1
                        // waits 5 s and 3 waits 15 s. Math.max clamps a negative count to 0.
                        long delay = Math.max(retryCount * 5, 0L);
                        observable = Observable.timer(delay, unit, scheduler);
                    }
                }
                return observable;
            }
            case 10: {
                Observable errors = (Observable) obj;
                ApiManager apiManager = ApiManager.INSTANCE;
                Intrinsics.checkNotNullParameter(errors, "errors");
                return ApiManager.INSTANCE.retryOnError(errors);
            }
            default: {
                Observable errors = (Observable) obj;
                ApiManager apiManager = ApiManager.INSTANCE;
                Intrinsics.checkNotNullParameter(errors, "errors");
                return ApiManager.INSTANCE.retryOnError(errors);
            }
        }
    }

    @Override // tasks.TaskContinuation
    public final Object then(Task task) {
        // Ignores the task entirely and returns the boxed Integer -1, even when the task failed.
        return -1;
    }

    /**
     * Reads exactly one JSON object, filling a binary-image builder from its name, size, uuid and
     * baseAddress keys. Unknown keys are skipped so extra fields do not break parsing.
     */
    public final Object parse(JsonReader jsonReader) throws IOException {
        CrashlyticsReport.Session.Event.Application.Execution.BinaryImage.Builder builder = CrashlyticsReport.Session.Event.Application.Execution.BinaryImage.builder();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            // A null key name throws a NullPointerException before the switch is reached.
            Objects.requireNonNull(nextName);
            switch (nextName) {
                case "name": {
                    String nextString = jsonReader.nextString();
                    // A null name is rejected with the message "Null name" instead of being
                    // stored.
                    Objects.requireNonNull(nextString, "Null name");
                    builder.setName(nextString);
                    break;
                }
                case "size":
                    // Size and baseAddress must be JSON numbers that fit in a long; otherwise
                    // JsonReader throws.
                    builder.setSize(jsonReader.nextLong());
                    break;
                case "uuid": {
                    // Flag 2 is Base64.NO_WRAP; the decoded bytes are read as UTF-8 text.
                    byte[] decode = Base64.decode(jsonReader.nextString(), 2);
                    builder.setUuidFromUtf8Bytes(decode);
                    break;
                }
                case "baseAddress":
                    builder.setBaseAddress(jsonReader.nextLong());
                    break;
                default:
                    // skipValue consumes nested objects or arrays whole, keeping the reader
                    // positioned at the next key.
                    jsonReader.skipValue();
                    break;
            }
        }
        // Consumes the closing brace, so the reader is left just after this object for the caller.
        jsonReader.endObject();
        return builder.build();
    }
}
