/*
 * Click listener for SettingNewAct that opens a web page through UrlRouter with uitype "4": type 0
 * opens the same settings page URL as SettingHelpListener but under the recruitmng_setting_edit
 * title, and any other type opens the law intro page.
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

public final class SettingLawListener implements View.OnClickListener {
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
                bundle.putString("title", settingNewAct.getString(R.string.recruitmng_setting_edit));
                // Empty strings and -1 fill the other routing arguments in both branches.
                UrlRouter.INSTANCE.routeByUiType(settingNewAct, bundle, "", "", -1);
                return;
            default:
                SettingNewAct settingNewAct2 = activity;
                SettingNewAct.Companion holder2 = SettingNewAct.Companion;
                Intrinsics.checkNotNullParameter(settingNewAct2, "this$0");
                Bundle bundle2 = new Bundle();
                bundle2.putString("uitype", "4");
                UrlConfig urlConfig2 = UrlConfig.INSTANCE;
                // The path is appended directly to the base URL with no separator, so the base
                // must end in a slash.
                bundle2.putString("url", Intrinsics.stringPlus(ServerConfig.INSTANCE.getBaseUrl(), "RecrtMng/LawIntro?TS_XML=5"));
                bundle2.putString("title", settingNewAct2.getString(R.string.recruitmng_setting_recruit_law));
                UrlRouter.INSTANCE.routeByUiType(settingNewAct2, bundle2, "", "", -1);
                return;
        }
    }

    public SettingLawListener(SettingNewAct activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
