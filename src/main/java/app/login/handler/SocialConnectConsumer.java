/*
 * Serves as an RxJava consumer for the simple-login settings screen in one of two roles, picked by
 * mode. With mode 0 it takes a Throwable, reports it through ErrorHelper.sendApiError under the
 * disconnect endpoint name, and hides rowSixth. With any other mode it takes a SimpleSocialInfo.
 * When rc is "1" it passes the info to AppHelper.handleLoginResult and sets the Facebook, Google,
 * Kakao, Naver and Apple switches from the first item's flags, then hides rowSixth. The Kakao and
 * Naver login tasks make rowSixth visible before they request a connection.
 */
package app.login.handler;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.aldarix.app.data.SimpleSocialInfo;
import com.aldarix.app.data.SimpleSocialItem;
import com.aldarix.app.view.setting.SettingSimpleLoginAct;

import app.databinding.SettingsBinding4;
import app.net.errors.ErrorHelper;
import app.log.Logger2;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Consumer;
import app.applelogin.SocialLogin;
import helper.AppHelper;

public final class SocialConnectConsumer implements Consumer {

    public final SettingSimpleLoginAct act;
    /**
     * mode must match the stream slot, 0 for the error consumer and anything else for the success
     * consumer, because accept casts its argument to Throwable or SimpleSocialInfo without
     * checking it.
     */
    public final int mode;

    public SocialConnectConsumer(SettingSimpleLoginAct act, int mode) {
        this.act = act;
        this.mode = mode;
    }

    @Override
    public void accept(Object it) {
        switch (mode) {

            case 0: {
                // The cast sits outside any try, so an argument that is not a Throwable throws
                // straight out of accept.
                Throwable t = (Throwable) it;
                SettingSimpleLoginAct activity = act;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullExpressionValue(t, "it");
                ErrorHelper.sendApiError(t, "Login_EasySNS_DissConnect.asp");
                SettingsBinding4 viewDataBinding = activity.binding;
                if (viewDataBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                    throw null;
                } else {
                    viewDataBinding.rowSixth.setVisibility(View.GONE);
                }
                break;
            }

            default: {
                // This cast also runs before the try, so a wrong type is not caught by the handler
                // below.
                SimpleSocialInfo info = (SimpleSocialInfo) it;
                SettingSimpleLoginAct activity = act;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // 간편로그인 모든 연동 정보 요청 후 처리
                try {

                    SimpleSocialItem socialItem;
                    boolean isChecked;
                    // areEqual is null-safe, so a missing rc counts as not "1" and goes straight
                    // to hiding rowSixth.
                    if (Intrinsics.areEqual(info.getRc(), "1")) {
                        // 연동 정보 적용
                        AppHelper.instance.handleLoginResult(activity, 10, info);

                        // Only the first item is read. An empty list throws here and the catch
                        // logs it, which also skips the hide step below, so rowSixth keeps
                        // whatever state it had.
                        socialItem = (SimpleSocialItem) info.getItems().get(0);
                        SettingsBinding4 viewDataBinding2 = activity.binding;
                        if (viewDataBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                            throw null;
                        } else {
                            // Switches are matched to providers by field: second to Facebook,
                            // third to Google, fourth to Kakao, fifth to Naver and first to Apple,
                            // each passed with its SocialLogin code.
                            SwitchCompat switchCompat = viewDataBinding2.switchSecond;
                            Intrinsics.checkNotNullExpressionValue(switchCompat, "mViewDataBinding.switchFacebookConnect");
                            // A flag turns its switch on only when it equals "1"; null or any
                            // other value, such as "0", gives false.
                            isChecked = Intrinsics.areEqual(socialItem.getFB(), "1");
                            SocialLogin socialLogin = SocialLogin.instance;
                            activity.updateSwitchState(switchCompat, isChecked, SocialLogin.facebookCode);
                            SettingsBinding4 viewDataBinding3 = activity.binding;
                            if (viewDataBinding3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                                throw null;
                            } else {
                                SwitchCompat switchCompat2 = viewDataBinding3.switchThird;
                                Intrinsics.checkNotNullExpressionValue(switchCompat2, "mViewDataBinding.switchGoogleConnect");
                                isChecked = Intrinsics.areEqual(socialItem.getGL(), "1");
                                activity.updateSwitchState(switchCompat2, isChecked, SocialLogin.googleCode);
                                SettingsBinding4 viewDataBinding4 = activity.binding;
                                if (viewDataBinding4 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                                    throw null;
                                } else {
                                    SwitchCompat switchCompat3 = viewDataBinding4.switchFourth;
                                    Intrinsics.checkNotNullExpressionValue(switchCompat3, "mViewDataBinding.switchKakaoConnect");
                                    isChecked = Intrinsics.areEqual(socialItem.getKA(), "1");
                                    activity.updateSwitchState(switchCompat3, isChecked, SocialLogin.kakaoCode);
                                    SettingsBinding4 viewDataBinding5 = activity.binding;
                                    if (viewDataBinding5 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                                        throw null;
                                    } else {
                                        SwitchCompat switchCompat4 = viewDataBinding5.switchFifth;
                                        Intrinsics.checkNotNullExpressionValue(switchCompat4, "mViewDataBinding.switchNaverConnect");
                                        isChecked = Intrinsics.areEqual(socialItem.getNV(), "1");
                                        activity.updateSwitchState(switchCompat4, isChecked, SocialLogin.naverCode);
                                        SettingsBinding4 viewDataBinding6 = activity.binding;
                                        if (viewDataBinding6 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                                            throw null;
                                        } else {
                                            SwitchCompat switchCompat5 = viewDataBinding6.switchFirst;
                                            Intrinsics.checkNotNullExpressionValue(switchCompat5, "mViewDataBinding.switchAppleConnect");
                                            isChecked = Intrinsics.areEqual(socialItem.getAP(), "1");
                                            activity.updateSwitchState(switchCompat5, isChecked, SocialLogin.appleCode);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // This hide runs whether or not rc was "1", but only when nothing above threw.
                    SettingsBinding4 viewDataBinding11 = activity.binding;
                    if (viewDataBinding11 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                        throw null;
                    } else {
                        viewDataBinding11.rowSixth.setVisibility(View.GONE);
                    }

                } catch (Exception e2) {
                    // Exceptions are logged and swallowed here, so they never leave accept.
                    Logger2.instance.logException(e2);
                }
                break;
            }
        }
    }
}
