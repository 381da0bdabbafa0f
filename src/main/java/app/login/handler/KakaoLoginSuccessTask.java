/*
 * Runs once a Kakao sign-in has produced an id, token, name and enc value. It logs them with the
 * token masked, shows rowSixth on the settings screen, copies the values into the static AppState
 * fields and sets the SNS type to SocialLogin.kakaoCode. It then clears the Facebook and biz
 * fields and asks the activity to request the SNS connection. SocialLogin.logoutKakao is called
 * both after the normal path and after any exception inside the try.
 */
package app.login.handler;

import android.view.View;

import com.aldarix.app.view.setting.SettingSimpleLoginAct;

import app.databinding.SettingsBinding4;
import app.link.AppState;
import app.log.Logger2;
import kotlin.jvm.internal.Intrinsics;
import app.applelogin.SocialLogin;

public final class KakaoLoginSuccessTask implements Runnable {

    public final String userId;
    public final String token;
    public final String name;
    public final String email;
    public final String gender;
    public final String enc;
    public final SettingSimpleLoginAct activity;


    /**
     * Email and gender are not taken from the caller: they are always stored as empty strings, so
     * AppState.snsEmail and snsGender are empty after this task runs.
     */
    public KakaoLoginSuccessTask(String id, String token, String name, String enc, SettingSimpleLoginAct activity) {
        this.userId = id;
        this.token = token;
        this.name = name;
        this.email = "";
        this.gender = "";
        this.enc = enc;
        this.activity = activity;
    }


    @Override
    public void run() {
        String id = userId;
        String token = this.token;
        String name = this.name;
        String email = this.email;
        String gender = this.gender;
        String enc = this.enc;
        SettingSimpleLoginAct activity = this.activity;
        // These checks sit outside the try, so a null id, token, enc or activity throws out of run
        // without logging or calling logoutKakao.
        Intrinsics.checkNotNullParameter(id, "$id");
        Intrinsics.checkNotNullParameter(token, "$token");
        Intrinsics.checkNotNullParameter(email, "$email");
        Intrinsics.checkNotNullParameter(gender, "$gender");
        Intrinsics.checkNotNullParameter(enc, "$enc");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        try {
            // 토큰 값은 로그에 남기지 않음
            Logger2.instance.info("onKakaoLoginSuccess id : " + id + ",token : ****,name : " + name + ",email : " + email + ",gender : " + gender + ",enc : " + enc);

            SettingsBinding4 binding;
            binding = activity.binding;
            // An unset binding throws here and lands in the catch below, so AppState is left
            // untouched but the Kakao logout still happens.
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                throw null;
            } else {
                binding.rowSixth.setVisibility(View.VISIBLE);
            }
            AppState.StateStore store = AppState.store;
            AppState.snsId = id;
            AppState.snsAccessToken = token;
            // name is not checked up front. A null name overwrites the previous snsName with an
            // empty string.
            AppState.snsName = name != null ? name : "";
            AppState.snsEmail = email;
            AppState.snsGender = gender;
            AppState.snsEnc = enc;
            SocialLogin socialLogin = SocialLogin.instance;
            store.setSnsType(SocialLogin.kakaoCode);
            // Clearing these stops Facebook ids, Facebook JSON or a biz token from an earlier
            // login from staying next to the new Kakao values.
            AppState.snsFacebookIds = "";
            AppState.snsFacebookJson = "";
            AppState.snsBizToken = "";
            activity.requestEasySnsConnect(SocialLogin.kakaoCode);
            SocialLogin.logoutKakao();
        } catch (Exception e5) {
            Logger2.instance.info(Intrinsics.stringPlus("onKakaoLoginSuccess exception  : ", e5));
            SocialLogin.logoutKakao();
        }
    }

}
