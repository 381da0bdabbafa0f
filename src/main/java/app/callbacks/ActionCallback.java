/*
 * Routes several asynchronous results through one callback object that carries two captured values
 * and, for accept, an integer tag. accept handles one of two replies. Tag 3 is a simple-login
 * connection reply for a settings screen. Any other tag is the app-start reply: it records login
 * state in the starter's bundle, may show a beta-closed dialog, and otherwise signals the splash
 * success listener. onComplete turns a token task's outcome into a device-token request, and apply
 * returns an event-store batch load to its caller. The types of owner and extra change per method,
 * so the constructor arguments must match the path that will run.
 */
package app.callbacks;

import io.reactivex.android.schedulers.AndroidSchedulers;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.ParseException;
import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.base.BaseAct;
import app.callback.CallbackDispatcher;
import app.callbacks2.AppDataCallbacks;
import app.callbacks2.AppEventCallbacks;
import config.ServerConfig;
import app.databinding.SettingsBinding4;
import app.dispatch.RouterCallback;
import helper.AppHelper;
import kotlin.jvm.internal.Intrinsics;
import app.launch.AppStarter;
import app.launch.EmptyConsumer;
import app.link.ClosePopupClickListener;
import app.log.Logger2;
import app.login.handler.SimpleLoginDialogListener;
import io.reactivex.Observable;
import app.prefs.PreferenceUtil;
import app.remote.ApiManager;
import io.reactivex.schedulers.Schedulers;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import io.reactivex.functions.Consumer;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnCompleteListener;

import com.aldarix.app.R;
import com.aldarix.app.data.AppData;
import com.aldarix.app.data.CommonJson;
import com.aldarix.app.data.ErrorLogNewRequest;
import com.aldarix.app.data.UpdataData;
import com.aldarix.app.view.login.LoginAct;
import com.aldarix.app.view.setting.SettingSimpleLoginAct;
import com.aldarix.app.view.splash.SplashAct;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

public final class ActionCallback implements Consumer, OnCompleteListener {
    /**
     * Read only by accept. The value 3 selects the simple-login branch and every other value
     * selects the app-start branch, whose casts require owner to be a BaseAct and extra an
     * AppStarter.
     */
    public final int tag;

    /**
     * First constructor argument. It is cast to SettingSimpleLoginAct, BaseAct, SQLiteEventStore
     * or LoginAct depending on the method and tag, so a wrong type fails with ClassCastException
     * only when the callback fires.
     */
    public final Object owner;

    /**
     * Second constructor argument: a gubun string, an AppStarter, a TransportContext or a fallback
     * token string, matching owner's role.
     */
    public final Object extra;

    /**
     * The tag is the last argument even though it is stored first; swapping obj1 and obj2 only
     * surfaces as a cast failure later.
     */
    public ActionCallback(Object obj1, Object obj2, int arg) {
        this.tag = arg;
        this.owner = obj1;
        this.extra = obj2;
    }

