/*
 * Dismisses a search-screen dialog when one of its buttons is pressed. Both kinds behave the same,
 * so kind does not change the result.
 */
package app.search.listeners;

import android.app.Activity;
import android.content.DialogInterface;

import com.aldarix.app.view.search.SearchAct;

import kotlin.jvm.internal.Intrinsics;

/**
 * 검색 다이얼로그 클릭 리스너
 */
public final class SearchDialogClickListener implements DialogInterface.OnClickListener {

    public final SearchAct searchAct;

    public final int kind;

    public SearchDialogClickListener(SearchAct searchAct, int kind) {
        this.kind = kind;
        this.searchAct = searchAct;
    }

    /**
     * The activity reference is checked for null before use and throws if it is absent.
     */
    @Override public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                Activity activity = searchAct;
                SearchAct.Companion companion = SearchAct.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Dismissal is skipped when the dialog is null or the activity is finishing, so a
                // press during teardown leaves the dialog alone. The button index which is not
                // read.
                if (dialog != null && !activity.isFinishing()) {
                    dialog.dismiss();
                }
                return;
            }
            default: {
                Activity activity = searchAct;
                SearchAct.Companion companion = SearchAct.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (dialog != null && !activity.isFinishing()) {
                    dialog.dismiss();
                }
                return;
            }
        }
    }

 }
