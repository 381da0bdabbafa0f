/*
 * Handles a button press on a BaseAct dialog, with the mode fixed at construction choosing one of
 * three actions. Mode 0 saves today's date under close_review_popup_date, and ReviewPopup reads
 * that date to hold the review popup back for six months. Mode 1 posts message 2089 to the
 * activity. Any other mode stores beta_redomain and exits the app. Each branch first dismisses the
 * dialog unless it is null or the activity is finishing.
 */
package app.link;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import app.base.BaseAct;
import app.log.AppUtils;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import app.prefs.PreferenceUtil;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for the close button of the review popup and related
 * BaseAct dialogs; the mode selects the action.
 */
public final class ClosePopupClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final BaseAct activity;

    public ClosePopupClickListener(BaseAct act, int i) {
        this.mode = i;
        this.activity = act;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        BaseAct baseAct = this.activity;
        switch (this.mode) {
            case 0: {
                // Remember when the popup was closed
                Intrinsics.checkNotNullParameter(baseAct, "$act");
                // The date is saved only inside this guard, so a press while the activity is
                // finishing keeps the old close date and the popup can appear again.
                if (dialog != null && !baseAct.isFinishing()) {
                    dialog.dismiss();
                    Context context = baseAct.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(context, "act.applicationContext");
                    // The date is formatted with digits only, which matches the yyyy-MM-dd pattern
                    // that ReviewPopup parses back with the default locale.
                    String today = (new SimpleDateFormat("yyyy-MM-dd",
                            Locale.KOREAN)).format(new Date(
                            System.currentTimeMillis()));
                    SharedPreferences.Editor editor = PreferenceUtil.getPrefs(context).edit();
                    editor.putString("close_review_popup_date",
                            today != null ? today : "");
                    editor.apply();
                }
                return;
            }

            case 1: {
                Intrinsics.checkNotNullParameter(baseAct, "$act");
                if (dialog != null && !baseAct.isFinishing()) {
                    dialog.dismiss();
                }
                // This is posted even when the dialog was not dismissed, so the activity always
                // receives 2089.
                baseAct.postEmptyMessage(2089);
                return;
            }

            default: {
                Intrinsics.checkNotNullParameter(baseAct, "$act");
                if (dialog != null && !baseAct.isFinishing()) {
                    dialog.dismiss();
                }
                // apply updates the in-memory preferences at once and writes them to disk later,
                // so the value is queued before exitApp runs.
                SharedPreferences.Editor editor = PreferenceUtil.getPrefs(baseAct).edit();
                editor.putString("beta_redomain", "1");
                editor.apply();
                AppUtils.INSTANCE.exitApp(baseAct);
                throw null;
            }
        }
    }
}
