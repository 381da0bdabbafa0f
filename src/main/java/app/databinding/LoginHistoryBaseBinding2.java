/*
 * Holds final typed references to six views of a layout: a LinearLayout, a LoginHistoryView and
 * four TextViews. LoginSettingBinding2 extends it and passes the views from its mapped array in
 * constructor order.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.aldarix.app.view.login.LoginHistoryView;

public abstract class LoginHistoryBaseBinding2 extends ViewDataBinding {

    public final LinearLayout llMemberJoin;

    public final LoginHistoryView loginHistoryView;

    public final TextView tvAnotherLogin;

    public final TextView tvLoginSetting;

    public final TextView tvName;

    public final TextView messageText;

    /**
     * The four TextView parameters in a row can be reordered without a compile error, so a
     * subclass must match this order exactly; zero local fields means nothing is observed.
     */
    public LoginHistoryBaseBinding2(Object _bindingComponent, View _root,
            LinearLayout llMemberJoin, LoginHistoryView loginHistoryView,
            TextView tvAnotherLogin, TextView tvLoginSetting, TextView tvName, TextView messageText) {
        super(_bindingComponent, _root, 0);
        this.llMemberJoin = llMemberJoin;
        this.loginHistoryView = loginHistoryView;
        this.tvAnotherLogin = tvAnotherLogin;
        this.tvLoginSetting = tvLoginSetting;
        this.tvName = tvName;
        this.messageText = messageText;
    }
}
