/*
 * Two deferred UI steps on the login screen, chosen by type: 0 builds the personal view if the
 * activity is not finishing, and any other value makes the right icon visible.
 */
package app.login.callbacks;

import android.view.View;

import com.aldarix.app.view.login.LoginAct;

import app.databinding.ScreenBaseBinding;
import kotlin.jvm.internal.Intrinsics;

public final class LoginFinishRunnable implements Runnable {

    public final int type;
    public final LoginAct activity;

    public LoginFinishRunnable(LoginAct act, int type) {
        this.type = type;
        this.activity = act;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                LoginAct act = activity;
                LoginAct.InstanceAccessor accessor = LoginAct.accessor;
                Intrinsics.checkNotNullParameter(act, "this$0");
                // Building views on a finishing activity is skipped; the other branch has no such
                // guard.
                if (!act.isFinishing()) {
                    act.setupPersonalView();
                }
                break;
            }
            default:
                LoginAct act = activity;
                Intrinsics.checkNotNullParameter(act, "this$0");
                ScreenBaseBinding binding = act.binding;
                // An unset binding throws here, so this runnable must not run before the screen's
                // binding exists.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                    throw null;
                }
                binding.rightIcon.setVisibility(View.VISIBLE);
        }
    }
}
