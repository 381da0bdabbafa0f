/*
 * Extends WebView so that one class sets up the page settings, user agent, clients and cookies for
 * the hosting activity. It also turns page downloads into DownloadHelper calls with a cleaned file
 * name, and moves headers, split bars and buttons of several activities as the page scrolls.
 * setupWebView has to run first: it stores act, installs the bridge, clients and download
 * listener, and sets touchSlop. Until then the scroll handler only calls super. Scroll reactions
 * pick their target views from the login state in LoginStore.instance. Touch handling wraps each
 * gesture in a nested scroll, and every NestedScrollingChild override forwards to mChildHelper.
 */
package com.aldarix.app.web

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.webkit.CookieManager
import android.webkit.DownloadListener
import android.webkit.JsResult
import android.webkit.URLUtil
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChildHelper
import androidx.preference.PreferenceManager
import app.analytics.AnalyticsTracker
import animation.AnimationHelper
import app.base.BaseAct
import com.aldarix.app.view.main.MainAct
import com.aldarix.app.view.order.AdsRequestAct
import com.aldarix.app.view.order.AdsUseAct
import com.aldarix.app.view.outlink.OutLinkAct
import com.aldarix.app.view.recruitmng.RecruitMngAct
import com.aldarix.app.view.sub.SubAct
import config.ServerConfig
import app.login.handler.FocusTouchListener
import app.link.DownloadHelper
import app.link.LoginStore
import app.log.Logger2
import app.main.MainActRunnable
import app.main.MainRunnable
import app.main.tab.MainTabFragment
import app.web.CustomWebChromeClient
import app.web.JsBridge
import app.web.SslErrorClient
import app.web.UrlWebViewClient
import java.net.URLDecoder
import java.util.regex.Pattern

/**
 * Acts as its own DownloadListener, registered in setupWebView, and as a NestedScrollingChild
 * whose calls are all delegated to mChildHelper.
 */
