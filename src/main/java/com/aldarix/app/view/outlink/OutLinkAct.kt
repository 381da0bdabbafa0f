/*
 * Shows an external page in a WebView inside a popup screen and carries out the link actions that
 * page asks for. onCreate takes its launch data from saved state, from a PendingDataStore entry or
 * from the intent, then fills the URL and flag fields and loads the page. It also wires the
 * toolbar buttons, registers the broadcast receiver and may start the login screen. Messages
 * arriving through handleMessage2 reload or replace the page, record calendar and share settings,
 * copy share details into AppState, and open the share popup or the login screen. The first page
 * start of an http(s) URL goes once through onPageStarted, which may hand the URL to UrlRouter and
 * close this screen.
 */
package com.aldarix.app.view.outlink

import com.aldarix.app.view.comm.CommAct
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.View
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import app.base.BaseAct
import com.bumptech.glide.Glide
import com.aldarix.app.R
import com.aldarix.app.view.login.LoginAct
import app.databinding.WebViewBaseBinding2 as OutLinkActBinding
import app.link.AppState
import app.link.DownloadHelper
import app.link.LoginStore
import app.link.PendingDataStore
import app.link.UrlRouter
import listener.GlobalLayoutListener
import app.log.Logger2
import config.ServerConfig
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.web.WebViewEventListener
import java.net.URLEncoder
import java.util.Locale

/**
 * 외부 웹페이지 팝업 액티비티.
 * 외부 URL을 WebView로 표시하며 로그인 처리,
 * 캘린더/공유 정보 수신 등 링크 동작을 수행한다.
 */
class OutLinkAct : CommAct(), WebViewEventListener {

    /** 팝업 닫기, 로그인 후 리로드 수신 */
    val broadReceiverStatic = object : BroadcastReceiver() {
        // The receiver is registered in onCreate and unregistered in onDestroy. Any exception
        // thrown while handling, including from finishWithAnim or reload, is swallowed.
        override fun onReceive(context: Context, intent: Intent?) {
            try {
                Logger2.info("broadcastReceiver intent : " + intent?.toString())
                if (intent != null && intent.action == "ACTION_CLOSE_POPUP") {
                    // 지정된 클래스명과 다르면 닫기
                    val notClosedClassName = intent.getStringExtra("notclosed_classname")
                    // A close broadcast without "notclosed_classname" closes every receiving
                    // screen. With it, only screens whose class name differs close, so a sender
                    // can keep this screen open by passing its full class name.
                    if (notClosedClassName == null) {
                        this@OutLinkAct.finishWithAnim(Activity.RESULT_OK)
                    } else {
                        if (notClosedClassName != this@OutLinkAct.javaClass.name) {
                            this@OutLinkAct.finishWithAnim(Activity.RESULT_OK)
                        }
                    }
                } else if (intent != null && intent.action == "ACTION_LOGIN_AFTER_WEBVIEW_RELOAD") {
                    // Reloads whatever page the WebView currently shows, which may differ from
                    // m_url after navigation.
                    this@OutLinkAct.mViewDataBinding.webView.reload()
                }
            } catch (e: Exception) {
                // 무시
            }
        }
    }

    /**
     * Comes from the launch extras or from message 2044, and is normalised to an empty string so
     * it can be URL-encoded into the share data.
     */
    var btnShare: String? = ""
    var needLogin: String? = ""
    /**
     * Set only by message 2054, and true only when "btnsavecalendar" equals "show".
     */
    var showCalendar = false

    /** 현재 페이지에 대한 URL 유형 체크 필요 여부 */
    var needsUrlCheck = false

    /**
     * Assigned at the start of onCreate; every other method here reaches the WebView and the
     * toolbar views through it.
     */
    lateinit var mViewDataBinding: OutLinkActBinding

    companion object {

        const val DEFAULT_CODE: Int = 0
    }

