package com.aldarix.app.view.recruit

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Message
import androidx.databinding.DataBindingUtil
import app.databinding.WebPageBaseBinding
import app.link.DownloadHelper
import app.link.LoginStore
import app.log.Logger2
import com.aldarix.app.R
import com.aldarix.app.view.comm.CommAct
import com.aldarix.app.view.login.LoginAct

/** Single-top web popup (uitype 18): a new link replaces the page of the open one. */
class WeakPopupAct : CommAct() {
    lateinit var mViewDataBinding: WebPageBaseBinding
    private var animation = -1
    private var requestMethod: String? = "GET"
    private var requestParams: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instance = this
        mViewDataBinding = DataBindingUtil.setContentView(this, R.layout.act_popup)
        extras = savedInstanceState?.getBundle("restore_bundle") ?: intent.extras
        extras?.let {
            previousUrl = it.getString("url") ?: ""
            subUrl = it.getString("title") ?: ""
            animation = it.getInt("animation", -1)
            requestMethod = it.getString("RequestMethod") ?: "GET"
            requestParams = it.getString("RequestParams") ?: ""
        }
        val wv = mViewDataBinding.webView
        webView = wv
        wv.setupWebView(this)
        if (savedInstanceState == null || wv.restoreState(savedInstanceState) == null) {
            loadRequest(requestMethod, previousUrl ?: "", requestParams, subUrl)
        }
        val filter = IntentFilter("ACTION_CLOSE_POPUP")
        filter.addAction("ACTION_LOGIN_AFTER_WEBVIEW_RELOAD")
        registerReceiver(closeReceiver, filter)
        if (extras?.getString("needlogin") == "1" && !LoginStore.loginInfo.isLogin) {
            startActivityWithClass(this, LoginAct::class.java, null, 2021, -1, 0)
        }
    }

    fun loadRequest(method: String?, url: String?, params: String?, title: String?) {
        if (url.isNullOrEmpty()) return
        previousUrl = url
        if (method == "POST") mViewDataBinding.webView.postOrLoadUrl(url, params) else mViewDataBinding.webView.loadUrl(url)
    }

    fun reloadPage() = mViewDataBinding.webView.reload()

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        val bundle = intent.extras ?: return
        extras = bundle
        loadRequest(bundle.getString("RequestMethod"), bundle.getString("url"), bundle.getString("RequestParams"), bundle.getString("title"))
    }

    override fun handleMessage2(msg: Message) {
        super.handleMessage2(msg)
        val wv = mViewDataBinding.webView
        when (msg.what) {
            2004 -> loadRequest("GET", (msg.obj as? Bundle)?.getString("url") ?: wv.url, null, null)
            2021 -> startActivityWithClass(this, LoginAct::class.java, msg.obj as? Bundle, 2021, -1)
            2039 -> wv.reload()
            2043 -> finishWithAnim(animation)
            2049 -> onBackPressed()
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
        val wv = mViewDataBinding.webView
        if (wv.canGoBack()) wv.goBack() else finishWithAnim(animation)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        extras?.let {
            mViewDataBinding.webView.url?.let { url -> it.putString("url", url) }
            outState.putBundle("restore_bundle", it)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        if (instance === this) instance = null
        try {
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
                if (notClosed == null || notClosed != javaClass.name) finishWithAnim(-1)
            } else if (intent?.action == "ACTION_LOGIN_AFTER_WEBVIEW_RELOAD") {
                mViewDataBinding.webView.reload()
            }
        }
    }

    companion object {
        @JvmField val DEFAULT_CODE = Activity.RESULT_OK
        @JvmStatic var instance: WeakPopupAct? = null
    }
}
