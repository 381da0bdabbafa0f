/*
 * Receives two kinds of stream values for the search activity. Kind 0 gets a popular-keyword
 * result, passes successful ones to AppHelper, refreshes both popular-keyword adapters from
 * AppState and hides the progress layout. Other kinds get the search text on each change.
 * Non-empty text fills the auto-complete list either from a local cache of JSON results or from a
 * network request. Empty text clears that list and, if the web view is hidden, refreshes the
 * recent and popular keyword views. Errors in either path are logged, not rethrown.
 */
package app.search.listeners;

import android.view.View;
import app.databinding.SearchBaseBinding;
import app.link.AppState;
import app.log.Logger2;
import app.remote.ApiManager;
import app.search.adapter.AutoKeywordAdapter;
import app.search.adapter.RecentKeywordAdapter;
import app.search.adapter.SearchKeywordAdapter;
import helper.AppHelper;
import app.worker.SearchResultCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import com.google.gson.Gson;
import com.aldarix.app.data.AutoKeywordInfo;
import com.aldarix.app.data.KeywordData;
import com.aldarix.app.data.SearchList;
import com.aldarix.app.view.search.SearchAct;

import java.util.Objects;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

/**
 * Handles the popular keyword result (kind 0) and changes of the search text (other kinds).
 */
public final class SearchEventConsumer implements Consumer<Object> {

    /**
     * Selects the branch in accept: 0 means the value is a SearchList, and any other value means
     * it is a String.
     */
    public final int kind;
    
    public final SearchAct searchAct;

    public SearchEventConsumer(SearchAct searchAct, int kind) {
        this.kind = kind;
        this.searchAct = searchAct;
    }

