/*
 * Carries one Facebook login result and, when run, logs it with secrets masked, stores it in
 * AppState's static sns fields and asks the settings activity to connect the account. The order
 * is: show rowSixth, copy id, token and enc, copy optional fields only when present, set the sns
 * type to Facebook, call requestEasySnsConnect, then log out of Facebook. Failures inside the try
 * are logged and also end with a Facebook logout.
 */
package app.login.handler;

import android.view.View;
import com.aldarix.app.view.setting.SettingSimpleLoginAct;

import app.applelogin.SocialLogin;
import app.databinding.SettingsBinding4;
import app.link.AppState;
import app.log.Logger2;

import kotlin.jvm.internal.Intrinsics;

public final class FacebookLoginRunnable implements Runnable {
    public final String userId;
    public final String token;
    public final String name;
    public final String email;
    public final String gender;
    public final String enc;
    public final String bizToken;
    public final String fbIds;
    public final String json;
    /**
     * Its binding must already be set; a null binding is caught below rather than escaping run.
     */
    public final SettingSimpleLoginAct activity;

    @Override
    public final void run() {
        String str = userId;
        String str2 = token;
        String str3 = name;
        String str4 = email;
        String str5 = gender;
        String str6 = enc;
        String str7 = bizToken;
        String str8 = fbIds;
        String str9 = json;
        SettingSimpleLoginAct settingSimpleLoginAct = activity;
        // These null checks sit outside the try, so a null id, token, enc or activity throws out
        // of run instead of reaching the catch; name, email, gender, bizToken, fbIds and json may
        // be null.
        Intrinsics.checkNotNullParameter(str, "$id");
        Intrinsics.checkNotNullParameter(str2, "$token");
        Intrinsics.checkNotNullParameter(str6, "$enc");
        Intrinsics.checkNotNullParameter(settingSimpleLoginAct, "this$0");
        try {
            Logger2 logger2 = Logger2.instance;
            // Tokens are masked so they never reach the log.
            logger2.info("onFaceBookLoginSuccess id : " + str + ", token : " + "***" + ",name : " + str3 + ",email : " + str4 + ", gender : " + str5 + ", enc : " + "***" + ", biztkn : " + "***" + ", fbids : " + str8);
            logger2.info(Intrinsics.stringPlus("onFaceBookLoginSuccess json : ", str9));
            SettingsBinding4 settingsBinding4 = settingSimpleLoginAct.binding;
            if (settingsBinding4 != null) {
                settingsBinding4.rowSixth.setVisibility(View.VISIBLE);
                AppState.StateStore stateStore = AppState.store;
                AppState.snsId = str;
                AppState.snsAccessToken = str2;
                // Optional values overwrite only when non-null, so a null email, for example,
                // leaves whatever email AppState already held.
                if (str3 != null) {
                    AppState.snsName = str3;
                }
                if (str4 != null) {
                    AppState.snsEmail = str4;
                }
                if (str5 != null) {
                    AppState.snsGender = str5;
                }
                AppState.snsEnc = str6;
                SocialLogin socialLogin = SocialLogin.instance;
                // The Facebook code is selected before completion, so requestEasySnsConnect runs with
                // it already set.
                stateStore.setSnsType(SocialLogin.facebookCode);
                if (str9 != null) {
                    AppState.snsFacebookJson = str9;
                }
                if (str7 != null) {
                    AppState.snsBizToken = str7;
                }
                if (str8 != null) {
                    AppState.snsFacebookIds = str8;
                }
                settingSimpleLoginAct.requestEasySnsConnect(SocialLogin.facebookCode);
                // Logout comes last, after the result has been stored and handed to
                // requestEasySnsConnect.
                SocialLogin.logOutFacebook();
                return;
            }
            // A null binding lands here; the exception is thrown inside the try, so the catch logs
            // it and logs out, and nothing is stored.
            Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
            throw null;
        } catch (Exception e) {
            Logger2.instance.info(Intrinsics.stringPlus("onFaceBookLoginSuccess exception : ", e));
            SocialLogin.logOutFacebook();
        }
    }

    /**
     * Argument order matters: id, token, name, email, gender, enc, bizToken, fbIds, json, then the
     * activity.
     */
    public FacebookLoginRunnable(String string, String string2, String string3, String string4, String string5, String string6, String string7, String string8, String string9, SettingSimpleLoginAct settingSimpleLoginAct) {
        this.userId = string;
        this.token = string2;
        this.name = string3;
        this.email = string4;
        this.gender = string5;
        this.enc = string6;
        this.bizToken = string7;
        this.fbIds = string8;
        this.json = string9;
        this.activity = settingSimpleLoginAct;
    }
}
