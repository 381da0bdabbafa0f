/*
 * Handles buttons on BaseAct dialogs, with the mode fixed at construction choosing the action.
 * Mode 0 is the review button that ReviewPopup builds: it turns off allow_review_popup, so
 * shouldShowReview returns false from then on, and it opens the app's own store page. Mode 1
 * starts LoginAct with request code 2021 and leaves the dialog open. Any other mode dismisses the
 * dialog and exits the app.
 */
package app.link;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import app.base.BaseAct;
import app.log.AppUtils;
import com.aldarix.app.view.login.LoginAct;
import app.prefs.PreferenceUtil;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for the review popup and related BaseAct dialogs; the mode
 * selects the action.
 */
public final class ReviewPopupClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final BaseAct activity;

    public ReviewPopupClickListener(BaseAct act, int i) {
        this.mode = i;
        this.activity = act;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0: {
                // Review accepted: stop asking and open the market page
                BaseAct baseAct = this.activity;
                Intrinsics.checkNotNullParameter(baseAct, "$act");
                // The flag is cleared and the store opened only inside this guard, so a press on a
                // finishing activity does neither.
                if (dialogInterface != null && !baseAct.isFinishing()) {
                    dialogInterface.dismiss();
                    Context applicationContext = baseAct.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "act.applicationContext");
                    SharedPreferences.Editor editor = PreferenceUtil.getPrefs(applicationContext).edit();
                    editor.putBoolean("allow_review_popup", false);
                    editor.apply();
                    AppUtils appUtils = AppUtils.INSTANCE;
                    Context marketContext = baseAct.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(marketContext, "act.applicationContext");
                    Context packageContext = baseAct.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(packageContext, "act.applicationContext");
                    // The package name comes from the running app, so the store page matches the
                    // package this build is installed as.
                    appUtils.openMarket(marketContext, appUtils.getAppPackageName(packageContext));
                }
                return;
            }

            case 1: {
                BaseAct baseAct = this.activity;
                Intrinsics.checkNotNullParameter(baseAct, "$act");
                baseAct.startActivityWithResultDefaults(baseAct, LoginAct.class, null, 2021, -1, 0);
                return;
            }

            default: {
                BaseAct baseAct = this.activity;
                Intrinsics.checkNotNullParameter(baseAct, "$act");
                if (dialogInterface != null && !baseAct.isFinishing()) {
                    dialogInterface.dismiss();
                }
                // Exits through the activity held by BaseAct.holder, not the captured one, which
                // serves only for the finishing check and the dismissal.
                AppUtils.INSTANCE.exitApp(BaseAct.holder.getActivity());
                throw null;
            }
        }
    }
}