    /**
     * The cast of t depends on kind, so a value of the wrong type throws ClassCastException before
     * the try block is entered.
     */
    @Override
    public final void accept(Object t) {
        switch (kind) {
            case 0: {
                SearchAct activity = searchAct;
                SearchList it = (SearchList) t;
                SearchAct.Companion companion = SearchAct.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                try {
                    // Success means an rc equal to "1". A null or different rc skips the handler
                    // and the adapter refresh but still hides the progress layout.
                    boolean isSuccess = Intrinsics.areEqual(it.getRc(), "1");
                    if (isSuccess) {
                        AppHelper helper = AppHelper.INSTANCE;
                        helper.handleLoginResult(activity, 7, it);
                        // The popular list is pushed to two adapters: one through setPopularList
                        // and, if it exists, the other through submitList with a list built by
                        // toList.
                        activity.getPopularSearchAdapter().setPopularList(AppState.INSTANCE.getKeywordSuggestions());
                        SearchKeywordAdapter popularAdapter = activity.getPopularAdapter();
                        if (popularAdapter != null) {
                            popularAdapter.submitList(CollectionsKt.toList(AppState.INSTANCE.getKeywordSuggestions()));
                        }
                    }
                    // If anything above throws, including a missing binding, the catch logs it and
                    // the progress layout stays visible.
                    SearchBaseBinding binding = activity.binding;
                    if (binding != null) {
                        binding.layoutProgress.setVisibility(View.GONE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                        throw null;
                    }
                } catch (Exception e) {
                    Logger2.INSTANCE.logException(e);
                }
                return;
            }
            default: {
                SearchAct activity = searchAct;
                String it = (String) t;
                SearchAct.Companion companion = SearchAct.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Logger2 logger = Logger2.INSTANCE;
                StringBuilder sb = new StringBuilder();
                sb.append("onTextChanged s : ");
                sb.append(it);
                sb.append(" , searchBeforeNoData : ");
                sb.append(activity.getPendingKeyword());
                logger.info(sb.toString());
                try {
                    // Null text and empty text both take the clearing branch below.
                    if (it != null && !Intrinsics.areEqual(it, "")) {
                        SearchBaseBinding binding = activity.binding;
                        if (binding != null) {
                            if (binding.etSearch.hasFocus()) {
                                binding.ivBack.setVisibility(View.VISIBLE);
                            }
                            // The cache is consulted only once it holds more than one entry. With
                            // a single cached entry, even a matching keyword goes to the network.
                            if (activity.getRecentCache().size() > 1 && activity.getRecentCache().containsKey(it)) {
                                String str2 = activity.getRecentCache().get(it);
                                if (str2 != null) {
                                    AppHelper helper = AppHelper.INSTANCE;
                                    // The cached value is stored JSON for a SearchList and is
                                    // passed to AppHelper with code 6. After that, AppState's auto
                                    // keywords and keyword data are read.
                                    SearchList searchList = new Gson().fromJson(str2, SearchList.class);
                                    Intrinsics.checkNotNullExpressionValue(searchList, "Gson().fromJson(json, SearchList::class.java)");
                                    helper.handleLoginResult(activity, 6, searchList);

                                    KeywordData keywordData = AppState.INSTANCE.getKeywordData();
                                    Unit unit;
                                    if (keywordData == null) {
                                        unit = null;
                                    } else {
                                        // The related adapter always gets an item of type 1
                                        // alongside the auto keywords. Its name and URL come from
                                        // keywordData, or are empty strings when keywordData is
                                        // null.
                                        activity.getRelatedAdapter().replaceItems(AppState.INSTANCE.getAutoKeywords(), new AutoKeywordInfo(1, keywordData.getName(), keywordData.getUrl()));
                                        unit = Unit.INSTANCE;
                                    }
                                    if (unit == null) {
                                        activity.getRelatedAdapter().replaceItems(AppState.INSTANCE.getAutoKeywords(), new AutoKeywordInfo(1, "", ""));
                                    }
                                    // The list shows when not searching and there are auto
                                    // keywords. Otherwise it is hidden when keywordData is null or
                                    // its name is blank.
                                    if (!activity.isSearching() && !AppState.INSTANCE.getAutoKeywords().isEmpty()) {
                                        binding.rvAutoSearch.setVisibility(View.VISIBLE);
                                    } else {
                                        KeywordData keywordData2 = AppState.INSTANCE.getKeywordData();
                                        Unit unit2;
                                        if (keywordData2 == null) {
                                            unit2 = null;
                                        } else {
                                            // Blank means empty or whitespace only, so a name of "
                                            // " hides the list.
                                            if (StringsKt.isBlank(keywordData2.getName())) {
                                                binding.rvAutoSearch.setVisibility(View.GONE);
                                            } else {
                                                binding.rvAutoSearch.setVisibility(View.VISIBLE);
                                            }
                                            unit2 = Unit.INSTANCE;
                                        }
                                        if (unit2 == null) {
                                            binding.rvAutoSearch.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            } else {
                                ApiManager apiManager = ApiManager.INSTANCE;
                                logger.info("requestAutoSearchList");
                                // On a cache miss, the request runs on the IO scheduler and
                                // delivers on the main thread. Errors pass through
                                // ApiManager.retryOnError before any final failure reaches
                                // logException, and results go to SearchResultCallback along with
                                // the typed text.
                                ApiManager.apiService.getCompleteKeywords(it).retryWhen(errors -> apiManager.retryOnError(errors)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SearchResultCallback(activity, it), logger::logException);
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                            throw null;
                        }
                    } else {
                        // The keyword list in AppState is cleared before the adapter's own list,
                        // and notifyDataSetChanged then redraws the adapter. A failure in that
                        // redraw is logged without stopping the view updates below.
                        AppState.INSTANCE.getAutoKeywords().clear();
                        AutoKeywordAdapter relatedAdapter = activity.getRelatedAdapter();
                        // requireNonNull throws NullPointerException if the adapter is missing;
                        // the outer catch logs it, and the rest of this branch is skipped.
                        Objects.requireNonNull(relatedAdapter);
                        try {
                            relatedAdapter.getAutoList().clear();
                            relatedAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            Logger2.INSTANCE.logException(e);
                        }
                        SearchBaseBinding binding = activity.binding;
                        if (binding != null) {
                            binding.rvAutoSearch.setVisibility(View.GONE);
                            binding.ivBack.setVisibility(View.GONE);
                            // Value 8 is View.GONE. The recent and popular lists are refreshed
                            // only while the web view is hidden.
                            boolean isWebViewGone = binding.webview.getVisibility() == 8;
                            if (isWebViewGone) {
                                RecentKeywordAdapter recentKeywordAdapter = activity.getRecentSearchAdapter();
                                recentKeywordAdapter.setRecentList(AppState.INSTANCE.getKeywordHistory());
                                activity.refreshRecentViews();
                                activity.getPopularSearchAdapter().setPopularList(AppState.INSTANCE.getKeywordSuggestions());
                                SearchKeywordAdapter popularAdapter = activity.getPopularAdapter();
                                if (popularAdapter != null) {
                                    popularAdapter.submitList(CollectionsKt.toList(AppState.INSTANCE.getKeywordSuggestions()));
                                }
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                            throw null;
                        }
                    }
                } catch (Exception e) {
                    // Any exception in the text-change path, including a missing binding, is
                    // logged here instead of reaching the stream.
                    Logger2.INSTANCE.logException(e);
                }
                return;
            }
        }
    }
}
