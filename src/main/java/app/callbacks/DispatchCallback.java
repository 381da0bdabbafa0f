/*
 * Provides one shared callback object per integer selector, so one class can act as an Rx
 * Function, an Rx Consumer, a LiveData Observer and a Tasks failure listener. apply either wraps a
 * failure, joins cursor blobs into one array, or passes a stream to ApiManager's retryOnError.
 * accept either reports API errors through ErrorHelper with an endpoint string or casts and drops
 * the value. The selector is fixed at construction, so the static slot chosen decides which body
 * runs; parse, getDeviceType, onChanged and onFailure ignore it.
 */
package app.callbacks;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.util.Base64;
import android.util.JsonReader;
import android.util.Log;

import androidx.lifecycle.Observer;

import app.base.BaseAct;
import config.ServerConfig;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import app.setting.FirebaseRemoteDialog;
import com.google.android.gms.tasks.OnFailureListener;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Observable;
import app.net.errors.ErrorHelper;
import io.reactivex.functions.Consumer;
import app.remote.ApiManager;
import io.reactivex.functions.Function;

import com.aldarix.app.data.CommonJson;
import com.aldarix.app.data.ErrorLogResponse;
import com.aldarix.app.data.PushCommonJson;
import com.aldarix.app.fcm.FcmMessagingService;
import com.aldarix.app.view.login.LoginAct;
import com.aldarix.app.view.search.SearchAct;
import com.aldarix.app.view.setting.SettingNotificationAct;
import com.aldarix.app.view.setting.viewmodel.SettingViewModel;
import com.aldarix.app.view.share.ShareKakaoAct;
import com.aldarix.app.view.share.ShareUrlAct;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

public final class DispatchCallback implements Function, OnFailureListener, Consumer, Observer {
    /**
     * Slots 0 to 28 are built once at class load and reused; each slot's number is its selector.
     */
    public static final DispatchCallback slot0 = new DispatchCallback(0);
    public static final DispatchCallback slot1 = new DispatchCallback(1);
    public static final DispatchCallback slot2 = new DispatchCallback(2);
    public static final DispatchCallback slot3 = new DispatchCallback(3);
    public static final DispatchCallback slot4 = new DispatchCallback(4);
    public static final DispatchCallback slot5 = new DispatchCallback(5);
    public static final DispatchCallback slot6 = new DispatchCallback(6);
    public static final DispatchCallback slot7 = new DispatchCallback(7);
    public static final DispatchCallback slot8 = new DispatchCallback(8);
    public static final DispatchCallback slot9 = new DispatchCallback(9);
    public static final DispatchCallback slot10 = new DispatchCallback(10);
    public static final DispatchCallback slot11 = new DispatchCallback(11);
    public static final DispatchCallback slot12 = new DispatchCallback(12);
    public static final DispatchCallback slot13 = new DispatchCallback(13);
    public static final DispatchCallback slot14 = new DispatchCallback(14);
    public static final DispatchCallback slot15 = new DispatchCallback(15);
    public static final DispatchCallback slot16 = new DispatchCallback(16);
    public static final DispatchCallback slot17 = new DispatchCallback(17);
    public static final DispatchCallback slot18 = new DispatchCallback(18);
    public static final DispatchCallback slot19 = new DispatchCallback(19);
    public static final DispatchCallback slot20 = new DispatchCallback(20);
    public static final DispatchCallback slot21 = new DispatchCallback(21);
    public static final DispatchCallback slot22 = new DispatchCallback(22);
    public static final DispatchCallback slot23 = new DispatchCallback(23);
    public static final DispatchCallback slot24 = new DispatchCallback(24);
    public static final DispatchCallback slot25 = new DispatchCallback(25);
    public static final DispatchCallback slot26 = new DispatchCallback(26);
    public static final DispatchCallback slot27 = new DispatchCallback(27);
    public static final DispatchCallback slot28 = new DispatchCallback(28);
    /**
     * An alias of slot19, not a separate instance, so accept casts its value to ErrorLogResponse
     * and ignores it.
     */
    public static final DispatchCallback onLogUploaded = slot19;
    // Chooses which callback body the shared instance runs
    public final int selector;

