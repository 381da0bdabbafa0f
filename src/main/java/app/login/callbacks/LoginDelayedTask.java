/*
 * Runs one of three deferred actions on the login screen, chosen by type. Type 0 hides the footer
 * layout. Type 1 marks the stored login info with member type "M" and opens the registration popup
 * for the current gubun. Any other value finishes the login activities. The task keeps a strong
 * reference to the activity, so it reads whatever state the activity has when run() is called, not
 * when the task was built.
 */
package app.login.callbacks;

import android.view.View;

import com.aldarix.app.R;
import com.aldarix.app.view.login.LoginAct;

import app.base.BaseAct;
import app.databinding.ScreenBaseBinding;
import kotlin.jvm.internal.Intrinsics;
import app.link.LoginStore;
import app.log.Logger2;
import app.applelogin.SocialLogin;

public final class LoginDelayedTask implements Runnable {

    public final int type;
    public final LoginAct activity;

    public LoginDelayedTask(LoginAct activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                LoginAct act = activity;
                LoginAct.InstanceAccessor accessor = LoginAct.accessor;
                Intrinsics.checkNotNullParameter(act, "this$0");
                ScreenBaseBinding binding = act.binding;
                // Touching the footer before the view binding is created throws here with a named
                // property instead of a plain NullPointerException.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                    throw null;
                }
                binding.footerLayout.setVisibility(View.GONE);
                break;
            }
            case 1: {
                LoginAct act = activity;
                LoginAct.InstanceAccessor accessor = LoginAct.accessor;
                Intrinsics.checkNotNullParameter(act, "this$0");
                try {
                    SocialLogin socialLogin = SocialLogin.instance;
                    String str;

                    // Picks the popup title resource by comparing act.gubun with each SocialLogin
                    // code in turn; Intrinsics.areEqual treats two nulls as equal and otherwise
                    // uses equals.
                    if (Intrinsics.areEqual(act.gubun, SocialLogin.facebookCode)) {
                        str = act.getString(R.string.facebook_regist_popup_title);
                        Intrinsics.checkNotNullExpressionValue(str, "getString(R.string.facebook_regist_popup_title)");
                    } else if (Intrinsics.areEqual(act.gubun, SocialLogin.naverCode)) {
                        str = act.getString(R.string.naver_regist_popup_title);
                        Intrinsics.checkNotNullExpressionValue(str, "getString(R.string.naver_regist_popup_title)");
                    } else if (Intrinsics.areEqual(act.gubun, SocialLogin.googleCode)) {
                        str = act.getString(R.string.google_regist_popup_title);
                        Intrinsics.checkNotNullExpressionValue(str, "getString(R.string.google_regist_popup_title)");
                    } else if (Intrinsics.areEqual(act.gubun, SocialLogin.kakaoCode)) {
                        str = act.getString(R.string.kakao_regist_popup_title);
                        Intrinsics.checkNotNullExpressionValue(str, "getString(R.string.kakao_regist_popup_title)");
                    } else if (Intrinsics.areEqual(act.gubun, SocialLogin.appleCode)) {
                        str = act.getString(R.string.apple_regist_popup_title);
                        Intrinsics.checkNotNullExpressionValue(str, "getString(R.string.apple_regist_popup_title)");
                    }

                    LoginStore loginStore = LoginStore.instance;
                    // The type is set to "M" before the finishing check, so it stays in the store
                    // even when no popup appears.
                    LoginStore.loginInfo.setType("M");
                    // Skipping the popup on a finishing activity keeps a window from opening over
                    // a screen that is going away.
                    if (!act.isFinishing())
                        act.openPopupWithGubun(act, act.gubun);

                } catch (Exception ex) {
                    // Failures from the string lookup, the store or the popup are only logged; the
                    // task never rethrows.
                    Logger2.instance.logException(ex);
                }
                break;
            }
            default: {
                LoginAct act = activity;
                LoginAct.InstanceAccessor accessor = LoginAct.accessor;
                Intrinsics.checkNotNullParameter(act, "this$0");
                // Any type other than 0 and 1 reaches this branch.
                act.finishLoginActivities();
            }
        }
    }
}
