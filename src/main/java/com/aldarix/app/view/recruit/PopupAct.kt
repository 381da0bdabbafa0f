/*
 * Shows one web page in a popup activity and passes its navigation, login and close events on to
 * the app's other activities. onCreate takes its arguments from a saved bundle, a one-time
 * PendingDataStore entry or the launching intent. It then loads the URL by GET or POST and
 * registers closeReceiver for three broadcasts. The WebViewEventListener callbacks show and hide
 * the rlWebTop loading overlay, while handleMessage2 acts on numbered messages that reload,
 * navigate, close, or hand work to a parent activity or MainAct. The static instance points at the
 * latest popup and is cleared in onStop or onDestroy only while it still refers to this object.
 */
package com.aldarix.app.view.recruit

import com.aldarix.app.view.comm.CommAct
import app.login.LoginHistory
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Message
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.aldarix.app.BuildConfig
import com.aldarix.app.R
import com.aldarix.app.view.login.LoginAct
import com.aldarix.app.view.main.MainAct
import com.aldarix.app.view.sub.SubAct
import app.web.WebViewEventListener
import app.config.UrlConfig
import app.ui.dialog.DialogFactory
import app.databinding.WebPageBaseBinding
import app.log.Logger2
import app.link.AppState
import app.link.DownloadHelper
import app.link.LoginStore
import app.link.PendingDataStore
import app.base.BaseAct
import java.net.URLEncoder

/**
 * Passes itself to setupWebView in onCreate, so the page's progress, start, finish and error
 * events arrive through the overrides below.
 */
class PopupAct : CommAct(), WebViewEventListener {
    private lateinit var binding: WebPageBaseBinding
    /**
     * Read from the "reload" extra and consumed once by onResume, which reloads and then clears
     * it, so later resumes do not reload again.
     */
    private var reloadOnResume = false
    /**
     * align and btnShare are replaced by message 2044 and URL-encoded into the share parameters by
     * message 2053.
     */
    var align: String? = ""
    var btnShare: String? = ""
    /**
     * Set by message 2054, and true only when "btnsavecalendar" is exactly "show".
     */
    private var showSaveCalendar: Boolean = false
    private var statusBar: Boolean = false
    /**
     * A value of "1" with no current login opens LoginAct under request code 2021 during onCreate.
     */
    private var needLogin: String? = ""
    /**
     * When true, leaving through back or finishAsCancelled also finishes the live LoginAct.
     */
    private var memberJoin: Boolean = false
    private var runFrom: String? = ""
    /**
     * Copy of the starting URL that onBackPressed checks before stepping back in history; it stays
     * null when there are no extras.
     */
    private var initialUrl: String? = null

    /**
     * Passed to every finishWithAnim call here. Bundle.getInt returns 0 for a missing key, so -1
     * remains only when there are no extras.
     */
    @JvmField var animation = -1
    private var requestMethod: String? = "GET"
    private var requestParams: String? = ""
    /**
     * The caller's code from extras. 1038 selects result 13 on a POST start and result 15 on
     * close; 1054 also selects 15 on close.
     */
    private var requestCode: Int? = 0

    fun reloadWebView() {
        binding.webView.reload()
    }

    override fun onProgressChanged(view: WebView, value: Int) {
        Logger2.info("onProgressChanged value : $value")
        // Hides the overlay before onPageFinished fires: a value of 81 hides it, while 80 leaves
        // it showing.
        if(value > 80)
            binding.rlWebTop.visibility = View.GONE
    }

    override fun onPageStarted(view: WebView, url: String) {
        try {
            Logger2.info("onWebPageStarted url : $url")
            // Records every URL as its load begins, including redirects and in-page navigation.
            lastPageUrl = url
            binding.rlWebTop.visibility = View.VISIBLE
        } catch (e: Exception) {
        }
    }

    override fun onPageFinished(view: WebView, url: String) {
        try {
            Logger2.info("onWebPageFinished url : $url")
            binding.rlWebTop.visibility = View.GONE
        } catch (e: Exception) {
        }
    }

    override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
        Logger2.info("onWebReceivedError errorCode : " + errorCode + ",description : " + description + ",failingUrl : " + failingUrl)
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instance = this

        // binding must be assigned before any callback or message handler touches it.
        binding = DataBindingUtil.setContentView(this, R.layout.act_popup)

