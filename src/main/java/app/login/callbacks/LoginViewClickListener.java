/*
 * Two click actions on the login screen, chosen by type: 0 forwards the click to the labelEighth
 * view so both views share that view's handler, and any other value opens the join fragment.
 */
package app.login.callbacks;

import android.view.View;

import com.aldarix.app.view.login.LoginAct;

import app.databinding.ScreenBaseBinding;
import kotlin.jvm.internal.Intrinsics;

public final class LoginViewClickListener implements View.OnClickListener {

    public final int type;
    public final LoginAct activity;

    public LoginViewClickListener(LoginAct activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                LoginAct act = activity;
                LoginAct.InstanceAccessor accessor = LoginAct.accessor;
                Intrinsics.checkNotNullParameter(act, "this$0");
                ScreenBaseBinding binding = act.binding;
                // A click before the binding exists throws here instead of being ignored.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                    throw null;
                }
                // performClick() invokes labelEighth's registered click listener as if that view
                // had been tapped.
                binding.labelEighth.performClick();
                break;
            }
            default:
                LoginAct act = activity;
                LoginAct.InstanceAccessor accessor = LoginAct.accessor;
                Intrinsics.checkNotNullParameter(act, "this$0");
                act.showJoinFragment();
        }
    }
}
