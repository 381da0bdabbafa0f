/*
 * Two activity references are kept: activity is checked for finishing before dismissal, and act is
 * the one the sub-page opens from; they may be the same object. With no URL on the LoginInfo, the
 * press only dismisses.
 */
package app.base;

import android.content.DialogInterface;

import com.aldarix.app.data.LoginInfo;

import app.link.UrlRouter;

import kotlin.jvm.internal.Intrinsics;

/**
 * DialogInterface.OnClickListener that dismisses the dialog and opens the
 * login info's URL as a sub-page, if it has one.
 */
public final class LoginInfoDialogClickListener implements DialogInterface.OnClickListener {
    public final BaseAct activity;
    public final LoginInfo loginInfo;
    public final BaseAct act;

    public LoginInfoDialogClickListener(BaseAct activity, LoginInfo loginInfo, BaseAct act) {
        this.activity = activity;
        this.loginInfo = loginInfo;
        this.act = act;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        BaseAct this$02 = this.activity;
        LoginInfo info = this.loginInfo;
        BaseAct act = this.act;
        Intrinsics.checkNotNullParameter(this$02, "this$0");
        Intrinsics.checkNotNullParameter(info, "$info");
        Intrinsics.checkNotNullParameter(act, "$act");
        if (dialogInterface != null && !this$02.isFinishing()) {
            dialogInterface.dismiss();
        }
        if (info.getUrl() != null) {
            // The URL goes to UrlRouter as it is stored, with no extra parameters added here.
            UrlRouter.INSTANCE.openSubPage(info.getUrl(), act);
        }
    }
}
