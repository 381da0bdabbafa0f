/*
 * Runs a search screen that pairs native keyword lists with a WebView that shows result pages.
 * onCreate inflates the binding, and readIntentArgs then restores or fetches the launch Bundle,
 * wires the lists, listeners and WebView, and either starts a search at once or focuses the input;
 * initRecentSearch, initPopularSearch and bindShortcutMenu then fill the chip lists and shortcut
 * links from AppState. Searches go through performSearch or performSearchWithUrl, which hide the
 * keyboard, store the trimmed keyword in lastKeyword and load a URL. The WebView callbacks then
 * add that keyword to history, copy the URL's search term back into the input and keep the loaded
 * URL in currentUrl for the next search to reuse. A broadcast receiver and the static instance let
 * other code reload or close this screen.
 */
package com.aldarix.app.view.search

import com.aldarix.app.view.comm.CommAct
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DefaultItemAnimator

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.jakewharton.rxbinding2.widget.RxTextView
import com.aldarix.app.R
import com.aldarix.app.view.login.LoginAct
import com.aldarix.lib.view.JKLinearLayoutManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.net.URLEncoder
import java.util.Locale
import java.util.concurrent.TimeUnit

import app.callback.ViewClickListener
import app.search.adapter.AutoKeywordAdapter
import app.search.adapter.PopularKeywordAdapter
import app.search.adapter.RecentKeywordAdapter
import app.search.adapter.SearchKeywordAdapter
import app.analytics.AnalyticsTracker
import app.base.BaseAct
import app.search.AutoKeywordViewModel
import app.search.callback.Item
import app.search.history.SearchHistory
import app.ui.click3.ClickDispatcher
import config.ServerConfig
import app.config.UrlConfig
import app.databinding.SearchBaseBinding
import app.callbacks2.DispatchHandler
import app.link.AppState
import app.link.PendingDataStore
import app.link.UrlRouter
import app.search.listeners.KeyboardVisibilityListener
import app.search.listeners.SearchClickListener
import app.search.listeners.SearchEditorActionListener
import app.search.listeners.SearchEventConsumer
import app.search.listeners.SearchFocusChangeListener
import app.search.listeners.SearchNavClickListener
import app.search.listeners.SearchOptionClickListener
import app.log.Logger2
import app.mapper.ResponseMappers
import app.remote.ApiManager
import app.touch.DispatchTouchListener
import app.prefs.PreferenceUtil
import app.web.WebViewEventListener

/**
 * Serves as its own click listener for the shortcut buttons and as the WebView's event listener,
 * so page events come straight back into this class.
 */
class SearchAct : CommAct(), WebViewEventListener, View.OnClickListener {
    /**
     * Set in onCreate; every method that touches views needs onCreate to have run first, or the
     * lateinit access throws UninitializedPropertyAccessException.
     */
    lateinit var binding: SearchBaseBinding

    /**
     * The three linear managers are created in readIntentArgs for rvRecent, rvPopular and
     * rvAutoSearch, and stay null until then.
     */
    var recentLayoutManager: JKLinearLayoutManager? = null
    var popularLayoutManager: JKLinearLayoutManager? = null
    var relatedLayoutManager: JKLinearLayoutManager? = null
    /**
     * The flexbox chip adapters are built by initRecentSearch and initPopularSearch; they are null
     * before that, which is why they are reached only through null-checked calls.
     */
    var recentAdapter: SearchKeywordAdapter? = null
    var popularAdapter: SearchKeywordAdapter? = null
    /**
     * Set true at the start of each search and false again in onPageFinished.
     */
    var isSearching = false
    var isPendingReload = false
    /**
     * Holds the WebView URL seen once progress passes 80; a non-blank value becomes the template
     * for the next performSearch, and chip clicks clear it so a fresh URL is built from
     * ServerConfig.baseUrl.
     */
    var currentUrl = ""
    /**
     * Trimmed keyword of the latest search, which onPageStarted adds to history when the page URL
     * carries a ts_search parameter.
     */
    var lastKeyword: String? = ""

    /**
     * Backs rvRecent and is refilled from AppState.keywordHistory in readIntentArgs and
     * clearRecentSearches.
     */
    val recentSearchAdapter = RecentKeywordAdapter(this, ArrayList())

    val popularSearchAdapter = PopularKeywordAdapter(this, ArrayList())

