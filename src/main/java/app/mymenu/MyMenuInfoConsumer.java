/*
 * Rx success handler for the my-menu request. It passes the received MyMenuInfo to the app
 * helper's login-result handling, then refreshes the view model's menu fields.
 */
package app.mymenu;

import app.base.BaseAct;
import app.log.Logger2;
import helper.AppHelper;

import io.reactivex.functions.Consumer;

import com.aldarix.app.data.MyMenuInfo;

public final class MyMenuInfoConsumer implements Consumer {
    public final BaseAct activity;
    public final MyMenuViewModel viewModel;
    public final boolean refreshLogin;

    public MyMenuInfoConsumer(BaseAct activity, MyMenuViewModel model, boolean refreshLogin) {
        this.activity = activity;
        this.viewModel = model;
        this.refreshLogin = refreshLogin;
    }

    @Override
    public final void accept(Object o) {
        BaseAct act = this.activity;
        MyMenuViewModel model = this.viewModel;
        boolean needLogin = this.refreshLogin;
        // The cast sits outside the try, so an item of another type throws instead of being
        // logged.
        MyMenuInfo it = (MyMenuInfo) o;

        try {
            AppHelper helper = AppHelper.INSTANCE;
            helper.handleLoginResult(act, 16, it);
            model.updateMenuState(needLogin);
        } catch (Exception e) {
            Logger2.instance.logException(e);
        }
    }

}