    /**
     * Any int is accepted; numbers without a case fall to the default branch of apply and accept.
     */
    public DispatchCallback(int selector) {
        this.selector = selector;
    }

    /**
     * Selector 1 turns a failure into a DatabaseTimeoutException and selector 2 merges cursor
     * blobs. Every other selector, including 10 to 12, retries the Observable through ApiManager.
     */
    @Override
    public final Object apply(Object value) {
        switch (this.selector) {
            case 1: {
                Throwable cause = (Throwable) value;
                // Never returns. The original cause is kept inside the SynchronizationException,
                // so its stack trace is preserved.
                throw new SynchronizationException("Timed out while trying to open db.", cause);
            }
            case 2: {
                // The cursor is read to its end but not closed here.
                Cursor cursor = (Cursor) value;
                ArrayList blobs = new ArrayList();
                int totalSize = 0;
                // Two passes are used: the first collects the column-0 blobs and sums their
                // lengths, so the result is allocated once. Every row needs a non-null blob
                // because its length is read.
                while (cursor.moveToNext()) {
                    byte[] blob = cursor.getBlob(0);
                    blobs.add(blob);
                    totalSize += blob.length;
                }
                // Example: blobs of 3 and 5 bytes give an 8-byte array, with the second blob
                // copied at offset 3. An empty cursor yields a zero-length array.
                byte[] combined = new byte[totalSize];
                int pos = 0;
                for (int i = 0; i < blobs.size(); i++) {
                    byte[] part = (byte[])blobs.get(i);
                    System.arraycopy(part, 0, combined, pos, part.length);
                    pos += part.length;
                }
                return combined;
            }
            case 10: {
                // Behaves exactly like the default branch.
                Observable requestCall = (Observable) value;
                ApiManager retry = ApiManager.INSTANCE;
                Intrinsics.checkNotNullParameter(requestCall, "errors");
                return ApiManager.INSTANCE.retryOnError(requestCall);
            }
            case 11: {
                Observable apiObservable = (Observable) value;
                ApiManager registry = ApiManager.INSTANCE;
                Intrinsics.checkNotNullParameter(apiObservable, "errors");
                return ApiManager.INSTANCE.retryOnError(apiObservable);
            }
            case 12: {
                Observable initialRequest = (Observable) value;
                ApiManager query = ApiManager.INSTANCE;
                Intrinsics.checkNotNullParameter(initialRequest, "errors");
                return ApiManager.INSTANCE.retryOnError(initialRequest);
            }
            // Any selector not listed above retries here. The value must be a Observable or the
            // cast throws.
            default: {
                Observable errors = (Observable) value;
                ApiManager provider = ApiManager.INSTANCE;
                Intrinsics.checkNotNullParameter(errors, "errors");
                return ApiManager.INSTANCE.retryOnError(errors);
            }
        }
    }

    @Override
    public final void onChanged(Object value) {
        // Only the cast has an effect: a value that is not a UiState throws ClassCastException,
        // and any other update is ignored.
        SettingViewModel.UiState state = (SettingViewModel.UiState)value;
    }