    /**
     * Backs rvAutoSearch; a click with a non-blank URL closes this screen with RESULT_OK and opens
     * the link through UrlRouter, while a blank URL is ignored.
     */
    val relatedAdapter = AutoKeywordAdapter(this, ArrayList(), object: AutoKeywordViewModel{
        override fun onItemClick(url: String) {
            if (url.isNotBlank()) {
                finishWithAnim(Activity.RESULT_OK)
                UrlRouter.openLink(this@SearchAct, url, "", false)
            }
        }

    })


    var pendingKeyword: String = ""

    /**
     * Serves both as the initial capacity and as the size cap of recentCache.
     */
    val maxRecentCount = 50

    // Keeps at most maxRecentCount entries, dropping the oldest one first.
    val recentCache = object : LinkedHashMap<String, String>(maxRecentCount) {
        // LinkedHashMap calls this after each put; with the default insertion order, the 51st new
        // key makes size 51 > 50, so the first key inserted is dropped, and putting an existing
        // key again does not move it.
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, String>?): Boolean {
            return size > maxRecentCount
        }
    }

    /**
     * Mirrors the "autosave" preference: loaded in readIntentArgs, switched off by
     * clearRecentSearches, and read by refreshRecentViews to decide whether delete-all is shown.
     */
    var autoSave: Boolean = true

    companion object {
        /**
         * Static handle to the SearchAct created last; set in onCreate and cleared in onStop once
         * the activity is finishing.
         */
        var instance: SearchAct? = null
    }

    /**
     * Lays popular keywords out as wrapping chips; a click logs an analytics event, clears
     * currentUrl and searches, so the query is built from the base URL rather than from the last
     * result page.
     */
    fun initPopularSearch() {
        val flexboxLayoutManager = FlexboxLayoutManager(this).apply {
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.FLEX_START
            flexWrap = FlexWrap.WRAP
        }

        popularAdapter = SearchKeywordAdapter(object : Item {
            override fun onClick(keyword: String) {
                AnalyticsTracker.sendEvent(this@SearchAct, "검색창_MO", "많이검색한기업", keyword, getString(R.string.ga_search_url))
                currentUrl = ""
                performSearch(keyword)
            }

            override fun onDelete(keyword: String) {

            }
        }, false)

        binding.includeFavoriteCompany.favoriteList.adapter = popularAdapter
        binding.includeFavoriteCompany.favoriteList.layoutManager = flexboxLayoutManager
        // Zero add and change durations make chips appear and update without animation.
        binding.includeFavoriteCompany.favoriteList.itemAnimator?.apply {
            addDuration = 0
            changeDuration = 0
        }

        // toList hands the adapter a copy, so later changes to AppState.keywordSuggestions show
        // only after another submit.
        popularAdapter?.submitList(AppState.keywordSuggestions.toList())
    }

    /**
     * Builds the recent-keyword chips the same way as the popular ones; deleting a chip removes it
     * through AppState.removeKeywordHistory and redraws, and the closing refreshRecentViews call
     * sets the empty state on first display.
     */
    fun initRecentSearch() {
        val flexboxLayoutManager = FlexboxLayoutManager(this).apply {
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.FLEX_START
            flexWrap = FlexWrap.WRAP
        }

        recentAdapter = SearchKeywordAdapter(object : Item {
            override fun onClick(keyword: String) {
                AnalyticsTracker.sendEvent(this@SearchAct, "검색창_MO", "최근검색어", keyword, getString(R.string.ga_search_url))
                currentUrl = ""
                performSearch(keyword)
            }

            override fun onDelete(keyword: String) {
                AppState.removeKeywordHistory(this@SearchAct.getApplicationContext(), keyword)
                refreshRecentViews()
            }
        }, true)

        binding.includeRecentSearch.recentList.adapter = recentAdapter
        binding.includeRecentSearch.recentList.layoutManager = flexboxLayoutManager
        binding.includeRecentSearch.recentList.itemAnimator?.apply {
            addDuration = 0
            changeDuration = 0
        }

        refreshRecentViews()
    }

    /**
     * Routes the six shortcut buttons to onClick, then replaces UrlConfig links with those in
     * AppState.rightMenuItems, matched by item name against localized string resources; names that
     * match no resource are ignored, and an empty list leaves the current URLs as they are.
     */
    fun bindShortcutMenu() {
        binding.includeShortcutList.btnShortcutNews.setOnClickListener(this)
        binding.includeShortcutList.btnShortcutCounting.setOnClickListener(this)
        binding.includeShortcutList.btnShortcutCheck.setOnClickListener(this)
        binding.includeShortcutList.btnShortcutConverter.setOnClickListener(this)
        binding.includeShortcutList.btnShortcutSalary.setOnClickListener(this)
        binding.includeShortcutList.btnShortcutCalculator.setOnClickListener(this)

        if (AppState.rightMenuItems.isNotEmpty()) {
            for (item in AppState.rightMenuItems) {
                when (item.name) {
                    getString(R.string.recruit_news) -> UrlConfig.newsUrl = item.url
                    getString(R.string.character_counting) -> UrlConfig.countingUrl = item.url
                    getString(R.string.spell_check) -> UrlConfig.spellCheckUrl = item.url
                    getString(R.string.credit_converter) -> UrlConfig.converterUrl = item.url
                    getString(R.string.salary_calculator) -> UrlConfig.salaryUrl = item.url
                    getString(R.string.severance_pay_calculator) -> UrlConfig.severanceUrl = item.url
                }
            }
        }
    }

    /**
     * Each known button sends an analytics event and takes its URL from UrlConfig at click time,
     * so values written by bindShortcutMenu take effect; btnShortcutCalculator maps to
     * severanceUrl.
     */
    override fun onClick(view: View) {
        // Assigned exactly once in each branch, and the else branch returns, so url is definitely
        // set before it is opened.
        val url: String
        when (view.getId()) {
            R.id.btnShortcutNews -> {
                AnalyticsTracker.sendEvent(this@SearchAct, "검색창_MO", "바로가기", getString(R.string.recruit_news), getString(R.string.ga_search_url))
                url = UrlConfig.newsUrl
            }

            R.id.btnShortcutCounting -> {
                AnalyticsTracker.sendEvent(this@SearchAct, "검색창_MO", "바로가기", getString(R.string.character_counting), getString(R.string.ga_search_url))
                url = UrlConfig.countingUrl
            }

            R.id.btnShortcutCheck -> {
                AnalyticsTracker.sendEvent(this@SearchAct, "검색창_MO", "바로가기", getString(R.string.spell_check), getString(R.string.ga_search_url))
                url = UrlConfig.spellCheckUrl
            }

            R.id.btnShortcutConverter -> {
                AnalyticsTracker.sendEvent(this@SearchAct, "검색창_MO", "바로가기", getString(R.string.credit_converter), getString(R.string.ga_search_url))
                url = UrlConfig.converterUrl
            }

            R.id.btnShortcutSalary -> {
                AnalyticsTracker.sendEvent(this@SearchAct, "검색창_MO", "바로가기", getString(R.string.salary_calculator), getString(R.string.ga_search_url))
                url = UrlConfig.salaryUrl
            }

            R.id.btnShortcutCalculator -> {
                AnalyticsTracker.sendEvent(this@SearchAct, "검색창_MO", "바로가기", getString(R.string.severance_pay_calculator), getString(R.string.ga_search_url))
                url = UrlConfig.severanceUrl
            }

            else -> return
        }

        // Any view id outside the six buttons never gets here; for the buttons, the link opens and
        // the screen then closes with RESULT_OK.
        UrlRouter.openLink(this, url, "", false)

        finishWithAnim(Activity.RESULT_OK)
    }

    /**
     * Turns auto save off and persists that before clearing, so onPageStarted, which reads the
     * same preference, stops recording keywords; the history is then emptied and both recent views
     * are redrawn.
     */
    fun clearRecentSearches() {
        autoSave = false

        val applicationContext = this@SearchAct.applicationContext
        val prefs = PreferenceUtil.getPrefs(applicationContext)
        val editor = prefs.edit()
        // The "autosave" key is shared with readIntentArgs and onPageStarted, which both read it
        // with a default of true.
        editor.putBoolean("autosave", autoSave)
        editor.apply()

        updateAutoSaveLabel(autoSave)

        AppState.keywordHistory.removeAll(AppState.keywordHistory)
        recentSearchAdapter.setRecentList(AppState.keywordHistory)
        refreshRecentViews()
    }

    /**
     * An empty history makes the list INVISIBLE and shows the empty text; the divider and
     * delete-all appear only when autoSave is on and entries exist, so autoSave off with three
     * entries shows the list without delete-all.
     */
    fun refreshRecentViews() {
        if (AppState.keywordHistory.isEmpty()) {
            binding.includeRecentSearch.recentList.visibility = View.INVISIBLE
            binding.includeRecentSearch.emptyText.visibility = View.VISIBLE
        } else {
            binding.includeRecentSearch.recentList.visibility = View.VISIBLE
            binding.includeRecentSearch.emptyText.visibility = View.GONE
        }

        if (autoSave && AppState.keywordHistory.isNotEmpty()) {
            binding.includeRecentSearch.lineFirst.visibility = View.VISIBLE
            binding.includeRecentSearch.deleteAllText.visibility = View.VISIBLE
        } else {
            binding.includeRecentSearch.lineFirst.visibility = View.GONE
            binding.includeRecentSearch.deleteAllText.visibility = View.GONE
        }

        // Submits a copy of the history so the adapter holds its own list.
        recentAdapter?.submitList(AppState.keywordHistory.toList())
    }

    /**
     * Only a method exactly equal to "POST" posts postData; null, "post" or anything else loads
     * with GET, and afterwards a message with what 2044 carrying the title, which may be null,
     * goes to the inherited handler.
     */
    fun loadUrlWithTitle(method: String?, url: String, postData: String?, title: String?) {
        if ("POST" == method) {
            binding.webview.postOrLoadUrl(url, postData)
        } else {
            binding.webview.loadUrl(url)
        }

        val bundle = Bundle()
        bundle.putString("title", title)
        val msg = Message.obtain()
        msg.obj = bundle
        msg.what = 2044
        handler.sendMessage(msg)
    }

    /**
     * Fires on every page start; for lastKeyword "java" and a URL ending in "SM/?TS_Search=java",
     * the lowercased URL contains "ts_search=", so "java" is passed to AppState.addKeywordHistory
     * on each such navigation, provided the preference is on and the keyword is not blank.
     */
    override fun onPageStarted(view: WebView, url: String) {
        try {
            Logger2.info("onWebPageStarted url : $url")

            val keyword = lastKeyword
            if (keyword != null) {
                val enabled = PreferenceUtil.getPrefs(applicationContext).getBoolean("autosave", true)
                // This brace-less if guards only the addKeywordHistory call.
                if (enabled
                    && url.lowercase(Locale.getDefault()).contains("ts_search=")
                    && keyword.isNotBlank()
                )
                AppState.addKeywordHistory(applicationContext, keyword)
            }
            // Copies the URL's search term into the input, then shows the progress overlay that
            // onProgressChanged or onPageFinished hides; any exception is swallowed inside the
            // callback.
            syncKeywordFromUrl(url)

            binding.layoutProgress.visibility = View.VISIBLE
        } catch (e: Exception) {
        }
    }

    /**
     * Builds the result URL either from the last loaded page or from the base URL, loads it in the
     * WebView, hides the native panels and fires an analytics log.
     */
    fun performSearch(keyword: String) {
        val trimmed = keyword.trim()
        isSearching = true

        // Hiding the keyboard needs a focused view for its window token; any failure here is
        // ignored so the search still runs.
        try {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

            if (currentFocus != null) {
                imm.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
            }
        } catch (e: Exception) {
        }

        lastKeyword = trimmed

        // The untrimmed text goes into the input, and that change also flows through the debounced
        // textChanges stream set up in readIntentArgs.
        binding.etSearch.setText(keyword)
        binding.etSearch.clearFocus()

        binding.webview.visibility = View.VISIBLE
        binding.webview.setBackgroundColor(Color.WHITE)

        val targetUrl: String

        // A reused URL keeps its query except ts_search, empcntstat, tabtype and page_no, compared
        // in lowercase; for example, "…/Search/?TS_Search=old&page_no=3&sort=new" searched with "
        // kotlin " becomes "…/Search/?ts_search=kotlin&sort=new".
        if (currentUrl.isNotBlank()) {
            val targetUri = Uri.parse(currentUrl)
            // queryParameterNames is a set and getQueryParameter returns the first value, so a
            // repeated key is copied once with its first value.
            val paramNames = targetUri.queryParameterNames
            val builder = Uri.parse(currentUrl).buildUpon()
            builder.clearQuery()
            builder.appendQueryParameter("ts_search", trimmed)

            for (key in paramNames) {
                if (key.lowercase(Locale.getDefault()) != "ts_search"
                    && key.lowercase(Locale.getDefault()) != "empcntstat"
                    && key.lowercase(Locale.getDefault()) != "tabtype"
                    && key.lowercase(Locale.getDefault()) != "page_no"
                ) builder.appendQueryParameter(key, targetUri.getQueryParameter(key))
            }

            val newUri = builder.build()
            targetUrl = newUri.toString()
        } else {
            // Without a previous URL, the term is URL-encoded into the base URL, so "c sharp"
            // becomes "SM/?TS_Search=c+sharp", and the result then passes through
            // UrlRouter.addTsXmlParam; if encoding throws, the error is logged and the term is
            // empty.
            targetUrl = UrlRouter.addTsXmlParam(
                ServerConfig.baseUrl + "SM/?TS_Search=" + run {
                    try {
                        URLEncoder.encode(trimmed, "UTF-8")
                    } catch (e: Exception) {
                        Logger2.logException(e)
                        ""
                    }
                }
            )
        }

        binding.webview.loadUrl(targetUrl)

        // Hides the keyword panel and suggestion list so that only the WebView shows.
        binding.layoutSearch.visibility = View.GONE
        binding.rvAutoSearch.visibility = View.GONE

        // Fire-and-forget log call on the io scheduler; both callbacks are empty, so results and
        // errors are dropped, and the subscription is not kept.
        ApiManager.requestLogAnalysis(applicationContext, "evt13", trimmed, "")
            .subscribeOn(Schedulers.io())
            .subscribe({ }, { })
    }

    /**
     * Same preparation as performSearch, but the caller's URL is used and currentUrl is ignored.
     */
    fun performSearchWithUrl(keyword: String, targetUrl: String) {
        val trimmed = keyword.trim()
        isSearching = true

        try {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

            if (currentFocus != null) {
                imm.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
            }
        } catch (e: Exception) {
        }

        lastKeyword = trimmed

        binding.etSearch.setText(keyword)
        binding.etSearch.clearFocus()

        binding.webview.visibility = View.VISIBLE
        binding.webview.setBackgroundColor(Color.WHITE)

        // Only the exact, case-sensitive prefix "?ts_search=" gets "Search/" in front, so
        // "?ts_search=java" becomes "Search/?ts_search=java", and the result is then made absolute
        // by UrlRouter.toAbsoluteUrl.
        val finalUrl = if (targetUrl.startsWith("?ts_search=")) "Search/" + targetUrl else targetUrl
        binding.webview.loadUrl(UrlRouter.toAbsoluteUrl(finalUrl))

        binding.layoutSearch.visibility = View.GONE
        binding.rvAutoSearch.visibility = View.GONE

        ApiManager.requestLogAnalysis(applicationContext, "evt13", trimmed, "")
            .subscribeOn(Schedulers.io())
            .subscribe({ }, { })
    }

    public override fun handleMessage2(msg: Message) {
        super.handleMessage2(msg)

        // What 2021 starts LoginAct with the message's Bundle, or null when obj is not a Bundle,
        // under request code 2021, which onActivityResult matches to hand the result to
        // handleLoginResult.
        if (msg.what == 2021) {
            startActivityWithResultDefaults(
                this,
                LoginAct::class.java,
                msg.obj as? Bundle,
                2021,
                Activity.RESULT_OK
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 2021) handleLoginResult(this, resultCode, data)
    }

    /**
     * Picks the launch Bundle, reads the keyword and URL from it, starts the popular-keyword
     * request, wires every list and listener, and finally decides whether to search at once or
     * wait for input.
     */
    fun readIntentArgs(savedInstanceState: Bundle?) {
        // The order of sources is: the saved "restore_bundle", then a one-time entry in
        // PendingDataStore named by the "intent_data_id" extra, then the plain intent extras.
        if (savedInstanceState != null) {
            intentBundle = savedInstanceState.getBundle("restore_bundle")
        } else {
            val intentDataId = intent.getStringExtra("intent_data_id")
            if (intentDataId != null) {
                val data = PendingDataStore.pending[intentDataId]
                // The entry is removed as it is read, so a second read with the same id finds
                // nothing; a value that is not a Bundle is discarded.
                PendingDataStore.pending.remove(intentDataId)

                if (data != null && (data is Bundle)) intentBundle = data
            }

            if (intentBundle == null) intentBundle = intent.extras
        }

        val bundle = intentBundle
        var paramTitle = ""
        var paramUrl = ""
        if (bundle != null) {
            // Bundle.getString with a default returns "" for a missing or null value;
            // "search_keyword" wins, and "keyword" is used only when it is empty.
            paramTitle = bundle.getString("search_keyword", "")
            if (paramTitle.isEmpty()) paramTitle = bundle.getString("keyword", "")
            paramUrl = bundle.getString("url", "")
        }

        // The spinner goes into the overlay, which is shown now and hidden again by the WebView
        // progress and finish callbacks.
        Glide.with(this)
            .load(R.drawable.spinning)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.ivLoading)

        binding.layoutProgress.visibility = View.VISIBLE

        Logger2.info("requestPopularSearchList")

        // Requests popular keywords, maps the response, runs on io and delivers on the main
        // thread, with SearchEventConsumer taking the result and DispatchHandler the error.
        ApiManager.apiService.getBestKeywords("YOUR_API_KEY", "10",
            PreferenceUtil.getPrefs(this@SearchAct).getString("TS_No", "") ?: ""
        )
            .map(ResponseMappers.popularKeywords)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SearchEventConsumer(this, 0), DispatchHandler(this, 6))

        // The count color and rvRecent visibility show whether any history exists;
        // resetRecentHeader later applies the empty look.
        if (AppState.keywordHistory.size > 0) {
            binding.tvCount.setTextColor(Color.parseColor("#ff3399ff"))
            binding.rvRecent.visibility = View.VISIBLE
        } else {
            binding.tvCount.setTextColor(Color.parseColor("#ffcccccc"))
            binding.rvRecent.visibility = View.GONE
        }

        // The keyboard listener watches global layouts of the content view; if that view is
        // missing, !! throws and the error is only logged.
        try {
            val contentView = window.decorView.findViewById<View>(android.R.id.content)
            contentView!!.viewTreeObserver.addOnGlobalLayoutListener(KeyboardVisibilityListener(contentView, this))
        } catch (e: Exception) {
            Logger2.logException(e)
        }

        recentLayoutManager = JKLinearLayoutManager(applicationContext)
        relatedLayoutManager = JKLinearLayoutManager(applicationContext)
        popularLayoutManager = JKLinearLayoutManager(applicationContext)

        binding.rvRecent.layoutManager = recentLayoutManager
        binding.rvRecent.itemAnimator = DefaultItemAnimator()
        binding.rvRecent.adapter = recentSearchAdapter

        binding.rvPopular.layoutManager = popularLayoutManager
        binding.rvPopular.itemAnimator = DefaultItemAnimator()
        binding.rvPopular.adapter = popularSearchAdapter

        binding.rvAutoSearch.layoutManager = relatedLayoutManager
        binding.rvAutoSearch.itemAnimator = DefaultItemAnimator()
        binding.rvAutoSearch.adapter = relatedAdapter

        binding.etSearch.setOnTouchListener(DispatchTouchListener(this, 1))
        binding.etSearch.setOnEditorActionListener(SearchEditorActionListener(this))
        binding.etSearch.onFocusChangeListener = SearchFocusChangeListener(this)

        // Text changes are debounced, so results are handed back to the main thread
        RxTextView.textChanges(binding.etSearch)
            .map { it.toString() }
            .debounce(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SearchEventConsumer(this, 1))

        // Defaults to true, so auto save is on until the user turns it off.
        autoSave = PreferenceUtil.getPrefs(applicationContext).getBoolean("autosave", true)

        val autoSaveTxt: String
        if (autoSave) {
            autoSaveTxt = getResources().getString(R.string.autosave_txt)
        }
        else {
            autoSaveTxt = getResources().getString(R.string.autosave_txt_off)
        }
        val spannable = SpannableStringBuilder()
        spannable.append(autoSaveTxt)
        // The color runs from index 4 to the end, so both autosave strings must be at least four
        // characters long, otherwise setSpan throws.
        spannable.setSpan(ForegroundColorSpan(Color.parseColor("#fffe8d4f")), 4, autoSaveTxt.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.includeInputBox.tvAutosave.text = spannable
        binding.includeInputBox.tvAutosave.setOnClickListener(SearchOptionClickListener(this, 2))
        binding.includeInputBox.tvAutosaveCancel.setOnClickListener(SearchNavClickListener(this, 1))

        binding.ivClose.setOnClickListener(SearchClickListener(this, 1))
        binding.layoutInput.setOnClickListener(SearchOptionClickListener(this, 0))
        binding.ivSearch.setOnClickListener(SearchNavClickListener(this, 0))
        binding.ivBack.setOnClickListener(SearchClickListener(this, 0))

        // The WebView stays hidden until a search makes it visible.
        binding.webview.setupWebView(this)
        binding.webview.setBackgroundColor(Color.WHITE)
        binding.webview.visibility = View.GONE

        recentSearchAdapter.setRecentList(AppState.keywordHistory)
        popularSearchAdapter.setPopularList(AppState.keywordSuggestions)

        // Listens for the login-reload and close actions; onDestroy unregisters the receiver.
        val filter = IntentFilter("ACTION_LOGIN_AFTER_WEBVIEW_RELOAD")
        filter.addAction("ACTION_CLOSE_POPUP")
        registerReceiver(closeReceiver, filter)

        binding.includeInputBox.llSplitCompany.setVisibility(View.GONE)
        binding.includeInputBox.llSplitIndividual.setVisibility(View.GONE)

        // Keyword and URL start a URL search, and a keyword alone clicks ivClose 300 ms later;
        // with no keyword, a URL searches with an empty term, otherwise the input takes focus and
        // the keyboard is requested 300 ms later.
        if (paramTitle.isNotBlank()) {
            binding.etSearch.setText(paramTitle)

            if (paramUrl.isNotBlank()) {
                performSearchWithUrl(paramTitle, paramUrl)
            } else {
                binding.ivClose.postDelayed({ binding.ivClose.performClick() }, 300)
            }
        } else {
            binding.etSearch.setText("")

            if (paramUrl.isNotBlank())
                performSearchWithUrl("", paramUrl)
            else {
                binding.etSearch.requestFocus()
                binding.etSearch.postDelayed({
                    getSystemService(Context.INPUT_METHOD_SERVICE)?.run {
                        if (this is InputMethodManager) showSoftInput(binding.etSearch, InputMethodManager.SHOW_IMPLICIT)
                    }
                }, 300)
            }
        }

        updateAutoSaveLabel(autoSave)

        // INVISIBLE keeps the layout's space when AppState.flag is false.
        binding.includeRecentSearch.goToMySearchText.visibility = if (AppState.flag) View.VISIBLE else View.INVISIBLE
        binding.includeRecentSearch.goToMySearchText.setOnClickListener(
            ClickDispatcher(this, 10)
        )
        binding.includeRecentSearch.deleteAllText.setOnClickListener(ViewClickListener(this, 13))
        binding.includeRecentSearch.autoSaveText.setOnClickListener(SearchOptionClickListener(this, 1))
    }

    /**
     * When auto save is on, the button text offers to turn it off, and the empty-list message
     * changes to match the mode.
     */
    fun updateAutoSaveLabel(autoSave: Boolean) {
        if (autoSave) {
            binding.includeRecentSearch.autoSaveText.setText(getString(R.string.auto_save_off))
            binding.includeRecentSearch.emptyText.setText(getString(R.string.empty_recent_search_list))
        } else {
            binding.includeRecentSearch.autoSaveText.setText(getString(R.string.auto_save_on))
            binding.includeRecentSearch.emptyText.setText(getString(R.string.empty_save_search_list))
        }
    }

    /**
     * Any value above 80 (81, 90, 100) stores the WebView's current URL, or "" when it is null,
     * and hides the overlay, so currentUrl may be written several times per load; 75 changes
     * nothing.
     */
    override fun onProgressChanged(view: WebView, value: Int) {
        val actionName = "onProgressChanged value : $value"

        Logger2.info(actionName)

        if (value > 80) {
            currentUrl = view.url ?: ""

            binding.layoutProgress.setVisibility(View.GONE)
        }
    }

    /**
     * Runs the script as a javascript: URL with a semicolon added, so "foo()" becomes
     * "javascript:foo();".
     */
    fun runJavascript2(javascript: String) {
        binding.webview.loadUrl("javascript:$javascript;")
    }

    /**
     * Only logs; the overlay stays until progress passes 80 or the page finishes.
     */
    override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
        val actionName = "onWebReceivedError errorCode : $errorCode,description : $description,failingUrl : $failingUrl"
        Logger2.info(actionName)
    }

    override fun onPageFinished(view: WebView, url: String) {
        try {
            Logger2.info("onWebPageFinished url : $url")

            binding.layoutProgress.visibility = View.GONE

            // Marks the search complete once the page has finished loading.
            isSearching = false
        } catch (exception: Exception) {
        }
    }

    /**
     * Steps back through WebView history first and closes the screen with RESULT_OK only when
     * there is nothing to go back to; super is not called, so closing goes only through
     * finishWithAnim.
     */
    override fun onBackPressed() {
        try {
            if (binding.webview.canGoBack()) {
                binding.webview.goBack()
            } else {
                finishWithAnim(Activity.RESULT_OK)
            }
        } catch (e: Exception) {
            Logger2.logException(e)
        }
    }

    /**
     * The binding must exist before readIntentArgs, and SearchHistory.refresh runs before any list
     * reads AppState; an exception is logged and skips the remaining steps.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        instance = this

        try {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_search)
            binding.includeShortcutList.setClickListener(this)
            SearchHistory.refresh(applicationContext)
            readIntentArgs(savedInstanceState)
            initRecentSearch()
            initPopularSearch()
            bindShortcutMenu()

            AnalyticsTracker.sendPageView(this, getString(R.string.ga_search_title), getString(R.string.ga_search_url))
        } catch (e: Exception) {
            Logger2.logException(e)
        }

    }

    /**
     * The WebView is destroyed here only when not finishing, because onStop already tore it down
     * in that case; errors are ignored, including the IllegalArgumentException from unregistering
     * a receiver that was never registered.
     */
    public override fun onDestroy() {
        super.onDestroy()

        try {
            if (!isFinishing()) {
                binding.webview.destroy()
            }
            unregisterReceiver(closeReceiver)
        } catch (e: Exception) {
        }
    }

    /**
     * When finishing, clears the static instance and tears down the WebView: detach, drop the
     * chrome client and the "android" interface, remove children, destroy.
     */
    override fun onStop() {
        super.onStop()

        if (isFinishing()) {
            try {
                SearchAct.instance = null

                binding.layoutDim.removeView(binding.webview)
                binding.webview.setWebChromeClient(null)
                binding.webview.removeJavascriptInterface("android")
                binding.webview.removeAllViews()
                binding.webview.destroy()
            } catch (e: Exception) {
                Logger2.logException(e)
            }
        }
    }

    fun syncKeywordFromUrl(url: String) {
        // getQueryParameter is case-sensitive, so the lowercase name is tried first and then
        // TS_Search. The value comes back already decoded, so '+' and '%' stay as typed.
        val keyword = Uri.parse(url).getQueryParameter("ts_search")
        // A URL with neither parameter, such as a plain page link, leaves the input untouched.
        if (keyword != null) {
            binding.etSearch.setText(keyword)
        } else {
            val keyword = Uri.parse(url).getQueryParameter("TS_Search")
            if (keyword != null) {
                binding.etSearch.setText(keyword)
            }
        }
    }

    /**
     * Reloads the page on the login action and closes this screen on the close action.
     */
    val closeReceiver: BroadcastReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            try {
                Logger2.info("broadcastReceiver intent : " + (intent?.toString()))

                val action = intent?.action
                when (action) {
                    "ACTION_LOGIN_AFTER_WEBVIEW_RELOAD" -> reloadPage()

                    "ACTION_CLOSE_POPUP" -> {
                        // An extra holding "com.aldarix.app.view.search.SearchAct" keeps this
                        // screen open, while a missing extra or any other name closes it with
                        // RESULT_OK.
                        val notClosedClassname = intent?.getStringExtra("notclosed_classname")
                        // Only skipped when the sender excluded this screen's class
                        if (notClosedClassname == null || notClosedClassname != this@SearchAct.javaClass.name) finishWithAnim(
                            Activity.RESULT_OK
                        )
                    }
                }
            } catch (e: Exception) {
                // Errors inside the receiver are swallowed so they never escape onReceive.
                Unit
            }
        }
    }

    /**
     * Reloads the current page in the WebView; it is triggered by the login-reload broadcast.
     */
    fun reloadPage() {
        Logger2.info("goReload")

        binding.webview.reload()
    }

    /**
     * Applies the same empty-history look that readIntentArgs uses when no keywords exist.
     */
    fun resetRecentHeader() {
        binding.tvCount.setTextColor(Color.parseColor("#ffcccccc"))
        binding.rvRecent.visibility = View.GONE
    }
}
