/*
 * Runs a search when the keyboard's action key is pressed in the search field, then sends the
 * keyword and a URL from string resources to analytics.
 */
package app.search.listeners;

import android.view.KeyEvent;
import android.widget.TextView;

import com.aldarix.app.R;
import com.aldarix.app.view.search.SearchAct;

import app.analytics.AnalyticsTracker;
import app.databinding.SearchBaseBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * 검색 버튼 클릭 리스너
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final SearchAct searchAct;

    public SearchEditorActionListener(SearchAct searchAct) {
        this.searchAct = searchAct;
    }

    @Override public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        SearchAct activity = searchAct;
        SearchAct.Companion companion = SearchAct.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Only the search (3) and done (6) IME actions are handled. Returning false for the others
        // lets the framework apply its default handling, while the true at the end marks the
        // action as consumed.
        if (!(actionId == 3 || actionId == 6)) {
            return false;
        }
        // A null binding throws instead of returning false.
        SearchBaseBinding binding = activity.binding;
        if (binding != null) {
            String keyword = binding.etSearch.getText().toString();
            activity.performSearch(keyword);
            String string = activity.getString(R.string.ga_search_url);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.ga_search_url)");
            AnalyticsTracker.INSTANCE.sendEvent(activity, "검색창_MO", "직접검색", keyword, string);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
            throw null;
        }
        return true;
    }

 }
