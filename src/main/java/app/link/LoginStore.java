/*
 * Holds one login profile and one inputbox password in static fields, so every caller sees the
 * same objects, including ReviewPopup.shouldShowReview. setLoginInfo replaces the profile for all
 * callers at once. logout clears the in-memory profile and then copies the cleared values into
 * stored preferences.
 */
package app.link;

import android.content.Context;

import helper.AppHelper;
import com.aldarix.app.data.InputboxPassword;
import com.aldarix.app.data.LoginInfo;

/**
 * Holds the current login profile and inputbox password between
 * activities.
 */
public final class LoginStore {

    public static final LoginStore instance = new LoginStore();

    public static LoginInfo loginInfo = new LoginInfo();
    public static InputboxPassword inputboxPassword = new InputboxPassword();

    public final void logout(Context context) {
        LoginInfo login = loginInfo;
        login.setId("");
        login.setId_normal("");
        login.setPw("");
        login.setType("");
        login.setLogin(false);
        login.setPEncryptLogin(false);
        login.setNoCryptLogin(false);
        login.setGubun("");

        // The values are read back through the getters after clearing, so the stored Mem_ keys
        // match the reset profile and no longer hold the previous login.
        AppHelper.putStringPref(context, "Mem_ID", login.getId());
        AppHelper.putStringPref(context, "Mem_Passwd", login.getPw());
        AppHelper.putStringPref(context, "Mem_Type", login.getType());
        AppHelper.putStringPref(context, "Mem_Gubun", login.getGubun());

        AppHelper.putBooleanPref(context, "PData_Login", false);
        AppHelper.putBooleanPref(context, "NoCrypt_Login", false);
    }

    public final LoginInfo getLoginInfo() {
        return loginInfo;
    }

    public final void setLoginInfo(LoginInfo info) {
        LoginStore.loginInfo = info;
    }
}
