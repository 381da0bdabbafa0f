/*
 * Bundles many unrelated Rx and Play-services callbacks into one final class, where an integer
 * index fixed at construction picks the branch each interface method takes. The same instance can
 * act as a Function (apply), a Consumer (accept), a Task Continuation (then(Task)) and a
 * SuccessContinuation (then(Object)), and which branch runs depends only on index and on the
 * method the caller invokes. apply turns a cursor row into a Long, a Crashlytics report into UTF-8
 * JSON bytes, an error stream into the stream ApiManager.retryOnError returns, or text into a
 * String. accept sends most Throwables to ErrorHelper.sendApiError under a fixed endpoint label,
 * hands one login result to AppHelper, and only type-casts the other values. Instances hold no
 * mutable state beyond index.
 */
package app.callbacks2;

import android.content.Context;
import android.database.Cursor;

import app.base.BaseAct;
import helper.AppHelper;
import app.net.errors.ErrorHelper;
import app.remote.ApiManager;
import app.search.SearchResultFragment;

import com.aldarix.app.data.CommonJson;
import com.aldarix.app.data.ErrorLogResponse;
import com.aldarix.app.data.PushCommonJson;
import com.aldarix.app.fcm.FcmMessagingService;
import com.aldarix.app.view.login.LoginAct;
import com.aldarix.app.view.search.SearchAct;
import com.aldarix.app.view.share.ShareKakaoAct;
import com.aldarix.app.view.share.ShareUrlAct;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.nio.charset.Charset;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shared callback implementation; {@code index} selects the behaviour of each instance.
 */
