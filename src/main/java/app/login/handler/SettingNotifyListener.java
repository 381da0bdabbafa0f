/*
 * Click listener for SettingNewAct. Type 0 opens a page for the logged-in member's id through
 * UrlRouter with uitype "8"; any other type starts SettingNotificationAct through
 * startActivityWithDefaults.
 */
package app.login.handler;

import android.os.Bundle;
import android.view.View;

import com.aldarix.app.R;
import com.aldarix.app.view.setting.SettingNewAct;
import com.aldarix.app.view.setting.SettingNotificationAct;

import app.base.BaseAct;
import config.ServerConfig;
import app.config.UrlConfig;
import app.link.LoginStore;
import app.link.UrlRouter;

import kotlin.jvm.internal.Intrinsics;

public final class SettingNotifyListener implements View.OnClickListener {
    // Selects which of the shared click actions runs.
    public final int type;
    public final SettingNewAct activity;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                SettingNewAct settingNewAct = activity;
                SettingNewAct.Companion holder = SettingNewAct.Companion;
                Intrinsics.checkNotNullParameter(settingNewAct, "this$0");
                Bundle bundle = new Bundle();
                // uitype "8" here, unlike the "4" used by the sibling setting listeners.
                bundle.putString("uitype", "8");
                UrlRouter urlRouter = UrlRouter.INSTANCE;
                UrlConfig urlConfig = UrlConfig.INSTANCE;
                String baseUrl = ServerConfig.INSTANCE.getBaseUrl();
                LoginStore loginStore = LoginStore.instance;
                // Example: id_normal "123" gives the base URL followed by
                // "Recruit/Co_Read/C/123?PageGbn=RecrtMng&closeBtn=y", which addTsXmlParam then
                // adjusts; a null id becomes the text "null" in the path.
                bundle.putString("url", urlRouter.addTsXmlParam(baseUrl + "Recruit/Co_Read/C/" + LoginStore.loginInfo.getId_normal() + "?PageGbn=RecrtMng&closeBtn=y"));
                bundle.putString("title", settingNewAct.getString(R.string.title_co_read_view));
                urlRouter.routeByUiType(settingNewAct, bundle, "", "", -1);
                return;
            default:
                SettingNewAct settingNewAct2 = activity;
                SettingNewAct.Companion holder2 = SettingNewAct.Companion;
                Intrinsics.checkNotNullParameter(settingNewAct2, "this$0");
                settingNewAct2.startActivityWithDefaults(SettingNotificationAct.class, null, -1, null, 0);
                return;
        }
    }

    public SettingNotifyListener(SettingNewAct activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
