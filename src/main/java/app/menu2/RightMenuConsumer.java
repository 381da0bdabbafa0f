/*
 * An Rx consumer whose kind picks between two handlers. For kind 0 it saves and applies a loaded
 * right menu: it turns the RightMenuInfo into JSON with Gson, encrypts it with LoginCipher using
 * the activity's key, and stores it under "right_mn" through PreferenceUtil before handing it to
 * the owning RightMenuView. Any other kind reports the Throwable through ErrorHelper with a fixed
 * tag, then asks the view to update its interest menu layout.
 */
package app.menu2;

import android.content.SharedPreferences;

import io.reactivex.functions.Consumer;

import crypto.LoginCipher;

import com.google.gson.Gson;
import com.aldarix.app.data.RightMenuInfo;

import app.prefs.PreferenceUtil;

import app.base.BaseAct;

import app.net.errors.ErrorHelper;

import app.log.Logger2;

public final class RightMenuConsumer implements Consumer<Object> {

    public final int kind;
    public final RightMenuView owner;

    public RightMenuConsumer(RightMenuView owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    // Kind 0 handles a loaded menu; any other kind handles the load error.
    @Override
    public final void accept(Object any) {
        switch (kind) {
            case 0: {
                RightMenuView owner = this.owner;
                RightMenuInfo it = (RightMenuInfo) any;
                try {
                    BaseAct context = owner.getAct();
                    String json = new Gson().toJson(it);
                    // The inner try means a failure to cache the menu still lets applyMenuInfo
                    // run. Only an exception from getAct or Gson skips applying the menu.
                    try {
                        String encoded = LoginCipher.encrypt(LoginCipher.getKey(context), json);
                        SharedPreferences.Editor editor = PreferenceUtil.getPreferences(context).edit();
                        editor.putString("right_mn", encoded);
                        editor.apply();
                    } catch (Exception e) {
                        Logger2.instance.e(e);
                    }
                    owner.applyMenuInfo(it);
                } catch (Exception e) {
                    Logger2.instance.e(e);
                }
                return;
            }
            default: {
                RightMenuView owner = this.owner;
                Throwable e = (Throwable) any;
                ErrorHelper.sendApiError(e, "App/GG_Category_Menu_Recent");
                owner.updateInterestMenuLayout();
                return;
            }
        }
    }
}
