/*
 * Drives sign-in through Facebook, Google, Kakao, Naver and an Apple dialog from one set of static
 * fields, and reports outcomes through a single LoginCallback. initSocialLogin must run first: it
 * stores the hash prefix, screen and callback, and it sets up the Facebook callback manager, the
 * Naver SDK and the Google client that the login methods read. Each login method starts its
 * provider's flow. The provider's own callbacks, or handleActivityResult forwarded from the host
 * screen, then report an id, token, profile fields and an md5 of a seed plus the id. Google
 * results and the session clear run on one background thread.
 */
package app.applelogin;

import android.accounts.Account;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.log.AppUtils;
import app.log.Logger2;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.kakao.sdk.auth.model.OAuthToken;
import com.kakao.sdk.common.KakaoSdk;
import com.navercorp.nid.NaverIdLoginSDK;
import com.navercorp.nid.oauth.NidOAuthLogin;
import com.navercorp.nid.oauth.OAuthLoginCallback;
import com.navercorp.nid.profile.NidProfileCallback;
import com.navercorp.nid.profile.data.NidProfileResponse;
import com.kakao.sdk.user.UserApiClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("StaticFieldLeak")
public final class SocialLogin {
    public static final SocialLogin instance = null;
    public static Context appContext = null;
    /**
     * Receives Facebook activity results through handleActivityResult and is bound to the login
     * button in loginFacebook; null until initSocialLogin runs.
     */
    public static CallbackManagerImpl callbackManager = null;
    /**
     * Built only when initSocialLogin gets a non-null screen; loginGoogle and disconnectGoogle
     * skip their work while it is null.
     */
    public static GoogleApiClient googleApiClient = null;
    /**
     * Set by initSocialLogin and again by loginFacebook. The login methods read it when called and
     * do nothing when it is null.
     */
    public static FragmentActivity activity = null;
    /**
     * Becomes true once the Naver SDK set-up returns in initSocialLogin, and the logout methods do
     * nothing before then. It stays true if a later set-up step throws.
     */
    public static boolean initialized = false;
    /**
     * Set true after a Kakao login report and false after a successful Kakao logout; no other
     * provider changes it.
     */
    public static boolean loggedIn = false;
    /**
     * Holds 3 after loginGoogle has run; handleActivityResult matches incoming request codes
     * against it.
     */
    public static int googleRequestCode;
    public static LoginButton loginButton = null;
    /**
     * Prefix hashed together with the provider user id for the Google, Kakao, Naver and Apple
     * reports.
     */
    public static String hashPrefix = "";
    public static final List<String> readPermissions = Arrays.asList("public_profile,email,user_location,user_work_history,user_education_history,user_website,user_gender");
    public static final NaverLoginListener naverListener = new NaverLoginListener();
    /**
     * One worker thread, so Google result parsing and the session clear run in submission order,
     * off the caller's thread; Google callbacks therefore arrive on that thread.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Short provider codes, exposed through the getters below.
     */
    public static String facebookCode = "FB";
    public static String naverCode = "NV";
    public static String googleCode = "GL";
    public static String kakaoCode = "KA";
    public static String appleCode = "AP";
    /**
     * Every report goes through this field. It is null until initSocialLogin runs, so a report
     * made before then would throw.
     */
    public static LoginCallback loginCallback;

    /**
     * Receiver of login outcomes. The flows call a success method with an id, token, profile
     * fields and hash, or else one of the cancel, error or failure methods.
     */
    public interface LoginCallback {
        void onAppleCancel();

        void onAppleLogin(String id, String token, String name, String email, String gender, String hash);

        void onFacebookCancel();

        void onFacebookError(FacebookException error);

        /**
         * idsForBusiness is the comma-joined list from parseFacebookIds and json is the raw reply
         * text; both are empty when the reply had no body.
         */
        void onFacebookLogin(String id, String token, String name, String email, String gender, String hash, String json, String tokenForBusiness, String idsForBusiness);

        /**
         * code is -1 and message is empty when no sign-in result could be read from the intent.
         */
        void onGoogleError(int code, String message);

