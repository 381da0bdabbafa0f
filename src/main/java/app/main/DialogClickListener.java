/*
 * Handles two kinds of MainAct dialog button, chosen by buttonId. Id 0 records in shared
 * preferences that the rooting dialog was shown and then moves on to the next popup. Any other id
 * logs the user out.
 */
package app.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.aldarix.app.view.main.MainAct;

import app.link.LoginStore;
import app.prefs.PreferenceUtil;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final MainAct activity;
    public final int buttonId;

    public DialogClickListener(MainAct mainAct, int buttonId) {
        this.buttonId = buttonId;
        this.activity = mainAct;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.buttonId) {
            case 0:
                MainAct mainAct = this.activity;
                // The dialog is dismissed only while the activity is not finishing, and a null
                // dialog is tolerated.
                if (dialogInterface != null && !mainAct.isFinishing()) {
                    dialogInterface.dismiss();
                }
                Context applicationContext = mainAct.getApplicationContext();
                SharedPreferences.Editor edit = PreferenceUtil.getPreferences(applicationContext).edit();
                // The flag is written with apply(), so the write happens asynchronously and
                // showNextPopup does not wait for it.
                edit.putBoolean("rooting_dialog_show", true);
                edit.apply();
                mainAct.showNextPopup();
                return;
            default:
                MainAct mainAct2 = this.activity;
                if (dialogInterface != null && !mainAct2.isFinishing()) {
                    dialogInterface.dismiss();
                }
                LoginStore loginStore = LoginStore.instance;
                Context applicationContext2 = mainAct2.getApplicationContext();
                loginStore.logout(applicationContext2);
                return;
        }
    }
}
