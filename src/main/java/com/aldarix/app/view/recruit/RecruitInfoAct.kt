/*
 * Hosts a WebView screen with a toolbar, configured from a Bundle of string options taken from
 * saved state, from a PendingDataStore entry, or from the launching intent's extras. onCreate
 * copies that bundle into fields, sets up the web view and toolbar listeners, and registers a
 * receiver for close and reload broadcasts. It may also start the login screen, then loads the
 * page by GET or POST unless web view state was restored. After that, other code drives the screen
 * through handler messages that handleMessage2 dispatches by `what`; these update the toolbar,
 * load or reload URLs, run page scripts or close the screen. onSaveInstanceState writes the
 * current URL back into the same bundle, and onStop tears the web view down once the activity is
 * finishing.
 */
package com.aldarix.app.view.recruit

import com.aldarix.app.view.comm.CommAct
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Message
import android.view.Gravity
import android.view.View
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import app.base.BaseAct
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.aldarix.app.R
import com.aldarix.app.data.LoginInfo
import com.aldarix.app.view.login.LoginAct
import app.databinding.WebPageToolbarBindingBase
import app.link.AppState
import app.link.DownloadHelper
import app.link.LoginStore
import app.link.PendingDataStore
import app.log.Logger2
import app.log.ScreenScaler
import app.web.WebViewEventListener
import java.net.URLEncoder

class RecruitInfoAct : CommAct(), WebViewEventListener {

    /**
     * Set once in onCreate from the first URL. onBackPressed steps back through history only while
     * the current URL is not a substring of this value.
     */
    var originalUrl: String? = null

