/*
 * Click listener for SettingNewAct that opens a web page through UrlRouter with uitype "4": type 0
 * shows the settings page URL under the s_info title, and any other type shows the inquiry help
 * page under the inquiry title.
 */
package app.login.handler;

import android.os.Bundle;
import android.view.View;

import com.aldarix.app.R;
import com.aldarix.app.view.setting.SettingNewAct;

import config.ServerConfig;
import app.config.UrlConfig;
import app.link.UrlRouter;

import kotlin.jvm.internal.Intrinsics;

public final class SettingHelpListener implements View.OnClickListener {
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
                bundle.putString("uitype", "4");
                UrlConfig urlConfig = UrlConfig.INSTANCE;
                bundle.putString("url", UrlConfig.getSettingPageUrl());
                bundle.putString("title", settingNewAct.getString(R.string.recruitmng_setting_s_info));
                // Both branches pass empty strings and -1 for the remaining routing arguments, so
                // only the bundle differs.
                UrlRouter.INSTANCE.routeByUiType(settingNewAct, bundle, "", "", -1);
                return;
            default:
                SettingNewAct settingNewAct2 = activity;
                SettingNewAct.Companion holder2 = SettingNewAct.Companion;
                Intrinsics.checkNotNullParameter(settingNewAct2, "this$0");
                Bundle bundle2 = new Bundle();
                bundle2.putString("uitype", "4");
                UrlConfig urlConfig2 = UrlConfig.INSTANCE;
                // stringPlus joins with no separator, so the base URL must supply the slash before
                // "help/inquiry/".
                bundle2.putString("url", Intrinsics.stringPlus(ServerConfig.INSTANCE.getBaseUrl(), "help/inquiry/?TS_XML=5"));
                bundle2.putString("title", settingNewAct2.getString(R.string.recruitmng_setting_inquiry));
                UrlRouter.INSTANCE.routeByUiType(settingNewAct2, bundle2, "", "", -1);
                return;
        }
    }

    public SettingHelpListener(SettingNewAct activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
