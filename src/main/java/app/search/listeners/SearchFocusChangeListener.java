/*
 * Shows the back icon when the search field gains focus and already holds text, and hides it
 * whenever focus is lost.
 */
package app.search.listeners;

import android.view.View;
import android.widget.ImageView;

import com.aldarix.app.view.search.SearchAct;

import app.databinding.SearchBaseBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * 검색 포커스 변화 리스너
 */
public final class SearchFocusChangeListener implements View.OnFocusChangeListener {

    public final SearchAct searchAct;

    public SearchFocusChangeListener(SearchAct searchAct) {
        this.searchAct = searchAct;
    }

    @Override public final void onFocusChange(View view, boolean hasFocus) {
        SearchAct activity = searchAct;
        SearchAct.Companion companion = SearchAct.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (hasFocus) {
            SearchBaseBinding binding = activity.binding;
            if (binding != null) {
                // On focus gain with an empty field, the icon's current visibility is left as it
                // is rather than hidden, so an icon that is already visible stays visible.
                if (binding.etSearch.length() <= 0) {
                    return;
                }
                binding.ivBack.setVisibility(View.VISIBLE);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                throw null;
            }
        }
        // Reached only when focus is lost. A null binding throws in either branch.
        SearchBaseBinding binding = activity.binding;
        if (binding != null) {
            binding.ivBack.setVisibility(View.GONE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
            throw null;
        }
    }
}
