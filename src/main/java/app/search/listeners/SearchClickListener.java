/*
 * Handles taps on the search screen's buttons, chosen by kind. Kind 0 clears the search field. Any
 * other kind runs a search with the field's current text and sends an analytics event carrying
 * that keyword.
 */
package app.search.listeners;

import android.view.View;

import com.aldarix.app.view.search.SearchAct;

import app.analytics.AnalyticsTracker;
import app.databinding.SearchBaseBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * 검색 클릭 리스너
 */
public final class SearchClickListener implements View.OnClickListener {

    public final int kind;
    
    public final SearchAct searchAct;

    public SearchClickListener(SearchAct searchAct, int kind) {
        this.kind = kind;
        this.searchAct = searchAct;
    }

    /**
     * Both branches need the activity's binding. If it is still null, an
     * UninitializedPropertyAccessException is thrown rather than the tap being ignored.
     */
    @Override public final void onClick(View view) {
        switch (kind) {
            case 0: {
                SearchAct activity = searchAct;
                SearchAct.Companion companion = SearchAct.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                SearchBaseBinding binding = activity.binding;
                if (binding != null) {
                    binding.etSearch.setText("");
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                    throw null;
                }
            }
            default: {
                SearchAct activity = searchAct;
                SearchAct.Companion companion = SearchAct.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                SearchBaseBinding binding = activity.binding;
                if (binding != null) {
                    // An empty field is not filtered out here: the text goes to performSearch and
                    // to the analytics event as it is.
                    String keyword = binding.etSearch.getText().toString();
                    activity.performSearch(keyword);
                    AnalyticsTracker.INSTANCE.sendEvent(activity, "검색창_MO", "직접검색", keyword);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                    throw null;
                }
            }
        }
    }
}