class JKWebView(context: Context, attrs: AttributeSet? = null): WebView(context, attrs),
    DownloadListener, NestedScrollingChild {

    companion object {
        /**
         * Passed to setBottomMargin when the app bar collapses, giving a zero bottom margin.
         */
        const val NO_VALUE: Int = 0
    }

    /**
     * Assigned by setupWebView; while null, onScrollChanged skips every activity branch and
     * onOverScrolled has no MainAct to update.
     */
    var act: BaseAct? = null
    var fragment: MainTabFragment? = null
    /**
     * Kept as the UrlWebViewClient even when an OutLinkAct host replaces the installed client with
     * SslErrorClient, so onInterceptTouchEvent still reaches the UrlWebViewClient.
     */
    private var webViewClient: UrlWebViewClient? = null
    /**
     * Held only so getJsResult can hand out the chrome client's pending JavaScript dialog result.
     */
    private var chromeClient: CustomWebChromeClient? = null

    /**
     * Set in setupWebView to 1.5 times the system scaled touch slop, truncated: a slop of 11 gives
     * 16.5, stored as 16; it stays 0 if setupWebView never reaches that step.
     */
    private var touchSlop: Int = 0
    private var lastMotionY: Int = 0
    private var lastMotionX: Int = 0

    /**
     * Output buffers reused for every nested scroll dispatch in onTouchEvent, so no arrays are
     * allocated per move event.
     */
    private var scrollConsumed: IntArray = IntArray(2)
    private var offsetInWindow: IntArray = IntArray(2)

    /**
     * Offset accumulated across one gesture and applied to each incoming event; cleared on every
     * ACTION_DOWN.
     */
    private var nestedOffsetY: Int = 0
    /**
     * Nullable, but most overrides dereference it with !!, so setting it to null makes them throw,
     * while setNestedScrollingEnabled and stopNestedScroll silently do nothing.
     */
    var mChildHelper: NestedScrollingChildHelper? = NestedScrollingChildHelper(this)

    init {
        // Goes through the overridden setter into mChildHelper, which already exists because
        // property initializers and init blocks run in declaration order.
        isNestedScrollingEnabled = true
    }

    /**
     * Every step runs inside one try whose catch is empty, so a failure at any step leaves the
     * later settings, clients and listeners unapplied without any log.
     */
    fun setupWebView(activity: BaseAct) {
        this.act = activity
        try {
            settings.cacheMode = WebSettings.LOAD_DEFAULT
            settings.setSupportZoom(true)
            settings.builtInZoomControls = false
            settings.allowContentAccess = true
            settings.setGeolocationEnabled(true)
            settings.databaseEnabled = true
            settings.setAppCacheEnabled(true)
            settings.domStorageEnabled = true
            settings.defaultTextEncodingName = "UTF-8"
            settings.javaScriptEnabled = true
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true
            // A fixed 100 percent text zoom keeps the system font-size setting from scaling page
            // text.
            settings.textZoom = 100
            settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

            // app version, falling back to the installed package's version name
            val appVersion = try {
                var name = "3.7.4"
                if (name.isEmpty()) {
                    name = activity.applicationContext.packageManager.getPackageInfo(activity.applicationContext.packageName, 0).versionName ?: ""
                }
                name
            } catch (e: Exception) {
                ""
            }
            // Appends a token to the default agent carrying the app version, apptsxml=5 and the
            // "TS_No" value from the default shared preferences, which is empty when the
            // preference is absent.
            settings.userAgentString = "${settings.userAgentString} JK_App(appversion=${appVersion}&apptsxml=5&key_no=${PreferenceManager.getDefaultSharedPreferences(activity.applicationContext).getString("TS_No", "") ?: ""})"
            val userAgent = settings.userAgentString
            // Copied so that DownloadHelper can send the same agent string as page requests.
            DownloadHelper.userAgent = userAgent

            createPrintDocumentAdapter("acmecareers")
            setLayerType(LAYER_TYPE_HARDWARE, null)
            setBackgroundColor(Color.WHITE)
            // Inside this block `this` is the activity; unqualified WebView calls such as settings
            // still reach the view, and this@JKWebView is used wherever the view itself must be
            // passed.
            act?.apply {
                // Exposes a JsBridge to page JavaScript under the global name android.
                addJavascriptInterface(JsBridge(this, this@JKWebView), "android")
                webViewClient = UrlWebViewClient(this, fragment).also { setWebViewClient(it) }
                chromeClient = CustomWebChromeClient(this).also { setWebChromeClient(it) }
                // From here on, WebView downloads arrive in onDownloadStart below.
                setDownloadListener(this@JKWebView)
                //Set debug mode
                if(ServerConfig.isDebug) {
                    // The flag is static and therefore applies to every WebView in the process,
                    // not just this one.
                    WebView.setWebContentsDebuggingEnabled(true)
                }
                if (!ServerConfig.isDebug) { // 디버매 사용할떄는 mixedContentMode 사용 안함 처리
                    try {
                        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                        // Cookies are enabled and third-party cookies allowed for this view only
                        // in non-debug builds.
                        CookieManager.getInstance().apply {
                            setAcceptCookie(true)
                            setAcceptThirdPartyCookies(this@JKWebView, true)
                        }
                    } catch (e: Exception) {
                        Logger2.exception(e)
                    }
                }

                // Matched by substring of the activity's local class name, so these screens get
                // the cookie setup even in debug builds, where the block above is skipped.
                with(this.localClassName) {
                    if(contains("OrderPayAct") || contains("OutLinkAct") || contains("RecruitDetailAct")) {
                        try {
                                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)
                                CookieManager.getInstance().apply {
                                    setAcceptCookie(true)
                                    setAcceptThirdPartyCookies(this@JKWebView, true)
                                }
                        } catch (e: Exception) {
                            Logger2.exception(e)
                        }

                        if(contains("OutLinkAct")) {
                            // Replaces the UrlWebViewClient installed a few lines up; the
                            // webViewClient field keeps pointing at the replaced client.
                            setWebViewClient(SslErrorClient(this@apply as OutLinkAct, fragment))
                        }
                    }
                }


                touchSlop = (ViewConfiguration.get(this@JKWebView.context).scaledTouchSlop * 1.5).toInt()
            }

            AnalyticsTracker.syncCookies(context, ServerConfig.domain(), this)

            requestFocus(View.FOCUS_DOWN)
            setOnTouchListener(FocusTouchListener.focuser)

        } catch (e: Exception) {

        }
    }

    /**
     * Type 0 is the touch type, the same type startNestedScroll and stopNestedScroll use.
     */
    override fun hasNestedScrollingParent(): Boolean = mChildHelper!!.hasNestedScrollingParent(0)

    /**
     * Derives a file name in stages and then hands it to DownloadHelper. First it guesses from the
     * URL and header. If the guess has a server-page or html extension, it re-reads the header. If
     * that yields nothing, it guesses again. A filename query parameter overrides everything, and
     * baseFileName finally strips any path.
     */
    override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimeType: String?, contentLength: Long) {
        var contentDisposition = contentDisposition
        try {
            var filename: String? = null
            try {
                if (contentDisposition != null) {
                    // URLDecoder turns '+' into a space and throws on a malformed percent
                    // sequence; that exception reaches the catch below, which logs it and returns
                    // without downloading.
                    contentDisposition = URLDecoder.decode(contentDisposition.toString(), "UTF-8")
                }
                filename = URLUtil.guessFileName(url, contentDisposition, mimeType)
                if (filename != null) {
                    val inputName = filename.lowercase()

                    // ASP 파일 체크
                    if (inputName.contains(".asp") || inputName.contains(".jsp") || inputName.contains(".php") || inputName.contains(".html")) {
                        // File Name
                        if (contentDisposition != null) {
                            try {
                                // The inline pattern is used whenever "inline" appears anywhere in
                                // the header. For `attachment; filename="report.pdf"`, group 1 is
                                // report.pdf, because the quotes are optional and the capture
                                // stops at the next quote.
                                val regex = if (contentDisposition.contains("inline")) {
                                    "inline\\s*;\\s*filename\\s*=\\s*\"*([^\"]*)\"*"
                                } else {
                                    "attachment\\s*;\\s*filename\\s*=\\s*\"*([^\"]*)\"*"
                                }

                                val pattern = Pattern.compile(regex)
                                val matcher = pattern.matcher(contentDisposition)
                                filename = if (matcher.find()) {
                                    matcher.group(1)
                                } else {
                                    null
                                }
                            } catch (e: IllegalStateException) {
                                filename = null
                            }
                        }
                    }
                }

                // Covers a header that did not match the pattern (null) or that matched an empty
                // quoted name.
                if (filename == null || filename == "") {
                    filename = URLUtil.guessFileName(url, contentDisposition, mimeType)
                }
                try {
                    val uri = Uri.parse(url)
                    // The decoded query value wins over any name taken from the header; for
                    // example, a filename parameter of docs/b.pdf is later reduced to b.pdf by
                    // baseFileName.
                    val extractedName = uri.getQueryParameter("filename")
                    if (extractedName != null) {
                        filename = extractedName
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // A name that reduces to nothing usable falls back to one more guess from the URL
                // and header.
                filename = baseFileName(filename) ?: URLUtil.guessFileName(url, contentDisposition, mimeType)
            } catch (e: Exception) {
                Logger2.exception(e)
                return
            }

            // act is passed as stored; any exception from the download call is logged by the outer
            // catch.
            DownloadHelper.downloadFile(act, url, filename, mimeType)
        } catch (e: Exception) {
            Logger2.exception(e)
        }
    }

    /**
     * Keeps the text after the last '/' and then after the last '\', trimmed: " a/b\c.txt " gives
     * "c.txt". It returns null for null, empty, "." or "..", so "dir/.." yields null.
     */
    private fun baseFileName(name: String?): String? {
        val base = name?.substringAfterLast('/')?.substringAfterLast('\\')?.trim()
        return if (base.isNullOrEmpty() || base == "." || base == "..") null else base
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Raises the client's redirecting flag at the start of each touch, before WebView's own
        // interception runs.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            webViewClient?.apply {
                redirecting = true
            }
        }

        return super.onInterceptTouchEvent(ev)
    }

    /**
     * For a MainAct host, pager swiping is turned off while a user with a type other than "M" is
     * logged in, and on otherwise; other hosts are unaffected.
     */
    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        LoginStore.instance.apply {
            if(loginInfo.isLogin && loginInfo.type != "M") {
                (act as? MainAct)?.setPagingEnabled(false)
            } else {
                (act as? MainAct)?.setPagingEnabled(true)
            }
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
    }

    /**
     * t and oldt are the new and previous vertical scroll offsets. Each activity branch has its
     * own try that logs failures, and return@apply leaves only the act block, so
     * super.onScrollChanged always runs.
     */
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        LoginStore.instance.apply {
            act?.apply {
                if (this is MainAct) {
                    try {
                        Logger2.info("onScrollChanged t : ${t} , oldt : ${oldt} ,appbar.height : ${mViewDataBinding.tabBinding.appBar.height}")
                        // No animation while the main layout overlay is showing or the split bar
                        // is visible.
                        if(mViewDataBinding.mainLayout.visibility == View.VISIBLE) return@apply

                        val splitBarView = this.splitBarViewModel.splitBar
                        if(splitBarView?.viewVisibility == true) return@apply

                        mViewDataBinding.menuLayout.invalidate()
                        mViewDataBinding.tabBinding.appBar.invalidate()

                        // Logged-in users whose type is not "M" animate the first content layout;
                        // everyone else animates the second.
                        val targetView =
                            with (loginInfo) {
                                if(isLogin && loginInfo.type != "M") {
                                    mViewDataBinding.contentBinding.layoutFirst
                                } else {
                                    mViewDataBinding.contentBinding.layoutSecond
                                }
                            }

                        // Stores the target and its current height on the activity, where
                        // AnimationHelper slide calls read them.
                        this.moveSplitbar = targetView
                        this.moveSplitbarMode = targetView.height

                        val webView = this.fragmentAdapter.getFragment(mViewDataBinding.includedBinding.viewPager.currentItem).webView

                        // Scroll offset at which the page is within 10 px of its bottom. For
                        // example, contentHeight 2000 at scale 1.5 is 3000 px; minus a view height
                        // of 1200 and 10 gives 1790. With no current fragment WebView it is 0.
                        val threshold_up = if(webView != null) {
                            Math.floor(webView.contentHeight.toDouble() * webView.scale).toInt() - webView.height - 10
                        } else {
                            0
                        }

                        // Near the top the bar always slides in. At exactly t == 0 a collapsed app
                        // bar is also expanded and the bottom margin is set to its height.
                        if (t <= mViewDataBinding.tabBinding.appBar.height) {
                            AnimationHelper.slideIn(this.moveSplitbar, this.moveSplitbarMode, mViewDataBinding.relativeSecond, this.isBannerDismissed)
                            if(t == 0 && !this.isAppbarExpanded()) {
                                this.expandAppbar()
                                this.setBottomMargin(mViewDataBinding.tabBinding.appBar.height)
                            }
                            return@apply
                        } else if (t > mViewDataBinding.tabBinding.appBar.height && this.isAppbarExpanded()) {
                            // Only logged-out users or type "M" users get the app bar collapsed on
                            // scrolling past it.
                            if((loginInfo.isLogin && loginInfo.type == "M") ||
                                (!loginInfo.isLogin)) {
                                this.collapseAppbar()
                                this.setBottomMargin(NO_VALUE)
                            }
                        }

                        // Near the bottom in mode 5, a hidden fifth icon is scheduled to appear
                        // after 300 ms before the bar slides out.
                        if (t >= threshold_up) {
                            if(this.currentMode == 5) {
                                if (mViewDataBinding.iconFifth.visibility == View.GONE) {
                                    // 하단 5번째 아이템을 이용하여 위젯 노출
                                    mViewDataBinding.iconFifth.postDelayed(MainRunnable(this, 1), 300);
                                }
                            }

                            AnimationHelper.slideOut(this.moveSplitbar, this.moveSplitbarMode, mViewDataBinding.relativeSecond, this.isBannerDismissed)
                            return@apply
                        } else {
                            // Between the two thresholds in mode 5, scrolling up hides the fifth
                            // icon and scrolling down schedules it to reappear after 300 ms.
                            if(this.currentMode == 5) {
                                if (t < oldt) {
                                    if (mViewDataBinding.iconFifth.visibility == View.VISIBLE) {
                                        mViewDataBinding.iconFifth.visibility = View.GONE
                                    }
                                } else if (t > oldt) {
                                    if (mViewDataBinding.iconFifth.visibility == View.GONE) {
                                        // 하단 5번째 아이템을 이용하여 위젯 노출
                                        mViewDataBinding.iconFifth.postDelayed(MainActRunnable(this, 1), 300);
                                    }
                                }
                            }
                        }

                        try {
                            // Direction decides the slide: up (t < oldt) reveals, down hides, and
                            // an unchanged t leaves the bar alone.
                            if (t < oldt) {
                                AnimationHelper.slideIn(this.moveSplitbar, this.moveSplitbarMode, mViewDataBinding.relativeSecond, this.isBannerDismissed)
                            } else if (t > oldt) {
                                AnimationHelper.slideOut(this.moveSplitbar, this.moveSplitbarMode, mViewDataBinding.relativeSecond, this.isBannerDismissed)
                            }
                        } catch (e: Exception) {
                        }

                    } catch (e: Exception) {
                        Logger2.info("onScrollChanged : ${e}")
                    }
                } else if(this is AdsRequestAct) {
                    try {
                        Logger2.info("onScrollChanged t : ${t}")

                        // Past 100 px the close button is shown, but only when state is null,
                        // empty or "close"; otherwise its visibility is left as is. At 100 px or
                        // less it is hidden.
                        if(t > 100) {
                            if (state == null || state == "" || state == "close") {
                                mViewDataBinding.closeButton.visibility = View.VISIBLE
                            }
                        } else {
                            mViewDataBinding.closeButton.visibility = View.GONE
                        }
                    } catch (e: Exception) {
                        Logger2.info("onScrollChanged : ${e}")
                    }
                } else if (this is RecruitMngAct) {
                    try {
                        // Picks the company or the individual split layout by the same login rule
                        // as MainAct. The footer height serves as the near-top limit, and the
                        // bottom threshold comes from this screen's own webview.
                        val targetView = if (loginInfo.isLogin && loginInfo.type != "M") {
                            this.mViewDataBinding.includeTitleBar.llSplitCompany
                        } else {
                            this.mViewDataBinding.includeTitleBar.llSplitIndividual
                        }
                        val targetHeight = targetView.height
                        val clampedToRpx = mViewDataBinding.layoutFooter.height

                        val webHeight = Math.floor(mViewDataBinding.webview.contentHeight.toDouble() * mViewDataBinding.webview.scale).toInt()
                        val threshold_up = webHeight - mViewDataBinding.webview.height - 10
                        if (t <= clampedToRpx) {
                            this.slideInView(targetView, targetHeight)
                            return@apply
                        } else if (t >= threshold_up) {
                            this.slideOutView(targetView, targetHeight)
                            return@apply
                        }
                        try {
                            if (t < oldt) {
                                this.slideInView(targetView, targetHeight)
                            } else if (t > oldt) {
                                this.slideOutView(targetView, targetHeight)
                            }
                        } catch (e: Exception) {
                        }

                    } catch (e: Exception) {
                        Logger2.info("onScrollChanged : ${e}")
                    }
                } else if (this is AdsUseAct) {
                    // no scroll handling on this screen
                } else if(this is SubAct) {
                    try {
                        // Skips animating while the main overlay or split bar is visible or the
                        // activity reports isBusy.
                        if(mViewDataBinding.clMain.visibility == View.VISIBLE) return@apply

                        val splitBarView = this.splitBarViewModel.splitBar
                        if(splitBarView?.viewVisibility == true || this.isBusy) return@apply

                        // Stored on the activity together with its height, like the MainAct
                        // branch, so later slide calls reuse them.
                        this.targetView =
                            with (loginInfo) {
                                if(isLogin && loginInfo.type != "M") {
                                    mViewDataBinding.ivTopLogo
                                } else {
                                    mViewDataBinding.imageView3
                                }
                            }
                        this.targetHeight = this.targetView.height

                        val webView = mViewDataBinding.wvBanner

                        val webHeight = Math.floor(webView.contentHeight.toDouble() * webView.scale).toInt()
                        val threshold_up = webHeight - webView.height - 10
                        // Same top, bottom and direction rules as above, with rlMenu5's height as
                        // the top limit and the banner WebView giving the bottom threshold.
                        if (t <= mViewDataBinding.rlMenu5.height) {
                            AnimationHelper.slideIn(this.targetView, this.targetHeight, null, true)
                            return@apply
                        } else if (t >= threshold_up) {
                            AnimationHelper.slideOut(this.targetView, this.targetHeight, null, true)
                            return@apply
                        }

                        try {
                            if (t < oldt) {
                                AnimationHelper.slideIn(this.targetView, this.targetHeight, null, true)
                            } else if (t > oldt) {
                                AnimationHelper.slideOut(this.targetView, this.targetHeight, null, true)
                            }
                        } catch (e: Exception) {
                        }

                    } catch (e: Exception) {
                        Logger2.info("onScrollChanged : ${e}")
                    }
                }
            }
        }
        super.onScrollChanged(l, t, oldl, oldt)
    }

    /**
     * event is the same object as rawEvent, so every offsetLocation applied here changes the event
     * that super.onTouchEvent receives.
     */
    override fun onTouchEvent(rawEvent: MotionEvent): Boolean {
        try {
            val action = rawEvent.actionMasked

            if (action == MotionEvent.ACTION_DOWN) {
                // A new gesture starts with no accumulated nested offset.
                nestedOffsetY = 0
            }

            var x = rawEvent.x.toInt()
            var y = rawEvent.y.toInt()

            val event: MotionEvent = rawEvent
            val dispatched: Boolean
            val vertical = true
            val horizontal = false
            var deltaY: Int
            val deltaX: Int

            event.offsetLocation(nestedOffsetY.toFloat(), 0f)

            // start NestedScroll
            when (action) {
                MotionEvent.ACTION_DOWN -> {
                    (act as? MainAct)?.setPagingEnabled(false)

                    lastMotionY = x
                    lastMotionX = x
                    startNestedScroll(View.SCROLL_AXIS_HORIZONTAL)
                }

                MotionEvent.ACTION_MOVE -> {
                    // Moves smaller than touchSlop are snapped back to the last x. With a slop of
                    // 12, last x 100 and current x 108, x becomes 100 and the horizontal delta is
                    // 0.
                    if (Math.abs(rawEvent.x - lastMotionX) < touchSlop) {
                        x = lastMotionX
                    }

                    deltaY = lastMotionY - x
                    deltaX = lastMotionX - x

                    if (dispatchNestedPreScroll(
                            if (vertical) deltaY else 0,
                            if (horizontal) deltaX else 0,
                            offsetInWindow,
                            scrollConsumed
                        )
                    ) {
                        deltaY -= offsetInWindow[0]
                        lastMotionY = x - scrollConsumed[0]
                        event.offsetLocation(-scrollConsumed[0].toFloat(), 0f)
                        nestedOffsetY += scrollConsumed[0]
                    }

                    dispatched = dispatchNestedScroll(0, 0, deltaY, 0, scrollConsumed)

                    if (dispatched) {
                        event.offsetLocation(scrollConsumed[0].toFloat(), 0f)
                        nestedOffsetY += scrollConsumed[0]
                        lastMotionY -= scrollConsumed[0]
                    }
                }
                // Cancel and up both end the nested scroll started on touch-down.
                MotionEvent.ACTION_CANCEL -> {
                    // stop NestedScroll
                    stopNestedScroll()
                }
                MotionEvent.ACTION_UP -> {
                    stopNestedScroll()
                }
            }
        } catch (e: Exception) {
            Logger2.exception(e)
        }

        // Always returns the WebView's own result, so page scrolling and taps keep working even if
        // the nested bookkeeping threw.
        return super.onTouchEvent(rawEvent)
    }

    /**
     * Type 0 is touch; the helper notifies the nested scrolling parent and reports whether one
     * accepted.
     */
    override fun startNestedScroll(axes: Int): Boolean {
        return mChildHelper!!.startNestedScroll(axes, 0)
    }

    /** Sets the web view up for activity, which then receives its page events (WebViewEventListener). */
    fun setEventListener(activity: BaseAct) = setupWebView(activity)

    /**
     * With postData present, its bytes (Kotlin's default UTF-8) are POSTed to url; otherwise url
     * is loaded with GET. When postData is set but url is null, the first block yields null, so
     * the fallback runs, and that does nothing either.
     */
    fun postOrLoadUrl(url: String?, postData: String?) {
        postData?.run {
            val bytes = postData.toByteArray()
            url?.run { postUrl(url, bytes) }
        } ?: run {
            url?.run { loadUrl(url) }
        }
    }

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return mChildHelper!!.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return mChildHelper!!.dispatchNestedPreFling(velocityX, velocityY)
    }

    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offset: IntArray?): Boolean {
        return mChildHelper!!.dispatchNestedPreScroll(dx, dy, consumed, offset)
    }

    override fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?): Boolean {
        return mChildHelper!!.dispatchNestedScroll(dxConsumed, dyConsumed,  dxUnconsumed, dyUnconsumed, offsetInWindow)
    }

    /**
     * Null before setupWebView installs the chrome client, or when no JavaScript dialog is
     * pending.
     */
    public fun getJsResult(): JsResult? = chromeClient?.pendingJsResult

    override fun isNestedScrollingEnabled(): Boolean = mChildHelper!!.isNestedScrollingEnabled

    /**
     * Safe-call here, unlike the getter above, so a null helper makes this a no-op instead of
     * throwing.
     */
    override fun setNestedScrollingEnabled(enabled: Boolean) {
        mChildHelper?.apply {
            isNestedScrollingEnabled = enabled
        }
    }

    /**
     * Ends the touch-type nested scroll; called from onTouchEvent on ACTION_UP and ACTION_CANCEL.
     */
    override fun stopNestedScroll() {
        mChildHelper?.apply {
            stopNestedScroll(0)
        }
    }
}
