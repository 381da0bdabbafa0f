/*
 * Hosts a web view for logged-in members inside a drawer layout, with a right-side menu panel and
 * a row of title-bar tabs. init() takes its launch data from PendingDataStore or the intent
 * extras. When no URL is given, it picks a start URL by member type, then wires the tabs, drawer
 * and close broadcast. The web view's callbacks toggle the loading layer and keep the selected tab
 * and title in step with each URL through highlightMenu. Handler messages in handleMessage2 drive
 * page loads, title changes and the login screen, whose result onActivityResult handles. bLoginGo
 * and bNeedReload carry a login page seen in onPageStarted over to a single reload in onResume.
 */
package com.aldarix.app.view.recruitmng

import com.aldarix.app.view.comm.CommAct
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.webkit.WebView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout

import app.base.BaseAct

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.aldarix.app.R
import com.aldarix.app.data.UrlItem
import com.aldarix.app.view.login.LoginAct
import com.aldarix.app.view.order.AdsUseAct
import com.aldarix.app.view.recruit.PopupAct

import config.ServerConfig
import app.config.UrlConfig

import app.databinding.DrawerBaseBinding

import helper.AppHelper

import java.util.Locale

import app.link.AppState
import app.link.DownloadHelper
import app.link.LoginStore
import app.link.PendingDataStore
import app.link.UrlRouter

import app.log.Logger2

import app.menu2.RightMenuView

import com.bumptech.glide.load.engine.DiskCacheStrategy

import app.web.WebViewEventListener

/**
 * Implements WebViewEventListener so that init() can register this activity with
 * setEventListener(this) and receive page start, progress, finish and error events.
 */
class RecruitMngAct : CommAct(), WebViewEventListener {


    /**
     * Set in onCreate before init() runs; any access before setContentView throws because the
     * property is lateinit.
     */
    lateinit var mViewDataBinding: DrawerBaseBinding

    private var banner_h2 = Rect()

    /**
     * Stays null until init() creates it, so the menu calls in onActivityResult and the drawer
     * listener use ?. and do nothing before then.
     */
    private var menuView: RightMenuView? = null

    /**
     * bLoginGo starts true in onCreate. The first login URL seen in onPageStarted flips it to
     * false and sets bNeedReload, so later login URLs in the same activity do not queue another
     * reload.
     */
    private var bLoginGo = false
    private var bNeedReload = false
    /**
     * Passed to finishWithAnim when leaving by the back key or by message 2043.
     */
    private var animType = -1
    /**
     * When layerState reads "open" in any letter case, onBackPressed hides the page layer named by
     * layerId instead of navigating.
     */
    private var layerId: String? = ""
    private var layerState: String? = ""

    companion object {
        /**
         * Lets other code reach the live activity; it is only cleared when it still refers to this
         * object, so tearing down an older activity leaves a newer one registered.
         */
        var instance: RecruitMngAct? = null
    }