        void onGoogleLogin(String id, String token, String name, String email, String gender, String hash);

        void onKakaoLogin(String id, String accessToken, String nickname, String hash);

        void onLoginCancel();

        void onLoginError(Throwable error);

        void onNaverError();

        /**
         * Naver's numeric failure code arrives here as a string.
         */
        void onNaverFailure(String code, String message);

        void onNaverLogin(String id, String token, String name, String email, String hash);
    }

    /**
     * Passed to the Apple dialog as its cancel action by showAppleLogin.
     */
    public static final class AppleCancelAction extends Lambda<Unit> implements Function0<Unit> {
        public static final AppleCancelAction INSTANCE = new AppleCancelAction();

        public AppleCancelAction() {
            super(0);
        }

        @Override
        public final Unit invoke() {
            getLoginCallback().onAppleCancel();
            return Unit.INSTANCE;
        }
    }

    /**
     * Shows the Apple login dialog on the stored screen, wired to AppleLoginAction for results and
     * AppleCancelAction for cancel. Nothing happens without a stored screen, and a failure to show
     * is only logged.
     */
    public static final void showAppleLogin() {
        try {
            FragmentActivity fragmentActivity = activity;
            if (fragmentActivity != null) {
                AppleCancelAction cancelAction = AppleCancelAction.INSTANCE;
                AppleLoginAction loginAction = AppleLoginAction.INSTANCE;
                AppleLoginDialog dialog = new AppleLoginDialog();
                dialog.setOnResult(loginAction);
                dialog.setCancelAction(cancelAction);
                FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
                dialog.show(fragmentManager, "AppleLoginDialog");
            }
        } catch (Exception e) {
            Logger2.INSTANCE.info("LoginApple exception e : " + e);
        }
    }

    /**
     * Starts Google sign-in with request code 3 so that handleActivityResult can recognize the
     * reply.
     */
    public static final void loginGoogle() {
        try {
            googleRequestCode = 3;
            GoogleApiClient googleClient = googleApiClient;
            if (googleClient != null) {
                // Clearing the default account first makes the next sign-in ask for an account
                // instead of reusing the previous one.
                if (googleClient.isConnected()) {
                    googleClient.clearDefaultAccountAndReconnect();
                }
                Intent intent = Auth.GoogleSignInApi.getSignInIntent(googleClient);
                ComponentActivity componentActivity = activity;
                if (componentActivity != null) {
                    componentActivity.startActivityForResult(intent, 3);
                }
            }
        } catch (Exception e) {
            Logger2.INSTANCE.info("LoginGoogle exception e : " + e);
        }
    }

    /**
     * Receives the Kakao token login result. With a token it fetches the user profile, and
     * KakaoUserInfoAction turns that reply into the login report.
     */
    public static final class KakaoLoginAction extends Lambda<Unit> implements Function2<OAuthToken, Throwable, Unit> {
        public static final KakaoLoginAction INSTANCE = new KakaoLoginAction();

        public KakaoLoginAction() {
            super(2);
        }

