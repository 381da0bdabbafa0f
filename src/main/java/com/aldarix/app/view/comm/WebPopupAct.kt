/*
 * Shows a web page in a popup activity whose subclass supplies the layout id and the page view.
 * onCreate binds the layout and reads the url, title, animation, request method and params from
 * the saved restore bundle or the launch intent. It then restores the page history or loads the
 * request, and registers one receiver for the close and reload broadcasts. Numbered messages in
 * handleMessage2 drive loading, reloads, login, closing, sharing and script calls on the page.
 * Back walks the page history before closing, and onSaveInstanceState stores the current url so a
 * recreated popup reopens that page.
 */
package com.aldarix.app.view.comm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Message
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.link.DownloadHelper
import app.link.LoginStore
import app.log.Logger2
import com.aldarix.app.view.login.LoginAct
import com.aldarix.app.web.JKWebView

/**
 * The plain web popups (DimAct uitype 13, SubPopupAct 16, WeakPopupAct 18): the page of the intent (GET or POST),
 * messages 2004–2099, the login result, back through the page history and the ACTION_CLOSE_POPUP receiver.
 */
abstract class WebPopupAct<B : ViewDataBinding>(private val layoutId: Int) : CommAct() {
    lateinit var mViewDataBinding: B
    /**
     * Passed to finishWithAnim when the popup closes itself; -1 when the extras carry no
     * animation.
     */
    private var animation = -1
    private var requestMethod: String? = "GET"
    private var requestParams: String? = ""

    /** The page view of the binding. */
    abstract fun pageOf(binding: B): JKWebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewDataBinding = DataBindingUtil.setContentView(this, layoutId)
        // The restore bundle wins over the intent extras, so after recreation the url written by
        // onSaveInstanceState replaces the launch url.
        extras = savedInstanceState?.getBundle("restore_bundle") ?: intent.extras
        extras?.let {
            previousUrl = it.getString("url") ?: ""
            subUrl = it.getString("title") ?: ""
            animation = it.getInt("animation", -1)
            requestMethod = it.getString("RequestMethod") ?: "GET"
            requestParams = it.getString("RequestParams") ?: ""
        }
        val wv = pageOf(mViewDataBinding)
        webView = wv
        wv.setupWebView(this)
        // restoreState returns null when nothing could be restored, and only then is the request
        // loaded, so a restored history is not replaced by a fresh load.
        if (savedInstanceState == null || wv.restoreState(savedInstanceState) == null) {
            loadRequest(requestMethod, previousUrl ?: "", requestParams, subUrl)
        }
        val filter = IntentFilter("ACTION_CLOSE_POPUP")
        filter.addAction("ACTION_LOGIN_AFTER_WEBVIEW_RELOAD")
        registerReceiver(closeReceiver, filter)
        // Login opens with request code 2021 only when the extras ask for it and no one is logged
        // in; the answer comes back through onActivityResult.
        if (extras?.getString("needlogin") == "1" && !LoginStore.loginInfo.isLogin) {
            startActivityWithClass(this, LoginAct::class.java, null, 2021, -1, 0)
        }
    }

    fun loadRequest(method: String?, url: String?, params: String?, title: String?) {
        // A null or empty url loads nothing and leaves previousUrl unchanged.
        if (url.isNullOrEmpty()) return
        previousUrl = url
        // Any method other than exactly "POST", including null, falls back to a plain load of the
        // url.
        if (method == "POST") pageOf(mViewDataBinding).postOrLoadUrl(url, params) else pageOf(mViewDataBinding).loadUrl(url)
    }

    fun reloadPage() = pageOf(mViewDataBinding).reload()

    override fun handleMessage2(msg: Message) {
        super.handleMessage2(msg)
        val wv = pageOf(mViewDataBinding)
        when (msg.what) {
            // Loads the url from the message bundle, or the page's current url when the bundle has
            // none.
            2004 -> loadRequest("GET", (msg.obj as? Bundle)?.getString("url") ?: wv.url, null, null)
            2021 -> startActivityWithClass(this, LoginAct::class.java, msg.obj as? Bundle, 2021, -1)
            2039 -> wv.reload()
            2043 -> finishWithAnim(animation)
            2049 -> onBackPressed()
            2053 -> showShareData(msg.obj as Bundle)
            // Calls the page script function named by DownloadHelper.referer, passing the message
            // object as one single-quoted string.
            2062 -> wv.loadUrl("javascript:" + DownloadHelper.referer + "('" + msg.obj + "');")
            2090 -> wv.loadUrl(msg.obj.toString())
            2099 -> sendJsResult(wv, msg.obj.toString())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2021) handleLoginResult(this, resultCode, data)
    }

    override fun onBackPressed() {
        val wv = pageOf(mViewDataBinding)
        if (wv.canGoBack()) wv.goBack() else finishWithAnim(animation)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        extras?.let {
            // The url is written into the extras bundle itself before it is saved, so the restore
            // branch of onCreate reopens the latest page.
            pageOf(mViewDataBinding).url?.let { url -> it.putString("url", url) }
            outState.putBundle("restore_bundle", it)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        try {
            // unregisterReceiver throws when the receiver is not registered; the exception is only
            // logged so super.onDestroy still runs.
            unregisterReceiver(closeReceiver)
        } catch (e: Exception) {
            Logger2.logException(e)
        }
        super.onDestroy()
    }

    private val closeReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent?.action == "ACTION_CLOSE_POPUP") {
                val notClosed = intent.getStringExtra("notclosed_classname")
                // With no notclosed_classname extra the popup always closes; otherwise it closes
                // unless that extra equals the class name compared here.
                if (notClosed == null || notClosed != javaClass.name) finishWithAnim(-1)
            } else if (intent?.action == "ACTION_LOGIN_AFTER_WEBVIEW_RELOAD") {
                pageOf(mViewDataBinding).reload()
            }
        }
    }
}
