/*
 * Holds the login setting button and history view passed in by a subclass. The subclass implements
 * setClickListener, and mClickListener is where LoginSettingBinding keeps the listener it applies
 * to the button.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class LoginHistoryBaseBinding extends ViewDataBinding {

    public LoginHistoryBaseBinding(Object bindingComponent, android.view.View root, android.widget.ImageButton loginSettingButton, com.aldarix.app.view.login.LoginHistoryView loginHistoryView) {
        super(bindingComponent, root, 0);
        this.loginSettingButton = loginSettingButton;
        this.loginHistoryView = loginHistoryView;
    }
    public abstract void setClickListener(android.view.View.OnClickListener clickListener);
    public android.view.View.OnClickListener mClickListener;
    public final android.widget.ImageButton loginSettingButton;
    public final com.aldarix.app.view.login.LoginHistoryView loginHistoryView;
}
