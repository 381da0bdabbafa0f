/*
 * Drives the splash start sequence: handleIntent classifies the launching intent into link kinds,
 * routes link data to the splash activity and looks up any dynamic link, while initJob rebuilds
 * saved login state, checks the network and starts the server handshake. The handshake has two
 * paths: with no saved TS_No it first requests an app number, which StartupConsumer stores;
 * otherwise it reads or fetches the advertising id and then calls requestAppStart. Request errors
 * go to StartErrorHandler, which reports them through the caller's IntegerCallback. The intent
 * field must be set, as handleIntent does, before requireIntent is called.
 */
package app.launch;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.base.BaseAct;
import app.base.TokenFetchListener;
import app.callbacks.ActionCallback;
import app.callbacks.MultiTypeCallback;
import app.callbacks2.MultiActionHandler;
import config.ServerConfig;
import app.viewmodel.BaseViewModel;
import helper.AppHelper;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import app.link.LoginStore;
import app.log.AppUtils;
import app.log.Logger2;
import app.prefs.PreferenceUtil;
import app.remote.ApiManager;
import io.reactivex.schedulers.Schedulers;
import kotlin.text.StringsKt;

import com.google.firebase.FirebaseApp;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

import com.google.firebase.messaging.FirebaseMessaging;
import com.aldarix.app.R;
import com.aldarix.app.data.LoginInfo;
import com.aldarix.app.manager.BrazeReceiver;
import com.aldarix.app.view.splash.SplashAct;

import java.util.Locale;

public final class AppStarter extends BaseViewModel {
    // fields
    public Intent intent;
    public SplashAct.SuccessCallback completeListener;
    /**
     * Replaced by the caller's bundle in handleIntent, so deeplinkData and IS_BRAZE are written
     * into the caller's own Bundle object.
     */
    public Bundle bundle = new Bundle();
    /**
     * Set when a VIEW intent's host matches the configured server host or a fixed second host; the
     * shown code only ever sets these flags to true, so a reused instance keeps earlier values.
     */
    public boolean isAldarixLink;
    /**
     * Set when the action equals com.facebook.application. followed by the app id chosen by
     * serverType.
     */
    public boolean isFacebookLink;
    /**
     * Set when the data string starts with one of two fixed prefixes, compared case-sensitively.
     */
    public boolean isDeepLink;
    /**
     * Set only when the extra run_from equals noti.
     */
    public boolean fromNotification;

    public final void handleIntent(SplashAct splashAct, Intent intent2, SplashAct.SuccessCallback successCallback, Bundle bundle2) {
        Intrinsics.checkNotNullParameter(splashAct, "act");
        Intrinsics.checkNotNullParameter(successCallback, "completeListener");
        Intrinsics.checkNotNullParameter(bundle2, "bundle");
        this.intent = intent2;
        this.completeListener = successCallback;
        this.bundle = bundle2;
        Context applicationContext = splashAct.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "act.applicationContext");

        // A saved beta_redomain of "1" switches serverType to 3 before the host and app-id checks
        // below read ServerConfig; a missing or null value counts as "0".
        String string = PreferenceUtil.getPreferences(applicationContext).getString("beta_redomain", "0");
        if (Intrinsics.areEqual(string != null ? string : "0", "1")) {
            ServerConfig serverConfig = ServerConfig.INSTANCE;
            ServerConfig.serverType = 3;
        }

