/*
 * One Runnable that does two unrelated jobs, chosen by $index. Index 0 treats $this as a MainAct
 * and hides its card view, and also iconFifth when the code is 5. Any other index treats $this as
 * the error message of a failed Google login, logs it with the code and disconnects Google.
 */
package app.main;

import android.view.View;
import com.aldarix.app.view.main.MainAct;

import app.applelogin.SocialLogin;
import app.databinding.MainBaseBinding;
import app.log.Logger2;

public final class ErrorRunnable implements Runnable {
    public final int $errorCode;
    public final Object $this;
    public final int $index;

    public ErrorRunnable(int code, Object obj, int index) {
        this.$index = index;
        this.$errorCode = code;
        this.$this = obj;
    }

    @Override
    public final void run() {
        switch (this.$index) {
            case 0:
                {
                    int state = this.$errorCode;
                    MainAct mainAct = (MainAct) this.$this;
                    if (state == 5) {
                        MainBaseBinding binding = mainAct.mViewDataBinding;
                        binding.iconFifth.setVisibility(View.GONE);
                    }
                    MainBaseBinding binding2 = mainAct.mViewDataBinding;
                    binding2.cardView.setVisibility(View.GONE);
                    return;
                }
            default:
                {
                    int errorCode = this.$errorCode;
                    // The cast sits outside the try, so with a non-zero index a non-String $this
                    // throws ClassCastException here.
                    String errorMsg = (String) this.$this;
                    try {
                        Logger2.INSTANCE.info("onGoogleLoginFail errorCode : " + errorCode + ",errorMsg : " + errorMsg);
                        SocialLogin.disconnectGoogle();
                    } catch (Exception e2) {
                        Logger2.INSTANCE.logException(e2);
                    }
                    return;
                }
        }
    }
}
