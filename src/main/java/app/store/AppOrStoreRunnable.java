package app.store;

import app.log.AppUtils;
import app.web.JsBridge;

/** window.android.goAppOrStore: opens the installed app, else its store page (chkDB passed on). */
public final class AppOrStoreRunnable implements Runnable {
    public final JsBridge bridge;
    public final String pkgName;
    public final int chkDB;

    public AppOrStoreRunnable(JsBridge bridge, String pkgName, int chkDB) {
        this.bridge = bridge;
        this.pkgName = pkgName;
        this.chkDB = chkDB;
    }

    @Override
    public void run() {
        AppUtils.INSTANCE.openAppOrStore(bridge.activity.getApplicationContext(), pkgName, chkDB);
    }
}
