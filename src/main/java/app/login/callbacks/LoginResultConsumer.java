/*
 * Rx success handler for a login request. When rc is "1" it saves the member type, clears the
 * saved Gubun and finishes other open screens that depend on member type. It then returns
 * landing_url as the activity result, logs a Complete_Login event and sends a pending easy SNS
 * connect request. Finally it hands the result to AppHelper and the activity. Any other rc takes
 * the failure path with the reopen and fromSocial flags. Everything runs inside one try, so an
 * exception at any step is logged and the remaining steps are skipped.
 */
package app.login.callbacks;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.aldarix.app.data.LoginInfo;
import com.aldarix.app.view.login.LoginAct;
import com.aldarix.app.view.order.AdsGuideAct;
import com.aldarix.app.view.order.AdsProductGuideAct;
import com.aldarix.app.view.order.AdsRequestAct;
import com.aldarix.app.view.order.AdsUseAct;
import com.aldarix.app.view.order.OrderPayAct;
import com.aldarix.app.view.recruitmng.RecruitMngAct;
import com.aldarix.app.view.setting.SettingCompanyAct;
import com.aldarix.app.view.setting.SettingNewAct;
import com.aldarix.app.view.setting.SettingSearchFirmAct;

import app.base.BaseAct;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import app.events.EventTracker;
import kotlin.jvm.internal.Intrinsics;
import app.link.AppState;
import app.link.LoginStore;
import app.log.Logger2;
import app.prefs.PreferenceUtil;
import app.remote.ApiManager;
import io.reactivex.functions.Consumer;
import app.launch.EmptyConsumer;
import helper.AppHelper;

public final class LoginResultConsumer implements Consumer {

    /**
     * reopen and fromSocial are used only on the failure path, where they are passed on to
     * act.postToUi.
     */
    public final LoginAct activity;
    public final boolean reopen;
    public final boolean fromSocial;

    public LoginResultConsumer(LoginAct activity, boolean reopen, boolean fromSocial) {
        this.activity = activity;
        this.reopen = reopen;
        this.fromSocial = fromSocial;
    }

