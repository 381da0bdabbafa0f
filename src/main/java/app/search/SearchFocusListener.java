/*
 * Reacts to focus changes on the search field. Gaining focus with non-empty text shows the clear
 * button and re-sends the current text to the view model, and every focus gain logs a page view.
 * Losing focus hides the clear button. The EditText, binding and fragment are fixed at
 * construction.
 */
package app.search;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.aldarix.app.R;

import app.analytics.AnalyticsTracker;
import app.databinding.WebSearchBindingBase;

import kotlin.jvm.internal.Intrinsics;

/**
	 * 검색창에 포커스가 갔을 시 X(clear) 버튼을 보여주는 리스너
 */
public final class SearchFocusListener implements View.OnFocusChangeListener {
	public final EditText editText;
	public final WebSearchBindingBase binding;
	public final SearchResultFragment fragment;

	public SearchFocusListener(EditText editText, WebSearchBindingBase binding, SearchResultFragment fragment) {
		this.editText = editText;
		this.binding = binding;
		this.fragment = fragment;
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		EditText input = editText;
		WebSearchBindingBase searchBinding = binding;
		SearchResultFragment resultFragment = fragment;
		SearchResultFragment.Companion companion = SearchResultFragment.Companion;
		Intrinsics.checkNotNullParameter(input, "$this_apply");
		Intrinsics.checkNotNullParameter(searchBinding, "$this_with");
		Intrinsics.checkNotNullParameter(resultFragment, "");
		if (hasFocus) {
			// With empty text, the clear button's visibility is left as it was and no input action
			// is sent.
			if (input.length() > 0) {
				searchBinding.resetIcon.setVisibility(View.VISIBLE);
				// The text passed is read from the binding's searchEdit, while the length test
				// above uses the EditText given to the constructor.
				resultFragment.getViewModel().inputAction(searchBinding.searchEdit.getText().toString());
			}

			AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
			Context context = resultFragment.requireContext();
			Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
			String title = resultFragment.getString(R.string.ga_search_title);
			Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.ga_search_title)");
			String url = resultFragment.getString(R.string.ga_search_new_url);
			Intrinsics.checkNotNullExpressionValue(url, "getString(R.string.ga_search_new_url)");
			// A page view is sent on every focus gain, whether or not the field has text.
			tracker.sendPageView(context, title, url);
		} else {
			searchBinding.resetIcon.setVisibility(View.GONE);
		}

	}
}