        // A restored bundle takes priority; the PendingDataStore lookup and the intent extras are
        // used only on a fresh start.
        if (savedInstanceState != null) {
            extras = savedInstanceState.getBundle("restore_bundle")
        } else {
            val intentDataId = intent.getStringExtra("intent_data_id")
            if (intentDataId != null) {
                // The entry is removed right after it is read, so each id can be claimed once; a
                // repeated launch with the same id falls back to intent.extras.
                val dataBundle = PendingDataStore.pending[intentDataId]
                PendingDataStore.pending.remove(intentDataId)

                if (dataBundle != null && dataBundle is Bundle) {
                    extras = dataBundle
                }
            }

            if (extras == null) {
                extras = intent.extras
            }
        }

        if (extras != null) {
            // Note the key mapping: pageUrl comes from "uitype", previousUrl from "url" and subUrl
            // from "title".
            pageUrl = extras!!.getString("uitype")
            urlType = extras!!.getString("urltype")
            previousUrl = extras!!.getString("url")
            subUrl = extras!!.getString("title")
            align = extras!!.getString("align")
            btnShare = extras!!.getString("btnshare")
            needLogin = extras!!.getString("needlogin")
            reloadOnResume = extras!!.getBoolean("reload")
            runFrom = extras!!.getString("run_from")
            statusBar = extras!!.getBoolean("statusbar")
            animation = extras!!.getInt("animation")
            memberJoin = extras!!.getBoolean("memberjoin")
            requestMethod = extras!!.getString("RequestMethod")
            requestParams = extras!!.getString("RequestParams")
            requestCode = extras!!.getInt("RequestCode")

            // Missing strings become "" and a missing method becomes "GET", so later comparisons
            // and the URLEncoder calls in message 2053 receive non-null values.
            if (pageUrl == null) pageUrl = ""
            if (urlType == null) urlType = ""
            if (previousUrl == null) previousUrl = ""
            if (subUrl == null) subUrl = ""
            if (align == null) align = ""
            if (needLogin == null) needLogin = ""
            if (requestMethod == null) requestMethod = "GET"
            if (requestParams == null) requestParams = ""
            if (runFrom == null) runFrom = ""

            initialUrl = previousUrl

            if (statusBar) {
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
        }

        // Publishes the view through the inherited webView field before it is set up.
        webView = binding.webView
        binding.webView.setupWebView(this)

        val webSettings = binding.webView.settings
        webSettings.builtInZoomControls = true

        // WebView.restoreState returns null when nothing could be restored, so a null list means
        // the page must be loaded fresh.
        val backForwardList = if (savedInstanceState == null) {
            null
        } else {
            binding.webView.restoreState(savedInstanceState)
        }

        if (backForwardList == null) {
            // Only an exact "POST" goes through postOrLoadUrl with requestParams; every other
            // method loads previousUrl by GET.
            if (requestMethod == "POST") {
                if (requestCode != null && requestCode == 1038) setResult(13)
                binding.webView.postOrLoadUrl(previousUrl, requestParams)
            } else previousUrl?.let { binding.webView.loadUrl(it) }
        }

        // The receiver is registered before the chat broadcast below is sent, so this activity
        // also receives its own broadcast.
        val filter = IntentFilter("ACTION_CLOSE_POPUP")
        filter.addAction("ACTION_CLOSE_CHAT_POPUP")
        filter.addAction("ACTION_LOGIN_AFTER_WEBVIEW_RELOAD")
        registerReceiver(closeReceiver, filter)

        if (needLogin == "1" && !LoginStore.loginInfo.isLogin) {
            startActivityWithClass(this, LoginAct::class.java, null, 2021, -1, 0)
        }

        // Setting chatClosePending first makes closeReceiver skip this popup's own broadcast.
        // Older chat popups, whose flag is false, finish, so only the newest one stays open;
        // setPackage limits delivery to this app.
        if(urlType == "chat"){
            chatClosePending = true
            val chatCloseIntent = Intent("ACTION_CLOSE_CHAT_POPUP")
            var packageVal = ""
            try {
                packageVal = BuildConfig.APPLICATION_ID
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            chatCloseIntent.setPackage(packageVal)
            sendBroadcast(chatCloseIntent)
        }
        // Loads the animated spinner drawable into ivWebClose, with Glide's disk cache enabled for
        // all variants.
        val requestBuilder: RequestBuilder<Drawable> = Glide.with(this).load(R.drawable.spinning).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
        requestBuilder.into(binding.ivWebClose)
    }

    /**
     * Only an exact "POST" sends requestParams through postOrLoadUrl; any other method, including
     * null, loads the URL by GET.
     */
    fun loadRequest(method: String?, url: String, requestParams: String?, requestCode: String?) {
        if (method == "POST") binding.webView.postOrLoadUrl(url, requestParams)
        else binding.webView.loadUrl(url)
    }

    fun reloadDelayed() {
        try {
            // The 100 ms delay runs through the WebView's message queue, so the reload happens on
            // the UI thread after the current work finishes.
            binding.webView.postDelayed({ reloadWebView() }, 100)
        } catch (e: java.lang.Exception) {
            Logger2.logException(e)
        }
    }

    /**
     * Writes the current URL into extras under "url", so the next onCreate reads it back as
     * previousUrl and initialUrl. Nothing is saved when extras is null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        if (extras != null) {
            val url = binding.webView.url
            if (url != null) {
                extras!!.putString("url", url)
            }
            outState.putBundle("restore_bundle", extras)
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Result 12 tells the caller this popup was cancelled; with memberJoin the login screen is
     * closed first, using animation -1.
     */
    fun finishAsCancelled() {
        if(memberJoin) {
            LoginAct.instance?.finishWithAnim(-1)
        }
        setResult(12)
        finishWithAnim(animation)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 2021 goes to handleLoginResult, 2046 and 2052 turn the child result into an
        // action on LoginAct, and 2076 refreshes alarms in the main and sub screens.
        when (requestCode) {
            2021 -> {
                handleLoginResult(this, resultCode, data)
            }
            // The start* methods below launch LoginAct under 2052. Whatever the result code,
            // including 12, this popup finishes afterwards.
            2046, 2052 -> {
                try {
                    when (resultCode) {
                        -1 -> {
                            data?.getStringExtra("reason")?.let { LoginAct.instance?.showErrorMessage(it) }
                        }

                        12 -> {
                            // The login screen stays open; only this popup closes
                        }

                        0 -> {
                            LoginAct.instance?.setResultWithIntent(0, null)
                            setResult(0)
                            LoginAct.instance?.finish()
                        }

                        // Passes the returned URL to LoginAct together with a resume flag before
                        // closing it.
                        2 -> {
                            val intent = Intent()
                            intent.putExtra("resume", true)
                            if (data != null) intent.putExtra("url", data.getStringExtra("url"))
                            LoginAct.instance?.setResultWithIntent(2, intent)
                            setResult(0)
                            LoginAct.instance?.finish()
                        }

                        else -> LoginAct.instance?.finish()
                    }
                    finishWithAnim(animation)
                } catch (e: Exception) {
                    Logger2.logException(e)
                }
            }
            2076 -> {
                MainAct.instance?.refreshAlarm()
                SubAct.instance?.refreshAlarm()
            }
            else -> {

            }
        }
    }

    /**
     * The checks run in order: assessment page, in-page history, then the close prompt or refresh,
     * and finally leaving the popup.
     */
    override fun onBackPressed() {
        Logger2.info("canGoBack() = "+binding.webView.canGoBack())
        val currentUrl = binding.webView.url
        // The case-insensitive match shows a non-cancelable dialog: the positive button finishes
        // the popup and the negative button only dismisses the dialog.
        if(currentUrl != null && currentUrl.contains("assessment.example",true)){
            val strMessage = resources.getString(R.string.mict_close_recheck)
            val builder: AlertDialog.Builder = AlertDialog.Builder(this)
            builder.setTitle(null)
            builder.setCancelable(false)
            builder.setMessage(strMessage)
            builder.setPositiveButton("중단하기") { _, _ -> finishWithAnim(animation) }
            builder.setNeutralButton(null, null)
            builder.setNegativeButton("이어서 하기") { dialog, _ -> dialog.dismiss() }
            val alertDlg = builder.create()
            alertDlg.setCancelable(false)
            alertDlg.show()
            return
        }
        if (binding.webView.canGoBack()) {
            // Go back inside the page only while the current URL is not part of the initial one
            if (initialUrl?.contains(binding.webView.url ?: "") == false) {
                binding.webView.goBack()
                return
            }

        }else{
            // With no history, an action-popup URL asks for confirmation and returns, so the popup
            // stays open until the user confirms.
            val mainUrl = binding.webView.url
            if(mainUrl != null && mainUrl.contains(UrlConfig.ACTION_POPUP_URL,true)){
                val strMessage = this.resources!!.getString(R.string.popup_close_recheck)
                DialogFactory(this).createConfirmDialog(strMessage, { _, _ -> finishWithAnim(animation) }, { dialog, _ -> dialog.dismiss() }).setCancelable(false)
                return
            }
            // Leaving a page under MICT_BASE_URL refreshes the main and sub screens; any other
            // page just has its history cleared before the close below.
            if(mainUrl != null && mainUrl.contains(UrlConfig.MICT_BASE_URL,true)){
                MainAct.instance?.postUiRefresh()
                SubAct.instance?.reloadPage()
            }else binding.webView.clearHistory()
        }
        // Without memberJoin, request codes 1038 and 1054 both report result 15 before finishing.
        if (memberJoin) runOnUiThread { finishAsCancelled() } else {
            if (requestCode == 1054) setResult(15) else if (requestCode == 1038) setResult(15)
            finishWithAnim(animation)
        }
    }

    override fun handleMessage2(msg: Message) {
        super.handleMessage2(msg)
        // msg.obj is cast to Bundle in several branches, so the sender must supply a Bundle for
        // those codes.
        when (msg.what) {
            // Target order: the bundle's "url", otherwise the current URL; with no obj, the
            // current URL if there is one. previousUrl is then reloaded.
            2004 -> {
                try {
                    val obj = msg.obj
                    if (obj != null) {
                        val url = (obj as Bundle).getString("url")
                        if (url != null) previousUrl = url
                        else binding.webView.url?.let { previousUrl = it }
                    } else if (binding.webView.url != null) {
                        previousUrl = "${binding.webView.url}"
                    }
                    previousUrl?.let {
                        binding.webView.loadUrl(it)
                    }
                } catch (e: Exception) {
                    Logger2.logException(e)
                }
            }

            // Without a server URL, LoginAct is opened with the message bundle. Otherwise a new
            // Message with the same what and obj goes to parentAct, or to MainAct only when there
            // is no parent.
            2021 -> {
                if(AppState.serverUrl.isNullOrEmpty()){
                    startActivityWithClass(this, LoginAct::class.java, msg.obj as? Bundle, 2021, -1)
                    return
                }
                val main = Message.obtain()
                main.what = 2021
                main.obj = msg.obj
                var success = false
                parentAct?.let { it.postMessage(main); success = true }
                if(!success) MainAct.instance?.postMessage(main)
            }

            2039 -> binding.webView.reload()

            // Closes the same way as the final branch of onBackPressed when memberJoin is false.
            2043 -> {
                if (requestCode == 1054) setResult(15) else if (requestCode == 1038) setResult(15)
                finishWithAnim(animation)
            }

            // Replaces the share display fields, with missing keys stored as "".
            2044 -> {
                val b4: Bundle = msg.obj as Bundle
                subUrl = b4.getString("title")
                align = b4.getString("align")
                btnShare = b4.getString("btnshare")
                if (subUrl == null) subUrl = ""
                if (align == null) align = ""
                if (btnShare == null) btnShare = ""
            }

            2049 -> onBackPressed()

            // Copies the share fields into AppState and encodes the page arguments. Any exception
            // in that block is swallowed, and the share popup is still shown on the UI thread.
            2053 -> {
                Logger2.info("CODES.MessageCode.SHOW_SHARE_DATA_INFO")
                BaseAct.lastActivity = this
                val b = msg.obj as Bundle
                val strParams = StringBuffer()
                var strUrl = previousUrl
                try {
                    AppState.appTitle = b.getString("logourl", "")
                    AppState.refreshToken = b.getString("gno", "")
                    AppState.appVersionName = b.getString("title", "")
                    AppState.shareContent = b.getString("content", "")
                    AppState.shareShortUrl = b.getString("shortenurl", "")
                    AppState.memberType = b.getString("script", "")
                    AppState.pushToken = URLEncoder.encode(strUrl, "UTF-8")

                    val strPageUrl = URLEncoder.encode(pageUrl, "UTF-8")
                    val strUrlType = URLEncoder.encode(urlType, "UTF-8")
                    strUrl = URLEncoder.encode(strUrl, "UTF-8")
                    val strSubUrl = URLEncoder.encode(subUrl, "UTF-8")
                    val strAlign = URLEncoder.encode(align, "UTF-8")
                    val strBtnShare = URLEncoder.encode(btnShare, "UTF-8")
                    strParams.append("uitype=" + strPageUrl)
                    strParams.append("&urltype=" + strUrlType)
                    strParams.append("&url=" + strUrl)
                    strParams.append("&title=" + strSubUrl)
                    strParams.append("&align=" + strAlign)
                    strParams.append("&btnshare=" + strBtnShare)
                    strParams.append("&gno=" + AppState.refreshToken)
                } catch (e: Exception) {
                }
                runOnUiThread { showSharePopup() }
            }

            2054 -> {
                val b5 = msg.obj as Bundle
                showSaveCalendar = b5.getString("btnsavecalendar") == "show"
            }

            // Hides the overlay, then calls the JavaScript function named by
            // DownloadHelper.referer with msg.obj as a single-quoted string argument.
            2062 -> {
                binding.rlWebTop.visibility = View.GONE
                binding.webView.loadUrl("javascript:" + DownloadHelper.referer + "('" + msg.obj + "');")
            }

            2063 -> binding.rlWebTop.visibility = View.VISIBLE

            2090 -> binding.webView.loadUrl(msg.obj.toString())

            // Updates the stored login-history entry for the current normal id only when a
            // non-empty name arrives.
            2095 -> {
                val b2 = msg.obj as Bundle
                val name = b2.getString("m_name", "")
                if (name.isNotEmpty()) LoginHistory.updateEntryText(applicationContext, LoginStore.loginInfo.id_normal, name, LoginStore.loginInfo.gubun)
            }

            2099 -> sendJsResult(binding.webView, msg.obj.toString())
        }
    }

    /**
     * When the activity is finishing, onStop has already torn the WebView down, so it is destroyed
     * here only otherwise. Exceptions are logged so that super.onDestroy still runs.
     */
    override fun onDestroy() {
        try {
            if (instance === this) instance = null
            if (!isFinishing) {
                binding.webView.destroy()
            }
            unregisterReceiver(closeReceiver)
        } catch (e: Exception) {
            Logger2.logException(e)
        }
        super.onDestroy()
    }

    override fun onResume() {
        try {
            if (reloadOnResume) {
                binding.webView.reload()
                reloadOnResume = false
            }
        } catch (e: Exception) {
            Logger2.logException(e)
        }
        super.onResume()
    }

    /**
     * Teardown order while finishing: detach the WebView from rlWebBottom, drop the chrome client
     * and the "android" JavaScript bridge, remove children, then destroy it.
     */
    override fun onStop() {
        super.onStop()
        if (isFinishing) {
            try {
                if (instance === this) instance = null
                binding.rlWebBottom.removeView(binding.webView)
                binding.webView.webChromeClient = null
                binding.webView.removeJavascriptInterface("android")
                binding.webView.removeAllViews()
                binding.webView.destroy()
            } catch (e: Exception) {
                Logger2.logException(e)
            }
        }
    }

    /**
     * True only between the chat broadcast in onCreate and its arrival at closeReceiver.
     */
    private var chatClosePending: Boolean = false
    private val closeReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            try {
                Logger2.info("broadcastReceiver intent : " + intent.toString())
                // Closes with animation -1 unless the "notclosed_classname" extra equals
                // javaClass.name.
                if (intent?.action == "ACTION_CLOSE_POPUP") {
                    val notClosedClassName = intent?.getStringExtra("notclosed_classname")
                    if (notClosedClassName == null || notClosedClassName != javaClass.name) finishWithAnim(-1)
                } else if (intent?.action == "ACTION_CLOSE_CHAT_POPUP") {
                    // The flag is reset after every chat broadcast, so only the first one received
                    // after onCreate is ignored.
                    if (!chatClosePending && urlType != null && urlType == "chat") finish()
                    chatClosePending = false
                } else if (intent?.action == "ACTION_LOGIN_AFTER_WEBVIEW_RELOAD") {
                    binding.webView.reload()
                }
            } catch (ignore: Exception) {
            }
        }
    }
    /**
     * Holds the most recently created popup; onStop and onDestroy clear it only while it is still
     * this object.
     */
    companion object {
        var instance: PopupAct? = null
    }

    /**
     * Request code 2052 routes LoginAct's result into the 2046/2052 branch of onActivityResult,
     * which then finishes this popup.
     */
    fun startSocialLogin(loginType: String?, loginParams: String) {

        try {
            val bundle = Bundle()
            bundle.putBoolean("auto_social_login", true)
            bundle.putBoolean("request_social_login", true)
            bundle.putString("gubun", loginType)
            bundle.putString("query", loginParams)
            startActivityWithClass(this, LoginAct::class.java, bundle, 2052, -1)
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Uses the same request code 2052 as startSocialLogin, so its result is handled the same way.
     */
    fun startFacebookLogin() {

        try {
            val bundle = Bundle()
            bundle.putBoolean("auto_facebook_login", true)
            startActivityWithClass(this, LoginAct::class.java, bundle, 2052, -1)
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Sets auto_social_login without request_social_login and passes registChkExp; any exception
     * while starting is silently ignored.
     */
    fun startRegistCheckLogin(loginType: String?, registChkExp: String?) {
        try {
            val bundle = Bundle()
            bundle.putBoolean("auto_social_login", true)
            bundle.putString("gubun", loginType)
            bundle.putString("registchk_exp", registChkExp)
            startActivityWithClass(this, LoginAct::class.java, bundle, 2052, -1, 0)
        } catch (e: java.lang.Exception) {
        }
    }
}
