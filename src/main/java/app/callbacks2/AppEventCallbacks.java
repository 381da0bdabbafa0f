/*
 * Groups a second set of Rx and Play-services callbacks, where an integer index chosen at
 * construction decides the branch each method runs. As a Function, apply wraps an incoming
 * Throwable in a thrown SynchronizationException, tests a cursor for rows, hands an error stream
 * to ApiManager.retryOnError, or turns text into a String. As a Consumer, accept sends most
 * Throwables to ErrorHelper.sendApiError under a fixed endpoint label, forwards a LoginInfo whose
 * code is 1 to AppHelper, and only type-casts the remaining values. parse, with its helper
 * parseFrame, reads a Crashlytics thread record from a JsonReader the same way for every index,
 * and then(Object) completes a task with null. The only state is the final index.
 */
package app.callbacks2;

import android.database.Cursor;
import android.util.JsonReader;

import app.base.BaseAct;
import config.ServerConfig;
import helper.AppHelper;
import app.menu2.RightMenuView;
import app.net.errors.ErrorHelper;
import push.PushResult;
import app.log.Logger2;
import app.remote.ApiManager;

import com.aldarix.app.data.CommonJson;
import com.aldarix.app.data.LoginInfo;
import com.aldarix.app.data.PushCommonJson;
import com.aldarix.app.fcm.FcmMessagingService;
import com.aldarix.app.view.login.LoginAct;
import com.aldarix.app.view.main.MainAct;
import com.aldarix.app.view.search.SearchAct;
import com.aldarix.app.view.share.ShareFacebookAct;
import com.aldarix.app.view.share.ShareLineAct;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shared callback implementation; {@code index} selects the behaviour of each instance.
 */