    /**
     * The base class handles the message first, then the code in message.what selects a branch.
     * Codes not listed fall into the empty else branch.
     */
    override fun handleMessage2(message: Message) {
        super.handleMessage2(message)
        when (message.what) {

            // 웹뷰에 JS 콜백 전송
            2062 -> {
                // Calls the JS function named by DownloadHelper.referer with message.obj as a
                // single-quoted string; for example, referer "cb" and obj "ok" give
                // javascript:cb('ok');.
                var javascript =
                    "javascript:" + DownloadHelper.referer + "('" + message.obj + "');"
                mViewDataBinding.webView.loadUrl(javascript)
            }

            2049 -> {
                onBackPressed()
            }

            2039 -> {
                mViewDataBinding.webView.reload()
            }

            // 캘린더 등록 가능 여부 설정
            2054 -> {
                val calData = message.obj as Bundle
                // Any other value, including a missing key, turns the calendar option off.
                showCalendar = (calData.getString("btnsavecalendar") == "show")
            }

            // 공유 URL 저장
            2044 -> {
                val shareInfo = message.obj as Bundle
                // A missing key stores an empty string rather than null.
                btnShare = shareInfo.getString("btnshare") ?: ""
            }

            // 외부 링크에서 공유 클릭
            2053 -> {
                Logger2.info("CODES.MessageCode.SHOW_SHARE_DATA_INFO")

                lastActivity = this@OutLinkAct

                val info = message.obj as Bundle

                // 공유시만 사용하는 데이터
                val shareData = StringBuffer()
                // Each missing bundle key becomes "" in AppState, and the current m_url is
                // URL-encoded into AppState.pushToken. An exception stops the remaining
                // assignments, but the share popup below still opens.
                try {
                    AppState.appTitle = info.getString("logourl") ?: ""
                    AppState.refreshToken = info.getString("gno") ?: ""
                    AppState.appVersionName = info.getString("title") ?: ""
                    AppState.shareContent = info.getString("content") ?: ""
                    AppState.shareShortUrl = info.getString("shortenurl") ?: ""
                    AppState.memberType = info.getString("script") ?: ""
                    AppState.pushToken = URLEncoder.encode(
                        m_url,
                        "UTF-8"
                    )
                    // Each value is form-encoded, so a pageUrl of "a b" is appended as
                    // "uitype=a+b". gno is appended as stored, without encoding.
                    shareData.append("uitype=" + URLEncoder.encode(pageUrl, "UTF-8"))
                    shareData.append("&urltype=" + URLEncoder.encode(urlType, "UTF-8"))
                    shareData.append("&url=" + URLEncoder.encode(m_url, "UTF-8"))
                    shareData.append("&btnshare=" + URLEncoder.encode(btnShare, "UTF-8"))
                    shareData.append("&gno=" + AppState.refreshToken)
                } catch (e: Exception) {
                    // 무시
                }
                // runOnUiThread runs the popup immediately when already on the UI thread and
                // otherwise posts it there.
                runOnUiThread { showSharePopup() }
            }

            // 액티비티 종료
            2043 -> {
                finishWithAnim(Activity.RESULT_OK)
            }

            // url 파라미터가 있으면 해당 URL, 없으면 웹뷰의 현재 URL로 다시 로드
            2004 -> try {
                // A bundle with "url" replaces m_url. A bundle without it, or no bundle at all,
                // takes the WebView's current URL. If the WebView has no URL, m_url stays as it
                // was and is loaded again.
                if (message.obj != null) {
                    val data = message.obj as Bundle
                    val newUrl = data.getString("url")
                    if (newUrl != null) {
                        m_url = newUrl
                    } else {
                        mViewDataBinding.webView.url?.let { m_url = it }
                    }
                } else {
                    if (mViewDataBinding.webView.url != null) {
                        m_url = mViewDataBinding.webView.url.toString()
                    }
                }
                m_url?.let { mViewDataBinding.webView.loadUrl(it) }
            } catch (e: Exception) {
                Logger2.logException(e)
            }

            // URL 데이터로 페이지 로드
            2090 -> {
                // Loads the string form of message.obj exactly as given.
                mViewDataBinding.webView.loadUrl(message.obj.toString())
            }

            // 로그인 화면 표시
            2021 -> {
                // If obj is a Bundle it is passed on to the login screen. The result comes back to
                // onActivityResult under request code 2021.
                startActivityWithResultDefaults(
                    this,
                    LoginAct::class.java,
                    (message.obj as? Bundle),
                    2021,
                    Activity.RESULT_OK
                )
            }

            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before the layout listener, the WebView setup or any message
        // handler touches the views.
        mViewDataBinding = DataBindingUtil.setContentView<OutLinkActBinding>(this, R.layout.act_outlink)

        try {
            val activityRootView = window.decorView.findViewById<View>(android.R.id.content)
            // Attaches the layout listener to the content root. A failure is only logged and does
            // not stop the setup.
            activityRootView!!.getViewTreeObserver()
                .addOnGlobalLayoutListener(GlobalLayoutListener(activityRootView, this))
        } catch (e: Exception) {
            Logger2.logException(e)
        }

        // 저장된 상태가 없을 때 intent의 intent_data_id로 PendingDataStore에서 가져옴
        if (savedInstanceState != null) {
            // On recreation the extras come from the "restore_bundle" written by
            // onSaveInstanceState, not from the intent.
            extras = savedInstanceState.getBundle("restore_bundle")
        } else {
            val dataId = intent.getStringExtra("intent_data_id")
            if (dataId != null) {
                // The pending entry is removed as it is read, so a second lookup with the same id
                // finds nothing and falls back to the intent extras. A value that is not a Bundle
                // is ignored.
                val dataMap = PendingDataStore.pending
                val data = dataMap[dataId]
                dataMap.remove(dataId)
                if (data is Bundle) {
                    extras = data
                }
            }
            if (extras == null) {
                extras = intent.extras
            }
        }

        // 인텐트 데이터 수신
        if (extras != null) {
            // UI 구성 타입
            pageUrl = extras!!.getString("uitype")
            // URL 타입 구분값
            urlType = extras!!.getString("urltype")
            // 브라우저 URL
            m_url = extras!!.getString("url")
            // 공유 URL
            btnShare = extras!!.getString("btnshare")
            // 로그인 필요 여부 ("1" = 필요, 없거나 다른 값 = 불필요)
            needLogin = extras!!.getString("needlogin")
            // 로그인 후 화면 리로드 여부 (미사용)
            extras!!.getBoolean("reload")
            // 호출 경로
            extras!!.getString("run_from")

            // null 체크
            if (pageUrl == null) pageUrl = ""
            // After these checks the five fields are non-null. When extras is null none of them is
            // touched here.
            if (urlType == null) urlType = ""
            if (m_url == null) m_url = ""
            if (btnShare == null) btnShare = ""
            if (needLogin == null) needLogin = ""
        }

        // setupWebView is given this activity, which implements WebViewEventListener, as its
        // argument.
        webView = mViewDataBinding.webView
        mViewDataBinding.webView.setupWebView(this)
        val ws = mViewDataBinding.webView.settings
        ws.setBuiltInZoomControls(true)

        // URL 로드
        m_url?.let { mViewDataBinding.webView.loadUrl(it) }

        // 뒤로가기
        mViewDataBinding.btnBackTop.setOnClickListener { onBackPressed() }
        // 팝업 닫기
        mViewDataBinding.btnCloseTop.setOnClickListener { finishWithAnim(Activity.RESULT_OK) }
        // 새로고침
        mViewDataBinding.ivLogo.setOnClickListener { reloadPage() }

        // 브로드캐스트 리시버 등록 (팝업 닫기, 로그인 후 리로드)
        val filter = IntentFilter("ACTION_CLOSE_POPUP")
        filter.addAction("ACTION_LOGIN_AFTER_WEBVIEW_RELOAD")
        // Each onCreate registers the receiver once, and onDestroy unregisters it.
        registerReceiver(broadReceiverStatic, filter)

        // 로그인이 필요한데 로그인 상태가 아니면 로그인 화면 표시
        val loginInfo = LoginStore.loginInfo
        // Only the exact value "1" triggers this. The page has already started loading behind the
        // login screen.
        if (needLogin == "1" && !loginInfo.isLogin) {
            startActivityWithResultDefaults(this, LoginAct::class.java, null, 2021, Activity.RESULT_OK, 0)
        }

        // http(s) URL이면 최초 페이지 로드 시 URL 체크 활성화
        m_url?.let { url ->
            if (url.startsWith("http://") || url.startsWith("https://")) {
                needsUrlCheck = true
            }
        }

        // 로딩 회전 아이콘 설정
        Glide.with(this).load(R.drawable.spinning)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(mViewDataBinding.ivClose)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        if (extras != null) {
            // Saves the launch extras so onCreate can rebuild the same page after recreation.
            outState.putBundle("restore_bundle", extras)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onPageStarted(view: WebView, url: String) {
        try {
            // The lowercased copy is used only for the case-insensitive checks, while parsing and
            // routing use the original URL.
            val lowerUrl = url.lowercase(Locale.getDefault())
            val urlUri = Uri.parse(url)
            val host = urlUri.host
            val appGomain = urlUri.getQueryParameter("app_gomain")
            val appGoopener = urlUri.getQueryParameter("app_goopener")

            // 최초 1회 URL 체크
            if (needsUrlCheck) {
                when {
                    // uitype 파라미터가 있는 URL은 서브 페이지로 열고 종료
                    lowerUrl.contains("uitype=") -> {
                        UrlRouter.openSubPage(url, this@OutLinkAct)
                        finishWithAnim(Activity.RESULT_OK)
                    }

                    // toapp://gosub 스킴은 JS 핸들러로 전달
                    lowerUrl.startsWith("toapp://gosub?") -> {
                        // Passes the toapp URL to the page's jktoappHandler through a javascript:
                        // load, then closes the screen.
                        mViewDataBinding.webView.loadUrl("javascript:window.android.jktoappHandler($url);")
                        finishWithAnim(Activity.RESULT_OK)
                    }

                    // app_gomain=true
                    ServerConfig.isServerHost(host) && appGomain != null && appGomain.lowercase(Locale.getDefault()) == "true" -> {
                        UrlRouter.openUrlWithMethod(this@OutLinkAct, url, null, true)
                        finishWithAnim(Activity.RESULT_OK)
                    }

                    // app_goopener=true
                    ServerConfig.isServerHost(host) && appGoopener != null && appGoopener.lowercase(Locale.getDefault()) == "true" -> {
                        UrlRouter.openUrlAsSub(this@OutLinkAct, url)
                        finishWithAnim(Activity.RESULT_OK)
                    }
                }
                // Cleared whether or not a branch matched, so later navigations are never routed
                // this way.
                needsUrlCheck = false
            }

            // The top bar is hidden when a page starts and shown again in onPageFinished.
            mViewDataBinding.rlTop.visibility = View.GONE
        } catch (e: Exception) {
            Logger2.logException(e)
        }
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        // Progress values from 81 to 100 hide the top bar early.
        if (newProgress > 80) {
            mViewDataBinding.rlTop.visibility = View.GONE
        }
    }

    override fun onReceivedError(
        view: WebView,
        errorCode: Int,
        description: String,
        failingUrl: String
    ) {
    }

    override fun onPageFinished(view: WebView, url: String) {
        mViewDataBinding.rlTop.visibility = View.VISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Both login launches in this class use 2021, so their results are all passed to
        // handleLoginResult.
        if (requestCode == 2021) {
            handleLoginResult(this, resultCode, data)
        }
    }

    /**
     * Used by the back button, by message 2049 and by the system back. It steps back through
     * WebView history first and closes the screen only when there is none.
     */
    override fun onBackPressed() {
        try {
            // WebView 히스토리가 있으면 뒤로 이동
            if (mViewDataBinding.webView.canGoBack()) {
                mViewDataBinding.webView.goBack()
            } else {
                mViewDataBinding.webView.clearHistory()
                finishWithAnim(Activity.RESULT_OK)
            }
        } catch (e: Exception) {
            // 무시
        }
    }

    override fun onDestroy() {
        try {
            // Destroys the WebView here only when the activity is not finishing; when it is
            // finishing, onStop has already done so.
            if (!isFinishing) {
                mViewDataBinding.webView.destroy()
            }
            unregisterReceiver(broadReceiverStatic)
        } catch (e: Exception) {
            Logger2.logException(e)
        }
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        if (isFinishing) {
            try {
                // When finishing, detaches the WebView from rlOverlay, removes its chrome client
                // and the "android" JS interface, clears its children, then destroys it.
                mViewDataBinding.rlOverlay.removeView(mViewDataBinding.webView)
                mViewDataBinding.webView.setWebChromeClient(null)
                mViewDataBinding.webView.removeJavascriptInterface("android")
                mViewDataBinding.webView.removeAllViews()
                mViewDataBinding.webView.destroy()
            } catch (e: Exception) {
                Logger2.logException(e)
            }
        }
    }

    /**
     * 지정된 HTTP 메서드로 URL 로드
     *
     * @param method HTTP 메서드 (GET, POST)
     * @param url    로드할 URL
     * @param data   POST 데이터
     * @param contentType 컨텐츠 타입 (미사용)
     */
    fun loadWithMethod(method: String?, url: String, data: String?, contentType: String?) {
        // The method match is exact and case-sensitive, so null or "post" loads with GET. data is
        // used only for POST, and contentType is never used.
        if (method == "POST") {
            mViewDataBinding.webView.postOrLoadUrl(url, data)
        } else {
            mViewDataBinding.webView.loadUrl(url)
        }
    }

    /**
     * 페이지 새로고침
     */
    fun reloadPage() {
        Logger2.info("goReload")
        // Triggered by a click on the logo; it reloads the current page rather than m_url.
        mViewDataBinding.webView.reload()
    }
}
