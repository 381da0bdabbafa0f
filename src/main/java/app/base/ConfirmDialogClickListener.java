/*
 * Handles dialog confirmation in two modes chosen by type. Type 0 takes a BaseAct and an optional
 * ActionCallback: it dismisses the dialog and runs the callback's onConfirm, or, with no callback,
 * opens the system screen for this package's background data restriction setting. Any other type
 * takes a job and a SplashAct, runs the job and then saves the server domain for the current mode
 * into preferences. Both modes log exceptions instead of letting them escape.
 */
package app.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.core.content.ContextCompat;

import com.aldarix.app.view.splash.SplashAct;

import config.ServerConfig;
import app.log.Logger2;
import app.prefs.PreferenceUtil;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    /**
     * A BaseAct for type 0, a Function0 job otherwise.
     */
    public final Object data;
    /**
     * An ActionCallback or null for type 0, the SplashAct otherwise.
     */
    public final Object extra;

    public ConfirmDialogClickListener(Object data, Object extra, int type) {
        this.type = type;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                BaseAct act = (BaseAct) this.data;
                BaseAct.ActionCallback callback = (BaseAct.ActionCallback) this.extra;
                Intrinsics.checkNotNullParameter(act, "$act");
                try {
                    if (dialogInterface != null && !act.isFinishing()) {
                        dialogInterface.dismiss();
                    }
                    if (callback == null) {
                        // The package URI scopes the settings screen to this app, e.g.
                        // package:com.example.app for that package name.
                        Intent intent = new Intent("android.settings.IGNORE_BACKGROUND_DATA_RESTRICTIONS_SETTINGS", Uri.parse(Intrinsics.stringPlus("package:", act.getApplicationContext().getPackageName())));
                        intent.addFlags(268435456);
                        ContextCompat.startActivity(act.getApplicationContext(), intent, null);
                    }
                    if (callback != null) {
                        callback.onConfirm();
                        return;
                    }
                    return;
                } catch (Exception e) {
                    Logger2.instance.logException(e);
                    return;
                }
            default:
                Function0 dojob = (Function0) this.data;
                SplashAct this$0 = (SplashAct) this.extra;
                Intrinsics.checkNotNullParameter(dojob, "$dojob");
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                try {
                    // The job runs first, so if it throws, the domain is never written and the
                    // failure is only logged.
                    dojob.invoke();
                    Context applicationContext = this$0.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                    ServerConfig serverConfig = ServerConfig.INSTANCE;
                    String domain;
                    // Mode 1 selects the development domain; every other mode value selects the
                    // release domain.
                    if (ServerConfig.mode == 1) {
                        domain = ServerConfig.devDomain;
                    } else {
                        domain = ServerConfig.releaseDomain;
                    }
                    SharedPreferences.Editor edit = PreferenceUtil.getPreferences(applicationContext).edit();
                    // A null domain is stored as an empty string, so readers of the domain key get
                    // a non-null value; apply writes the change asynchronously.
                    edit.putString("domain", domain == null ? "" : domain);
                    edit.apply();
                    return;
                } catch (Exception e2) {
                    Logger2.instance.logException(e2);
                    return;
                }
        }
    }
}
