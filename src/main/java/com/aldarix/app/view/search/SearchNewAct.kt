/*
 * Hosts the search screens and sets them up from launch parameters: a keyword and a search url,
 * taken from a Bundle in PendingDataStore or from the intent extras, are stored in
 * SearchViewModel. These values decide whether the result fragment is shown and a search started
 * at once, or whether the shown fragment follows fragmentEvents. As WebViewEventListener it turns
 * page start, progress and finish callbacks into loading actions, and saves the recent keyword
 * when a finished url carries "keyword=". Message 2021 starts LoginAct for a result, and the same
 * request code routes the login result back. showFragment keeps exactly one fragment in the
 * container.
 */
package com.aldarix.app.view.search

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.webkit.WebView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.link.PendingDataStore
import app.log.Logger2
import app.search.SearchResultFragment
import app.search.SearchViewModel
import app.web.WebViewEventListener
import com.braze.support.ifNonEmpty
import app.search.SearchFragment
import app.search.history.SearchHistory
import app.search.rebaseHomeLayoutWhenLogin
import com.aldarix.app.view.comm.CommAct
import com.aldarix.app.R
import com.aldarix.app.view.login.LoginAct
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * 검색 Activity
 */
class SearchNewAct : CommAct(),
    WebViewEventListener {

    /**
     * Created lazily and scoped to this activity; lastKeyword, lastQuery and isBusy set in
     * onCreate live here.
     */
    val viewModel: SearchViewModel by viewModels()

    companion object {
        const val DEFAULT_INT = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val viewModel = this.viewModel
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_new)
        SearchHistory.refresh(applicationContext)

        // The launch parameters arrive as a Bundle looked up by this id, else as the intent's
        // extras (as the router starts this screen); with neither this block is skipped.
        run {
            ((intent.getStringExtra("intent_data_id")?.let { PendingDataStore.take(it) } as? Bundle) ?: intent.extras)?.let { params ->
                params.getString("keyword").let { value ->
                    viewModel.lastKeyword = value ?: ""
                }
                // A missing searchUrl becomes "" in lastQuery.
                params.getString("searchUrl").let { value ->
                    viewModel.lastQuery = value ?: ""
                    // Only when a url was passed and no keyword, the keyword is read from the url,
                    // e.g. "…/search?keyword=shoes" gives lastKeyword "shoes".
                    value?.let { url ->
                        val isNullOrEmpty: Boolean = viewModel.lastKeyword.isNullOrEmpty()
                        if (isNullOrEmpty) {
                            // getQueryParameter yields null when the url has no keyword parameter,
                            // so lastKeyword can end up null; isBusy is then true.
                            viewModel.lastKeyword = Uri.parse(url)?.getQueryParameter("keyword")
                        }
                    }
                }
                // Only an empty keyword together with an empty url leaves the result screen off
                viewModel.isBusy = !(viewModel.lastKeyword?.isEmpty() == true && viewModel.lastQuery?.isEmpty() == true)
            }
        }
        if (viewModel.isBusy) {
            showFragment(SearchResultFragment(), "SearchResultFragment")
            // With a null or empty lastKeyword the result fragment is shown but no search or url
            // load is posted.
            viewModel.lastKeyword?.apply {
                ifNonEmpty { keyword ->
                    if (viewModel.lastQuery.isNullOrEmpty()) {
                        // Without a url the keyword search path is used; with one, LoadFullUrl
                        // carries both keyword and url.
                        viewModel.goSearchResult(viewModel.lastKeyword ?: "")
                    } else {
                        viewModel.postAction(SearchViewModel.SearchAction.LoadFullUrl(keyword,
                            viewModel.lastQuery ?: ""
                        ))
                    }
                }
            }
        } else {
            // When the result screen is off, the screen named by fragmentEvents is shown.
            this.viewModel.fragmentEvents.observe(this) { (it as? SearchViewModel.SearchAction.Show)?.let { s -> showFragment(if (s.tag == "SearchResultFragment") SearchResultFragment() else SearchFragment(), s.tag) } }
        }
        // Sent on every onCreate, including recreation.
        AnalyticsTracker.sendPageView(this, getString(R.string.ga_search_title), getString(R.string.ga_search_new_url))
    }

    /**
     * 검색어로 검색
     * @param keyword
     */
    fun searchKeyword(keyword: String) {
        // Any exception is logged and swallowed; if goSearchResult throws, hideKeyboard is not
        // reached.
        try {
            this.viewModel.goSearchResult(keyword)
            this.viewModel.hideKeyboard()
        } catch (e: java.lang.Exception) {
            Logger2.logException(e)
        }
    }

    override fun onPageStarted(view: WebView, url: String) {
        try {
            Logger2.info("onWebPageStarted url : $url")
            // Each page start posts a fresh StartLoading.
            this.viewModel.postAction(SearchViewModel.SearchAction.StartLoading())
        } catch (e: java.lang.Exception) {

        }
    }

    override fun onProgressChanged(view: WebView, value: Int) {
        Logger2.info("onProgressChanged value : $value")
        // Every callback above 80 posts again, e.g. 85 then 100 gives two EndLoading, and
        // onPageFinished adds a third.
        if (value > 80) {
            this.viewModel.postAction(SearchViewModel.SearchAction.EndLoading())
        }
    }

    override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String
    ) {
        Logger2.info("onWebReceivedError errorCode : $errorCode,description : $description,failingUrl : $failingUrl")
    }

    override fun onPageFinished(view: WebView, url: String) {
        try {
            Logger2.info("onWebPageFinished url : $url")
            // Lowercasing makes the match case-insensitive, so "KEYWORD=" also counts;
            // SaveRecentKeyword is posted before EndLoading.
            if (url.lowercase(Locale.getDefault())
                    .contains("keyword=")
            ) {
                viewModel.postAction(SearchViewModel.SearchAction.SaveRecentKeyword())
            }
            viewModel.postAction(SearchViewModel.SearchAction.EndLoading())
        } catch (e: java.lang.Exception) {
            Logger2.logException(e)
        }
    }


    override fun onHandleMessage(message: Message) {
        super.onHandleMessage(message)
        if (message.what == 2021) {
            // obj is passed on only if it is a Bundle, otherwise null.
            val data = message.obj as? Bundle
            // 2021 is reused as the request code so onActivityResult below can recognise this
            // login.
            startActivityWithResultDefaults(this, LoginAct::class.java, data, 2021, -1)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2021) {
            // Runs for any resultCode; the rebase starts afterwards in viewModelScope, so it
            // follows the view model's lifetime rather than this activity's.
            handleLoginResult(this, resultCode, data)
            val viewModel = this.viewModel
            viewModel.viewModelScope.launch {
                rebaseHomeLayoutWhenLogin(viewModel)
            }
        }
    }

    /**
     * fragment 를 화면에 노출
     * @param fragment
     * @param tag
     */
    fun showFragment(fragment: Fragment, tag: String): Any {
        val fragmentManager = supportFragmentManager
        // The value returned is the id from commitAllowingStateLoss, or whatever the catch block
        // yields.
        return try {
            val beforeFragment = fragmentManager.findFragmentByTag(tag)
            // Every other fragment is removed first, so only the added or attached one is shown.
            for (remove in fragmentManager.fragments) {
                // Each removal is its own commit(); commit() throws once state is saved, which
                // lands in the catch below.
                if (remove !== beforeFragment) fragmentManager.beginTransaction().remove(remove).commit()
            }
            // When a fragment with this tag already exists it is re-attached and the passed
            // instance is discarded, so repeated calls keep the first instance.
            if (beforeFragment == null) {
                fragmentManager.beginTransaction().add(R.id.container, fragment, tag).commitAllowingStateLoss()
            } else {
                fragmentManager.beginTransaction().attach(beforeFragment).commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            Logger2.logException(e)
        }

    }

}
