/*
 * Click listener for SettingNewAct. Type 0 opens the inquiry page URL through UrlRouter with
 * uitype "4"; any other type opens a settings screen chosen from the logged-in member type.
 */
package app.login.handler;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.aldarix.app.R;
import com.aldarix.app.view.setting.SettingCompanyAct;
import com.aldarix.app.view.setting.SettingNewAct;
import com.aldarix.app.view.setting.SettingSearchFirmAct;

import app.base.BaseAct;
import app.config.UrlConfig;
import app.link.LoginStore;
import app.link.UrlRouter;

import kotlin.jvm.internal.Intrinsics;

public final class SettingMenuListener implements View.OnClickListener {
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
                bundle.putString("url", UrlConfig.getInquiryPageUrl());
                bundle.putString("title", settingNewAct.getString(R.string.recruitmng_setting_inquiry_menu));
                // The remaining routing arguments are empty strings and -1.
                UrlRouter.INSTANCE.routeByUiType(settingNewAct, bundle, "", "", -1);
                return;
            default:
                BaseAct baseAct = activity;
                SettingNewAct.Companion holder2 = SettingNewAct.Companion;
                Intrinsics.checkNotNullParameter(baseAct, "this$0");
                LoginStore loginStore = LoginStore.instance;
                String type = LoginStore.loginInfo.getType();
                Intent intent = null;
                // areEqual is null-safe, so a missing type falls through both checks rather than
                // throwing.
                if (Intrinsics.areEqual(type, "C")) {
                    intent = new Intent(baseAct, SettingCompanyAct.class);
                } else if (Intrinsics.areEqual(type, "S")) {
                    intent = new Intent(baseAct, SettingSearchFirmAct.class);
                }
                // Any other type, for example "M" or null, leaves intent null, so the click opens
                // no screen.
                if (intent == null) {
                    return;
                }
                // startActivityWithTransition is a BaseAct method, which is why the activity is
                // held here as BaseAct.
                baseAct.startActivityWithTransition(intent);
                return;
        }
    }

    public SettingMenuListener(SettingNewAct activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