public final class AppDataCallbacks implements
        Continuation,
        SuccessContinuation,
        Consumer,
        Function {

    /**
     * Selects the branch in each method.
     */
    public final int index;

    /**
     * Any int is accepted; an index without its own case in a method reaches that method's default
     * branch, which casts the argument to a fixed type.
     */
    public AppDataCallbacks(int index) {
        this.index = index;
    }

    /**
     * Each constant pins one index and is a shared instance; no constant here uses index 2.
     */
    public static final AppDataCallbacks ROW_ID_READER = new AppDataCallbacks(0);
    public static final AppDataCallbacks DEFAULT_ROW_READER = new AppDataCallbacks(1);
    public static final AppDataCallbacks ROW_FALLBACK_READER = new AppDataCallbacks(3);
    public static final AppDataCallbacks BYTES_ENCODER = new AppDataCallbacks(4);
    public static final AppDataCallbacks DEVICE_TOKEN_ERROR = new AppDataCallbacks(5);
    public static final AppDataCallbacks DEVICE_TOKEN_SILENT = new AppDataCallbacks(6);
    public static final AppDataCallbacks DEVICE_TOKEN_LOG = new AppDataCallbacks(7);
    public static final AppDataCallbacks PUSH_SETTING_RESULT = new AppDataCallbacks(8);
    public static final AppDataCallbacks COMMON_JSON_HANDLER = new AppDataCallbacks(9);
    public static final AppDataCallbacks LOGIN_RESULT_ERROR = new AppDataCallbacks(10);
    public static final AppDataCallbacks LOGIN_SILENT = new AppDataCallbacks(11);
    public static final AppDataCallbacks EXTRACT_ERRORS_F = new AppDataCallbacks(12);
    public static final AppDataCallbacks EXTRACT_ERRORS_G = new AppDataCallbacks(13);
    public static final AppDataCallbacks EXTRACT_ERRORS_H = new AppDataCallbacks(14);
    public static final AppDataCallbacks EXTRACT_ERRORS_I = new AppDataCallbacks(15);
    public static final AppDataCallbacks RECENT_OK_ERROR = new AppDataCallbacks(16);
    public static final AppDataCallbacks SEARCH_JSON_HANDLER = new AppDataCallbacks(17);
    public static final AppDataCallbacks KAKAO_SHARE_RESULT = new AppDataCallbacks(18);
    public static final AppDataCallbacks URL_SHARE_RESULT = new AppDataCallbacks(19);
    public static final AppDataCallbacks ERROR_LOG_RESPONSE = new AppDataCallbacks(20);
    public static final AppDataCallbacks RECENT_DEL_RESULT = new AppDataCallbacks(21);
    public static final AppDataCallbacks SEARCH_ERROR_LOG = new AppDataCallbacks(22);
    public static final AppDataCallbacks KAKAO_SHARE_ERROR = new AppDataCallbacks(23);
    public static final AppDataCallbacks URL_SHARE_ERROR = new AppDataCallbacks(24);
    public static final AppDataCallbacks LOGIN_DEVICE_LOG = new AppDataCallbacks(25);

    @Override
    public Object apply(Object input) {
        // Only indices 0, 4 and 11 to 14 have their own cases; every other index, including 1 and
        // 3, reaches default and treats the input as a CharSequence.
        switch (index) {
            case 0: {
                Cursor cursor = (Cursor) input;
                // Advances one row per call: if the cursor holds a single row whose first column
                // is 42, the first call returns 42L and the next returns null, so a null result
                // means no further row was available.
                return !cursor.moveToNext() ? null : Long.valueOf(cursor.getLong(0));
            }
            case 4: {
                CrashlyticsReport report = (CrashlyticsReport) input;
                // The report is serialized to JSON and then encoded to UTF-8 bytes.
                // Charset.forName("UTF-8") is always available on the platform, so this lookup
                // cannot fail.
                return new CrashlyticsReportJsonTransform().reportToJson(report).getBytes(Charset.forName("UTF-8"));
            }
            // Cases 11 to 14 are identical: the Kotlin intrinsic throws a NullPointerException
            // naming errors if the stream is null, otherwise the stream goes to
            // ApiManager.retryOnError and its result becomes the function's output.
            case 11: {
                Observable<Throwable> errors = (Observable<Throwable>) input;
                ApiManager manager = ApiManager.INSTANCE;
                Intrinsics.checkNotNullParameter(errors, "errors");
                return ApiManager.INSTANCE.retryOnError(errors);
            }
            case 12: {
                Observable<Throwable> errors = (Observable<Throwable>) input;
                ApiManager manager = ApiManager.INSTANCE;
                Intrinsics.checkNotNullParameter(errors, "errors");
                return ApiManager.INSTANCE.retryOnError(errors);
            }
            case 13: {
                Observable<Throwable> errors = (Observable<Throwable>) input;
                ApiManager manager = ApiManager.INSTANCE;
                Intrinsics.checkNotNullParameter(errors, "errors");
                return ApiManager.INSTANCE.retryOnError(errors);
            }
            case 14: {
                Observable<Throwable> errors = (Observable<Throwable>) input;
                ApiManager manager = ApiManager.INSTANCE;
                Intrinsics.checkNotNullParameter(errors, "errors");
                return ApiManager.INSTANCE.retryOnError(errors);
            }
            // Fallback for all other indices: the CharSequence is null-checked under the name s
            // and returned as an immutable String, so later edits to a mutable sequence do not
            // reach the result.
            default: {
                CharSequence sequence = (CharSequence) input;
                SearchResultFragment.Companion companion = SearchResultFragment.Companion;
                Intrinsics.checkNotNullParameter(sequence, "s");
                return sequence.toString();
            }
        }
    }

    @Override
    public void accept(Object value) {
        // Only indices 7 to 10, 15 to 21, 23 and 24 have cases; every other index, such as 22 or
        // 25, reaches default and expects an ErrorLogResponse.
        switch (index) {
            // The Throwable is null-checked as it and then reported with a fixed endpoint label;
            // indices 7 and 19 both use App/Device_Token_ok.
            case 7: {
                Throwable e = (Throwable) value;
                Intrinsics.checkNotNullExpressionValue(e, "it");
                ErrorHelper.sendApiError(e, "App/Device_Token_ok");
                break;
            }
            // Cases 8 to 10 only cast to PushCommonJson: a value of another type throws
            // ClassCastException, and a matching value is dropped without further work.
            case 8: {
                PushCommonJson json = (PushCommonJson) value;
                break;
            }
            case 9: {
                PushCommonJson json = (PushCommonJson) value;
                break;
            }
            case 10: {
                PushCommonJson json = (PushCommonJson) value;
                break;
            }
            // Case 15 does the same for CommonJson, and case 16 takes a Throwable without
            // reporting it anywhere.
            case 15: {
                CommonJson json = (CommonJson) value;
                break;
            }
            case 16: {
                Throwable e = (Throwable) value;
                break;
            }
            case 17: {
                Throwable e = (Throwable) value;
                BaseAct.ActivityHolder holder = BaseAct.ActivityHolder;
                Intrinsics.checkNotNullExpressionValue(e, "it");
                ErrorHelper.sendApiError(e, "App/Login");
                break;
            }
            // Passes the current activity from BaseAct.ActivityHolder, the fixed code 3 and the
            // CommonJson to AppHelper.handleLoginResult; only json is null-checked first, and
            // current is passed exactly as returned.
            case 18: {
                CommonJson json = (CommonJson) value;
                AppHelper handler = AppHelper.instance;
                BaseAct current = BaseAct.ActivityHolder.getCurrent();
                Intrinsics.checkNotNullExpressionValue(json, "it");
                handler.handleLoginResult(current, 3, json);
                break;
            }
            case 19: {
                Throwable e = (Throwable) value;
                LoginAct.Companion companion = LoginAct.Companion;
                Intrinsics.checkNotNullExpressionValue(e, "it");
                ErrorHelper.sendApiError(e, "App/Device_Token_ok");
                break;
            }
            case 20: {
                Throwable e = (Throwable) value;
                Intrinsics.checkNotNullExpressionValue(e, "it");
                ErrorHelper.sendApiError(e, "App/GG_Category_Menu_Recent_Ok");
                break;
            }
            // Cases 21, 23 and 24 only cast to CommonJson and drop the value.
            case 21: {
                CommonJson json = (CommonJson) value;
                SearchAct.Companion companion = SearchAct.Companion;
                break;
            }
            case 23: {
                CommonJson json = (CommonJson) value;
                break;
            }
            case 24: {
                CommonJson json = (CommonJson) value;
                break;
            }
            // Reached by every index without a case; the value is cast to ErrorLogResponse and
            // discarded, so any other type throws ClassCastException.
            default: {
                ErrorLogResponse response = (ErrorLogResponse) value;
                break;
            }
        }
    }

    /**
     * Ignores the task and its outcome and always yields the boxed Integer 403, even when the task
     * failed or was cancelled; index is not consulted.
     */
    @Override
    public Object then(Task task) {
        return 403;
    }

    /**
     * The response is ignored. The result is always a task finished with null.
     */
    @Override
    public Task then(Object arg) {
        // index is not consulted here, so every constant of this class completes the same way.
        return Tasks.forResult(null);
    }
}