    @Override
    public final void accept(Object value) {
        // The cases form three groups. 6, 8 and 9 report with the base URL plus "receive/"; 16,
        // 17, 18, 24, 26 and 27 report with a fixed endpoint path; the rest only cast the value.
        // The default branch covers 0 to 4, 10 to 13, 25 and 28 and expects a CommonJson.
        switch (this.selector) {
            case 5: {
                PushCommonJson json = (PushCommonJson) value;
                return;
            }
            case 6: {
                Throwable error = (Throwable) value;
                // A null throwable throws here before anything is sent.
                Intrinsics.checkNotNullExpressionValue(error, "it");
                ErrorHelper.sendApiError(error, Intrinsics.stringPlus(ServerConfig.INSTANCE.getBaseUrl(), "receive/"));
                return;
            }
            case 7:
            case 14:
            case 15: {
                CommonJson json = (CommonJson) value;
                return;
            }
            case 8:
            case 9: {
                Throwable error = (Throwable) value;
                Intrinsics.checkNotNullExpressionValue(error, "it");
                ErrorHelper.sendApiError(error, Intrinsics.stringPlus(ServerConfig.INSTANCE.getBaseUrl(), "receive/"));
                return;
            }
            case 16: {
                Throwable error = (Throwable) value;
                BaseAct.ActivityHolder activity = BaseAct.holder;
                Intrinsics.checkNotNullExpressionValue(error, "it");
                // The endpoint here is a relative path, unlike the base-URL form used by 6, 8 and
                // 9.
                ErrorHelper.sendApiError(error, "App/Login");
                return;
            }
            case 17: {
                Throwable throwable = (Throwable) value;
                BaseAct.ActivityHolder activity = BaseAct.holder;
                Intrinsics.checkNotNullExpressionValue(throwable, "it");
                ErrorHelper.sendApiError(throwable, "App/App_Start");
                return;
            }
            case 18: {
                Throwable error = (Throwable) value;
                BaseAct.ActivityHolder companion = BaseAct.holder;
                Intrinsics.checkNotNullExpressionValue(error, "it");
                ErrorHelper.sendApiError(error, "App/Logout");
                return;
            }
            case 19: {
                ErrorLogResponse response = (ErrorLogResponse) value;
                return;
            }
            case 20:
            case 21: {
                CommonJson json = (CommonJson) value;
                LoginAct.InstanceAccessor instanceAccessor = LoginAct.accessor;
                return;
            }
            case 22: {
                ErrorLogResponse response = (ErrorLogResponse) value;
                return;
            }
            case 23: {
                // Unlike the other Throwable cases, 23 sends nothing to ErrorHelper.
                Throwable t = (Throwable) value;
                SearchAct.Companion searchAct = SearchAct.Companion;
                return;
            }
            case 24: {
                Throwable th = (Throwable) value;
                Intrinsics.checkNotNullExpressionValue(th, "it");
                ErrorHelper.sendApiError(th, "App/PushSettingOk");
                return;
            }
            case 26: {
                Throwable exception = (Throwable) value;
                Intrinsics.checkNotNullExpressionValue(exception, "it");
                // Selectors 26 and 27 report to the same endpoint with identical bodies.
                ErrorHelper.sendApiError(exception, "SNS_ok.asp");
                return;
            }
            case 27: {
                Throwable e = (Throwable) value;
                Intrinsics.checkNotNullExpressionValue(e, "it");
                ErrorHelper.sendApiError(e, "SNS_ok.asp");
                return;
            }
            default: {
                // A value of another type still throws ClassCastException, even though the value
                // is then discarded.
                CommonJson settingResponse = (CommonJson) value;
                return;
            }
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        // Logs the exception with its stack trace and does nothing else; the failed task is not
        // retried here.
        Log.e("DispatchCallback", "Task failed", exception);
    }

    /**
     * Reads one JSON object into a Crashlytics file entry. "filename" is taken as text, "contents"
     * as Base64-decoded bytes, and any other key is skipped along with its value, so unknown
     * fields do not stop parsing. The reader must be positioned at an object start, and endObject
     * leaves it just after that object.
     */
    public final Object parse(JsonReader reader) throws IOException {
        CrashlyticsReport.FilesPayload.File.Builder builder = CrashlyticsReport.FilesPayload.File.builder();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            Objects.requireNonNull(name);
            if (!name.equals("filename")) {
                if (!name.equals("contents")) {
                    reader.skipValue();
                } else {
                    builder.setContents(Base64.decode(reader.nextString(), 2));
                }
            } else {
                builder.setFilename(reader.nextString());
            }
        }
        reader.endObject();
        return builder.build();
    }

    /**
     * Checks features in a fixed order and returns the first match, so a device reporting both tv
     * and watch yields "tv". Automotive counts only from SDK 23 and embedded only from SDK 26, so
     * an automotive device on SDK 22 with no other feature gets "". The argument must be a
     * Context.
     */
    public final String getDeviceType(Object obj) {
        Context context = (Context)obj;
        int sdkVersion = Build.VERSION.SDK_INT;
        return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv" : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch" : sdkVersion >= 23 && context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto" : sdkVersion >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded") ? "embedded" : "";
    }
}
