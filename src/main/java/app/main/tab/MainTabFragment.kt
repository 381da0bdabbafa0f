/*
 * Shows one tab of the main screen as a web page and keeps each tab's last query string in shared
 * preferences. Factory.create packs index, url and name into the arguments; onCreateView inflates
 * the layout and prepares the WebView, and onActivityCreated reads the arguments and resolves the
 * tab url through updateUrl. updateUrl prefers the activity's view-model url items, falls back to
 * UrlConfig constants, and appends the saved query through appendSavedQuery. Only the tab equal to
 * the stored "current_main_tab" loads at once, the others through initLoad; savedQuery and
 * loadRequest write the loaded url's query back under the tab's key.
 */
package app.main.tab

import android.app.ActivityManager
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.InflateException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import app.config.DefaultUrls
import app.config.UrlConfig
import app.databinding.WebViewBinding
import app.link.LoginStore
import app.log.Logger2
import app.log.ScreenScaler
import app.prefs.PreferenceUtil
import app.remote.ApiManager
import app.web.WebViewEventListener

import com.aldarix.app.R
import com.aldarix.app.data.ErrorLogNewRequest
import com.aldarix.app.view.comm.CommAct
import com.aldarix.app.view.main.MainAct
import com.aldarix.app.web.JKWebView

import java.text.SimpleDateFormat
import java.util.Locale

class MainTabFragment : Fragment(), WebViewEventListener {
    /**
     * Set in onCreateView; null when inflation failed, so every use goes through safe calls.
     */
    var binding: WebViewBinding? = null
    /**
     * When null, updateUrl skips the view-model url items and uses the UrlConfig constants.
     */
    var mainAct: MainAct? = null
    var webView: JKWebView? = null
    /**
     * Selects the preference key "main_tabN_query" and the UrlConfig fallback; only 0 to 5 are
     * handled, and other values give an empty url or store nothing.
     */
    var tabIndex = 0
    /**
     * Set to true by onPageStarted and never reset here, so once a tab's own page has started,
     * initLoad stops reloading it.
     */
    var isLoaded = false

    var url: String = UrlConfig.URL_TAB0
    var tabName: String = ""


    fun initLoad() {
        Logger2.instance.info("initLoad : $isLoaded, tabIndex:$tabIndex, url:$url, webview:$webView")
        // Tabs not chosen as current in onActivityCreated get their first load here, with the url
        // rebuilt so the latest saved query is included.
        if (!isLoaded) {
            updateUrl(tabIndex)
            webView?.loadUrl(url)
            Logger2.instance.info("url:$url")
        }
    }


    /**
     * For example, url "/list" with saved query "sort=new" gives "/list?sort=new", and url
     * "/list?page=1" gives "/list?page=1&sort=new".
     */
    fun appendSavedQuery(url: String): String {
        // Without an attached activity there are no preferences to read, so the url comes back
        // unchanged.
        val context = activity ?: return url
        val savedQuery = when (tabIndex) {
            0 -> PreferenceUtil.getPrefs(context.applicationContext)
                .getString("main_tab0_query", "") ?: ""

            1 -> PreferenceUtil.getPrefs(context.applicationContext)
                .getString("main_tab1_query", "") ?: ""

            2 -> PreferenceUtil.getPrefs(context.applicationContext)
                .getString("main_tab2_query", "") ?: ""

            3 -> PreferenceUtil.getPrefs(context.applicationContext)
                .getString("main_tab3_query", "") ?: ""

            4 -> PreferenceUtil.getPrefs(context.applicationContext)
                .getString("main_tab4_query", "") ?: ""

            5 -> PreferenceUtil.getPrefs(context.applicationContext)
                .getString("main_tab5_query", "") ?: ""

            else -> ""
        }

        // An empty stored value, the default for a tab that never saved one, leaves the url
        // without a trailing "?" or "&".
        if (savedQuery.isNullOrEmpty()) return url

        return if (url.contains("?")) {
            "$url&$savedQuery"
        } else {
            "$url?$savedQuery"
        }
    }