        @Override
        public final Unit invoke(OAuthToken oAuthToken, Throwable error) {
            // A missing token counts as an error even when no Throwable was given, so onLoginError
            // may receive null.
            if (error == null && oAuthToken != null) {
                KakaoUserInfoAction userInfoAction = new KakaoUserInfoAction(oAuthToken);
                UserApiClient.getInstance().me(userInfoAction);
            } else {
                getLoginCallback().onLoginError(error);
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Maps the Apple dialog's SocialLoginData to onAppleLogin, hashing hashPrefix plus the data's
     * id.
     */
    public static final class AppleLoginAction extends Lambda<Unit> implements Function1<SocialLoginData, Unit> {
        public static final AppleLoginAction INSTANCE = new AppleLoginAction();

        public AppleLoginAction() {
            super(1);
        }

        @Override
        public final Unit invoke(SocialLoginData socialLoginData) {
            getLoginCallback().onAppleLogin(socialLoginData.getId(), socialLoginData.getToken(), socialLoginData.getName(), socialLoginData.getEmail(), socialLoginData.getGender(), AppUtils.INSTANCE.md5(hashPrefix + socialLoginData.getId()));
            return Unit.INSTANCE;
        }
    }

    public static final String getNaverCode() {
        return naverCode;
    }

    public static final String getGoogleCode() {
        return googleCode;
    }

    public static final String getKakaoCode() {
        return kakaoCode;
    }

    public static final String getAppleCode() {
        return appleCode;
    }

    public static final String getFacebookCode() {
        return facebookCode;
    }

    public static final LoginCallback getLoginCallback() {
        return loginCallback;
    }

    /**
     * Clears the Facebook session. loginFacebook calls it first, so each login starts from a
     * signed-out state.
     */
    public static final void logOutFacebook() {
        try {
            if (initialized) {
                LoginManager.getInstance().logOut();
            }
        } catch (Exception e) {
            Logger2.INSTANCE.logException(e);
        }
    }

    /**
     * Signs out and disconnects only a client that is connected; every exception is dropped.
     */
    public static final void disconnectGoogle() {
        try {
            if (initialized) {
                GoogleApiClient googleClient = googleApiClient;
                if (googleClient != null && googleClient.isConnected()) {
                    Auth.GoogleSignInApi.signOut(googleClient);
                    googleClient.disconnect();
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Completion handler for the Kakao logout. On error loggedIn keeps its value; only a logout
     * without error resets it.
     */
    public static final class LogoutAction extends Lambda<Unit> implements Function1<Throwable, Unit> {
        public static final LogoutAction INSTANCE = new LogoutAction();

        public LogoutAction() {
            super(1);
        }

        @Override
        public final Unit invoke(Throwable error) {
            if (error != null) {
                Logger2.INSTANCE.error("로그아웃 실패. SDK에서 토큰 삭제됨");
            } else {
                SocialLogin.loggedIn = false;
                Logger2.INSTANCE.debug("로그아웃 성공. SDK에서 토큰 삭제됨");
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Logs out of Kakao once the SDKs are set up. The result arrives in LogoutAction, and
     * exceptions are dropped.
     */
    public static final void logoutKakao() {
        try {
            if (initialized) {
                UserApiClient.getInstance().logout(LogoutAction.INSTANCE);
            }
        } catch (Exception ignored) {
        }
    }

    public static final boolean isLoggedIn() {
        return loggedIn;
    }

    /**
     * Queues the session-clearing task on the single-thread executor.
     */
    public static final void runInBackground() {
        // Returns at once; the task runs later on the worker thread, after any Google result
        // already queued.
        executor.execute(ClearSessionRunnable.INSTANCE);
    }

    /**
     * Keeps the hash seed, context, screen and callback, then sets up Facebook, Naver and the
     * Google client. Any exception is only logged.
     */
    public static final void initSocialLogin(String hashSeed, Context context, FragmentActivity fragmentActivity, LoginCallback callback, String facebookAppId, String naverClientId, String naverClientSecret, String appName) {
        // These four stores happen before the try, so they take effect even if SDK set-up fails.
        hashPrefix = hashSeed;
        appContext = context;
        activity = fragmentActivity;
        loginCallback = callback;
        try {
            // Created before the SDK calls, so loginFacebook and handleActivityResult have a
            // manager even if a later step throws.
            callbackManager = new CallbackManagerImpl();
            NaverIdLoginSDK.initialize(context, naverClientId, naverClientSecret, appName);
            initialized = true;
            FacebookSdk.setApplicationId(facebookAppId);
            FacebookSdk.sdkInitialize(context);
            if (fragmentActivity != null) {
                // Asks for email and basic profile on top of the default sign-in.
                GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail().requestProfile().build();
                GoogleApiClient.Builder builder = new GoogleApiClient.Builder(context)
                        .addOnConnectionFailedListener(SilentCallbackListener.INSTANCE)
                        .addApi(Auth.GOOGLE_SIGN_IN_API, options);
                // These callbacks only log; sign-in results come back through
                // handleActivityResult, not here.
                GoogleApiClient.ConnectionCallbacks connectionCallbacks = new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public final void onConnected(Bundle bundle) {
                        if (bundle != null) {
                            Logger2.INSTANCE.info("onConnected bundle : " + bundle);
                        }
                    }

                    @Override
                    public final void onConnectionSuspended(int cause) {
                        Logger2.INSTANCE.info("onConnectionSuspended i : " + cause);
                    }
                };
                builder.addConnectionCallbacks(connectionCallbacks);
                googleApiClient = builder.build();
            }
        } catch (Exception e) {
            Logger2.INSTANCE.info("SocialLogin kakao sdk init exception e : " + e);
        }
    }

    /**
     * Naver authentication listener. A successful login is followed by a profile request, and only
     * the profile reply produces onNaverLogin.
     */
    public static final class NaverLoginListener implements OAuthLoginCallback {
        @Override
        public final void onSuccess() {
            new NidOAuthLogin().callProfileApi(new NidProfileCallback<NidProfileResponse>() {
                @Override
                public void onSuccess(NidProfileResponse response) {
                    NidProfileResponse.NidProfile profile = response.getProfile();
                    // The token is read from the SDK when the reply arrives; the hash is the md5
                    // of hashPrefix plus the Naver id.
                    getLoginCallback().onNaverLogin(profile.getId(), NaverIdLoginSDK.getAccessToken(), profile.getName(), profile.getEmail(), AppUtils.INSTANCE.md5(hashPrefix + profile.getId()));
                }

                @Override
                public void onFailure(int code, String message) {
                    getLoginCallback().onNaverFailure(String.valueOf(code), message);
                }

                @Override
                public void onError(int code, String message) {
                    // The code and message are dropped here because onNaverError takes no
                    // arguments.
                    getLoginCallback().onNaverError();
                }
            });
        }

        @Override
        public final void onFailure(int code, String message) {
            getLoginCallback().onNaverFailure(String.valueOf(code), message);
        }

        @Override
        public final void onError(String message) {
            getLoginCallback().onNaverError();
        }
    }

    /**
     * Collects each data[i].id from a JSON string into a comma-separated list. For
     * {"data":[{"id":"7"},{"id":"9"}]} the loop builds "7,9," and the trailing comma is cut,
     * giving "7,9". Items without an id are skipped, and a missing data array gives "". On any
     * exception the error is logged and the ids gathered so far are returned, without the final
     * trim.
     */
    public static final String parseFacebookIds(String json) {
        String ids = "";
        try {
            Logger2.INSTANCE.info("loadFBIds : " + json);
            JSONObject root = new JSONObject(json);
            JSONArray data = root.has("data") ? root.getJSONArray("data") : null;
            if (data != null) {
                int length = data.length();
                int i = 0;
                while (i < length) {
                    int next = i + 1;
                    JSONObject item = data.getJSONObject(i);
                    if (item != null && item.has("id")) {
                        ids = ids + item.getString("id") + ",";
                    }
                    i = next;
                }
            }
            if (ids != null && !ids.equals("") && StringsKt.endsWith(ids, ",", false)) {
                ids = ids.substring(0, ids.length() - 1);
            }
        } catch (Exception e) {
            Logger2.INSTANCE.info("setPushInfo e :" + e);
        }
        return ids;
    }

    /**
     * Prefers the installed KakaoTalk app when it can log in, and falls back to the Kakao account
     * login otherwise; both report to KakaoLoginAction. Does nothing without a stored screen.
     */
    public static final void loginKakao() {
        KakaoLoginAction kakaoLoginAction = KakaoLoginAction.INSTANCE;
        Context context = activity;
        if (context != null) {
            UserApiClient userApi = UserApiClient.getInstance();
            if (userApi.isKakaoTalkLoginAvailable(context)) {
                userApi.loginWithKakaoTalk(context, kakaoLoginAction);
            } else {
                userApi.loginWithKakaoAccount(context, kakaoLoginAction);
            }
        }
    }

    /**
     * Prepares the Facebook login button rather than starting a login. It signs out any current
     * session, sets the read permissions and binds a callback to the shared manager. The login
     * itself starts when the button is clicked, for example through clickLoginButton, and its
     * result reaches the callback through handleActivityResult.
     */
    public static final void loginFacebook(String hashSeed, FragmentActivity fragmentActivity, LoginButton button) {
        activity = fragmentActivity;
        loginButton = button;
        logOutFacebook();
        button.setReadPermissions(readPermissions);
        // Uses the manager created in initSocialLogin, so that call must come first.
        CallbackManagerImpl manager = callbackManager;
        FacebookCallback<LoginResult> facebookCallback = new FacebookCallback<LoginResult>() {
            @Override
            public final void onSuccess(LoginResult loginResult) {
                // The hashSeed argument, not hashPrefix, travels with the Graph request into
                // FacebookGraphAction.
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new FacebookGraphAction(loginResult, hashSeed));
                Bundle bundle = new Bundle();
                // FacebookGraphAction reads name, email, gender, token_for_business and
                // ids_for_business from the reply.
                bundle.putString("fields",
                        "name, email, gender, location, work, education, locale, token_for_business, ids_for_business");
                request.setParameters(bundle);
                request.executeAsync();
            }

            @Override
            public final void onCancel() {
                Logger2.INSTANCE.info("facebook login onCancel --- ");
                getLoginCallback().onFacebookCancel();
            }

            @Override
            public final void onError(FacebookException facebookException) {
                Logger2.INSTANCE.info("facebook login onError --- ");
                getLoginCallback().onFacebookError(facebookException);
            }
        };
        button.registerCallback(manager, facebookCallback);
    }

    /**
     * Returns null when no screen is stored and Unit otherwise, even when authenticate throws; the
     * outcome arrives later through naverListener.
     */
    public static final Unit loginNaver() {
        FragmentActivity fragmentActivity = activity;
        if (fragmentActivity == null) {
            return null;
        }
        try {
            NaverIdLoginSDK.authenticate(fragmentActivity, naverListener);
        } catch (Exception e) {
            Logger2.INSTANCE.debug("LoginNaver exception e : " + e);
        }
        return Unit.INSTANCE;
    }

    /**
     * Triggers the login bound in loginFacebook, and does nothing if that method never ran.
     */
    public static final void clickLoginButton() {
        LoginButton button = loginButton;
        if (button != null) {
            button.performClick();
        }
    }

    /**
     * Reads the Google sign-in result: success reports onGoogleLogin with the md5(hashPrefix + id)
     * hash, anything else onGoogleError with the status code.
     */
    public static final class GoogleResultTask implements Runnable {
        public final Intent data;

        public GoogleResultTask(Intent data) {
            this.data = data;
        }

        @Override
        public final void run() {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result != null && result.isSuccess() && result.getSignInAccount() != null) {
                GoogleSignInAccount account = result.getSignInAccount();
                // A null id becomes empty, so the hash is taken over hashPrefix alone.
                String id = account.getId() == null ? "" : account.getId();
                getLoginCallback().onGoogleLogin(id, account.getIdToken(), account.getDisplayName(), account.getEmail(), "", AppUtils.INSTANCE.md5(hashPrefix + id));
            } else {
                // Without a result, code -1 and an empty message are reported.
                getLoginCallback().onGoogleError(result == null ? -1 : result.getStatus().getStatusCode(), result == null ? "" : result.getStatus().getStatusMessage());
            }
        }
    }

    public static final void handleActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Only the Facebook login request code goes to the callback manager; other Facebook
            // request codes are ignored.
            if (FacebookSdk.isFacebookRequestCode(requestCode) && requestCode == CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()) {
                CallbackManagerImpl manager = callbackManager;
                if (manager != null) {
                    manager.onActivityResult(requestCode, resultCode, data);
                }
            }
            // Checked separately from the Facebook branch. The Google result is read on the worker
            // thread, so this method returns before onGoogleLogin or onGoogleError fires.
            if (requestCode == googleRequestCode) {
                executor.execute(new GoogleResultTask(data));
            }
        } catch (Exception e) {
            Logger2.INSTANCE.info("setActivityResult exception : " + e);
        }
    }
}