    @Override
    public final void accept(Object value) {
        int i = this.tag;
        int dialogShown = 0;
        // Case 3 returns or throws on every path, so it never falls through into the default
        // branch.
        switch (i) {
            case 3:
                SettingSimpleLoginAct this$0 = (SettingSimpleLoginAct) this.owner;
                String gubun = (String) this.extra;
                CommonJson result = (CommonJson) value;
                // A null owner or gubun throws here, before any view is touched.
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(gubun, "$gubun");
                // rc "1" shows rowSixth and reloads the connection info. Any other rc hides it and
                // unchecks the switch of that gubun.
                if (Intrinsics.areEqual(result.getRc(), "1")) {
                    SettingsBinding4 binding = this$0.binding;
                    if (binding != null) {
                        binding.rowSixth.setVisibility(View.VISIBLE);
                        // The method returns right after this request, so uncheckSwitch is never
                        // reached on the success path.
                        this$0.requestSimpleSocialInfo();
                        return;
                    } else {
                        // A binding that was never set throws instead of silently skipping the UI
                        // update.
                        Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                        throw null;
                    }
                } else {
                    SettingsBinding4 binding = this$0.binding;
                    if (binding != null) {
                        binding.rowSixth.setVisibility(View.GONE);
                        // Only rc "2" builds the connect error dialog. uncheckSwitch runs for every rc
                        // other than "1".
                        if (Intrinsics.areEqual(result.getRc(), "2")) {
                            String text = this$0.getString(R.string.simple_login_id_connect_error_msg);
                            Intrinsics.checkNotNullExpressionValue(text, "getString(R.string.simpl…gin_id_connect_error_msg)");
                            String btnText = this$0.getString(R.string.ok);
                            Intrinsics.checkNotNullExpressionValue(btnText, "getString(R.string.ok)");
                            // The dialog is not cancelable, so back or outside taps do not dismiss
                            // it; the user must press its single button.
                            SimpleLoginDialogListener onClickListener = new SimpleLoginDialogListener(this$0, 2);
                            AlertDialog.Builder builder = new AlertDialog.Builder(this$0);
                            builder.setIcon(null).setCancelable(false).setMessage(text).setPositiveButton(btnText, onClickListener);
                            builder.setCancelable(false).show();
                        }
                        // This runs as soon as the dialog is shown, not when it is dismissed,
                        // because show() does not block.
                        this$0.uncheckSwitch(gubun);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                        throw null;
                    }
                }
            default:
                AppData appData = (AppData) value;
                BaseAct act = (BaseAct) this.owner;
                AppStarter starter = (AppStarter) this.extra;
                Intrinsics.checkNotNullParameter(act, "$act");
                Intrinsics.checkNotNullParameter(starter, "this$0");
                try {
                    AppHelper appHelper = AppHelper.INSTANCE;
                    Intrinsics.checkNotNullExpressionValue(appData, "it");
                    // The whole reply is passed on before the result code is inspected, so this
                    // call also runs for codes the checks below ignore.
                    appHelper.handleLoginResult(act, 0, appData);
                    String resultCode = appData.getRc();
                    int hashCode = resultCode.hashCode();
                    // Result codes "2", "25" and "99" mean the user is not logged in
                    if (hashCode != 49) {
                        if (hashCode != 50
                                ? hashCode != 1603 ? hashCode == 1824 && resultCode.equals("99") : resultCode.equals("25")
                                : resultCode.equals("2")) {
                            // requestCode, rc, msg and url are written only on this path; a reply
                            // of "1" sets isLogin true and nothing else.
                            starter.bundle.putBoolean("isLogin", false);
                            starter.bundle.putInt("requestCode", 1010);
                            starter.bundle.putString("rc", appData.getRc());
                            starter.bundle.putString("msg", appData.getMsg());
                            starter.bundle.putString("url", appData.getUrl());
                        }
                    } else if (resultCode.equals("1")) {
                        starter.bundle.putBoolean("isLogin", true);
                    }
                    List<UpdataData> updataArray = appData.getData_updates();
                    // A null or empty update list skips both the dialog and the stored flag, so
                    // beta_close_stat keeps its previous value.
                    if (updataArray != null && !updataArray.isEmpty()) {
                        // The default "-1" means no flag was stored yet. It does not equal "0", so
                        // the dialog cannot appear on the first reply that carries updates.
                        String updateBetaClosedStat = PreferenceUtil.getPreferences(act).getString("beta_close_stat", "-1");
                        if (updateBetaClosedStat == null) {
                            updateBetaClosedStat = "-1";
                        }
                        // Only the first update entry counts. Example: stored "0" and server "1"
                        // shows the dialog; "1" is then stored, so the next reply with "1" finds
                        // "1" and skips it.
                        if (Intrinsics.areEqual(updataArray.get(0).getBeta_closed_stat(), "1") && Intrinsics.areEqual(updateBetaClosedStat, "0")) {
                            // Setting this flag makes the success callback below be skipped.
                            dialogShown = 1;
                            String text2 = act.getString(R.string.dialog_beta_close_msg);
                            Intrinsics.checkNotNullExpressionValue(text2, "act.getString(R.string.dialog_beta_close_msg)");
                            String btnName = act.getString(R.string.dialog_network_error_exit);
                            Intrinsics.checkNotNullExpressionValue(btnName, "act.getString(R.string.dialog_network_error_exit)");
                            ClosePopupClickListener listener = new ClosePopupClickListener(act, 2);
                            AlertDialog.Builder builder2 = new AlertDialog.Builder(act);
                            builder2.setIcon(null).setCancelable(false).setMessage(text2).setPositiveButton(btnName, listener);
                            builder2.setCancelable(false).show();
                        }
                        String updateBetaClosedStat2 = updataArray.get(0).getBeta_closed_stat();
                        SharedPreferences editor = PreferenceUtil.getPreferences(act);
                        SharedPreferences.Editor editor2 = editor.edit();
                        // A null stat is stored as "", so the preference never holds null.
                        if (updateBetaClosedStat2 == null) {
                            updateBetaClosedStat2 = "";
                        }
                        editor2.putString("beta_close_stat", updateBetaClosedStat2);
                        editor2.apply();
                    }
                    // The splash continues only when no dialog was shown.
                    if (dialogShown == 0) {
                        SplashAct.SuccessCallback callback = starter.completeListener;
                        if (callback != null) {
                            callback.onSuccess();
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("completeListener");
                            throw null;
                        }
                    } else {
                        return;
                    }
                } catch (ParseException e) {
                    Context appContext = act.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(appContext, "act.applicationContext");
                    // The reported URL names the app-start endpoint on the API base URL.
                    String errorUrl = Intrinsics.stringPlus(ServerConfig.INSTANCE.getApiBaseUrl(), "Public/Api/App/App_Start");
                    String errorMessage = e.toString();
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                    String dateStr = dateFormat.format(Long.valueOf(System.currentTimeMillis()));
                    Intrinsics.checkNotNullExpressionValue(dateStr, "timestamp");
                    // A missing TS_No is sent as an empty string.
                    String ts_No = PreferenceUtil.getPreferences(appContext).getString("TS_No", "");
                    if (ts_No == null) {
                        ts_No = "";
                    }
                    String androidVersion = Build.VERSION.RELEASE;
                    Intrinsics.checkNotNullExpressionValue(androidVersion, "RELEASE");
                    String model = Build.MODEL;
                    Intrinsics.checkNotNullExpressionValue(model, "MODEL");
                    ErrorLogNewRequest errorLogNewRequest = new ErrorLogNewRequest(dateStr, "ACMEAPP", "3.7.4", ts_No, "Android", androidVersion, model, "ERROR", "1", errorUrl, errorMessage);
                    // The io and main-thread schedulers keep the network call off the UI thread
                    // while delivering its result on it.
                    starter.addDisposable(ApiManager.INSTANCE.requestErrorReport(errorLogNewRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(AppDataCallbacks.SEARCH_ERROR_LOG, EmptyConsumer.errorInstance));
                    return;
                } catch (Exception e2) {
                    Logger2.instance.logException(e2);
                    return;
                }
        }
    }

    /**
     * Not an interface override. It ignores its argument and returns the batch that owner loads
     * for the context held in extra.
     */
    public final Object apply(Object value) {
        // Loads every event for the context with its metadata merged in.
        SQLiteEventStore this$0 = (SQLiteEventStore) this.owner;
        TransportContext transportContext = (TransportContext) this.extra;
        return this$0.loadBatch(transportContext);
    }

    @Override
    public final void onComplete(Task task) {
        // owner must be a LoginAct and extra the token captured when this callback was built.
        Context activity = (LoginAct)this.owner;
        String token = (String)this.extra;
        LoginAct.InstanceAccessor instanceAccessor = LoginAct.accessor;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(token, "$token");
        Intrinsics.checkNotNullParameter(task, "task");
        Observable<CommonJson> requestCall;
        Consumer consumer;
        Consumer errorConsumer;
        // A successful task supplies a fresh token from its result, while a failed one falls back
        // to the captured token. The two paths differ only in the error consumer.
        if (task.isSuccessful()) {
            ApiManager instance = ApiManager.INSTANCE;
            Context appContext = activity.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(appContext, "this.applicationContext");
            Object result = task.getResult();
            Intrinsics.checkNotNullExpressionValue(result, "task.result");
            requestCall = instance.requestDeviceToken(appContext, ((String)result)).subscribeOn(Schedulers.io());
            consumer = AppEventCallbacks.LOGIN_COMMON_JSON;
            errorConsumer = RouterCallback.ROUTE_17;
        } else {
            ApiManager instance2 = ApiManager.INSTANCE;
            Context appContext2 = activity.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(appContext2, "this.applicationContext");
            requestCall = instance2.requestDeviceToken(appContext2, token).subscribeOn(Schedulers.io());
            consumer = AppEventCallbacks.LOGIN_COMMON_JSON;
            errorConsumer = AppDataCallbacks.URL_SHARE_RESULT;
        }
        // No observeOn is applied, so both consumers run on an io scheduler thread. The returned
        // Disposable is not kept.
        requestCall.subscribe(consumer, errorConsumer);
    }
}
