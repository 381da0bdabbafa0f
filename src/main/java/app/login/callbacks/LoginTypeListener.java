/*
 * Maps the member-type radio buttons to LoginAct.memType codes and switches the ID field hint to
 * match: proxy sets "H", company sets "C", and searchpum sets "S".
 */
package app.login.callbacks;

import android.widget.RadioGroup;

import com.aldarix.app.R;
import com.aldarix.app.view.login.LoginAct;

import kotlin.jvm.internal.Intrinsics;

public final class LoginTypeListener implements RadioGroup.OnCheckedChangeListener {

    public final LoginAct activity;

    public LoginTypeListener(LoginAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        LoginAct act = activity;
        LoginAct.InstanceAccessor accessor = LoginAct.accessor;
        Intrinsics.checkNotNullParameter(act, "this$0");
        // Any other checked id, including -1 when the group's selection is cleared, leaves memType
        // and the hint unchanged.
        switch (checkedId) {
            case R.id.rb_proxy:
                act.memType = "H";
                act.setupPidHint();
                break;

            case R.id.rb_company:
                act.memType = "C";
                act.setupCidHint();
                break;

            case R.id.rb_searchpum:
                act.memType = "S";
                act.setupSearchPumHint();
                break;
        }
    }
}