public final class AppEventCallbacks implements
        SuccessContinuation,
        Consumer,
        Function {

    /**
     * Selects the branch in apply and accept; parse, parseFrame and then ignore it.
     */
    public final int index;

    /**
     * Any int is accepted; an index without a case reaches the method's default branch.
     */
    public AppEventCallbacks(int index) {
        this.index = index;
    }

    /**
     * Indices 0 to 26 each have exactly one shared constant.
     */
    public static final AppEventCallbacks LOCK_TIMEOUT = new AppEventCallbacks(0);
    public static final AppEventCallbacks CURSOR_HAS_ROWS = new AppEventCallbacks(1);
    public static final AppEventCallbacks DEFAULT_ERROR_REPORTER = new AppEventCallbacks(2);
    public static final AppEventCallbacks FALLBACK_SEARCH_TEXT = new AppEventCallbacks(3);
    public static final AppEventCallbacks PUSH_RECEIVE_ERROR = new AppEventCallbacks(4);
    public static final AppEventCallbacks PUSH_MESSAGE_LOG = new AppEventCallbacks(5);
    public static final AppEventCallbacks PUSH_ERROR_SILENT = new AppEventCallbacks(6);
    public static final AppEventCallbacks PUSH_RECEIVE_RESULT_ERROR = new AppEventCallbacks(7);
    public static final AppEventCallbacks EXTRACT_ERRORS_A = new AppEventCallbacks(8);
    public static final AppEventCallbacks EXTRACT_ERRORS_B = new AppEventCallbacks(9);
    public static final AppEventCallbacks EXTRACT_ERRORS_C = new AppEventCallbacks(10);
    public static final AppEventCallbacks EXTRACT_ERRORS_D = new AppEventCallbacks(11);
    public static final AppEventCallbacks EXTRACT_ERRORS_E = new AppEventCallbacks(12);
    public static final AppEventCallbacks SILENT_ERROR_A = new AppEventCallbacks(13);
    public static final AppEventCallbacks SILENT_ERROR_B = new AppEventCallbacks(14);
    public static final AppEventCallbacks LOGIN_INFO_SAVE = new AppEventCallbacks(15);
    public static final AppEventCallbacks LOGIN_COMMON_JSON = new AppEventCallbacks(16);
    public static final AppEventCallbacks MAIN_ERROR_SILENT = new AppEventCallbacks(17);
    public static final AppEventCallbacks GG_MENU_RECENT_DEL_ERROR = new AppEventCallbacks(18);
    public static final AppEventCallbacks GG_MENU_ERROR = new AppEventCallbacks(19);
    public static final AppEventCallbacks PUSH_ADV_DIALOG = new AppEventCallbacks(20);
    public static final AppEventCallbacks PUSH_ADV_SETTING = new AppEventCallbacks(21);
    public static final AppEventCallbacks LINE_SHARE_ERROR = new AppEventCallbacks(22);
    public static final AppEventCallbacks COMMON_JSON_SILENT = new AppEventCallbacks(23);
    public static final AppEventCallbacks DEVICE_TOKEN_ERROR = new AppEventCallbacks(24);
    public static final AppEventCallbacks DEVICE_TOKEN_FALLBACK = new AppEventCallbacks(25);
    public static final AppEventCallbacks DEFAULT_ERROR_LOG = new AppEventCallbacks(26);

    @Override
    public Object apply(Object input) {
        // Only indices 0, 1 and 8 to 12 have cases; all others reach default and treat the input
        // as a CharSequence.
        switch (index) {
            case 0: {
                Throwable e = (Throwable) input;
                // This branch never returns: the incoming Throwable becomes the cause of the
                // SynchronizationException, so its stack trace stays attached while the new
                // exception propagates out of apply.
                throw new SynchronizationException("Timed out while trying to acquire the lock.", e);
            }
            case 1: {
                Cursor cursor = (Cursor) input;
                // Counts rows without moving the cursor: an empty cursor gives false, and a cursor
                // with 3 rows gives true.
                return cursor.getCount() > 0;
            }
            // Cases 8 to 12 are identical: a null stream throws a NullPointerException naming
            // errors, otherwise the stream returned by ApiManager.retryOnError becomes the output.
            case 8: {
                Observable<Throwable> errors = (Observable<Throwable>) input;
                ApiManager manager = ApiManager.INSTANCE;
                Intrinsics.checkNotNullParameter(errors, "errors");
                return ApiManager.INSTANCE.retryOnError(errors);
            }
            case 9: {
                Observable<Throwable> errors = (Observable<Throwable>) input;
                ApiManager manager = ApiManager.INSTANCE;
                Intrinsics.checkNotNullParameter(errors, "errors");
                return ApiManager.INSTANCE.retryOnError(errors);
            }
            case 10: {
                Observable<Throwable> errors = (Observable<Throwable>) input;
                ApiManager manager = ApiManager.INSTANCE;
                Intrinsics.checkNotNullParameter(errors, "errors");
                return ApiManager.INSTANCE.retryOnError(errors);
            }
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
            // Fallback: the CharSequence is null-checked under the name s and returned as a
            // String.
            default: {
                CharSequence sequence = (CharSequence) input;
                SearchAct.Companion companion = SearchAct.Companion;
                Intrinsics.checkNotNullParameter(sequence, "s");
                return sequence.toString();
            }
        }
    }

    @Override
    public void accept(Object value) {
        // Indices 0 to 3, 8 to 12, 20 and 26 have no case and reach default, which reports a
        // Throwable under App/Device_Token_ok, the same label case 25 uses.
        switch (index) {
            case 4: {
                Throwable e = (Throwable) value;
                Intrinsics.checkNotNullExpressionValue(e, "it");
                // The label is built with Intrinsics.stringPlus, which applies String.valueOf to
                // the URL, so a null push URL yields the text nullreceive/ instead of throwing;
                // otherwise the label is that URL followed by receive/.
                ErrorHelper.sendApiError(e, Intrinsics.stringPlus(ServerConfig.INSTANCE.getPushUrl(), "receive/"));
                break;
            }
            // Cases 5, 16, 21, 22 and 24 only cast the value and drop it, so a wrong type throws
            // ClassCastException; cases 6, 13, 14 and 17 take a Throwable and report nothing.
            case 5: {
                PushCommonJson json = (PushCommonJson) value;
                break;
            }
            case 6: {
                Throwable e = (Throwable) value;
                break;
            }
            case 7: {
                Throwable e = (Throwable) value;
                Intrinsics.checkNotNullExpressionValue(e, "it");
                ErrorHelper.sendApiError(e, "Push_Receive_Result.asp");
                break;
            }
            case 13: {
                Throwable e = (Throwable) value;
                break;
            }
            case 14: {
                Throwable e = (Throwable) value;
                break;
            }
            case 15: {
                LoginInfo info = (LoginInfo) value;
                BaseAct.ActivityHolder holder = BaseAct.ActivityHolder;
                // Intrinsics.areEqual is null-safe, so a null code or any code other than the
                // string 1 skips the call; with code 1, the current activity, the fixed code 1 and
                // the LoginInfo go to AppHelper.handleLoginResult.
                if (Intrinsics.areEqual(info.getRc(), "1")) {
                    AppHelper.INSTANCE.handleLoginResult(BaseAct.ActivityHolder.getCurrent(), 1, info);
                }
                break;
            }
            case 16: {
                CommonJson json = (CommonJson) value;
                LoginAct.Companion companion = LoginAct.Companion;
                break;
            }
            case 17: {
                Throwable e = (Throwable) value;
                MainAct.MainActHolder holder = MainAct.companion;
                break;
            }
            case 18: {
                Throwable e = (Throwable) value;
                Intrinsics.checkNotNullExpressionValue(e, "it");
                ErrorHelper.sendApiError(e, "App/GG_Category_Menu_Recent_Del");
                break;
            }
            case 19: {
                Throwable e = (Throwable) value;
                // The try keeps a failure inside sendErrorLog from escaping the callback; that
                // exception goes to Logger2.INSTANCE.e instead.
                try {
                    Intrinsics.checkNotNullExpressionValue(e, "it");
                    ErrorHelper.sendApiError(e, "App/GG_Category_Menu");
                } catch (Exception ex) {
                    Logger2.INSTANCE.e(ex);
                }
                break;
            }
            case 21: {
                PushResult item = (PushResult) value;
                break;
            }
            case 22: {
                CommonJson json = (CommonJson) value;
                break;
            }
            case 23: {
                Throwable e = (Throwable) value;
                Intrinsics.checkNotNullExpressionValue(e, "it");
                ErrorHelper.sendApiError(e, "SNS_ok.asp");
                break;
            }
            case 24: {
                CommonJson json = (CommonJson) value;
                break;
            }
            case 25: {
                Throwable e = (Throwable) value;
                Intrinsics.checkNotNullExpressionValue(e, "it");
                ErrorHelper.sendApiError(e, "App/Device_Token_ok");
                break;
            }
            default: {
                Throwable e = (Throwable) value;
                Intrinsics.checkNotNullExpressionValue(e, "it");
                ErrorHelper.sendApiError(e, "App/Device_Token_ok");
                break;
            }
        }
    }

    /**
     * Reads one JSON object the same way for every index. "name" and "importance" fill the
     * builder, each "frames" entry is parsed by parseFrame, and unknown keys are skipped so extra
     * fields do not break parsing.
     */
    public Object parse(JsonReader reader) throws IOException {
        {
            CrashlyticsReport.Session.Event.Application.Execution.Thread.Builder builder = CrashlyticsReport.Session.Event.Application.Execution.Thread.builder();
            // Keys may arrive in any order, and a repeated key calls its setter again; beginObject
            // and endObject bracket the loop so the reader ends just past this object, ready for
            // the caller's next token.
            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.nextName()) {
                    case "name":
                        String name = reader.nextString();
                        if (name == null) throw new NullPointerException("Null name");
                        builder.setName(name);
                        break;
                    case "importance":
                        builder.setImportance(reader.nextInt());
                        break;
                    case "frames":
                        // The list is filled completely before setFrames, so an empty frames array
                        // yields an empty list, and a second frames key calls setFrames again with
                        // its own list.
                        ArrayList<CrashlyticsReport.Session.Event.Application.Execution.Thread.Frame> list = new ArrayList<>();
                        reader.beginArray();
                        while (reader.hasNext()) {
                            list.add(parseFrame(reader));
                        }
                        reader.endArray();
                        builder.setFrames(list);
                        break;
                    default:
                        // skipValue consumes an unknown key's whole value, nested objects and
                        // arrays included, which keeps the reader aligned on the next name.
                        reader.skipValue();
                }
            }
            reader.endObject();
            // build runs only after endObject, so the reader has already left the object when the
            // builder is finished.
            return builder.build();
        }
    }

    /** One "frames" entry: pc, symbol, file, offset and importance; unknown keys are skipped. */
    private static CrashlyticsReport.Session.Event.Application.Execution.Thread.Frame parseFrame(JsonReader reader) throws IOException {
        // Example: {"pc":4096,"symbol":"main","extra":[1,2]} sets pc to 4096L and symbol to main
        // and skips extra, while file, offset and importance are never set; pc and offset are read
        // as long and importance as int.
        CrashlyticsReport.Session.Event.Application.Execution.Thread.Frame.Builder frame = CrashlyticsReport.Session.Event.Application.Execution.Thread.Frame.builder();
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "importance": frame.setImportance(reader.nextInt()); break;
                case "file": frame.setFile(reader.nextString()); break;
                case "offset": frame.setOffset(reader.nextLong()); break;
                case "pc": frame.setPc(reader.nextLong()); break;
                case "symbol": frame.setSymbol(reader.nextString()); break;
                default: reader.skipValue();
            }
        }
        reader.endObject();
        return frame.build();
    }

    @Override
    public Task then(Object arg) {
        // Ignores arg and the index and returns an already completed task whose result is null.
        Object result = arg;
        return Tasks.forResult((Object) null);
    }
}
