/*
 * Dispatches a dialog press by type to one of three unrelated owners, with target and extra cast
 * to the types that branch expects. Type 0 cancels through an optional ActionCallback, type 1
 * toggles search autosave on a SearchAct and clears its recent keywords, and any other type
 * confirms a pending JavaScript dialog for a CustomWebChromeClient.
 */
package app.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.webkit.JsResult;
import android.widget.TextView;

import com.aldarix.app.R;
import com.aldarix.app.view.search.SearchAct;

import app.link.AppState;
import app.prefs.PreferenceUtil;
import app.web.CustomWebChromeClient;

import kotlin.jvm.internal.Intrinsics;

public final class MultiActionDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    /**
     * A BaseAct for type 0, a SearchAct for type 1, a CustomWebChromeClient otherwise.
     */
    public final Object target;
    /**
     * An ActionCallback or null for type 0, the label TextView for type 1, the JsResult otherwise.
     */
    public final Object extra;

    public MultiActionDialogClickListener(Object target, Object extra, int type) {
        this.type = type;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                Activity act = (BaseAct) this.target;
                BaseAct.ActionCallback callback = (BaseAct.ActionCallback) this.extra;
                Intrinsics.checkNotNullParameter(act, "$act");
                try {
                    if (dialogInterface != null && !act.isFinishing()) {
                        dialogInterface.dismiss();
                    }
                    if (callback != null) {
                        callback.onCancel();
                        return;
                    }
                    return;
                } catch (Exception unused) {
                    return;
                }
            case 1:
                SearchAct this$0 = (SearchAct) this.target;
                TextView tv = (TextView) this.extra;
                SearchAct.Companion companion = SearchAct.Companion;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(tv, "$tv");
                if (dialogInterface != null && !this$0.isFinishing()) {
                    dialogInterface.dismiss();
                }
                String resString = this$0.getResources().getString(R.string.autosave_txt_off);
                Intrinsics.checkNotNullExpressionValue(resString, "resources.getString(R.string.autosave_txt_off)");
                SpannableStringBuilder span = new SpannableStringBuilder();
                span.append(resString);
                // Colors the text from index 4 to the end, so the off string resource must be at
                // least four characters long or setSpan throws; with a ten-character string,
                // indexes 4 to 9 get the color.
                span.setSpan(new ForegroundColorSpan(Color.parseColor("#fffe8d4f")), 4, resString.length(), 33);
                Context applicationContext = this$0.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                // Autosave defaults to on when never saved, so the first press writes false.
                boolean isChecked = PreferenceUtil.getPreferences(applicationContext).getBoolean("autosave", true);
                Context applicationContext2 = this$0.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext2, "applicationContext");
                SharedPreferences.Editor edit = PreferenceUtil.getPreferences(applicationContext2).edit();
                edit.putBoolean("autosave", !isChecked);
                edit.apply();
                // History is cleared whichever way autosave was toggled, then the adapter is
                // reloaded from AppState and the views refreshed before the label changes.
                AppState.store.clearKeywordHistory(this$0);
                this$0.getRecentSearchAdapter().setRecentList(AppState.INSTANCE.getKeywordHistory());
                this$0.refreshRecentViews();
                // The label receives the off text built above, whatever value was just written.
                tv.setText(span);
                return;
            default:
                CustomWebChromeClient this$02 = (CustomWebChromeClient) this.target;
                JsResult result = (JsResult) this.extra;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Intrinsics.checkNotNullParameter(result, "$result");
                if (dialogInterface != null && !this$02.activity.isFinishing()) {
                    dialogInterface.dismiss();
                }
                // Confirming reports the JavaScript dialog as accepted to the WebView, which the
                // page waits on; it runs even when dismissal was skipped.
                result.confirm();
                return;
        }
    }
}