    @Override
    public final void accept(Object obj) {
        LoginAct act = activity;
        boolean reopen = this.reopen;
        boolean fromSocial = this.fromSocial;
        LoginInfo result = (LoginInfo) obj;

        LoginAct.InstanceAccessor accessor = LoginAct.accessor;
        Intrinsics.checkNotNullParameter(act, "this$0");
        try {
            // Compared with equals: a null rc or any other code, such as "0", takes the failure
            // branch.
            if (Intrinsics.areEqual(result.getRc(), "1")) {
                LoginStore loginStore = LoginStore.instance;
                // The member type is read from the shared LoginStore, not from result, so it
                // reflects whatever the store holds when the response arrives.
                LoginInfo loginInfo = LoginStore.loginInfo;
                String memType = loginInfo.getType();
                SharedPreferences.Editor editor = PreferenceUtil.getPreferences(act).edit();
                // A missing type is saved as an empty string, so the Mem_Type preference is always
                // written.
                if (memType == null) {
                    memType = "";
                }
                editor.putString("Mem_Type", memType);
                editor.apply();
                // The Gubun key is cleared through a second editor; apply() updates the in-memory
                // preferences at once and writes to disk in the background.
                SharedPreferences.Editor editor2 = PreferenceUtil.getPreferences(act).edit();
                editor2.putString("Gubun", "");
                editor2.apply();
                // Finish open screens that depend on the member type
                if (Intrinsics.areEqual(loginInfo.getType(), "M") || Intrinsics.areEqual(loginInfo.getType(), "S")) {
                    // Each getInstance() may return null when that screen is not open;
                    // finishWithAnim(-1) is called only on screens that exist.
                    BaseAct tempActiveAct01 = RecruitMngAct.Companion.getInstance();
                    if (tempActiveAct01 != null) {
                        tempActiveAct01.finishWithAnim(-1);
                    }

                    BaseAct tempActiveAct02 = AdsGuideAct.Companion.getInstance();
                    if (tempActiveAct02 != null) {
                        tempActiveAct02.finishWithAnim(-1);
                    }

                    BaseAct tempActiveAct03 = AdsProductGuideAct.Companion.getInstance();
                    if (tempActiveAct03 != null) {
                        tempActiveAct03.finishWithAnim(-1);
                    }

                    BaseAct tempActiveAct04 = AdsRequestAct.Companion.getInstance();
                    if (tempActiveAct04 != null) {
                        tempActiveAct04.finishWithAnim(-1);
                    }

                    BaseAct tempActiveAct05 = AdsUseAct.Companion.getInstance();
                    if (tempActiveAct05 != null) {
                        tempActiveAct05.finishWithAnim(-1);
                    }

                    BaseAct tempActiveAct06 = OrderPayAct.Companion.getInstance();
                    if (tempActiveAct06 != null) {
                        tempActiveAct06.finishWithAnim(-1);
                    }

                    BaseAct tempActiveAct07 = SettingCompanyAct.instance;
                    if (tempActiveAct07 != null) {
                        tempActiveAct07.finishWithAnim(-1);
                    }

                    // SettingNewAct is closed only for type "M", not for "S".
                    if (Intrinsics.areEqual(loginInfo.getType(), "M")) {
                        BaseAct tempActiveAct08 = SettingNewAct.Companion.getInstance();
                        if (tempActiveAct08 != null) {
                            tempActiveAct08.finishWithAnim(-1);
                        }
                    }
                }
                // Types "M", "C" and "H" close the search firm settings screen. "M" therefore
                // closes every screen in both groups, "S" leaves SettingSearchFirmAct open, and
                // "C" and "H" close only that screen.
                if (Intrinsics.areEqual(loginInfo.getType(), "M") || Intrinsics.areEqual(loginInfo.getType(), "C") || Intrinsics.areEqual(loginInfo.getType(), "H")) {
                    BaseAct tempActiveAct09 = SettingSearchFirmAct.instance;
                    if (tempActiveAct09 != null) {
                        tempActiveAct09.finishWithAnim(-1);
                    }

                }
                Intent data = new Intent();
                data.putExtra("landing_url", act.landingUrl);
                // Result code 0 is Activity.RESULT_CANCELED; the intent carries landing_url back
                // to the caller if this activity was started for a result.
                act.setResult(0, data);

                // Analytics errors are logged and never stop the login flow. The event is skipped
                // while CrashShieldHandler reports a crash for this tracker.
                try {
                    Context applicationContext = act.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                    EventTracker eventsLogger = new EventTracker(applicationContext, null);
                    if (!CrashShieldHandler.isObjectCrashing(eventsLogger)) {
                        try {
                            eventsLogger.logEvent("Complete_Login", null);
                        } catch (Throwable th) {
                            CrashShieldHandler.handleThrowable(th, eventsLogger);
                        }
                    }
                } catch (Exception ex) {
                    // Only Exception is caught here; a Throwable raised by logEvent itself is
                    // handed to CrashShieldHandler instead.
                    Logger2.instance.info(Intrinsics.stringPlus("samplecowebview facebook_ad_event faceboo ad event exception : ", ex));
                }

                // The pending flag is cleared before the request is sent, so the connect call is
                // made once per pending state, even if the call then fails.
                if (act.pending) {
                    act.pending = false;
                    ApiManager apiManager = ApiManager.INSTANCE;
                    Context applicationContext = act.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                    AppState appStateCompanion = AppState.INSTANCE;
                    // The request runs on the io scheduler with results on the main thread; both
                    // outcomes go to shared consumers, and its result is not read by this login
                    // flow.
                    apiManager.requestEasySNSConnect(applicationContext, appStateCompanion.getSnsType()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(EmptyConsumer.jsonInstance, EmptyConsumer.errorInstance);
                }

                // AppHelper gets 1 for success here and -1 on the failure path; the activity then
                // updates its UI through postToUiSimple.
                AppHelper.instance.handleLoginResult(act, 1, result);
                act.postToUiSimple(result);
            } else {
                AppHelper.instance.handleLoginResult(act, -1, result);
                // Failure path: only here are reopen and fromSocial used, passed on to the
                // activity with the result.
                act.postToUi(result, reopen, fromSocial);
            }
        } catch (Exception ex) {
            Logger2.instance.logException(ex);
        }
    }
}