    /**
     * Registered in init() for ACTION_CLOSE_POPUP and unregistered in onDestroy; any exception
     * while handling the intent is swallowed.
     */
    private val broadcastReceiver: BroadcastReceiver? = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            try {
                Logger2.info("broadcastReceiver intent : " + intent?.toString())
                when (intent?.action) {
                    "ACTION_CLOSE_POPUP" -> {
                        val classnames = intent.getStringExtra("notclosed_classname")
                        if (classnames != null && classnames != javaClass.name) {
                            finishWithAnim(-1)
                        }
                        finishWithAnim(-1)
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for statusBarColor to take effect, and the
        // translucent status flag is cleared so it does not override that color.
        val window = this.window
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor =
                ContextCompat.getColor(this@RecruitMngAct, R.color.corp_color)
        }

        instance = this


        bLoginGo = true

        // init() reads views from this binding, so the content view must be set before it is
        // called.
        mViewDataBinding = DataBindingUtil.setContentView(this, R.layout.act_recruitmng)

        init()
    }

    override fun onDestroy() {
        try {
            if (instance === this) instance = null
            // When the activity is finishing, onStop has already detached and destroyed the web
            // view, so it is destroyed here only for the non-finishing case.
            if (!isFinishing) {
                mViewDataBinding.webview.destroy()
            }
            // unregisterReceiver throws if the receiver is not registered; the catch below logs
            // that case instead of crashing teardown.
            broadcastReceiver?.let { unregisterReceiver(it) }
        } catch (e: Exception) {
            Logger2.logException(e)
        }
        super.onDestroy()

    }

    override fun onStop() {
        super.onStop()
        // Detaches the web view from its parent and drops its chrome client and the "android"
        // JavaScript interface before destroying it.
        if (isFinishing) {
            try {
                if (instance === this) instance = null
                mViewDataBinding.layoutTop.removeView(mViewDataBinding.webview)
                mViewDataBinding.webview.webChromeClient = null
                mViewDataBinding.webview.removeJavascriptInterface("android")
                mViewDataBinding.webview.removeAllViews()
                mViewDataBinding.webview.destroy()
            } catch (e: Exception) {
                Logger2.logException(e)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Request code 2021 is the login screen started from handleMessage2.
            2021 -> {
                val loginInfo = LoginStore.loginInfo
                val isLoginPopupRess: Int
                val isLandingPopup: Boolean
                // A pending sub-popup URL overrides the real result with 0, which equals
                // RESULT_CANCELED. For example, a type C member with subpopup_url set gets a
                // reload, and the sub page opens afterwards.
                if (loginInfo.subpopup_url == "") {
                    isLoginPopupRess = resultCode
                    isLandingPopup = false
                } else {
                    isLoginPopupRess = 0
                    isLandingPopup = true
                }
                when (isLoginPopupRess) {
                    RESULT_OK -> {
                        finishWithAnim(-1)
                    }
                    RESULT_CANCELED -> {
                        // Types C and H stay and reload the page after a cancelled login, types M
                        // and S close this screen, and any other type does neither.
                        if (loginInfo.type == "C" || loginInfo.type == "H") {
                            mViewDataBinding.webview.reload()
                        } else if (loginInfo.type == "M" || loginInfo.type == "S") {
                            finishWithAnim(-1)
                        }
                    }
                }

                // The device id is cleared after every login result, whichever branch ran.
                AppState.deviceId = ""

                if (isLandingPopup) {
                    UrlRouter.openSubPage(loginInfo.subpopup_url, this)
                    // Cleared after opening so the same sub page is not opened again on the next
                    // login result.
                    loginInfo.subpopup_url = ""
                }
            }
            2100 -> {
                if (resultCode == RESULT_OK) {
                    // The drawer is only reopened when the returning screen sets isMenuOpen to
                    // true.
                    if (data != null && data.getBooleanExtra("isMenuOpen", false)) {
                        mViewDataBinding.drawerLayout.openDrawer(
                            mViewDataBinding.layoutHeader,
                            false
                        )
                        // Locking the drawer open stops the user from swiping it shut;
                        // closeDrawer() unlocks it again.
                        mViewDataBinding.drawerLayout.setDrawerLockMode(
                            DrawerLayout.LOCK_MODE_LOCKED_OPEN,
                            mViewDataBinding.layoutHeader
                        )
                    }
                }
            }
            2082 -> {
                // After a cancelled result, the right menu is rebuilt from BaseAct.baseUrl, its
                // interest section is refreshed and the loading state is shown.
                if (resultCode == RESULT_CANCELED) {
                    menuView?.showMenu(BaseAct.baseUrl, true)
                    menuView?.updateInterestMenuLayout()
                    menuView?.showLoading()
                }
            }
        }
    }


    public override fun handleMessage2(msg: Message) {
        // The base handler runs first, then the codes below add this screen's own behavior.
        super.handleMessage2(msg)

        val objectData: Any?
        var bundle: Bundle?
        when (msg.what) {
            2049 -> {
                onBackPressed()
            }
            2004 -> {
                objectData = msg.obj
                if (objectData != null) {
                    bundle = objectData as Bundle
                    // The URL falls back from the bundle's "url" to the web view's current URL,
                    // then to the previous url2. For example, a bundle without "url" on a page at
                    // X reloads X.
                    url2 = bundle.getString("url") ?: mViewDataBinding.webview.url ?: url2
                }
                // Without msg.obj, the current page URL is used, or else url2; when both are null
                // nothing loads.
                val currentUrl = (if (objectData != null) url2 else mViewDataBinding.webview.url ?: url2) ?: return
                url2 = currentUrl
                mViewDataBinding.webview.loadUrl(currentUrl)
            }
            2090 -> {
                mViewDataBinding.webview.loadUrl(msg.obj.toString())
            }
            2043 -> {
                finishWithAnim(animType)
            }
            2039 -> {
                mViewDataBinding.webview.reload()
            }
            2021 -> {
                bundle = msg.obj as? Bundle
                // msg.obj is optional here, so LoginAct may start with a null bundle; its result
                // comes back to onActivityResult under 2021.
                startActivityWithClass(
                    this, LoginAct::class.java, bundle,
                    2021,
                    -1, 0
                )
            }
            2044 -> {
                bundle = msg.obj as Bundle
                // The "title" value becomes both subUrl and the header text; a missing title
                // clears it to an empty string.
                subUrl = bundle.getString("title") ?: ""
                mViewDataBinding.tvTitle.setText(subUrl)
                val align = bundle.getString("align")
                if (align != null && align == "") {
                }
            }
            // Calls the page function named by DownloadHelper.referer, passing msg.obj as one
            // single-quoted string argument.
            2062 -> mViewDataBinding.webview.loadUrl("javascript:" + DownloadHelper.referer + "('" + msg.obj + "');")
        }
    }

    fun init() {
        // A Bundle stored under the given id in PendingDataStore is taken and removed, so it is
        // used only once. The intent extras are used when there is no id or the stored value is
        // not a Bundle.
        val id = intent.getStringExtra("intent_data_id")
        var pending: Any? = null
        if (id != null) {
            pending = PendingDataStore.pending[id]
            PendingDataStore.pending.remove(id)
        }
        val data = pending as? Bundle ?: intent.extras
        if (data != null) {
            pageUrl = data.getString("uitype")
            urlType = data.getString("urltype")
            url2 = data.getString("url")
            subUrl = data.getString("title")
            data.getString("align")
            data.getString("run_from")
            if (data.getInt("anim") == -1) animType = -1
        }

        // The spinning drawable is loaded through Glide into the header close image, with every
        // variant kept in the disk cache.
        val requestBuilder: RequestBuilder<Drawable> = Glide.with(this)
            .load(R.drawable.spinning)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
        val imageView = mViewDataBinding.ivHeaderClose
        requestBuilder.into(imageView)

        // A missing title leaves the header empty rather than keeping the layout's default text.
        if (subUrl != null) mViewDataBinding.tvTitle.setText(subUrl)

        if (subUrl == null) mViewDataBinding.tvTitle.setText("")
        // Tapping the title reloads the current page.
        mViewDataBinding.tvTitle.setOnClickListener { view: View? ->
            reloadWebView()
        }

        // The right menu lives inside layoutHeader, which is the drawer panel that openDrawer and
        // closeDrawer act on.
        menuView = RightMenuView(this, true)
        mViewDataBinding.layoutHeader.addView(menuView)


        mViewDataBinding.drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
            override fun onDrawerClosed(drawerView: View) {
                // Fetch the menu info when none is stored yet
                if (AppHelper.decryptPref(this@RecruitMngAct, "right_mn").isEmpty()) {
                    menuView?.requestRightMenuInfo()
                }
                // The menu is refreshed after every close, whether or not a fetch was started just
                // above.
                menuView?.refreshMenu()
            }

            override fun onDrawerStateChanged(newState: Int) {
            }

            override fun onDrawerOpened(drawerView: View) {
            }
        })

        // The overlay always closes the drawer, while the content area only does so when the
        // drawer is open.
        mViewDataBinding.flOverlay.setOnClickListener { view: View? -> closeDrawer() }

        mViewDataBinding.flContent.setOnClickListener { v ->
            if (mViewDataBinding.drawerLayout.isDrawerOpen(mViewDataBinding.layoutHeader)) closeDrawer()
        }

        webView = mViewDataBinding.webview
        mViewDataBinding.webview.setEventListener(this)

        val settings = mViewDataBinding.webview.settings
        settings.setBuiltInZoomControls(true)
        // Without a launch URL, the start page comes from the member type. Types other than C, H
        // and S leave url2 unchanged, so a null url2 loads nothing and leaves no tab highlighted.
        if (url2 == null || url2!!.isBlank()) {
            val group = LoginStore.loginInfo.type
            if (group == "C") {
                url2 = ServerConfig.cUrl()
            } else if (group == "H") {
                url2 = ServerConfig.hUrl()
            } else if (group == "S") {
                url2 = ServerConfig.sUrl()
            }
        }
        url2?.let {
            mViewDataBinding.webview.loadUrl(it)
            highlightMenu(it)
        }

        mViewDataBinding.includeTitleBar.flRoot.setVisibility(View.VISIBLE)
        mViewDataBinding.includeTitleBar.llSplitCompany.setVisibility(View.VISIBLE)
        mViewDataBinding.includeTitleBar.llSplitIndividual.setVisibility(View.GONE)


        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(broadcastReceiver, IntentFilter("ACTION_CLOSE_POPUP"))

        val userInfo = mViewDataBinding.includeTitleBar
        // Type C shows the headhunting and money tabs. Every other type shows the headhunting chat
        // tab instead, hides money, and gets a different home label.
        if (LoginStore.loginInfo.type == "C") {
            userInfo.tabCorpHome.setVisibility(View.VISIBLE)
            userInfo.tabRecruit.setVisibility(View.VISIBLE)
            userInfo.tabHeadhunting.setVisibility(View.VISIBLE)
            userInfo.tabHeadhuntingChat.setVisibility(View.GONE)
            userInfo.tabMoney.setVisibility(View.VISIBLE)
            userInfo.txtCorpHome.setText(getString(R.string.splitbar_corp_home))
        } else {
            userInfo.tabCorpHome.setVisibility(View.VISIBLE)
            userInfo.tabRecruit.setVisibility(View.VISIBLE)
            userInfo.tabHeadhunting.setVisibility(View.GONE)
            userInfo.tabHeadhuntingChat.setVisibility(View.VISIBLE)
            userInfo.tabMoney.setVisibility(View.GONE)
            userInfo.txtCorpHome.setText(getString(R.string.splitbar_corp_home2))
        }

        // Tabs map to menu indexes "1" to "5". Both headhunting tabs share "4" because only one of
        // them is visible for a given member type.
        userInfo.tabCorpHome.setOnClickListener { openMenuItem("1") }
        userInfo.tabRegRecruit.setOnClickListener { openMenuItem("2") }
        userInfo.tabRecruit.setOnClickListener { openMenuItem("3") }
        userInfo.tabHeadhunting.setOnClickListener { openMenuItem("4") }
        userInfo.tabHeadhuntingChat.setOnClickListener { openMenuItem("4") }
        userInfo.tabMoney.setOnClickListener { openMenuItem("5") }
    }