    /**
     * Registered in onCreate and unregistered in onDestroy, so it only reacts while the activity
     * exists. It handles the two actions added to the filter there.
     */
    inner class CloseReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            try {
                Logger2.info("broadcastReceiver intent : ${intent?.toString()}")

                if (intent != null) {
                    if (intent.action == "ACTION_CLOSE_POPUP") {
                        val noclosedClassName = intent.getStringExtra("notclosed_classname")
                        // The empty branch keeps the screen open only when the extra equals the
                        // compared class name. Any other value, including a missing extra,
                        // finishes with RESULT_OK.
                        if (noclosedClassName != null && noclosedClassName == this.javaClass.name) {
                        } else {
                            finishWithAnim(RESULT_OK)
                        }

                    } else if (intent.action == "ACTION_LOGIN_AFTER_WEBVIEW_RELOAD") {
                        val view = mViewDataBinding.webView
                        // The reload is posted to the web view's queue and runs 500 ms later, not
                        // inside onReceive.
                        view.postDelayed (
                            {
                                view.reload()
                            },
                            500
                        )
                    }
                }
            } catch (ex: Exception) {
            }
        }
    }

    companion object {
        const val NONE = 0
    }

    /**
     * Assigned first thing in onCreate. Every later member reads views through it, so touching it
     * before setContentView throws.
     */
    lateinit var mViewDataBinding: WebPageToolbarBindingBase
    /**
     * Comes from the bundle's "reload" flag. onResume reloads once and clears it, so only the
     * first resume after creation reloads.
     */
    var reloadOnResume = false
    var align: String = ""           // "", left, right, center
    var btnShare: String = ""        // share button option
    var needLogin: String? = ""    // is need login?
    var runFrom: String = ""        // caller of this act

    val closeReceiver = CloseReceiver()
    /**
     * Only the exact string "POST" makes onCreate call postOrLoadUrl. Any other value, including
     * "post", loads the URL plainly.
     */
    var requestMethod = "GET"
    var requestParams: String = ""
    /**
     * Set only by message 2054, which then invalidates the options menu so it is rebuilt.
     */
    var showCalendarButton: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewDataBinding = DataBindingUtil.setContentView<WebPageToolbarBindingBase>(this, R.layout.act_recruitinfo)

        // 복원
        if (savedInstanceState != null) {
            // This is the bundle stored by onSaveInstanceState, whose "url" was replaced with the
            // last loaded page.
            intentBundle = savedInstanceState.getBundle("restore_bundle")
        } else {
            // 보류중인 요청확인
            val dataId = intent.getStringExtra("intent_data_id")
            // The pending entry is removed as soon as it is read, so a second launch with the same
            // id finds nothing. A non-Bundle entry is dropped and the intent extras are used
            // instead.
            if (dataId != null) {
                val data = PendingDataStore.pending
                val obj = data.get(dataId)
                data.remove(dataId)
                if (obj != null && (obj is Bundle)) {
                    intentBundle = obj
                }
            }

            if (intentBundle == null) {
                intentBundle = intent.extras
            }
        }

        // webview

        val bundle = intentBundle
        // With no bundle from any source, none of these fields are set here.
        if (bundle != null) {
            uiType = bundle.getString("uitype")
            urlType = bundle.getString("urltype")
            m_url = bundle.getString("url")
            pageTitle = bundle.getString("title")
            align = bundle.getString("align") ?: ""
            btnShare = bundle.getString("btnshare") ?: ""
            needLogin = bundle.getString("needlogin") ?: ""
            reloadOnResume = bundle.getBoolean("reload")
            // Keys are case-sensitive: "RequestMethod" and "RequestParams" differ in style from
            // the lowercase keys above.
            requestMethod = bundle.getString("RequestMethod") ?: "GET"
            requestParams = bundle.getString("RequestParams") ?: ""
            runFrom = bundle.getString("run_from") ?: ""
            repageMsg = bundle.getString("repage", "")
            reloadParentMsg = bundle.getString("reload_parent", "")

            // Missing strings become empty, so the title text and the URLEncoder calls in message
            // 2053 receive non-null values.
            if (uiType == null) uiType = ""
            if (urlType == null) urlType = ""
            if (m_url == null) m_url = ""
            if (pageTitle == null) pageTitle = ""

            // Captured after normalisation, so an absent URL yields "".
            originalUrl = m_url
        }

        // Points the inherited webView field at the bound view, so this class and its base refer
        // to the same instance.
        webView = mViewDataBinding.webView
        mViewDataBinding.webView.setupWebView(this)
        val ws = mViewDataBinding.webView.settings
        // Pinch zoom is enabled while the on-screen zoom buttons stay hidden.
        ws.setSupportZoom(true)
        ws.setBuiltInZoomControls(true)
        ws.setDisplayZoomControls(false)

        mViewDataBinding.titleText.text = pageTitle
        // Only an exact "center" or "right" changes gravity here; other values keep the layout
        // default. Message 2044 instead uses contains, so "top-center" centers there but not here.
        if (align != null && align == "center") {
            mViewDataBinding.titleText.gravity = Gravity.CENTER
        } else if (align != null && align == "right") {
            mViewDataBinding.titleText.gravity = Gravity.RIGHT
        }

        // listeners
        mViewDataBinding.shareIcon.setOnClickListener {
            // Shares m_url as plain text through a chooser with no title.
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_TEXT, m_url)
            startActivity(Intent.createChooser(shareIntent, null))
        }
        // Until a 2092 message sets the tag, the tag is null and a tap does nothing.
        mViewDataBinding.interestIcon.setOnClickListener { view ->
            // the tag holds the script set by the web page
            view.tag?.let { mViewDataBinding.webView.loadUrl(it.toString()) }
        }
        // Routed through onBackPressed so the toolbar button follows the same history rules as the
        // system back key.
        mViewDataBinding.backButton.setOnClickListener { onBackPressed() }
        mViewDataBinding.closeIcon.setOnClickListener { finishWithAnim(RESULT_OK) }

        //close receiver
        val viewCloseFilter = IntentFilter("ACTION_CLOSE_POPUP")
        viewCloseFilter.addAction("ACTION_LOGIN_AFTER_WEBVIEW_RELOAD")
        registerReceiver(closeReceiver, viewCloseFilter)

        val loginInfo: LoginInfo = LoginStore.loginInfo
        // The login screen is started with request code 2021, which onActivityResult passes to
        // handleLoginResult. The page load below still runs meanwhile.
        if (needLogin != null && needLogin == "1" && !loginInfo.isLogin) {
            startActivityWithClass(this, LoginAct::class.java, null, 2021, RESULT_OK, 0)
        }

        val url2 = m_url

        // Animates the spinner into progressIcon inside progressLayout, which the page callbacks
        // show and hide.
        Glide.with(this)
            .load(R.drawable.spinning)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(mViewDataBinding.progressIcon)

        // 이미 열린 페이지가 있으면 생략하나보네..
        var postLoad = false

        ScreenScaler.adjustGroup(this, mViewDataBinding.root as android.view.ViewGroup)

        // A fresh start always loads. On recreation it loads only when restoreState returns null,
        // using the URL from the restored bundle.
        postLoad = if (savedInstanceState == null) true else mViewDataBinding.webView.restoreState(savedInstanceState) == null
        if (postLoad) {
            if (requestMethod == "POST") {
                mViewDataBinding.webView.postOrLoadUrl(url2, requestParams)
            } else if (url2 != null) {
                mViewDataBinding.webView.loadUrl(url2)
            }
        }
    }

    /**
     * Updates intentBundle in place with the web view's current URL, so a recreated activity loads
     * that page. Without a bundle nothing is saved here.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        val bundle = intentBundle
        if (bundle != null) {
            val url = mViewDataBinding.webView.url
            if (url != null) {
                bundle.putString("url", url)
            }
            outState.putBundle("restore_bundle", bundle)
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Loads the URL, then posts message 2044 carrying only a title. The handler therefore resets
     * align and btnShare to "" and hides the page count, because those keys are absent.
     */
    fun openPage(method: String?, url: String, requestParams: String?, title: String?) {
        if (method == "POST") {
            mViewDataBinding.webView.postOrLoadUrl(url, requestParams)
        } else {
            mViewDataBinding.webView.loadUrl(url)
        }
        val data = Bundle()
        data.putString("title", title)
        val msg = Message.obtain()
        msg.obj = data
        msg.what = 2044
        handler.sendMessage(msg)
    }

    /**
     * Example: with history, originalUrl "list?page=1" and current URL "list", contains is true,
     * so the screen does not go back. It tries closeSubWithUrl and finishes if that returns false.
     */
    override fun onBackPressed() {
        try {
            val wv = mViewDataBinding.webView
            if (wv.canGoBack()) {
                if (originalUrl != null && !originalUrl!!.contains(wv.url ?: "")) {
                    wv.goBack()
                    return
                }
            } else {
                // With no back history, the history is cleared before trying to close.
                wv.clearHistory()
            }
            if (!closeSubWithUrl(wv)) {
                finishWithAnim(RESULT_OK)
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * When finishing, onStop has already destroyed the web view, so it is destroyed here only
     * otherwise. The receiver is unregistered and Glide's memory cache is cleared.
     */
    override fun onDestroy() {
        try {
            if (!isFinishing) {
                mViewDataBinding.webView.destroy()
            }
            unregisterReceiver(closeReceiver)
            Glide.get(this).clearMemory()
        } catch (ex: Exception) {
            Logger2.e(ex)
        }
        super.onDestroy()
    }

    /**
     * Copies the UI fields into the inherited pendingBundle, and only when the web view still has
     * a URL and that bundle is non-null. It must run before the web view is destroyed.
     */
    fun saveUiState() {
        val url = mViewDataBinding.webView.url
        if (url != null) {
            val bundle = pendingBundle
            if (bundle != null) {
                bundle.putString("uitype", uiType)
                bundle.putString("urltype", urlType)
                bundle.putString("title", pageTitle)
                bundle.putString("run_from", runFrom)
                bundle.putString("url", url)
            }
        }
    }

    override fun onPageStarted(view: WebView, url: String) {
        try {
            Logger2.info("onWebPageStarted url : $url")
            // The progress overlay appears when each page starts. It hides when the page finishes
            // or when progress passes 80.
            mViewDataBinding.progressLayout.visibility = View.VISIBLE
        } catch (ex: Exception) {
        }
    }

    override fun onPageFinished(view: WebView, url: String) {
        try {
            Logger2.info("onWebPageFinished url : $url")
            mViewDataBinding.progressLayout.visibility = View.GONE
        } catch (ex: java.lang.Exception) {
        }
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        Logger2.info("onProgressChanged value : $newProgress")
        // Progress 81 hides the overlay, while progress 80 keeps it visible.
        if (newProgress > 80) {
            mViewDataBinding.progressLayout.visibility = View.GONE
        }
    }

    override fun onReceivedError(webView: WebView, errorCode: Int, description: String, failingUrl: String) {
        Logger2.info("onWebReceivedError errorCode : $errorCode,description : $description,failingUrl : $failingUrl")
    }

    override fun onResume() {
        try {
            if (reloadOnResume) {
                mViewDataBinding.webView.reload()
                reloadOnResume = false
            }
        } catch (ex: Exception) {
            Logger2.e(ex)
        }
        // super.onResume is guarded separately, and an OutOfMemoryError is caught and logged as
        // well.
        try {
            super.onResume()
        } catch (ex: Exception) {
            Logger2.e(ex)
        } catch (ex: OutOfMemoryError) {
            Logger2.e(ex)
        }
    }

    override fun onPause() {
        super.onPause()
    }

    private fun jsStringLiteral(value: String): String {
        val sb = StringBuilder(value.length)
        for (c in value) {
            if (c == '\'' || c == '"' || c == '\\' || c == '%' || c == '<' || c == '>' || c < ' ' || c == '\u2028' || c == '\u2029') {
                sb.append(String.format("\\u%04x", c.code))
            } else {
                sb.append(c)
            }
        }
        return sb.toString()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 2021 is the request code used both by onCreate and by message 2021 when starting
        // LoginAct.
        if (requestCode == 2021) {
            handleLoginResult(this, resultCode, data)
        }
    }

    /**
     * Teardown runs only when finishing. saveUiState goes first because it reads the live URL;
     * then the view is detached, its chrome client and the "android" interface are removed, and it
     * is destroyed.
     */
    override fun onStop() {
        super.onStop()
        if (isFinishing) {
            try {
                saveUiState()
                mViewDataBinding.webViewLayout.removeView(mViewDataBinding.webView)
                mViewDataBinding.webView.webChromeClient = null
                mViewDataBinding.webView.removeJavascriptInterface("android")
                mViewDataBinding.webView.removeAllViews()
                mViewDataBinding.webView.destroy()
            } catch (ex: Exception) {
                Logger2.e(ex)
            }
        }
    }

    /**
     * Each case expects msg.obj in a specific form. Cases that cast it to Bundle throw if given
     * anything else, and unknown codes are left to the base class.
     */
    override fun handleMessage2(msg: Message) {
        super.handleMessage2(msg)
        when (msg.what) {
            // toolbar title, alignment and page count
            2044 -> {
                val data = msg.obj as Bundle
                pageTitle = data.getString("title")
                align = data.getString("align") ?: ""
                btnShare = data.getString("btnshare") ?: ""
                if (pageTitle == null) {
                    pageTitle = ""
                }
                try {
                    val cntCurrent = data.getString("cnt_current")
                    val cntMax = data.getString("cnt_max")
                    // The count shows only when both values are non-empty and the maximum is not
                    // "0". For example, "3" and "10" display "3/10".
                    if (cntCurrent == null || cntMax == null || cntCurrent == "" || cntMax == "" || cntMax == "0") {
                        mViewDataBinding.pageCountText.visibility = View.GONE
                    } else {
                        mViewDataBinding.pageCountText.visibility = View.VISIBLE
                        mViewDataBinding.pageCountText.text = """${cntCurrent}/${cntMax}"""
                    }
                } catch (ex: java.lang.Exception) {
                    mViewDataBinding.pageCountText.visibility = View.GONE
                }

                mViewDataBinding.titleText.text = pageTitle
                // When neither word appears, gravity is not reset, so the previous alignment
                // stays.
                if (align != null && align!!.contains("center")) {
                    mViewDataBinding.titleText.gravity = Gravity.CENTER
                } else if (align != null && align!!.contains("right")) {
                    mViewDataBinding.titleText.gravity = Gravity.RIGHT
                }
            }
            // share data from the web page
            2053 -> {
                // Stores strings from the page's bundle in AppState, then shows the share popup on
                // the UI thread. A failure part way leaves the earlier assignments in place and
                // still shows the popup.
                Logger2.info("CODES.MessageCode.SHOW_SHARE_DATA_INFO")
                BaseAct.currentAct = this
                val bundle = msg.obj as Bundle
                val toapp = StringBuffer()
                try {
                    AppState.appTitle = bundle.getString("logourl", "")
                    AppState.refreshToken = bundle.getString("gno", "")
                    AppState.appVersionName = bundle.getString("title", "")
                    AppState.shareContent = bundle.getString("content", "")
                    AppState.shareShortUrl = bundle.getString("shortenurl", "")
                    AppState.memberType = bundle.getString("script", "")
                    AppState.pushToken = URLEncoder.encode(m_url, "UTF-8")
                    AppState.loginToken = bundle.getString("mem_type_code", "")

                    toapp.append("uitype=" + URLEncoder.encode(uiType, "UTF-8"))
                    toapp.append("&urltype=" + URLEncoder.encode(urlType, "UTF-8"))
                    toapp.append("&url=" + URLEncoder.encode(m_url, "UTF-8"))
                    toapp.append("&title=" + URLEncoder.encode(pageTitle, "UTF-8"))
                    toapp.append("&align=" + URLEncoder.encode(align, "UTF-8"))
                    toapp.append("&btnshare=" + URLEncoder.encode(btnShare, "UTF-8"))
                    toapp.append("&gno=" + AppState.refreshToken)
                } catch (ex: java.lang.Exception) {
                }
                runOnUiThread { showSharePopup() }
            }
            // calendar button state
            2054 -> {
                val data = msg.obj as Bundle
                // Only the exact value "show" turns the button on; anything else, including a
                // missing key, turns it off.
                showCalendarButton = data.getString("btnsavecalendar") == "show"
                runOnUiThread { invalidateOptionsMenu() }
            }
            2043 -> {
                finishWithAnim(RESULT_OK)
            }
            2099 -> {
                // Passes the message's text form to sendJsResult along with this web view.
                sendJsResult(mViewDataBinding.webView, msg.obj.toString())
            }
            // interest icon state and script
            2092 -> {
                val json = msg.obj as Bundle
                val btninfo = json.getString("state")
                if (btninfo != null) {
                    mViewDataBinding.interestIcon.isSelected = btninfo == "1"
                }

                // The selected state is applied even without a script. Only a script makes the
                // icon visible and sets its tag, and nothing here hides it again.
                val script = json.getString("script") ?: return

                mViewDataBinding.interestIcon.visibility = View.VISIBLE
                mViewDataBinding.interestIcon.tag = script

            }
            2090 -> {
                mViewDataBinding.webView.loadUrl(msg.obj.toString())
            }
            2039 -> {
                mViewDataBinding.webView.reload()
            }
            2049 -> {
                this@RecruitInfoAct.onBackPressed()
            }
            // calls the page's callback function with the message value
            2062 -> {
                // The argument is escaped by jsStringLiteral and placed in single quotes. The
                // function name from DownloadHelper.referer is inserted as it is.
                mViewDataBinding.webView.loadUrl("javascript:" + DownloadHelper.referer + "('" + jsStringLiteral(msg.obj.toString()) + "');")
            }
            // login request
            2021 -> {
                // A non-Bundle obj starts LoginAct with no extras.
                val bundle = if (msg.obj is Bundle) msg.obj as Bundle else null
                startActivityWithClass(this, LoginAct::class.java, bundle, 2021, RESULT_OK, 0)
            }
            // load the given url, or the current one
            2004 -> try {
                // Priority: the bundle's "url", then the web view's current URL; with no obj, only
                // the current URL is used. If none is found, the m_url already held is reloaded.
                val obj = msg.obj
                if (obj != null) {
                    val url = (obj as Bundle).getString("url")
                    if (url != null) {
                        m_url = url
                    } else {
                        mViewDataBinding.webView.url?.let { m_url = it }
                    }
                } else if (mViewDataBinding.webView.url != null) {
                    m_url = mViewDataBinding.webView.url.toString()
                }

                val url = m_url
                if (url != null) {
                    mViewDataBinding.webView.loadUrl(url)
                }
            } catch (ex: Exception) {
                Logger2.e(ex)
            }
        }
        return
    }

}
