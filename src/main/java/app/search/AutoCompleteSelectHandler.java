/*
 * Handles a tap on an autocomplete suggestion by running a search for its keyword and logging it.
 * invoke tags the search field with the suggestion's feature code and hides the keyboard through
 * the fragment's view model. It then starts the search and sends an analytics event, using the
 * binding and fragment given at construction.
 */
package app.search;

import android.content.Context;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import com.aldarix.app.R;
import com.aldarix.app.data.AutoCompleteWordData;

import app.analytics.AnalyticsTracker;
import app.databinding.WebSearchBindingBase;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

// 자동완성어 select 일 때
public final class AutoCompleteSelectHandler extends Lambda<Unit> implements Function1<AutoCompleteWordData, Unit> {
    public final WebSearchBindingBase binding;
    public final SearchResultFragment fragment;

    @Override
    public final Unit invoke(AutoCompleteWordData p1) {
        AutoCompleteWordData data = (AutoCompleteWordData) p1;
        Intrinsics.checkNotNullParameter(data, "data");
        // The tag is set before the search starts, so the field holds the same feature code that
        // goSearchResult receives.
        binding.searchEdit.setTag(data.getFeatureCode());
        SearchResultFragment resultFragment = fragment;
        SearchResultFragment.Companion companion = SearchResultFragment.Companion;
        resultFragment.getViewModel().hideKeyboard();
        // The second argument is always empty here, and the feature code goes along with the
        // keyword.
        fragment.getViewModel().goSearchResult(data.getKeyword(), "", data.getFeatureCode());
        AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        String keyword = data.getKeyword();
        String string = fragment.getString(R.string.ga_search_new_url);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.ga_search_new_url)");
        String string1 = fragment.getString(R.string.ga_search_title);
        Intrinsics.checkNotNullExpressionValue(string1, "getString(R.string.ga_search_title)");
        // Category and action are left empty. The keyword is the label, followed by the search URL
        // and title strings.
        tracker.sendEvent(context, "", "", keyword, string, string1);
        return Unit.INSTANCE;
    }

    public AutoCompleteSelectHandler(WebSearchBindingBase binding, SearchResultFragment fragment) {
        super(1);
        this.binding = binding;
        this.fragment = fragment;
    }
}
