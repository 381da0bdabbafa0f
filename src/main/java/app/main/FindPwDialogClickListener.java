/*
 * Button handler for a find-password dialog in MainAct. It dismisses the dialog, logs the user out
 * and hides the keyboard. It then sends ACTION_LOGIN_AFTER_WEBVIEW_RELOAD to this app's package
 * and routes to the given url as a find-password page.
 */
package app.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.aldarix.app.view.main.MainAct;

import app.base.BaseAct;
import app.link.LoginStore;
import app.link.UrlRouter;
import app.log.AppUtils;

public final class FindPwDialogClickListener implements DialogInterface.OnClickListener {
    public final MainAct activity;
    public final String url;

    public FindPwDialogClickListener(MainAct mainAct, String url) {
        this.activity = mainAct;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        MainAct mainAct = this.activity;
        String url = this.url;
        if (dialogInterface != null && !mainAct.isFinishing()) {
            dialogInterface.dismiss();
        }
        LoginStore loginStore = LoginStore.instance;
        Context applicationContext = mainAct.getApplicationContext();
        loginStore.logout(applicationContext);
        AppUtils appUtils = AppUtils.INSTANCE;
        appUtils.hideKeyboard(mainAct);
        Intent intent = new Intent("ACTION_LOGIN_AFTER_WEBVIEW_RELOAD");
        // Setting the package limits delivery of the broadcast to receivers inside this app.
        intent.setPackage(appUtils.getAppPackageName(mainAct));
        mainAct.sendBroadcast(intent);
        Bundle bundle = new Bundle();
        // routeByUiType receives uitype 4, urltype findpw and the findpw flag. It also gets the
        // parent activity's uiType and urlType, or null for both when there is no parent.
        bundle.putString("uitype", "4");
        bundle.putString("urltype", "findpw");
        bundle.putString("url", url);
        bundle.putBoolean("findpw", true);
        UrlRouter urlRouter = UrlRouter.INSTANCE;
        BaseAct mParentAct = mainAct.parentAct;
        urlRouter.routeByUiType(mainAct, bundle, mParentAct == null ? null : mParentAct.uiType, mParentAct == null ? null : mParentAct.urlType, -1);
    }
}
