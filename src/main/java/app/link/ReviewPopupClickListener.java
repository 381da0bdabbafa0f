package app.link;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import app.base.BaseAct;
import app.log.AppUtils;
import app.prefs.PreferenceUtil;
import app.runtime.Intrinsics;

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
        // Mode 0 accepts the review, 1 requests a home change, and any other value exits the app.
        switch (this.mode) {
            case 0: {
                // Review accepted: stop asking and open the market page
                BaseAct baseAct = this.activity;
                Intrinsics.r(baseAct, "$act");
                // When the activity is finishing, nothing is stored, so the popup can be offered
                // again later.
                if (dialogInterface != null && !baseAct.isFinishing()) {
                    dialogInterface.dismiss();
                    Context applicationContext = baseAct.getApplicationContext();
                    Intrinsics.q(applicationContext, "act.applicationContext");
                    SharedPreferences.Editor editor = PreferenceUtil.getPrefs(applicationContext).edit();
                    // shouldShowReview treats false as a permanent opt-out; apply writes
                    // asynchronously.
                    editor.putBoolean("allow_review_popup", false);
                    editor.apply();
                    AppUtils appUtils = AppUtils.INSTANCE;
                    Context marketContext = baseAct.getApplicationContext();
                    Intrinsics.q(marketContext, "act.applicationContext");
                    Context packageContext = baseAct.getApplicationContext();
                    Intrinsics.q(packageContext, "act.applicationContext");
                    appUtils.openMarket(marketContext, appUtils.getAppPackage(packageContext));
                }
                return;
            }

            case 1: {
                BaseAct baseAct = this.activity;
                Intrinsics.r(baseAct, "$act");
                // Unlike the other modes, this one does not dismiss the dialog.
                baseAct.requestHomeChange();
                return;
            }

            default: {
                BaseAct baseAct = this.activity;
                Intrinsics.r(baseAct, "$act");
                if (dialogInterface != null && !baseAct.isFinishing()) {
                    dialogInterface.dismiss();
                }
                // Exits through the holder's current activity, which is not necessarily this one.
                AppUtils.INSTANCE.exitApp(BaseAct.holder.getActivity());
                // Reached only if exitApp returns; throw null then raises a NullPointerException.
                throw null;
            }
        }
    }
}
