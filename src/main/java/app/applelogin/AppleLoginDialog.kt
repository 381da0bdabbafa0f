package app.applelogin

import android.annotation.TargetApi
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.ViewDataBinding
import app.base.BaseAct
import app.base.BaseDialogFragment
import config.ServerConfig
import app.config.UrlConfig
import app.databinding.FrameWebBinding
import app.log.Logger2
import app.web.CustomWebChromeClient
import app.background.DispatchRunnable
import com.aldarix.app.R

class AppleLoginDialog : BaseDialogFragment() {

    companion object {
    }

    // 로그인 성공 시 콜백
    var onResult: (SocialLoginData) -> Unit = {}

    /**
     * Runs after a cancel has dismissed the dialog, and does nothing by default.
     */
    var cancelAction: () -> Unit = {}

    override fun onDestroyView() {
        // Clears the dismiss message, so dismissing the dialog after its view is gone sends
        // nothing.
        dialog?.setDismissMessage(null)
        super.onDestroyView()
    }

    override fun getLayoutId() = R.layout.dialog_apple_login

    override fun onLayoutReady() {}

    // 바인딩 생성 후 웹뷰 설정
    override fun setupWebView(binding: ViewDataBinding, savedInstanceState: Bundle?) {

        val localizedBinding = binding as FrameWebBinding

        val webView = localizedBinding.webView
        // All of the setup sits in one try, so any failure is logged and can leave the WebView
        // only partly configured.
        try {
            val webSetting = webView.settings
            webSetting.apply {
                // Configure related browser settings
                setSupportZoom(true)
                @Suppress("DEPRECATION")
                builtInZoomControls = false
                @Suppress("NAME_SHADOWING", "DEPRECATION")
                setGeolocationEnabled(false)
                databaseEnabled = true
                domStorageEnabled = true
                cacheMode = WebSettings.LOAD_DEFAULT
                @Suppress("DEPRECATION")
                setAppCacheEnabled(true)

                // Configure the use of JavaScript
                javaScriptEnabled = true

                // Adjust the display method of the view layout.
                useWideViewPort = true

                // Together with the wide viewport, this opens the page zoomed out rather than at
                // the default scale.
                webView.setInitialScale(1)
            }


            // 연결
            webView.addJavascriptInterface(JavascriptBridge(), "android")

            webView.webViewClient = AppleLoginWebClient()

            // 웹 크롬 클라이언트
            (activity as? BaseAct)?.run {
                webView.webChromeClient = CustomWebChromeClient(this)
            }

            // WebView content debugging is turned on only for non-release server configs.
            if (!ServerConfig.isRelease) {
                WebView.setWebContentsDebuggingEnabled(true)
            }

            val cookieManager = CookieManager.getInstance()  //Cookie를 관리하기 위한 객체
            cookieManager.setAcceptCookie(true)            //해당 웹뷰 내에 쿠키를 수집하기 위한 설정
            // CookieManager is process-wide, so setAcceptCookie applies to every WebView, while
            // the third-party setting applies only to this one.
            cookieManager.setAcceptThirdPartyCookies(webView, true)

            (binding() as FrameWebBinding).run {
                // A click whose view id is btnClose reloads the login page instead of closing the
                // dialog.
                frameLayout.setOnClickListener { view ->
                    if (view.id == R.id.btnClose) {
                        try {
                            (binding() as FrameWebBinding).webView.loadUrl(UrlConfig.appleLoginUrl)
                        } catch (e: Exception) {
                            Logger2.logException(e)
                        }
                    }
                }
                webView.loadUrl(UrlConfig.appleLoginUrl)
            }

        } catch (e: Exception) {
            Logger2.logException(e)
        }

    }

    override fun onCancel(dialog: DialogInterface) {
        try {
            // If dismiss throws, the exception is logged and cancelAction does not run.
            dismiss()
            cancelAction()
        } catch (e: java.lang.Exception) {
            Logger2.logException(e)
        }
    }

    override fun onResume() {
        super.onResume()
        // Resumes the WebView along with the fragment, and a failure here only prints a stack
        // trace.
        try {
            (binding() as FrameWebBinding).webView.onResume()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    inner class AppleLoginWebClient : WebViewClient() {

        @TargetApi(Build.VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // Loads every navigation back into the same WebView and reports it as handled, so
            // links never open in an external browser.
            view?.loadUrl(request?.url.toString())
            return true
        }

        // Android 버전이 N 보다 낮은 경우
        @Suppress("DEPRECATION")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // Pre-N callback, with the same behaviour as the request-based one.
            view.loadUrl(url)
            return true
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            try {
                // Writes the login's cookies to persistent storage. If flush throws, the older
                // CookieSyncManager.sync is tried instead, and its failure is ignored.
                if (CookieManager.getInstance() != null) {
                    CookieManager.getInstance().flush()
                }
            } catch (ex: java.lang.Exception) {
                try {
                    if (CookieSyncManager.getInstance() != null) {
                        CookieSyncManager.getInstance().sync()
                    }
                } catch (ex2: java.lang.Exception) {
                }
            }
        }
    }

    /**
     * Page scripts reach this as window.android, and WebView calls its methods on a background
     * thread rather than the main thread.
     */
    inner class JavascriptBridge {
        /********************************** variable declaration ***********************************/
        val tag = "AndroidBridge"

        /**
         * jktoappHandler
         * 웹에서 전달된 toapp 메시지를 처리한다.
         */
        @JavascriptInterface
        fun jktoappHandler(data: String) {

            Logger2.print(tag, data)

            try {

                if (data.startsWith("toapp://applelogin") || data.startsWith("toapp://AppleLogin")) {

                    // Posted to the main looper because this method runs off the UI thread; the
                    // runnable gets this dialog along with the raw message.
                    Handler(Looper.getMainLooper()).post(DispatchRunnable(this@AppleLoginDialog, data, 0))

                }
            } catch (ex: Exception) {
                Logger2.printError(tag, data)
            }
        }
    }

}