    /**
     * On Android P and later, WebView refuses to share one data directory between processes of an
     * app, so any process other than the main one gets its own suffix.
     */
    fun setWebViewProcessSuffix(context: Context) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val processName = manager.runningAppProcesses?.firstNotNullOfOrNull {
                if (it.pid == android.os.Process.myPid()) it.processName else null
            } ?: ""
            // The main process keeps the default directory; an unknown process name falls back to
            // a fixed suffix.
            if (processName != "com.aldarix.app") {
                var suffix = if (processName.isEmpty()) {
                    "aldarix"
                } else {
                    processName
                }
                // This must run before any WebView is created in the process, which is why
                // onCreateView calls it before inflating the layout.
                WebView.setDataDirectorySuffix(suffix)
            }
        }
    }

    /**
     * Reloads the current url and stores its query for this tab; for "/list?page=2&sort=new" it
     * stores "page=2&sort=new", which appendSavedQuery later adds to the tab's base url.
     */
    fun savedQuery() {
        webView?.loadUrl(url)
        // getEncodedQuery returns the still-encoded query, or null when the url has none. In that
        // case the stored query is left untouched.
        val query = Uri.parse(url).getEncodedQuery()
        if (query != null) {
            val context = activity ?: return
            when (tabIndex) {
                0 -> {
                    PreferenceUtil.getPrefs(context.applicationContext).edit()
                        .putString("main_tab0_query", query).apply()
                }

                1 -> {
                    PreferenceUtil.getPrefs(context.applicationContext).edit()
                        .putString("main_tab1_query", query).apply()
                }

                2 -> {
                    PreferenceUtil.getPrefs(context.applicationContext).edit()
                        .putString("main_tab2_query", query).apply()
                }

                3 -> {
                    PreferenceUtil.getPrefs(context.applicationContext).edit()
                        .putString("main_tab3_query", query).apply()
                }

                4 -> {
                    PreferenceUtil.getPrefs(context.applicationContext).edit()
                        .putString("main_tab4_query", query).apply()
                }

                5 -> {
                    PreferenceUtil.getPrefs(context.applicationContext).edit()
                        .putString("main_tab5_query", query).apply()
                }
            }
        }
    }

    /**
     * A "POST" method sends param through postOrLoadUrl, and any other method, null included, is a
     * plain load; only the url's query is remembered, never param.
     */
    fun loadRequest(method: String?, url: String, param: String?) {
        try {
            if (method == "POST") {
                webView?.postOrLoadUrl(url, param)
            } else {
                webView?.loadUrl(url)
            }
            // Saved the same way as in savedQuery, so a later updateUrl for this tab reopens with
            // these query parameters.
            val query = Uri.parse(url).getEncodedQuery()
            if (query != null) {
                val context = activity ?: return
                when (tabIndex) {
                    0 -> {
                        PreferenceUtil.getPrefs(context.applicationContext).edit()
                            .putString("main_tab0_query", query).apply()
                    }

                    1 -> {
                        PreferenceUtil.getPrefs(context.applicationContext).edit()
                            .putString("main_tab1_query", query).apply()
                    }

                    2 -> {
                        PreferenceUtil.getPrefs(context.applicationContext).edit()
                            .putString("main_tab2_query", query).apply()
                    }

                    3 -> {
                        PreferenceUtil.getPrefs(context.applicationContext).edit()
                            .putString("main_tab3_query", query).apply()
                    }

                    4 -> {
                        PreferenceUtil.getPrefs(context.applicationContext).edit()
                            .putString("main_tab4_query", query).apply()
                    }

                    5 -> {
                        PreferenceUtil.getPrefs(context.applicationContext).edit()
                            .putString("main_tab5_query", query).apply()
                    }
                }
            }
        } catch (ex: Exception) {
            // Load and storage failures are only logged, so callers get no signal that the page
            // did not change.
            Logger2.instance.logException(ex)
        }
    }

    fun updateUrl(index: Int) {
        tabIndex = index
        // mainAct or its view model being null, or buildUrlItems returning null, all lead to the
        // UrlConfig fallback below.
        url = mainAct?.let { act ->
            act.getViewModel()?.buildUrlItems()?.let { items ->
                try {
                    // An index past the end of the items list throws here and lands in the catch,
                    // which picks the constant url for the tab.
                    appendSavedQuery(items[index].url)
                } catch (e: Exception) {
                    when (tabIndex) {
                        0 -> appendSavedQuery(UrlConfig.URL_TAB0)
                        1 -> appendSavedQuery(UrlConfig.URL_TAB1)
                        // Tab 2 has two base urls, chosen by whether the logged-in member property
                        // equals "career".
                        2 -> appendSavedQuery(
                            if (LoginStore.loginInfo.mem_property.equals("career")) {
                                UrlConfig.URL_TAB2_CAREER
                            } else {
                                UrlConfig.URL_TAB2
                            }
                        )

                        3 -> appendSavedQuery(UrlConfig.URL_TAB3)
                        4 -> appendSavedQuery(UrlConfig.URL_TAB4)
                        5 -> appendSavedQuery(UrlConfig.URL_TAB5)
                        else -> ""
                    }
                }
            }
        } ?: when (tabIndex) {
            0 -> appendSavedQuery(UrlConfig.URL_TAB0)
            1 -> appendSavedQuery(UrlConfig.URL_TAB1)
            2 -> appendSavedQuery(
                if (LoginStore.loginInfo.mem_property
                        .equals("career")
                ) UrlConfig.URL_TAB2_CAREER else UrlConfig.URL_TAB2
            )

            3 -> appendSavedQuery(UrlConfig.URL_TAB3)
            4 -> appendSavedQuery(UrlConfig.URL_TAB4)
            5 -> appendSavedQuery(UrlConfig.URL_TAB5)
            else -> ""
        }
    }

    /**
     * Arguments must be read first because updateUrl depends on tabIndex; the url read from them
     * is then replaced by updateUrl.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        try {
            arguments?.let { args ->
                tabIndex = args.getInt("index")
                url = args.getString("url", "")
                tabName = args.getString("name", "")
            }

            activity?.let { context ->
                webView = binding?.wvMain
                webView?.let { webView ->
                    webView.fragment = this
                    webView.setupWebView(activity as CommAct)
                }
                webView?.setBackgroundColor(Color.WHITE)
                updateUrl(tabIndex)
                // Only the tab whose index equals the stored current tab, 1 when nothing is
                // stored, loads at once; the others wait for initLoad.
                if(tabIndex == PreferenceUtil.getPrefs(context.applicationContext).getInt("current_main_tab", 1)) {
                    updateUrl(tabIndex)
                    webView?.loadUrl(url)
                }
            }
            // Runs even when there is no activity, so url still matches tabIndex for a later
            // initLoad.
            updateUrl(tabIndex)
        } catch (e: Exception) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        try {
            activity?.let { setWebViewProcessSuffix(it.applicationContext) }
            // An InflateException here, usually from WebView failing to initialize, is reported to
            // the server by sendJkLog, while other exceptions are only logged locally.
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_main, container, false, null)
            binding?.wvMain?.let { webView ->
                webView.fragment = this
                webView.setupWebView(activity as CommAct)
                webView.setBackgroundColor(Color.WHITE)
            }
            updateUrl(tabIndex)
            context?.let {
                if(tabIndex == PreferenceUtil.getPrefs(it).getInt("current_main_tab", 1)) {
                    updateUrl(tabIndex)
                    webView?.loadUrl(url)
                }
            }
        } catch (e: InflateException) {
            activity?.let { context ->
                sendJkLog(context.applicationContext, e)
            }
        } catch (e: Exception) {
            Logger2.instance.logException(e)
        }
        // Returns null when inflation failed, which leaves the fragment without a view.
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        mainAct?.let { act ->
            try {
                val loginInfo = LoginStore.loginInfo
                // Logged-in users whose type is not "M" get a WebView pinned to the top with a
                // fixed height, for example 2000 screen pixels minus a scaled size of 240 gives
                // 1760; everyone else gets a WebView filling the parent.
                if (loginInfo.isLogin && loginInfo.type != "M") {
                    // The cast throws when webView is null or has other params; the catch logs it
                    // and the layout stays as it was.
                    val lp = webView?.layoutParams as ConstraintLayout.LayoutParams
                    lp.topToTop = ConstraintSet.PARENT_ID
                    lp.bottomToBottom = ConstraintSet.UNSET
                    lp.height = act.resources.displayMetrics.heightPixels -
                            ScreenScaler.scaledSize(act, 160.0f)
                    webView?.layoutParams = lp
                } else {
                    val lp = ConstraintLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    lp.topToTop = ConstraintSet.PARENT_ID
                    lp.bottomToBottom = ConstraintSet.PARENT_ID
                    webView?.layoutParams = lp
                }
            } catch (ex: Exception) {
                Logger2.instance.logException(ex)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        activity?.let {
            // Teardown runs only when the activity is finishing, so moving to the background keeps
            // the page.
            if (it.isFinishing) {
                try {
                    // The WebView leaves the view hierarchy before it is destroyed, and the cache
                    // clearing has its own catch so a failure there does not skip destroy.
                    binding?.rootLayout?.removeView(webView)
                    webView?.webChromeClient = null
                    try {
                        webView?.clearCache(true)
                        webView?.clearHistory()
                        webView?.clearFormData()
                    } catch (ex: Exception) {
                    }
                    webView?.removeJavascriptInterface("android")
                    webView?.removeAllViews()
                    webView?.destroy()
                } catch (ex: Exception) {
                    Logger2.instance.logException(ex)
                }
            }
        }
    }


    companion object {
        /**
         * A single shared Factory used to build tab fragments with their arguments.
         */
        val factory = Factory()

    }

    class Factory {
        /**
         * Stores "index", "url" and "name", the keys onActivityCreated reads back; an index
         * outside DefaultUrls.urls throws from create.
         */
        fun create(index: Int, name: String): MainTabFragment {
            val fq = MainTabFragment()
            val bundle = Bundle()
            bundle.putInt("index", index)

            val context = fq.mainAct
            val url = context?.let{ act ->
                act.getViewModel()?.buildUrlItems()?.let { items ->
                    try {
                        fq.appendSavedQuery(items[index].url)
                    }catch (ex: Exception) {
                        Toast.makeText(
                            fq.requireContext(),
                            ex.toString(),
                            Toast.LENGTH_LONG
                        ).show()
                        when (index) {
                            0 -> fq.appendSavedQuery(UrlConfig.URL_TAB0)
                            1 -> fq.appendSavedQuery(UrlConfig.URL_TAB1)
                            2 -> fq.appendSavedQuery(
                                if (LoginStore.loginInfo.isCareer()) {
                                    UrlConfig.URL_TAB2_CAREER
                                } else {
                                    UrlConfig.URL_TAB2
                                }
                            )

                            3 -> fq.appendSavedQuery(UrlConfig.URL_TAB3)
                            4 -> fq.appendSavedQuery(UrlConfig.URL_TAB4)
                            5 -> fq.appendSavedQuery(UrlConfig.URL_TAB5)
                            else -> ""
                        }
                    }
                } ?: fq.appendSavedQuery(DefaultUrls.urls[index].url)
            } ?: fq.appendSavedQuery(DefaultUrls.urls[index].url)


            bundle.putString("url", url)
            bundle.putString("name", name)
            fq.arguments = bundle
            return fq
        }
    }

    /**
     * Case is ignored by lowering both strings with the default locale; a page under the tab's own
     * base url marks the tab as loaded, and other pages leave the flag as it was.
     */
    override fun onPageStarted(view: WebView, url: String) {
        val loaded = when (tabIndex) {
            0 -> url.lowercase(Locale.getDefault())
                .startsWith(UrlConfig.URL_TAB0.lowercase(Locale.getDefault()))

            1 -> url.lowercase(Locale.getDefault())
                .startsWith(UrlConfig.URL_TAB1.lowercase(Locale.getDefault()))

            2 -> url.lowercase(Locale.getDefault())
                .startsWith(UrlConfig.URL_TAB2.lowercase(Locale.getDefault()))

            3 -> url.lowercase(Locale.getDefault())
                .startsWith(UrlConfig.URL_TAB3.lowercase(Locale.getDefault()))

            4 -> url.lowercase(Locale.getDefault())
                .startsWith(UrlConfig.URL_TAB4.lowercase(Locale.getDefault()))

            5 -> url.lowercase(Locale.getDefault())
                .startsWith(UrlConfig.URL_TAB5.lowercase(Locale.getDefault()))

            else -> false
        }
        if (loaded) {
            isLoaded = true
        }
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
    }

    override fun onPageFinished(view: WebView, url: String) {
    }

    override fun onReceivedError(
        view: WebView,
        errorCode: Int,
        description: String,
        failingUrl: String
    ) {

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The bundle is emptied after the superclass writes to it, so nothing from it is restored
        // on recreation.
        outState.clear()
    }

    /**
     * Sends the inflation error to the server with a local timestamp, the "TS_No" preference
     * (empty when unset), the OS release and device model.
     */
    private fun sendJkLog(context: Context, e: InflateException) {
        val content = e.toString()
        val timestamp =
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(System.currentTimeMillis())

        val tsNo = PreferenceUtil.getPrefs(context.applicationContext)
            .getString("TS_No", "") ?: ""

        val request = ErrorLogNewRequest(
            timestamp,
            "ALDARIX",
            "3.7.4",
            tsNo,
            "Android",
            android.os.Build.VERSION.RELEASE,
            android.os.Build.MODEL,
            "WARN",
            "200",
            "Exception",
            content
        )

        // The request runs on the io scheduler; success and failure are both ignored, so reporting
        // never affects the screen.
        ApiManager.requestErrorReport(request)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ }, { })
    }
}
