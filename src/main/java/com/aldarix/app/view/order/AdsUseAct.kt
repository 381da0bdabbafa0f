/*
 * Hosts a single WebView page whose address, title and layout options come from the launch extras,
 * a one-time pending bundle, or saved state, and then lets the page drive the screen through
 * handler messages. Page events and helper classes post numbered messages that handleMessage2
 * turns into JavaScript calls, URL loads, title updates and screen closes. The onBackPressed
 * method first closes any web layer the page reported as open, then walks back through WebView
 * history, and only then finishes. The inquiry and payment dialogs are launched for results 1029
 * and 1028, and onActivityResult maps their result codes to JavaScript calls or dial and mail
 * intents. A broadcast receiver registered in onCreate and removed in onDestroy lets other screens
 * close this one or reload its page.
 */
package com.aldarix.app.view.order

import com.aldarix.app.view.comm.CommAct
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.Gravity
import android.view.Menu
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.base.BaseAct
import app.databinding.WebPageBindingBase
import app.link.DownloadHelper
import app.link.LoginStore
import app.link.PendingDataStore
import app.log.Logger2
import app.web.WebViewEventListener
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.aldarix.app.view.login.LoginAct
import com.aldarix.app.view.order.dialog.InquiryLayerDialog
import com.aldarix.app.view.order.dialog.PayAlarmDialog
import config.ServerConfig
import java.util.Locale

class AdsUseAct : CommAct(), WebViewEventListener {

    /**
     * Set only by message 2044 when goHistoryBackWhenCloseSub is "1"; nothing here resets it to
     * false.
     */
    var goHistoryBackOnClose = false
    /**
     * Title gravity hint; onCreate matches it exactly, while message 2044 only checks whether it
     * contains "center" or "right".
     */
    private var align: String? = ""
    /**
     * Name of the web layer last reported by message 2056; onBackPressed uses it to choose the
     * JavaScript close call.
     */
    private var layerName: String? = ""
    /**
     * State from message 2056; when it equals "open" in any letter case, the next back press
     * closes the layer instead of navigating.
     */
    private var lastAction: String? = ""
    /**
     * Assigned in onCreate before the receiver is registered and before any click listener is set,
     * so the callbacks below can read it.
     */
    lateinit var mViewDataBinding: WebPageBindingBase