        Context applicationContext2 = splashAct.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext2, "act.applicationContext");
        // Host matching only applies to VIEW intents; a null data URI gives a null host, which
        // matches neither host.
        if (Intrinsics.areEqual("android.intent.action.VIEW", requireIntent().getAction())) {
            Uri data = requireIntent().getData();
            String host = data != null ? data.getHost() : null;
            if (Intrinsics.areEqual(host, ServerConfig.INSTANCE.getHost())) {
                this.isAldarixLink = true;
            } else {
                Uri data2 = requireIntent().getData();
                String host2 = data2 != null ? data2.getHost() : null;
                if (Intrinsics.areEqual(host2, "www.sampleapp.example")) {
                    this.isAldarixLink = true;
                }
            }
        }

        ServerConfig serverConfig2 = ServerConfig.INSTANCE;
        // serverType 1 picks the dev app-id resource; every other value picks the real one.
        String string2 = applicationContext2.getString(ServerConfig.serverType == 1 ? R.string.dev_facebook_app_id : R.string.real_facebook_app_id);
        Intrinsics.checkNotNullExpressionValue(string2, "if (Config.SERVER_TYPE =…ing.real_facebook_app_id)");
        if (requireIntent().getAction() != null && Intrinsics.areEqual(requireIntent().getAction(), Intrinsics.stringPlus("com.facebook.application.", string2))) {
            this.isFacebookLink = true;
        }
        String dataString = requireIntent().getDataString();
        // The false flag makes startsWith case-sensitive, so an upper-case prefix does not set
        // isDeepLink.
        if ((dataString == null || !StringsKt.startsWith(dataString, "sampleapp://", false)) ? false : true) {
            this.isDeepLink = true;
        } else {
            String dataString2 = requireIntent().getDataString();
            if ((dataString2 == null || !StringsKt.startsWith(dataString2, "://kakaolink", false)) ? false : true) {
                this.isDeepLink = true;
            }
        }
        Bundle extras = requireIntent().getExtras();
        if (Intrinsics.areEqual(extras != null ? extras.getString("run_from") : null, "noti")) {
            this.fromNotification = true;
        }
        // Routing reads the argument intent2 directly; with no data string the link handling is
        // skipped but the dynamic-link lookup still runs. The flags are independent, so each flag
        // that is set makes its own handleDeepLink call.
        String dataString3 = intent2.getDataString();
        if (dataString3 != null) {
            if (this.isAldarixLink && !StringsKt.isBlank(dataString3)) {
                // Compared ignoring case; the re_url value is appended to the base URL, and when
                // the parameter is absent stringPlus appends the text "null".
                if (StringsKt.startsWith(dataString3, "/login/login.asp?re_url", true)) {
                    String uri = Uri.parse(dataString3).getQueryParameter("re_url");
                    String loginUrl = Intrinsics.stringPlus(serverConfig2.getBaseUrl(), uri);
                    Locale locale = Locale.getDefault();
                    Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                    // handleDeepLink receives the URL as built plus a copy lower-cased in the
                    // default locale.
                    String lowerCase = loginUrl.toLowerCase(locale);
                    Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
                    splashAct.handleDeepLink(loginUrl, lowerCase);
                } else {
                    Locale locale2 = Locale.getDefault();
                    Intrinsics.checkNotNullExpressionValue(locale2, "getDefault()");
                    String lowerCase2 = dataString3.toLowerCase(locale2);
                    Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase(locale)");
                    splashAct.handleDeepLink(dataString3, lowerCase2);
                }
            }
            if (this.isFacebookLink) {
                if (StringsKt.startsWith(dataString3, "http://link.sampleapp.example", false)) {
                    BaseAct.ActivityHolder companion = BaseAct.holder;
                    BaseAct.ActivityHolder companion2 = BaseAct.holder;
                }
                // The raw data string is appended unencoded after url=, while the lower-cased
                // second argument is made from the raw string, not the wrapped one.
                String linkUrl = Intrinsics.stringPlus("toapp://link?url=", dataString3);
                Locale locale3 = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale3, "getDefault()");
                String lowerCase3 = dataString3.toLowerCase(locale3);
                Intrinsics.checkNotNullExpressionValue(lowerCase3, "this as java.lang.String).toLowerCase(locale)");
                splashAct.handleDeepLink(linkUrl, lowerCase3);
            }
            if (this.isDeepLink) {
                // Locale.ROOT makes this lower-casing independent of the device language, unlike
                // the branches above.
                Locale locale4 = Locale.ROOT;
                String lowerCase4 = dataString3.toLowerCase(locale4);
                Intrinsics.checkNotNullExpressionValue(lowerCase4, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                splashAct.handleDeepLink(dataString3, lowerCase4);
                String lowerCase5 = dataString3.toLowerCase(locale4);
                Intrinsics.checkNotNullExpressionValue(lowerCase5, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                // The same lower-cased link is also saved under deeplinkData in the caller's
                // bundle.
                this.bundle.putString("deeplinkData", lowerCase5);
            }
            Bundle extras2 = intent2.getExtras();
            if (extras2 != null) {
                BrazeReceiver.Companion brazeCompanion = BrazeReceiver.Companion;
                BrazeReceiver.Companion brazeCompanion2 = BrazeReceiver.Companion;
                // Only key presence is checked; IS_BRAZE is stored as true whatever value the
                // extra held.
                if (extras2.containsKey("IS_BRAZE")) {
                    this.bundle.putBoolean("IS_BRAZE", true);
                }
            }
        }
        // Resolve the deep link handler while holding its class lock
        Class<FirebaseDynamicLinks> handlerClass;
        // The default FirebaseApp must already be initialised, since FirebaseApp.getInstance
        // throws otherwise.
        Class lockClass = handlerClass = FirebaseDynamicLinks.class;
        FirebaseDynamicLinks deepLinkHandler;
        synchronized (handlerClass) {
            FirebaseApp appInfo = FirebaseApp.getInstance();
            synchronized (lockClass) {
                deepLinkHandler = appInfo.get(handlerClass);
            }
        }
        // Runs for every intent, including ones without data, and its listener fires
        // asynchronously after handleIntent returns.
        deepLinkHandler.getDynamicLink(intent2).addOnSuccessListener(new MultiTypeCallback(splashAct, 11));
    }

    /**
     * Returns the intent set by handleIntent and throws UninitializedPropertyAccessException
     * before that; a null intent2 passed to handleIntent therefore fails at its first
     * requireIntent call.
     */
    public final Intent requireIntent() {
        Intent intent2 = this.intent;
        if (intent2 != null) {
            return intent2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("intent");
        throw null;
    }

    /**
     * Returns the non-zero checkNetworkState code when that check fails, or -200 when data saver
     * is on, and makes no request in either case; otherwise, or when an exception is caught, it
     * returns 0.
     */
    public final int initJob(BaseAct baseAct, BaseAct.IntegerCallback integerCallback, boolean z) {
        Intrinsics.checkNotNullParameter(baseAct, "act");
        Intrinsics.checkNotNullParameter(integerCallback, "errorListener");
        Logger2.instance.info("initJob");
        try {
            LoginInfo loginInfo = new LoginInfo();
            // NoCrypt_Login picks the source: false reads id and password through getSecurePref,
            // true reads them as plain strings along with AA_DATA and BB_DATA.
            loginInfo.setNoCryptLogin(AppHelper.getBooleanPref(baseAct, "NoCrypt_Login"));
            if (!loginInfo.getNoCryptLogin()) {
                loginInfo.setId(AppHelper.getSecurePref(baseAct, "Mem_ID"));
                loginInfo.setPw(AppHelper.getSecurePref(baseAct, "Mem_Passwd"));
            } else {
                loginInfo.setId(AppHelper.getStringPref(baseAct, "Mem_ID", ""));
                loginInfo.setPw(AppHelper.getStringPref(baseAct, "Mem_Passwd", ""));
                loginInfo.setAadata(AppHelper.getStringPref(baseAct, "AA_DATA", ""));
                loginInfo.setBbdata(AppHelper.getStringPref(baseAct, "BB_DATA", ""));
            }
            loginInfo.setType(AppHelper.getStringPref(baseAct, "Mem_Type", ""));
            loginInfo.setGubun(AppHelper.getStringPref(baseAct, "Mem_Gubun", ""));
            loginInfo.setPEncryptLogin(AppHelper.getBooleanPref(baseAct, "PData_Login"));
            // Login becomes true when id and password are both non-blank, or when AA_DATA and
            // BB_DATA are both non-blank; otherwise LoginInfo keeps its default.
            if (!StringsKt.isBlank(loginInfo.getId()) && !StringsKt.isBlank(loginInfo.getPw())) {
                loginInfo.setLogin(true);
            }
            String aadata = loginInfo.getAadata();
            if (aadata != null && !StringsKt.isBlank(aadata)) {
                String bbdata = loginInfo.getBbdata();
                if (bbdata != null && !StringsKt.isBlank(bbdata)) {
                    loginInfo.setLogin(true);
                }
            }
            LoginStore loginStore = LoginStore.instance;
            // Published before the network checks, so LoginStore holds this login state even when
            // initJob returns early.
            LoginStore.loginInfo = loginInfo;
            AppUtils appUtils = AppUtils.INSTANCE;
            int checkNetworkState = appUtils.checkNetworkState(baseAct, z);
            Logger2.instance.info(Intrinsics.stringPlus("initJob status : ", Integer.valueOf(checkNetworkState)));
            if (checkNetworkState != 0) {
                return checkNetworkState;
            }
            if (appUtils.isDataSaverOn(baseAct)) {
                return -200;
            }
            // An empty TS_No sends callNetworkApi down the app-number path first.
            callNetworkApi(baseAct, AppHelper.getStringPref(baseAct, "TS_No", ""), integerCallback);
        } catch (Exception ignored) {
        }
        return 0;
    }

    /**
     * A blank app id requests an app number and leaves the rest to StartupConsumer, which is
     * observed on the computation scheduler; any other id starts the token fetch and app start
     * here. Exceptions thrown in this method are only logged, and errorListener is not called for
     * them.
     */
    public final void callNetworkApi(BaseAct baseAct, String str, BaseAct.IntegerCallback integerCallback) {
        Intrinsics.checkNotNullParameter(baseAct, "act");
        Intrinsics.checkNotNullParameter(integerCallback, "errorListener");
        try {
            Logger2.instance.info(Intrinsics.stringPlus("callNetworkApi app_id : ", str));
            // The saved Device_Token, or "" when missing, is handed to the token listeners.
            String str2 = PreferenceUtil.getPreferences(baseAct).getString("Device_Token", "");
            if (str2 == null) {
                str2 = "";
            }
            if (StringsKt.isBlank(str)) {
                addDisposable(ApiManager.INSTANCE.requestAppNo(baseAct).subscribeOn(Schedulers.io()).observeOn(Schedulers.computation())
                        .subscribe(new StartupConsumer(baseAct, this, str, integerCallback, str2), new StartErrorHandler(baseAct, integerCallback, 0)));
                return;
            }
            // The token fetch is not awaited, so app start below goes ahead regardless of its
            // result.
            FirebaseMessaging.getInstance().getToken().addOnSuccessListener(new TokenFetchListener(this, baseAct, str2)).addOnCanceledListener(new MultiActionHandler(this, baseAct, str2));
            Ref.ObjectRef eventNumber = new Ref.ObjectRef();
            String str3 = PreferenceUtil.getPreferences(baseAct).getString("Advertising_id", "");
            if (str3 == null) {
                str3 = "";
            }
            eventNumber.element = str3;
            // A cached id goes straight to requestAppStart; only an empty one starts
            // AdvertisingIdTask on a new thread, because the advertising id lookup blocks.
            if (Intrinsics.areEqual(str3, "")) {
                new Thread(new AdvertisingIdTask(eventNumber, baseAct, this, str, integerCallback)).start();
            } else {
                requestAppStart(baseAct, str, (String) eventNumber.element, integerCallback);
            }
        } catch (Exception e) {
            Logger2.instance.logException(e);
        }
    }

    /**
     * The app id str is only logged; the request carries the application context and the ad id.
     * Success goes to ActionCallback with 4, and errors go to StartErrorHandler kind 1, reported
     * as App/App_Start with 1002.
     */
    public final void requestAppStart(BaseAct baseAct, String str, String str2, BaseAct.IntegerCallback integerCallback) {
        Intrinsics.checkNotNullParameter(baseAct, "act");
        Intrinsics.checkNotNullParameter(str2, "adid");
        Intrinsics.checkNotNullParameter(integerCallback, "errorListener");
        try {
            Logger2.instance.info("requestAppStart app_id :" + str + ",adid : " + str2);
            ApiManager apiManager = ApiManager.INSTANCE;
            Context applicationContext = baseAct.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "act.applicationContext");
            addDisposable(apiManager.requestAppStart(applicationContext, str2).subscribeOn(Schedulers.io()).observeOn(app.scheduler.Schedulers.mainThread())
                    .subscribe(new ActionCallback(baseAct, this, 4), new StartErrorHandler(baseAct, integerCallback, 1)));
        } catch (Exception ignored) {
            Logger2.instance.logException(ignored);
        }
    }
}
