/*
 * Shows a web page in a WebView screen and lets other code drive it through numbered messages and
 * two broadcast actions. onCreate takes launch parameters from saved state, from a
 * PendingDataStore entry or from the intent extras, fills the page fields, loads the URL and
 * registers the receiver. handleMessage2 then acts on message codes: it shows the share layout,
 * sets the title, loads, reloads or goes back, calls a JavaScript function or starts LoginAct,
 * whose result returns through onActivityResult. Every member uses binding!!, so none may run
 * before onCreate has set it.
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
import android.webkit.WebBackForwardList
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import app.base.BaseAct
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.aldarix.app.R
import com.aldarix.app.view.login.LoginAct
import app.databinding.WebViewBaseBinding
import app.link.AppState
import app.link.DownloadHelper
import app.link.LoginStore
import app.link.PendingDataStore
import app.log.Logger2
import app.web.WebViewEventListener
import java.net.URLEncoder

class RecruitDetailAct : CommAct(), WebViewEventListener {
    companion object {
        val NONE_CODE = 0
    }

    /**
     * Set from the "reload" extra; onResume reloads once while it is true, then clears it.
     */
    private var shouldReload = false
    private var saveCalendarVisible = false
    /**
     * The URL the screen opened with; onBackPressed closes the screen instead of going back once
     * the WebView shows this URL again.
     */
    private var initialUrl :String?= null
    private var binding: WebViewBaseBinding? = null
    private var align :String?=""
    private var btnShare :String?=""
    /**
     * Only "1" triggers the login screen in onCreate, and only when the user is not logged in.
     */
    private var needLogin: String? = ""

    override fun handleMessage2(msg: Message) {
        super.handleMessage2(msg)
        when (msg.what) {
            // share data info
            2053 -> {
                Logger2.instance.info("CODES.MessageCode.SHOW_SHARE_DATA_INFO")
                lastActivity = this
                // Builds a query string from the page fields, each value URL-encoded, for example
                // uitype=a&urltype=b&url=c&title=d&align=e&btnshare=f&gno=g.
                val argParams = msg.obj as Bundle
                val sb = StringBuffer()
                try {
                    AppState.appTitle = argParams.getString("logourl","")
                    AppState.refreshToken = argParams.getString("gno","")
                    AppState.appVersionName = argParams.getString("title","")
                    AppState.shareContent = argParams.getString("content","")
                    AppState.shareShortUrl = argParams.getString("shortenurl","")
                    AppState.memberType = argParams.getString("script","")
                    val encodeurl = URLEncoder.encode(previousUrl, "UTF-8")
                    AppState.pushToken = encodeurl
                    var e = URLEncoder.encode(pageUrl, "UTF-8")
                    sb.append("uitype=${e}")

                    e = URLEncoder.encode(urlType, "UTF-8")
                    sb.append("&urltype=${e}")

                    e = URLEncoder.encode(previousUrl, "UTF-8")
                    sb.append("&url=${e}")

                    e = URLEncoder.encode(subUrl, "UTF-8")
                    sb.append("&title=${e}")

                    e = URLEncoder.encode(align, "UTF-8")
                    sb.append("&align=${e}")

                    e = URLEncoder.encode(btnShare, "UTF-8")
                    sb.append("&btnshare=${e}")

                    // The gno value is appended as stored, without the encoding the other values
                    // get.
                    sb.append("&gno=${AppState.refreshToken}")
                } catch (ex: Exception) {
                }
                // If any step in the try block throws, intentParam still gets whatever was
                // appended before the failure, possibly an empty string.
                AppState.intentParam = sb.toString()

                // The share layout is shown on the UI thread and only switched when it is not
                // already visible.
                runOnUiThread(Runnable {
                    if (binding!!.shareLayout.visibility != View.VISIBLE) {
                        binding!!.shareLayout.visibility = View.VISIBLE
                    }
                })
            }
            // close this screen
            2043 -> {
                finishWithAnim(RESULT_OK)
            }
            // load the url in the message
            2090 -> {
                binding!!.webView.loadUrl(msg.obj.toString())
            }
            2039 -> {
                binding!!.webView.reload()
            }
            2049 -> {
                onBackPressed()
            }
            // start login
            2021 -> {
                // The bundle may be null. The login result comes back to onActivityResult under
                // request code 2021.
                val bundle = msg.obj as? Bundle
                startActivityWithClass(
                    this@RecruitDetailAct,
                    LoginAct::class.java,
                    bundle,
                    2021,
                    -1
                )
            }
            2099 -> {
                sendJsResult(binding!!.webView, msg.obj.toString())
            }
            // save calendar button state
            2054 -> {
                // True only when the value is exactly "show"; a missing key or any other value
                // gives false.
                saveCalendarVisible =
                    (msg.obj as Bundle).getString("btnsavecalendar") == "show"
            }
            // call a javascript function with the message as argument
            2062 -> {
                // Calls the function named by DownloadHelper.referer with the message text as one
                // quoted argument, so the text cannot break out of the call.
                binding!!.webView.loadUrl("javascript:" + DownloadHelper.referer + "(" + toJsStringLiteral("${msg.obj}") + ");")
            }
            // title, alignment and share button
            2044 -> {
                val bundle = msg.obj as Bundle
                subUrl = bundle.getString("title")
                align = bundle.getString("align")
                btnShare = bundle.getString("btnshare")

                // Missing keys become empty strings, so a bundle with only a title, as sent by
                // openPage, clears align and btnShare.
                if (subUrl == null) {
                    subUrl = ""
                }
                if (align == null) {
                    align = ""
                }
                if (btnShare == null) {
                    btnShare = ""
                }
                binding!!.titleText.setText(subUrl)
                // Only "center" and "right" change the gravity; any other value leaves the current
                // gravity as it is.
                if (align != null && align=="center") {
                    binding!!.titleText.setGravity(Gravity.CENTER)
                } else if (align != null && align=="right") {
                    binding!!.titleText.setGravity(Gravity.RIGHT)
                }
            }
            // reload the given url, or the current one
            2004 -> {
                try {
                    val bundle = msg.obj as Bundle?
                    if (bundle != null) {
                        // With a bundle, its "url" wins, then the WebView's current URL, then the
                        // old previousUrl. Without a bundle, only a non-null current URL replaces
                        // it.
                        previousUrl = bundle.getString("url") ?: binding!!.webView.url ?: previousUrl
                    } else if (binding!!.webView.url != null) {
                        previousUrl = binding!!.webView.url.toString()
                    }
                    if (previousUrl != null) {
                        binding!!.webView.loadUrl(previousUrl!!)
                    }
                } catch (ex: Exception) {
                    Logger2.instance.logException(ex)
                }
            }
        }
    }

    /**
     * Reacts to the two actions registered in onCreate and ignores any error while doing so.
     */
    private inner class ActionReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            try {
                Logger2.instance.info("broadcastReceiver intent : ${intent?.toString()}")
                if (intent != null && intent.action == "ACTION_CLOSE_POPUP") {
                    val notIgnore = intent.getStringExtra("notclosed_classname")
                    // A close request is skipped only when its "notclosed_classname" extra equals
                    // this receiver's class name; with no extra the screen always closes.
                    if (notIgnore == null || notIgnore != ActionReceiver::class.java.name) {
                        finishWithAnim(RESULT_OK)
                    }
                } else if (intent != null && intent.action == "ACTION_LOGIN_AFTER_WEBVIEW_RELOAD") {
                    binding!!.webView.reload()
                }
            } catch (ex: Exception) {
            }
        }
    }

    private val actionReceiver = ActionReceiver()

    /**
     * Goes back in history only while the page differs from initialUrl. The comparison is
     * case-sensitive, so "A" and "a" count as different pages. On the initial page the screen
     * closes even if the WebView could still go back.
     */
    override fun onBackPressed() {
        try {
            Logger2.instance.info("canGoBack() = ${binding!!.webView.canGoBack()}")
            if (!binding!!.webView.canGoBack()) {
                binding!!.webView.clearHistory()
                finishWithAnim(RESULT_OK)
            } else if (initialUrl != null && !initialUrl!!.equals(binding!!.webView.url, false)) {
                binding!!.webView.goBack()
            } else {
                finishWithAnim(RESULT_OK)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Saves the extras with the current page URL under "url", so onCreate restores the last shown
     * page rather than the first. Without extras nothing is saved under "restore_bundle".
     */
    override fun onSaveInstanceState(outState: Bundle) {
        val currentExtras = extras
        if (currentExtras != null) {
            val previousUrl = binding!!.webView.url
            if (previousUrl != null) {
                currentExtras.putString("url", previousUrl)
            }
            outState.putBundle("restore_bundle", currentExtras)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<WebViewBaseBinding>(this, R.layout.act_recruitdetail)
        if (savedInstanceState != null) {
            extras = savedInstanceState.getBundle("restore_bundle")
        } else {
            // The pending entry is removed right after it is read, so a second launch with the
            // same id finds nothing and falls back to the intent extras.
            var intentDataId = intent.getStringExtra("intent_data_id")
            if (intentDataId != null) {
                val bundle = PendingDataStore.pending.get(intentDataId)
                PendingDataStore.pending.remove(intentDataId)
                if (bundle != null && bundle is Bundle) {
                    extras = bundle
                }
            }

            if (extras == null) {
                extras = intent.extras
            }
        }
        // If no extras are found, the fields keep their initial values and initialUrl stays null.
        extras?.let {
            pageUrl = it.getString("uitype")
            urlType = it.getString("urltype")
            previousUrl = it.getString("url")
            subUrl = it.getString("title")
            align = it.getString("align")
            btnShare = it.getString("btnshare")
            needLogin = it.getString("needlogin")
            shouldReload = it.getBoolean("reload")
            it.getString("run_from")

            // Missing strings are replaced with empty strings, so initialUrl becomes "" rather
            // than null when "url" is absent.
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
            if (btnShare == null) {
                btnShare = ""
            }

            if (needLogin == null) {
                needLogin = ""
            }

            initialUrl = previousUrl
        }

        webView = binding!!.webView
        webView?.setupWebView(this)

        val ws = binding!!.webView.settings
        ws.setSupportZoom(true)
        ws.setBuiltInZoomControls(true)

        // restoreState returns null when the saved state holds no WebView history; only then is
        // previousUrl loaded, so a restored history is not replaced.
        var webBack: WebBackForwardList? = null
        if (savedInstanceState != null) {

            webBack = binding!!.webView.restoreState(savedInstanceState)
        }

        if (webBack == null && previousUrl != null) {
            binding!!.webView.loadUrl(previousUrl!!)
        }
        binding!!.leftImage.setOnClickListener { finishWithAnim(RESULT_OK) }

        binding!!.titleText.setText(subUrl)
        if (align != null && align=="center") {
            binding!!.titleText.setGravity(Gravity.CENTER)
        } else if (align != null && align=="right") {
            binding!!.titleText.setGravity(Gravity.RIGHT)
        }

        // This receiver is unregistered in onDestroy, which pairs with this registration.
        val filter = IntentFilter("ACTION_CLOSE_POPUP")
        filter.addAction("ACTION_LOGIN_AFTER_WEBVIEW_RELOAD")
        registerReceiver(actionReceiver, filter)

        if (needLogin != null && needLogin == "1" && !LoginStore.instance.loginInfo.isLogin) {
            startActivityWithClass(this@RecruitDetailAct, LoginAct::class.java, null, 2021, -1, 0)
        }

        Glide.with(this)
            .load(R.drawable.spinning)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding!!.progressImage)
    }

    private fun toJsStringLiteral(value: String): String {
        val sb = StringBuilder("'")
        for (c in value) {
            if (c in 'a'..'z' || c in 'A'..'Z' || c in '0'..'9') {
                sb.append(c)
            } else {
                sb.append(String.format("\\u%04x", c.code))
            }
        }
        sb.append("'")
        return sb.toString()
    }

    /**
     * A "POST" method sends postParams with the URL; any other method, including null, does a
     * plain load. The title is then set through message 2044 on the handler, not directly.
     */
    fun openPage(method: String?, url: String, postParams: String?, title: String?) {
        if (method == "POST") {
            binding!!.webView.postOrLoadUrl(url, postParams)
        } else {
            binding!!.webView.loadUrl(url)
        }
        val bundle = Bundle()
        bundle.putString("title", title)
        val msg = Message.obtain()
        msg.obj = bundle
        msg.what = 2044
        handler.sendMessage(msg)
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        Logger2.instance.info("onProgressChanged value : $newProgress")
        // The title layout is hidden once progress passes 80, so at 81 it disappears before
        // onPageFinished runs.
        if (newProgress > 80) {
            binding!!.titleLayout.visibility = View.GONE
        }
    }

    override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
        Logger2.instance.info("onWebReceivedError errorCode : $errorCode,description : $description,failingUrl : $failingUrl")
    }

    override fun onPageStarted(view: WebView, url: String) {
        try {
            Logger2.instance.info("onWebPageStarted url : $url")
            // The title layout is shown when a page starts and hidden again in onPageFinished or
            // at progress above 80.
            binding!!.titleLayout.visibility = View.VISIBLE
        } catch (e: Exception) {
        }
    }

    override fun onPageFinished(view: WebView, url: String) {
        try {
            Logger2.instance.info("onWebPageFinished url : $url")
            binding!!.titleLayout.visibility = View.GONE
        } catch (e: Exception) {
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Handles the result of both login starts, from onCreate and from message 2021, which
            // share request code 2021.
            2021 -> {
                handleLoginResult(this@RecruitDetailAct, resultCode, data)
            }

            else -> {
            }
        }
    }

    override fun onDestroy() {
        try {
            // When the screen is finishing, onStop has already destroyed the WebView, so it is
            // destroyed here only on the other path.
            if (!isFinishing) {
                binding!!.webView.destroy()
            }
            if (actionReceiver != null) {
                unregisterReceiver(actionReceiver)
            }
        } catch (e: Exception) {
            Logger2.instance.logException(e)
        }
        super.onDestroy()
    }


    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        try {
            // Runs before super.onResume. Errors, including OutOfMemoryError from super.onResume,
            // are logged and do not stop the screen.
            if (shouldReload) {
                binding!!.webView.reload()
                shouldReload = false
            }
        } catch (e: Exception) {
            Logger2.instance.logException(e)
        }
        try {
            super.onResume()
        } catch (e: Exception) {
            Logger2.instance.logException(e)
        } catch (e: OutOfMemoryError) {
            Logger2.instance.logException(e)
        }
    }

    override fun onStop() {
        super.onStop()
        // Runs only when the screen is closing. It detaches the WebView from its parent and clears
        // its chrome client and the "android" JavaScript interface before destroying it.
        if (isFinishing) {
            try {
                binding!!.progressLayout.removeView(binding!!.webView)
                binding!!.webView.setWebChromeClient(null)
                binding!!.webView.removeJavascriptInterface("android")
                binding!!.webView.removeAllViews()
                binding!!.webView.destroy()
            } catch (e: Exception) {
                Logger2.instance.logException(e)
            }
        }
    }
}