    override fun onPageStarted(view: WebView, url: String) {
        try {
            Logger2.info("onWebPageStarted url : $url")


            // The tab and title are updated before the login check, so they follow every page
            // start, including redirects.
            highlightMenu(url)
            val host = Uri.parse(url).host
            val isServiceHost = host == UrlConfig.primaryHost() || host == UrlConfig.secondaryHost()

            // The grouping is (app login URL, or service host with the login path) and bLoginGo.
            // For example, a page on another host whose path contains /login/login.asp does not
            // trigger it.
            if ((url.startsWith("toapp://login") || isServiceHost && url.contains("/login/login.asp")) && bLoginGo
            ) {
                bLoginGo = false
                bNeedReload = true
            }

            val loginInfo = LoginStore.loginInfo
            // A logged-in member of any type except M gets the company split bar rather than the
            // individual one.
            if (loginInfo.isLogin && loginInfo.type != "M") {
                mViewDataBinding.includeTitleBar.llSplitCompany.setVisibility(View.VISIBLE)
                mViewDataBinding.includeTitleBar.llSplitIndividual.setVisibility(View.GONE)
            }

            // layoutMenu acts as a loading layer: it is shown at page start and hidden once
            // progress passes 80 or the page finishes.
            mViewDataBinding.layoutMenu.setVisibility(View.VISIBLE)
        } catch (e: Exception) {
        }
    }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only the "url" extra is used. setIntent is not called here, so onResume keeps reading
        // the launching intent.
        val bundle = intent?.extras
        if (bundle != null) {
            val newUrl = bundle.getString("url")
            if (newUrl != null) {
                url2 = newUrl
                mViewDataBinding.webview.loadUrl(newUrl)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Logger2.info("onResume")
        // While the launching intent carries run_from "noti", every resume reloads its "url" extra
        // and closes the drawer.
        if (intent != null && intent.getExtras() != null) {
            val shareFrom = intent.getExtras()!!.getString("run_from")
            if (shareFrom != null && shareFrom == "noti") {
                if (intent != null && intent.getExtras() != null) {
                    val notiUrl = intent.getExtras()!!.getString("url")
                    if (notiUrl != null) {
                        url2 = notiUrl
                        mViewDataBinding.webview.loadUrl(notiUrl)
                        mViewDataBinding.drawerLayout.apply {
                            if (isDrawerOpen(mViewDataBinding.layoutHeader))
                                closeDrawer()
                        }
                    }
                }
            }
        }

        if (bNeedReload) {
            // The flag is reset before reloading, so a login redirect causes exactly one reload on
            // return.
            bNeedReload = false
            mViewDataBinding.webview.reload()
            AppState.deviceId = ""
        }
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        Logger2.info("onProgressChanged progress : $newProgress")
        // Hides the loading layer early, once progress passes 80 rather than waiting for
        // onPageFinished; a value of exactly 80 keeps it visible.
        if (newProgress > 80) {
            mViewDataBinding.layoutMenu.setVisibility(View.GONE)
        }
    }

    override fun onReceivedError(
        view: WebView,
        errorCode: Int,
        description: String,
        failingUrl: String
    ) {
        Logger2.info(
            "onWebReceivedError errorCode : " + errorCode + "," + "description : " + description + "," + "failingUrl : " + failingUrl
        )
    }

    override fun onPageFinished(view: WebView, url: String) {
        try {

            Logger2.info("onWebPageFinished url : $url")

            mViewDataBinding.layoutMenu.setVisibility(View.GONE)

        } catch (e: java.lang.Exception) {
        }
    }


    fun slideInView(view: View?, fromY: Int) {
        try {
            // A running animation of another type fails this cast; the exception is caught and the
            // view is left untouched.
            var anim = view?.animation as TranslateAnimation?
            if (view != null && (anim == null || anim.hasEnded()) && view.visibility == View.GONE) {
                view.visibility = View.VISIBLE
                // The view slides from fromY pixels to its own place over 300 ms. For example,
                // fromY 200 moves it up from 200 px below. It only starts when the view is GONE
                // and no earlier animation is still running.
                anim = TranslateAnimation(0F, 0F, fromY.toFloat(), 0F)
                anim.duration = 300
                anim.fillAfter = true
                anim.setAnimationListener(ClearAnimListener(view))
                view.startAnimation(anim)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * This mirrors slideInView for a visible view, moving it from its place to toY over 300 ms.
     * HideAnimListener then sets it GONE, so a later slideInView passes its visibility check.
     */
    fun slideOutView(view: View?, toY: Int) {
        try {
            var anim = view?.animation as TranslateAnimation?

            if (view != null && (anim == null || anim.hasEnded()) && view.visibility == View.VISIBLE) {
                anim = TranslateAnimation(0F, 0F, 0F, toY.toFloat())
                anim.duration = 300
                anim.fillAfter = true
                anim.setAnimationListener(HideAnimListener(view))
                view.startAnimation(anim)
            }
        } catch (e: Exception) {
        }
    }


    /**
     * Clears the finished slide-in so the view sits at its laid-out position, no longer held by
     * the animation's fillAfter.
     */
    private class ClearAnimListener(
        private val v: View
    ) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {}
        override fun onAnimationEnd(animation: Animation) {
            v.clearAnimation()
        }

        override fun onAnimationRepeat(animation: Animation) {}
    }

    /**
     * At the end of a slide-out, clears the animation and sets the view GONE so it stops taking
     * space and touches.
     */
    private class HideAnimListener(
        private val v: View?
    ) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {}
        override fun onAnimationEnd(animation: Animation) {
            try {
                if (v != null) {
                    v.clearAnimation()
                    v.visibility = View.GONE
                }
            } catch (e: Exception) {
                Logger2.logException(e)
            }
        }

        override fun onAnimationRepeat(animation: Animation) {}
    }


    /**
     * Back is handled in this order: close an open page layer, close the drawer, go back in web
     * history, and only then finish the screen.
     */
    override fun onBackPressed() {
        try {
            layerState?.let {
                if (it.lowercase(Locale.getDefault()) == "open") {
                    if (layerId != null) mViewDataBinding.webview.loadUrl("javascript:utils.appLayerHide('" + layerId + "');")
                    // Marking the layer closed lets the next back press go on to the drawer,
                    // history and finish steps.
                    layerState = "close"
                    return
                }
            }
            if (mViewDataBinding.drawerLayout.isDrawerOpen(mViewDataBinding.layoutHeader)) {
                closeDrawer()
            } else if (mViewDataBinding.webview.canGoBack()) {
                mViewDataBinding.webview.goBack()
            } else {
                // History is cleared before finishing the screen with animType.
                mViewDataBinding.webview.clearHistory()
                finishWithAnim(animType)
            }
        } catch (e: Exception) {
            Logger2.logException(e)
        }
    }

    fun closePopup() {
        finishWithAnim(-1)
    }

    fun closeDrawer() {
        try {
            // After closing, the drawer is unlocked again, undoing the locked-open mode that
            // onActivityResult sets for request 2100.
            if (mViewDataBinding.drawerLayout.isDrawerOpen(mViewDataBinding.layoutHeader)) {
                mViewDataBinding.drawerLayout.closeDrawer(mViewDataBinding.layoutHeader, false)
                mViewDataBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, mViewDataBinding.layoutHeader)
            }
        } catch (e: Exception) {
        }
    }

    fun loadPageWithTitle(method: String?, url: String, data: String?, title: String?) {
        // Only the exact string "POST" sends data; any other method loads the URL and ignores
        // data.
        if (method == "POST") mViewDataBinding.webview.postOrLoadUrl(url, data)
        else mViewDataBinding.webview.loadUrl(url)
        val bundle = Bundle()
        bundle.putString("title", title)
        val message = Message.obtain()
        message.obj = bundle
        // The title update goes through the handler as message 2044, so handleMessage2 sets subUrl
        // and the header.
        message.what = 2044
        handler.sendMessage(message)
    }

    fun loadUrl(url: String) {
        mViewDataBinding.webview.loadUrl(url)
    }

    fun reloadWebView() {
        mViewDataBinding.webview.reload()
    }

    fun openMenuItem(menuIdx: String) {
        // Any member type other than C looks up the S menu entries.
        val memType = if (LoginStore.loginInfo.type == "C") "C" else "S"

        // urlItems must be set before a tab is tapped, because the !! throws on null. Only the
        // first entry with gubun "2", the matching member type and this index is used.
        val subMenuItem: UrlItem? = AppState.urlItems!!.firstOrNull {
            it.gubun == "2" && it.memType == memType && it.idx == menuIdx
        }

        subMenuItem?.let { item ->
            val url = item.url.lowercase(Locale.getDefault()) // 소문자로 변환
            val uri = Uri.parse(url)
            val uiType = uri.getQueryParameter("uitype") ?: ""

            // For example, an entry URL with uitype=8 and an empty title opens AdsUseAct titled
            // with item.name; uitype=4 opens PopupAct instead.
            if (uiType == "4" || uiType == "8") {
                // `uitype`에 따른 추가 동작
                val bundle = Bundle()
                val queryTitle = uri.getQueryParameter("title") ?: ""

                bundle.putString("uitype", uiType)
                bundle.putString("urltype", uri.getQueryParameter("urltype") ?: "")
                // UrlRouter.addTsXmlParam is applied to the entry's own URL before it is handed to
                // the new screen.
                bundle.putString("url", UrlRouter.addTsXmlParam(item.url))
                bundle.putString("title", queryTitle.ifEmpty { item.name })

                val className = if (uiType == "8") {
                    AdsUseAct::class.java
                } else {
                    PopupAct::class.java
                }

                startActivityWithDefaults(className, bundle, -1, this)
            } else {
                // 기본 URL 처리
                highlightMenu(item.url)
                // Any other uitype, including none, stays in this web view and highlights the
                // matching tab first.
                loadUrl(UrlRouter.addTsXmlParam(item.url))
            }
        }
    }

    fun setLoginBarHidden(hide: Boolean) {
        // Hiding the company split bar does not change the individual bar.
        mViewDataBinding.includeTitleBar.llSplitCompany.setVisibility(if (hide) View.GONE else View.VISIBLE)
    }

    //Main MenuItem 강조
    fun highlightMenu(url: String) {
        val type = if (LoginStore.loginInfo.type == "C") "C" else "S"

        val compareUri = Uri.parse(url)
        // Returns without clearing any tab when the URL has no path.
        if (compareUri == null || compareUri.path.isNullOrEmpty()) return

        // Matching compares paths only, ignoring case, host and query, with slashes turned into
        // spaces and the ends trimmed. For example, "/Recruit/List" and "/recruit/list/" both
        // become "recruit list". With no match, the current selection is left as it is.
        val mainList =
            AppState.urlItems!!.firstOrNull { it.gubun == "2" && it.memType == type && Uri.parse(it.url).path?.lowercase()?.replace("/", " ")?.trim() == compareUri.path?.lowercase()?.replace("/", " ")?.trim()} ?: return

        // Every tab is cleared before one is selected, so at most one tab shows as selected.
        mViewDataBinding.includeTitleBar.tabCorpHome.setSelected(false)
        mViewDataBinding.includeTitleBar.tabRegRecruit.setSelected(false)
        mViewDataBinding.includeTitleBar.tabRecruit.setSelected(false)
        mViewDataBinding.includeTitleBar.tabHeadhunting.setSelected(false)
        mViewDataBinding.includeTitleBar.tabHeadhuntingChat.setSelected(false)
        mViewDataBinding.includeTitleBar.tabMoney.setSelected(false)

        // The matched entry's name becomes the header title even when its index selects no tab.
        subUrl = mainList.name
        mViewDataBinding.tvTitle.setText(subUrl)

        mainList.idx?.let {
            // Index "4" maps to tabHeadhunting for C members and to tabHeadhuntingChat for everyone
            // else, matching which of the two init() makes visible. Index "5" is highlighted only
            // for C members.
            if (LoginStore.loginInfo.type == "C") {
                when (it) {
                    "1" -> {
                        mViewDataBinding.includeTitleBar.tabCorpHome.setSelected(true)
                    }
                    "2" -> {
                        mViewDataBinding.includeTitleBar.tabRegRecruit.setSelected(true)
                    }
                    "3" -> {
                        mViewDataBinding.includeTitleBar.tabRecruit.setSelected(true)
                    }
                    "4" -> {
                        mViewDataBinding.includeTitleBar.tabHeadhunting.setSelected(true)
                    }
                    "5" -> {
                        mViewDataBinding.includeTitleBar.tabMoney.setSelected(true)
                    }
                    else -> return@let
                }
            } else {
                when (it) {
                    "1" -> {
                        mViewDataBinding.includeTitleBar.tabCorpHome.setSelected(true)
                    }

                    "2" -> {
                        mViewDataBinding.includeTitleBar.tabRegRecruit.setSelected(true)
                    }

                    "3" -> {
                        mViewDataBinding.includeTitleBar.tabRecruit.setSelected(true)
                    }

                    "4" -> {
                        mViewDataBinding.includeTitleBar.tabHeadhuntingChat.setSelected(true)
                    }

                    else -> return@let
                }
            }
        } ?: return
    }
}
