/*
 * Supplies a third block of index-selected callbacks for RxJava streams, acting as a Function
 * through apply and as a Consumer through accept. apply reads the first column of the next cursor
 * row as a long for index 0, and for every other index hands the error stream to
 * ApiManager.retryOnError. accept reports most Throwables to ErrorHelper.sendApiError under a
 * fixed endpoint label and only type-casts the other values. Nothing but the final index is
 * stored, so calls on a shared constant do not affect one another.
 */
package app.callbacks2;

import android.content.Context;
import android.database.Cursor;

import config.ServerConfig;
import app.net.errors.ErrorHelper;
import push.PushResult;
import app.remote.ApiManager;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import com.aldarix.app.data.CommonJson;
import com.aldarix.app.data.PushCommonJson;
import com.aldarix.app.fcm.FcmMessagingService;
import com.aldarix.app.view.login.LoginAct;
import com.aldarix.app.view.search.SearchAct;
import com.aldarix.app.view.setting.SettingSearchFirmAct;
import com.aldarix.app.view.setting.dialog.PushAdvDialog;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shared callback implementation; {@code index} selects the behaviour of each instance.
 */
public final class PushSettingCallbacks implements
        Consumer,
        Function {

    /**
     * Chooses the branch in apply and accept.
     */
    public final int index;

    /**
     * Any int is accepted; unmatched indices reach each method's default branch.
     */
    public PushSettingCallbacks(int index) {
        this.index = index;
    }

    /**
     * Indices 0 to 23 each have one shared constant.
     */
    public static final PushSettingCallbacks CURSOR_ID_READER = new PushSettingCallbacks(0);
    public static final PushSettingCallbacks PUSH_LINK_RESULT = new PushSettingCallbacks(1);
    public static final PushSettingCallbacks PUSH_LINK_ERROR = new PushSettingCallbacks(2);
    public static final PushSettingCallbacks PUSH_LINK_SILENT = new PushSettingCallbacks(3);
    public static final PushSettingCallbacks PUSH_LINK_LOG = new PushSettingCallbacks(4);
    public static final PushSettingCallbacks PUSH_LINK_COMMON = new PushSettingCallbacks(5);
    public static final PushSettingCallbacks LOGIN_ERROR_A = new PushSettingCallbacks(6);
    public static final PushSettingCallbacks LOGIN_ERROR_B = new PushSettingCallbacks(7);
    public static final PushSettingCallbacks EXTRACT_ERRORS_J = new PushSettingCallbacks(8);
    public static final PushSettingCallbacks EXTRACT_ERRORS_K = new PushSettingCallbacks(9);
    public static final PushSettingCallbacks EXTRACT_ERRORS_L = new PushSettingCallbacks(10);
    public static final PushSettingCallbacks LOGIN_DEVICE_TOKEN_ERROR = new PushSettingCallbacks(11);
    public static final PushSettingCallbacks PUSH_TAG_ERROR = new PushSettingCallbacks(12);
    public static final PushSettingCallbacks SEARCH_COMMON_JSON = new PushSettingCallbacks(13);
    public static final PushSettingCallbacks SETTING_FIRM_ERROR = new PushSettingCallbacks(14);
    public static final PushSettingCallbacks PUSH_ADV_RESULT = new PushSettingCallbacks(15);
    public static final PushSettingCallbacks DEVICE_TOKEN_SILENT_2 = new PushSettingCallbacks(16);
    public static final PushSettingCallbacks COMMON_JSON_SILENT_2 = new PushSettingCallbacks(17);
    public static final PushSettingCallbacks DEFAULT_ERROR_SILENT = new PushSettingCallbacks(18);
    public static final PushSettingCallbacks EXTRACT_ERRORS_M = new PushSettingCallbacks(19);
    public static final PushSettingCallbacks EXTRACT_ERRORS_N = new PushSettingCallbacks(20);
    public static final PushSettingCallbacks PUSH_ADV_RESPONSE = new PushSettingCallbacks(21);
    public static final PushSettingCallbacks EXTRACT_ERRORS_P = new PushSettingCallbacks(22);
    public static final PushSettingCallbacks EXTRACT_ERRORS_Q = new PushSettingCallbacks(23);

    @Override
    public Object apply(Object input) {
        // Index 0 is the only index not sent to ApiManager.retryOnError: cases 7 to 10 and default
        // all delegate the same way.
        switch (index) {
            case 0: {
                Cursor cursor = (Cursor) input;
                // A missing row gives 0L rather than null: a cursor whose next row holds 17 in
                // column 0 returns 17L, while an empty or exhausted cursor returns 0L, so a stored
                // 0 cannot be told apart from no row.
                return cursor.moveToNext() ? cursor.getLong(0) : 0L;
            }
            // The null check throws a NullPointerException naming errors before delegating; the
            // stream returned by retryOnError becomes the function's output.
            case 7: {
                Observable<Throwable> errors = (Observable<Throwable>) input;
                ApiManager manager = ApiManager.INSTANCE;
                Intrinsics.checkNotNullParameter(errors, "errors");
                return ApiManager.INSTANCE.retryOnError(errors);
            }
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
            // Reached by indices 1 to 6 and 11 and above; it behaves exactly like cases 7 to 10.
            default: {
                Observable<Throwable> errors = (Observable<Throwable>) input;
                ApiManager manager = ApiManager.INSTANCE;
                Intrinsics.checkNotNullParameter(errors, "errors");
                return ApiManager.INSTANCE.retryOnError(errors);
            }
        }
    }

    @Override
    public void accept(Object value) {
        // Indices 0 to 2, 7 to 11 and 23 have no case and reach default, which reports under
        // App/Device_Token_ok, the same label cases 16 and 22 use.
        switch (index) {
            case 3: {
                Throwable e = (Throwable) value;
                Intrinsics.checkNotNullExpressionValue(e, "it");
                // Intrinsics.stringPlus applies String.valueOf to the push URL, so a null URL
                // gives the label nullreceive/ and a non-null URL gives that URL followed by
                // receive/.
                ErrorHelper.sendApiError(e, Intrinsics.stringPlus(ServerConfig.INSTANCE.getPushUrl(), "receive/"));
                break;
            }
            // Cases 4, 6, 18, 19 and 21 only cast the value and drop it; a value of the wrong type
            // throws ClassCastException.
            case 4: {
                PushCommonJson json = (PushCommonJson) value;
                break;
            }
            case 5: {
                Throwable e = (Throwable) value;
                Intrinsics.checkNotNullExpressionValue(e, "it");
                ErrorHelper.sendApiError(e, "Push_Link_Confirm.asp");
                break;
            }
            case 6: {
                PushCommonJson json = (PushCommonJson) value;
                break;
            }
            // Cases 12 to 15 and 17 accept a Throwable and report nothing.
            case 12: {
                Throwable e = (Throwable) value;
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
                Throwable e = (Throwable) value;
                LoginAct.Companion companion = LoginAct.Companion;
                break;
            }
            case 16: {
                Throwable e = (Throwable) value;
                LoginAct.Companion companion = LoginAct.Companion;
                Intrinsics.checkNotNullExpressionValue(e, "it");
                ErrorHelper.sendApiError(e, "App/Device_Token_ok");
                break;
            }
            case 17: {
                Throwable e = (Throwable) value;
                break;
            }
            case 18: {
                CommonJson json = (CommonJson) value;
                break;
            }
            case 19: {
                CommonJson json = (CommonJson) value;
                SearchAct.Companion companion = SearchAct.Companion;
                break;
            }
            // The report uses the label App/PushLoginSetting whatever
            // SettingSearchFirmAct.instance holds.
            case 20: {
                Throwable e = (Throwable) value;
                SettingSearchFirmAct instance = SettingSearchFirmAct.instance;
                Intrinsics.checkNotNullExpressionValue(e, "it");
                ErrorHelper.sendApiError(e, "App/PushLoginSetting");
                break;
            }
            case 21: {
                PushResult item = (PushResult) value;
                break;
            }
            case 22: {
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
}
