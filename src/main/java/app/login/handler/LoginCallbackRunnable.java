/*
 * Carries one of two deferred jobs, chosen by the constructor that built it and recorded in mode.
 * Mode 0 handles a Naver sign-in result the way the Kakao task does: it logs with the token
 * masked, shows rowSixth, fills AppState, sets the SNS type to SocialLogin.naverCode, clears the
 * Facebook and biz fields and requests the connection. It then calls SocialLogin.runInBackground
 * after success or exception. Mode 1 hands a URL and its parts to UrlRouter.shouldOverrideUrl with
 * the bridge's activity and a host check, and appends a debug line outside release builds.
 */
package app.login.handler;

import android.net.Uri;
import android.view.View;

import app.base.BaseAct;
import config.ServerConfig;
import app.databinding.SettingsBinding4;
import kotlin.jvm.internal.Ref.ObjectRef;
import app.link.AppState;
import app.link.UrlRouter;
import app.log.Logger2;
import kotlin.jvm.internal.Intrinsics;
import app.applelogin.SocialLogin;
import app.web.JsBridge;

import com.aldarix.app.service.DeveloperOptionService;
import com.aldarix.app.view.setting.SettingSimpleLoginAct;

import java.io.Serializable;

public final class LoginCallbackRunnable implements Runnable {

    /**
     * The value fields are typed loosely so both modes can share them, and each mode casts them
     * back. A field must therefore hold the type its constructor stored, or run throws
     * ClassCastException.
     */
    public final int mode;
    public final String userId;
    public final Object token;
    public final Serializable name;
    public final Serializable email;
    public final Comparable gender;
    public final Comparable enc;
    public final Object host;


    /**
     * 네이버 로그인 모드 생성자
     */
    public LoginCallbackRunnable(String id, String token, String name, String email, String gender, String enc, SettingSimpleLoginAct activity) {
        this.mode = 0;
        this.userId = id;
        this.token = token;
        this.name = name;
        this.email = email;
        this.gender = gender;
        this.enc = enc;
        this.host = activity;
    }

    /**
     * JavaScript 핸들러 모드 생성자
     */
    public LoginCallbackRunnable(JsBridge activity, ObjectRef app1, ObjectRef newInfo, String str, Uri uri, Uri uri2, ObjectRef info) {
        // In this mode the fields are reused: token holds the JsBridge, name the toapp1 ref, email
        // the mobile URL ref, userId the lower-case URL string, gender and enc the two Uris, and
        // host the host ref.
        this.mode = 1;
        this.token = activity;
        this.name = app1;
        this.email = newInfo;
        this.userId = str;
        this.gender = uri;
        this.enc = uri2;
        this.host = info;
    }


    @Override
    public void run() {
        switch (mode) {

            case 0: {
                String id = userId;
                String token = (String) this.token;
                String name = (String) this.name;
                String email = (String) this.email;
                String gender = (String) this.gender;
                String enc = (String) this.enc;
                SettingSimpleLoginAct activity = (SettingSimpleLoginAct) host;
                // These checks run before the try, so a null argument escapes run without reaching
                // runInBackground.
                Intrinsics.checkNotNullParameter(id, "$id");
                Intrinsics.checkNotNullParameter(token, "$token");
                Intrinsics.checkNotNullParameter(name, "$name");
                Intrinsics.checkNotNullParameter(email, "$email");
                Intrinsics.checkNotNullParameter(gender, "$gender");
                Intrinsics.checkNotNullParameter(enc, "$enc");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                try {
                    // 토큰 값은 로그에 남기지 않음
                    Logger2.instance.info("onNaverLoginSuccess id : " + id + ",token : ****,name : " + name + ",email : " + email + ",gender : " + gender + ",enc : " + enc);

                    SettingsBinding4 binding;
                    binding = activity.binding;
                    // An unset binding throws into the catch, which skips the AppState writes but
                    // still calls runInBackground.
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                        throw null;
                    } else {
                        binding.rowSixth.setVisibility(View.VISIBLE);
                    }
                    AppState.StateStore store = AppState.store;
                    // The mapping is id, token, name, email, gender, enc to snsId, snsAccessToken,
                    // snsName, snsEmail, snsGender, snsEnc.
                    AppState.snsId = id;
                    AppState.snsAccessToken = token;
                    AppState.snsName = name;
                    AppState.snsEmail = email;
                    AppState.snsGender = gender;
                    AppState.snsEnc = enc;
                    SocialLogin socialLogin = SocialLogin.instance;
                    store.setSnsType(SocialLogin.naverCode);
                    AppState.snsFacebookIds = "";
                    AppState.snsFacebookJson = "";
                    AppState.snsBizToken = "";
                    activity.requestEasySnsConnect(SocialLogin.naverCode);
                    SocialLogin.runInBackground();
                } catch (Exception e5) {
                    Logger2.instance.info(Intrinsics.stringPlus("onNaverLoginSuccess exception  : ", e5));
                    SocialLogin.runInBackground();
                }
                break;
            }

            default: {
                JsBridge bridge = (JsBridge) this.token;
                ObjectRef toapp1 = (ObjectRef) this.name;
                ObjectRef mobileUrl = (ObjectRef) this.email;
                String lowerUrl = userId;
                Uri uri = (Uri) gender;
                Uri lowercaseUri = (Uri) enc;
                ObjectRef host = (ObjectRef) this.host;
                Intrinsics.checkNotNullParameter(bridge, "this$0");
                Intrinsics.checkNotNullParameter(toapp1, "$toapp1");
                Intrinsics.checkNotNullParameter(mobileUrl, "$mobileUrl");
                Intrinsics.checkNotNullParameter(lowerUrl, "$lowerUrl");
                Intrinsics.checkNotNullParameter(host, "$host");
                UrlRouter router = UrlRouter.INSTANCE;
                BaseAct baseAct = bridge.activity;
                // ObjectRef is a mutable holder, so these element values are whatever the refs
                // hold when run executes, not when this object was built.
                String toapp1Value = (String) toapp1.element;
                String mobileUrlValue = (String) mobileUrl.element;
                // The two Uris are checked only here, after the other arguments, so a null Uri
                // throws before routing starts.
                Intrinsics.checkNotNullExpressionValue(uri, "uri");
                Intrinsics.checkNotNullExpressionValue(lowercaseUri, "lowercaseUri");
                router.shouldOverrideUrl(baseAct, toapp1Value, mobileUrlValue, lowerUrl, uri, lowercaseUri, ServerConfig.instance.checkHost((String) host.element));
                // The debug log sink receives the toapp1 value only outside release builds.
                if (!ServerConfig.isRelease) {
                    DeveloperOptionService.logSink.append(Intrinsics.stringPlus("window.android.jktoappHandler => ", toapp1.element));
                }
                break;
            }
        }
    }
}