    /**
     * Listens for the two actions registered in onCreate: the close action finishes this screen,
     * and the login action reloads the current page.
     */
    private val closeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            try {
                Logger2.instance.info("broadcastReceiver intent : " + intent?.toString())
                if (intent?.action == "ACTION_CLOSE_POPUP") {
                    val ignoreClosePopup = intent.getStringExtra("notclosed_classname")
                    // The screen closes when the extra is absent or differs from the class name
                    // compared here, so a sender can exempt one class.
                    if (ignoreClosePopup == null || ignoreClosePopup != javaClass.name) {
                        this@AdsUseAct.finishWithAnim(-1)
                    }
                } else if (intent?.action == "ACTION_LOGIN_AFTER_WEBVIEW_RELOAD") {
                    mViewDataBinding.webView.reload()
                }
            } catch (ee: Exception) {
            }
        }
    }

    override fun handleMessage2(message: Message) {
        super.handleMessage2(message)
        when (message.what) {
            // Builds a javascript: URL that calls the function named by DownloadHelper.referer,
            // passing message.obj as one single-quoted string argument.
            2062 -> mViewDataBinding.webView.loadUrl("javascript:" + DownloadHelper.referer + "('" + message.obj + "');")
            2090 -> mViewDataBinding.webView.loadUrl(message.obj.toString())
            2099 -> sendJsResult(mViewDataBinding.webView, message.obj.toString())
            2049 -> onBackPressed()
            2021 -> startActivityWithClass(this, LoginAct::class.java, message.obj as? Bundle, 2021, -1, 0)
            // Updates the title bar from a Bundle; missing title or align become "" so the title
            // text is never null.
            2044 -> {
                val br = message.obj as Bundle
                subUrl = br.getString("title")
                align = br.getString("align")
                if (subUrl == null) {
                    subUrl = ""
                }
                if (align == null) {
                    align = ""
                }
                mViewDataBinding.titleText.text = subUrl
                // Substring match: an align of "top-center" gives CENTER; a value with neither
                // word leaves the current gravity as it was.
                when {
                    align?.contains("center") == true -> mViewDataBinding.titleText.gravity = Gravity.CENTER
                    align?.contains("right") == true -> mViewDataBinding.titleText.gravity = Gravity.RIGHT
                }

                val showBackBtn: String? = br.getString("showbackbtn")
                // Only the exact strings "true" and "false" change the back button; any other
                // value leaves its visibility as it is.
                if (showBackBtn != null && "true" == showBackBtn) {
                    mViewDataBinding.leftFrame.visibility = View.VISIBLE
                } else if (showBackBtn != null && "false" == showBackBtn) {
                    mViewDataBinding.leftFrame.visibility = View.GONE
                }
                val goHistoryBackWhenCloseSub = br.getString("goHistoryBackWhenCloseSub")
                if (goHistoryBackWhenCloseSub != null && "1" == goHistoryBackWhenCloseSub) {
                    goHistoryBackOnClose = true
                }
            }
            // A web layer (e.g. inquiry) opened or closed: onBackPressed closes an open one first
            2056 -> {
                val bundle = message.obj as Bundle
                layerName = bundle.getString("name")
                lastAction = bundle.getString("state")
            }
            2043 -> finishWithAnim(-1)
            // Reloads a URL: the bundle's "url" if present, otherwise the WebView's current URL; a
            // non-Bundle obj makes the cast throw, and the catch logs it.
            2004 -> {
                try {
                    val msgObj: Any? = message.obj
                    val data: Bundle? = msgObj?.let { msgObj as Bundle }
                    if (data != null) {
                        previousUrl = data.getString("url")
                        if (previousUrl == null) {
                            mViewDataBinding.webView.url?.let { previousUrl = it }
                        }
                    }
                    if (data == null) {
                        if (mViewDataBinding.webView.url != null) {
                            previousUrl = mViewDataBinding.webView.url.toString()
                        }
                    }

                    previousUrl?.let { mViewDataBinding.webView.loadUrl(it) }
                } catch (e: Exception) {
                    Logger2.instance.logException(e)
                }
            }
            // Reload keeps the current URL, unlike 2004, which can switch to a URL passed in the
            // bundle.
            2039 -> mViewDataBinding.webView.reload()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 1028 comes from showPayAlarm; the pending result is fetched from the WebView at
        // the time the dialog returns.
        if (requestCode == 1028) {
            // result 0 confirms the pending JavaScript dialog, anything else cancels it
            if (resultCode == 0) {
                mViewDataBinding.webView.getJsResult()?.confirm()
            } else {
                mViewDataBinding.webView.getJsResult()?.cancel()
            }
        }
        // Request 1029 comes from showInquiryDialog; result 7 reopens the web inquiry layer and
        // skips the contact actions below.
        if (requestCode == 1029) {
            if (resultCode == 7) {
                mViewDataBinding.webView.loadUrl("javascript:Qna.Open();")
                return
            }
            try {
                when (resultCode) {
                    // Result 6 tells the page about the call through Qna.AppCall, then opens the
                    // dialer with a fixed number, so the user still has to place the call.
                    6 -> {
                        mViewDataBinding.webView.loadUrl("javascript:Qna.AppCall();")
                        val uri = Uri.parse("tel://1234-5678")
                        val intentCall = Intent(Intent.ACTION_DIAL, uri)
                        intentCall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        BaseAct.mActivity.startActivity(intentCall)
                    }
                    // Result 8 dials the first representative's phone from LoginStore; if that
                    // list is empty, get(0) throws and the catch below logs it.
                    8 -> {
                        mViewDataBinding.webView.loadUrl("javascript:Qna.AppCall();")
                        val uri = Uri.parse("tel://" + LoginStore.loginInfo.repManager?.get(0)?.phone)
                        val intentCall = Intent(Intent.ACTION_DIAL, uri)
                        intentCall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        BaseAct.mActivity.startActivity(intentCall)
                    }
                    // Result 5 opens a mail composer through ACTION_SENDTO; other result codes do
                    // nothing.
                    5 -> {
                        val uri = Uri.parse("mailto:helpdesk@support.example")
                        val intentCall = Intent(Intent.ACTION_SENDTO, uri)
                        intentCall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        BaseAct.mActivity.startActivity(intentCall)
                    }
                }
            } catch (e1: Exception) {
                Logger2.instance.logException(e1)
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Always the most recently created screen; onStop and onDestroy clear it only if it still
        // points at this object.
        instance = this

        window?.let {
            with(it) {
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                statusBarColor = ContextCompat.getColor(this@AdsUseAct, com.aldarix.app.R.color.corp_color)
            }
        }
        // The layout's generated binding is cast to WebPageBindingBase, so the layout has to
        // produce a binding of that type.
        mViewDataBinding = DataBindingUtil.setContentView<ViewDataBinding>(this, com.aldarix.app.R.layout.act_adsuse) as WebPageBindingBase
        // After recreation the extras saved by onSaveInstanceState are restored and the intent is
        // not read again.
        savedInstanceState?.let {
            extras = savedInstanceState.getBundle("restore_bundle")
        }
        if (savedInstanceState == null) {
            // On a fresh start a pending bundle keyed by intent_data_id takes priority, and it is
            // removed from the store, so it can be used only once.
            val intentId = intent.getStringExtra("intent_data_id")
            if (intentId != null) {
                with(PendingDataStore.pending) {
                    val pendingBundle = this[intentId]
                    this.remove(intentId)
                    if (pendingBundle is Bundle) {
                        extras = pendingBundle
                    }
                }
            }
            // Plain intent extras are used only when no pending bundle was found.
            if (extras == null) {
                extras = intent.extras
            }
        }
        extras?.let {
            pageUrl = it.getString("uitype")
            urlType = it.getString("urltype")
            previousUrl = it.getString("url")
            subUrl = it.getString("title")
            align = it.getString("align")
            it.getString("run_from")
            // Each missing value becomes "", so later comparisons and loadUrl never get null from
            // these fields.
            if (pageUrl == null) {
                pageUrl = ""
            }
            if (urlType == null) {
                urlType = ""
            }
            if (previousUrl == null) {
                previousUrl = ""
            }
            if (subUrl == null) {
                subUrl = ""
            }
            if (align == null) {
                align = ""
            }
        }

        mViewDataBinding.webView.setupWebView(this)
        mViewDataBinding.webView.settings.builtInZoomControls = true
        // restoreState returns null when nothing could be restored; only then is previousUrl
        // loaded, so restored history is not replaced by a new load.
        val history = if (savedInstanceState == null) null else mViewDataBinding.webView.restoreState(savedInstanceState)
        if (history == null) {
            previousUrl?.let { mViewDataBinding.webView.loadUrl(it) }
        }
        (Glide.with(this).load(com.aldarix.app.R.drawable.spinning).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL) as RequestBuilder<Drawable>).into(mViewDataBinding.pageIcon)
        mViewDataBinding.titleText.text = subUrl
        // Exact match here: "top-center" is left at the default gravity, while message 2044 would
        // center it.
        when (align) {
            "center" -> mViewDataBinding.titleText.gravity = Gravity.CENTER
            "right" -> mViewDataBinding.titleText.gravity = Gravity.RIGHT
        }

        mViewDataBinding.leftFrame.setOnClickListener { onBackPressed() }
        // The top bar and its inquiry action appear only for urltype "help"; onCreateOptionsMenu
        // opens the same dialog for that type.
        if (urlType == "help") {
            mViewDataBinding.topBar.visibility = View.VISIBLE
            mViewDataBinding.topBar.setOnClickListener { showInquiryDialog() }
        } else {
            mViewDataBinding.topBar.visibility = View.GONE
        }

        // A page URL containing closeBtn=y, such as "…/page?closeBtn=y", shows the right-hand
        // close button.
        val hasCloseButtonOnWebView = previousUrl?.contains("closeBtn=y") == true
        if (hasCloseButtonOnWebView) {
            mViewDataBinding.rightFrame.visibility = View.VISIBLE
            mViewDataBinding.rightFrame.setOnClickListener { finishWithCancel() }
        } else {
            mViewDataBinding.rightFrame.visibility = View.GONE
        }

        // One receiver handles both actions; it must be unregistered in onDestroy because it is
        // registered here on every create.
        registerReceiver(closeReceiver, IntentFilter("ACTION_CLOSE_POPUP").apply {
            addAction("ACTION_LOGIN_AFTER_WEBVIEW_RELOAD")
        })
    }

    /**
     * Used as a hook for the menu key: help pages open the inquiry dialog, and returning false
     * means the system shows no options menu.
     */
    override fun onCreateOptionsMenu(menu: Menu) : Boolean {
        if (urlType == "help") {
            showInquiryDialog()
        }
        return false
    }

    /**
     * Saving extras under restore_bundle lets onCreate rebuild the URL, title and align after the
     * activity is recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        extras?.let {
            outState.putBundle("restore_bundle", it)
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * POST requests go through postOrLoadUrl with the given body; any other method, including
     * null, does a plain GET load.
     */
    fun openPage(method: String?, url: String, postData:String?, title: String?) {
        if(method == "POST"){
            mViewDataBinding.webView.postOrLoadUrl(url, postData)
        }
        else{
            mViewDataBinding.webView.loadUrl(url)
        }

        // The title goes through message 2044, so it is applied on the handler; the bundle has no
        // align or showbackbtn, so align becomes "" and gravity and back button stay as they are.
        val sendBundle = Bundle()
        sendBundle.putString("title", title)
        val sendMessage = Message.obtain()
        sendMessage.obj = sendBundle
        sendMessage.what = 2044
        handler.sendMessage(sendMessage)
    }

    /**
     * The loading bar shown in onPageStarted is hidden once progress goes above 80, even before
     * onPageFinished runs.
     */
    override fun onProgressChanged(view: WebView, value: Int) {
        Logger2.instance.info("onProgressChanged value : " + value)
        if (value > 80) {
            mViewDataBinding.shareBar.visibility = View.GONE
        }
    }

    override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
        Logger2.instance.info("onWebReceivedError errorCode : $errorCode,description : $description,failingUrl : $failingUrl")
    }

    override fun onPageStarted(view: WebView, url: String) {
        try {
            Logger2.instance.info("onWebPageStarted url : $url")
            mViewDataBinding.shareBar.visibility = View.VISIBLE
        } catch (ee: Exception) {
        }

    }

    /**
     * Hides the loading bar again in case progress never went above 80.
     */
    override fun onPageFinished(view: WebView, url: String) {
        try {
            Logger2.instance.info("onWebPageFinished url : $url")
            mViewDataBinding.shareBar.visibility = View.GONE
        } catch (ee: Exception) {
        }

    }

    /**
     * Close order: an open web layer first, then one step back in WebView history, then finishing
     * the screen.
     */
    override fun onBackPressed() {
        try {
            // Setting lastAction to "close" makes the next back press go on to history navigation.
            if (lastAction?.lowercase(Locale.getDefault()) == "open") {
                if (layerName == null)
                    layerName = ""
                mViewDataBinding.webView.loadUrl(
                        when (layerName) {
                            "inquiry" -> "javascript:Qna.Close();"
                            else -> "javascript:utils.appLayerHide('${layerName}');"
                        }
                )
                lastAction = "close"
                return
            }
            // Before going back, the previous history entry is checked so the title bar can match
            // the page being returned to.
            val myWebView = mViewDataBinding.webView
            if (myWebView.canGoBack()) {
                val currentUr = myWebView.copyBackForwardList()
                if (currentUr != null) {
                    val url = currentUr.getItemAtIndex(currentUr.currentIndex - 1).url // url of the previous history entry
                    if (url != null) {
                        // The URL is lowercased before parsing, so the host matches only if
                        // ServerConfig.getWebHost() returns lowercase text.
                        val currentUri = Uri.parse(url.lowercase(Locale.getDefault()))
                        val host = currentUri.host
                        val path = currentUri.path
                        // Only the web host's /order/list and /order/detail paths set a title; any
                        // other previous page keeps the current title.
                        if (host != null && host == ServerConfig.getWebHost() && (path != null && path == "/order/list") ) {
                            mViewDataBinding.titleText.text = getString(com.aldarix.app.R.string.orderlist)
                        }
                        else if (host != null && host == ServerConfig.getWebHost() && (path != null && path == "/order/detail") ) {
                            mViewDataBinding.titleText.text = getString(com.aldarix.app.R.string.orderlist_detail)
                        }
                    }
                }
                myWebView.goBack()
            } else {
                // No history is left, so the history is cleared and the screen finishes.
                myWebView.clearHistory()
                finishWithAnim(-1)
            }
        } catch (e: Exception) {
            Logger2.instance.logException(e)
            // Any failure during back handling still closes the screen, so the user is not stuck
            // on it.
            finishWithAnim(-1)
        }

    }

    override fun onDestroy() {
        try {
            // Compares identity so that a newer instance stored in the companion is not cleared by
            // an older one being destroyed.
            if (instance === this) instance = null
            // When finishing, onStop has already torn down and destroyed the WebView, so it is
            // destroyed here only in the other case.
            if (!isFinishing) {
                mViewDataBinding.webView.destroy()
            }
            unregisterReceiver(closeReceiver)
        } catch (e: Exception) {
            Logger2.instance.logException(e)
        }

        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        // Releases the WebView as soon as a finishing screen stops: it is detached from bottomBar,
        // loses its chrome client and "android" interface, and is then destroyed.
        if (isFinishing) {
            try {
                if (instance === this) instance = null
                mViewDataBinding.bottomBar.removeView(mViewDataBinding.webView)
                mViewDataBinding.webView.setWebChromeClient(null)
                mViewDataBinding.webView.removeJavascriptInterface("android")
                mViewDataBinding.webView.removeAllViews()
                mViewDataBinding.webView.destroy()
            } catch (e: Exception) {
                Logger2.instance.logException(e)
            }

        }
    }

    /**
     * Same as finishWithAnim(-1); used by the right-hand close button added in onCreate.
     */
    fun finishWithCancel() {
        finishWithAnim(-1)
    }

    /**
     * Request 1029 links this dialog to the result handling in onActivityResult; adsrequest is
     * always false from here.
     */
    fun showInquiryDialog() {
        try {
            val dialogBundle = Bundle()
            dialogBundle.putBoolean("adsrequest", false)
            startActivityWithClass(this, InquiryLayerDialog::class.java, dialogBundle, 1029, -1)
        } catch (e: Exception) {
            Logger2.instance.logException(e)
        }
    }

    /**
     * Request 1028 makes onActivityResult confirm or cancel the WebView's pending JavaScript
     * result once this dialog closes.
     */
    fun showPayAlarm(confirm: Boolean, msg: String) {
        try {
            val intent = Intent(this, PayAlarmDialog::class.java)
            intent.putExtra("confirm", confirm)
            intent.putExtra("title", "알림")
            intent.putExtra("msg", msg)
            startActivityForResult(intent, 1028)
        } catch (e: Exception) {
            Logger2.instance.logException(e)
        }
    }

    /**
     * Gives other classes access to the live screen, or null once it has stopped while finishing
     * or has been destroyed.
     */
    companion object {
        private var instance: AdsUseAct? = null

        fun getInstance(): AdsUseAct? {
            return instance
        }
    }
}
