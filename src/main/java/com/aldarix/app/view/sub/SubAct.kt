/*
 * Hosts a secondary screen built around the wvBanner WebView, with a title bar, a drop-down menu,
 * a right-side drawer menu (a RightMenuView inside clSplit), a MyMenuView panel inside clMain and
 * a split bar driven by SplitBarViewModel. onCreate binds the layout and then calls initArguments.
 * initArguments reads the page address, title and options from saved state, a pending-data entry
 * or the intent extras, builds the menus and loads the page by GET or POST. After that, work
 * arrives as numbered messages in handleMessage, WebView callbacks, activity results and two
 * broadcast actions, and each path shows or hides views or reloads the page and menus according to
 * LoginStore.loginInfo. The companion's instance and suppressClose are shared state; onStop and
 * onDestroy clear instance and tear down the WebView and the receiver.
 */
package com.aldarix.app.view.sub

import app.analytics.AnalyticsTracker
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.os.Bundle
import android.os.Message
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import anim.SplitBarAnimator
import app.view.base.BaseActivity
import app.view.base.LayoutVisibilityListener
import app.view.base.MenuClickHandler
import base.LoginStateObserver
import app.web.WebViewEventListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.aldarix.app.R
import com.aldarix.app.data.RightMenuItem
import com.aldarix.app.view.login.LoginAct
import com.aldarix.app.view.main.MainAct
import com.aldarix.app.view.main.split.viewmodel.SplitBarViewModel
import com.aldarix.app.view.recruitmng.RecruitMngAct
import app.config.UrlConfig
import app.base.BaseAct
import app.databinding.MainDrawerBinding
import app.dropmenu.DropMenuAdapter
import app.link.AppState
import app.link.DownloadHelper
import app.link.LoginStore
import app.link.PendingDataStore
import app.link.UrlRouter
import app.log.Logger2
import app.member.LoginStateViewModel
import app.menu.MyMenuView
import app.menu2.RightMenuView
import app.mymenu.MyMenuViewModel
import helper.AppHelper
import app.splitbar.SplitBarView
import util.LiveDataUtil

class SubAct : BaseActivity(), WebViewEventListener {

    companion object {
        /**
         * Set in onCreate and cleared in onStop or onDestroy only while it still points at the
         * same object, so a newer SubAct that has replaced it keeps its reference.
         */
        var instance: SubAct? = null
            private set
        /**
         * One-shot flag shared by every SubAct: while it is true, the next ACTION_CLOSE_POPUP
         * broadcast is swallowed and the flag is cleared. initArguments and onDestroy also reset
         * it to false.
         */
        private var suppressClose: Boolean = false

        fun suppressClose() {
            suppressClose = true
        }
    }

    lateinit var mViewDataBinding: MainDrawerBinding
    var dropMenuAdapter: DropMenuAdapter? = null
    private var rightMenuView: RightMenuView? = null
    private var myMenuView: MyMenuView? = null
    /**
     * Taken from the "reload" extra; onResume reloads the WebView once and then clears it.
     */
    private var reloadOnResume = false
    /**
     * Holds the landing URL read in initArguments; onBackPressed stops going back through WebView
     * history once the shown URL equals it.
     */
    private var currentUrl: String? = null
    /**
     * View that SplitBarAnimator.move animates when message 2078 arrives; it is supplied through
     * setMoveSplitbar and may be null.
     */
    private var moveSplitbar: View? = null
    private var splitbarPosition = 0
    private var closeDrawerOnStart = false
    val loginStateViewModel by viewModels<LoginStateViewModel>()
    val myMenuViewModel by viewModels<MyMenuViewModel>()
    val splitBarViewModel by viewModels<SplitBarViewModel>()
    /**
     * These page options start as empty strings and are overwritten from the restore bundle in
     * initArguments; missing keys fall back to "".
     */
    private var campaignType: String? = ""
    private var btnShare: String? = ""
    private var needLogin: String? = ""
    private var runFrom: String? = ""
    /**
     * Request method for the first load; only the exact value "POST" makes initArguments post
     * requestParams instead of doing a GET.
     */
    private var tabStat: String? = "GET"
    private var requestParams: String? = ""
    /**
     * Reused for every touch in dispatchTouchEvent, so hit-testing the menu content allocates no
     * new Rect per event.
     */
    private val visibleRect = Rect()
    /** Title-bar view JKWebView slides in and out while the page scrolls, and its height. */
    lateinit var targetView: View
    var targetHeight = 0
    var isBusy = false
    /** Set by LayoutVisibilityListener while the soft keyboard is open. */
    @JvmField var isKeyboardVisible = false
    /**
     * Handles the two actions registered in initArguments. ACTION_CLOSE_POPUP finishes the screen
     * unless suppressClose is set or the notclosed_classname extra matches javaClass.name.
     * ACTION_LOGIN_AFTER_WEBVIEW_RELOAD reloads the page. Any exception is dropped.
     */
    private val closeReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            try {
                Logger2.instance.info("broadcastReceiver intent : ${intent?.toString()}")
                if (intent != null) {
                    if (intent.action == "ACTION_CLOSE_POPUP") {
                        // Consumes the flag so that only one close broadcast is skipped per
                        // suppressClose() call.
                        if (suppressClose) {
                            suppressClose = false
                            return
                        }
                        val className = intent.getStringExtra("notclosed_classname")
                        if (className == null || className != javaClass.name) {
                            finishWithAnim(-1)
                        }
                    } else if (intent.action == "ACTION_LOGIN_AFTER_WEBVIEW_RELOAD") {
                        mViewDataBinding.wvBanner.reload()
                    }
                }
            } catch (e1: Exception) { }
        }
    }

    /**
     * Closes this screen together with related ones. It posts message 2086 to MainAct if one is
     * alive, closes the drawer of any live RecruitMngAct and finishes it, then calls
     * finishSubActivities. A failure at any step is logged and ends the sequence.
     */
    fun closeAndFinish() {
        try {
            MainAct.instance?.postEmptyMessage(2086)
            RecruitMngAct.instance?.let { recruitMngAct ->
                recruitMngAct.closeDrawer()
                recruitMngAct.finishWithAnim(-1)
            }
            finishSubActivities()
        } catch (e: Exception) {
            Logger2.instance.logException(e)
        }
    }

    /**
     * Shows the MyMenuView panel (clMain) and hides the split bar for logged-out users and for
     * logged-in users of type "M". Any other logged-in type is sent to RecruitMngAct instead, and
     * the views are left unchanged.
     */
    fun updateLoginView() {
        try {
            val loginInfo = LoginStore.loginInfo
            if (loginInfo.isLogin) {
                if (loginInfo.type == "M") {
                    myMenuView?.hideLoading()
                    mViewDataBinding.clMain.visibility = View.VISIBLE
                    mViewDataBinding.splitBar.root.visibility = View.GONE
                } else {
                    startActivityWithClass(RecruitMngAct::class.java, null, -1)
                    return
                }
            } else {
                myMenuView?.hideLoading()
                mViewDataBinding.clMain.visibility = View.VISIBLE
                mViewDataBinding.splitBar.root.visibility = View.GONE
            }
        } catch (e1: Exception) {
            Logger2.instance.logException(e1)
        }
    }

    /**
     * Each step has its own try block, so a failure while hiding the soft keyboard still lets the
     * drawer open. The drawer opens without animation.
     */
    fun hideKeyboardAndOpenDrawer() {
        try {
            val inputMethodManager = getSystemService("input_method") as InputMethodManager
            currentFocus?.let {
                inputMethodManager.hideSoftInputFromWindow(it.windowToken, 0)
            }
        } catch (e1: Exception) { }
        try {
            mViewDataBinding.drawerLayout.openDrawer(mViewDataBinding.clSplit, false)
        } catch (e2: Exception) { }
    }

    /**
     * Runs the script in the main WebView as a javascript: URL with a trailing semicolon. It is
     * also handed to MyMenuView, but only while its panel is visible.
     */
    fun runJavascript(script: String?) {
        mViewDataBinding.wvBanner.loadUrl("javascript:$script;")
        if (mViewDataBinding.clMain.visibility == View.VISIBLE) {
            script?.let { myMenuView?.loadUrlDelayed(it) }
        }
    }

    /**
     * Rebuilds the drop-down menu from AppState.rightMenuItems each time it is called, so it
     * follows the current login state. It is called at the end of initArguments, after login
     * changes (message 2067) and through refreshDropMenu.
     */
    fun setupDropMenu(): Any {
        val binding = mViewDataBinding
        return try {
            val isLogin = LoginStore.loginInfo.isLogin
            val loginType = LoginStore.loginInfo.type
            val menuItems = ArrayList<RightMenuItem>()

            // For example, items coded N, M and X give a logged-in "M" user the N and M items and
            // give any other user only the N item.
            for (item in AppState.rightMenuItems) {
                // Logged-in general members also see the "M" items
                val visible = if (isLogin && loginType == "M") {
                    item.mem_type_code == "N" || item.mem_type_code == "M"
                } else {
                    item.mem_type_code == "N"
                }
                if (visible) {
                    menuItems.add(item)
                }
            }

            // On a pick, the adapter hides the dim frame and the list, deselects the toggle image
            // and sends an analytics event. It then clears dataString and lowerDataString so they
            // are not attached to a later event.
            dropMenuAdapter = DropMenuAdapter(menuItems) { url, name ->
                binding.frameLayout.visibility = View.GONE
                binding.listView.visibility = View.GONE
                binding.imageView2.isSelected = false
                AnalyticsTracker.sendEvent(this, "공통_MO", "GNB이동선택", name, lowerDataString, dataString)
                dataString = ""
                lowerDataString = ""
                // A link carrying mypage=true opens the in-screen MyMenuView panel through
                // updateLoginView instead of being routed as a URL.
                if (url.contains("mypage=true")) {
                    updateLoginView()
                } else {
                    UrlRouter.openLink(this, url, name, false)
                }
            }

            // Tapping the frame outside the list closes the drop-down with the same three view
            // changes as choosing an item.
            binding.frameLayout.setOnClickListener {
                binding.frameLayout.visibility = View.GONE
                binding.listView.visibility = View.GONE
                binding.imageView2.isSelected = false
            }
            binding.listView.apply {
                adapter = dropMenuAdapter
                setBackgroundResource(R.drawable.rect_sub_dropmenu)
            }
        } catch (e1: Exception) {
            Logger2.instance.logException(e1)
            Unit
        }
    }

    /**
     * Copies the current page and its options into BaseAct.savedBundle. It does nothing when the
     * WebView has no URL or that bundle is null. onStop calls it before the WebView is destroyed,
     * while the URL can still be read.
     */
    fun saveWebViewState() {
        val url = mViewDataBinding.wvBanner.url
        if (url != null) {
            val bundle = BaseAct.savedBundle
            if (bundle != null) {
                bundle.putString("uitype", uiType)
                bundle.putString("urltype", urlType)
                bundle.putString("title", pageTitle)
                bundle.putString("run_from", runFrom)
                bundle.putString("url", url)
            }
        }
    }

    /**
     * Dispatches numbered messages after the base class has handled them; codes not listed here
     * are ignored by this class.
     */
    override fun handleMessage(message: Message) {
        super.handleMessage(message)
        when (message.what) {
            // Opens a landing URL. It uses the bundle's "url" if one is given, otherwise the
            // WebView's current URL, otherwise the previous landingUrl. It stops when none exists.
            2004 -> try {
                val obj = message.obj
                if (obj != null) {
                    val url = (obj as Bundle).getString("url")
                    landingUrl = url ?: mViewDataBinding.wvBanner.url ?: landingUrl
                } else if (mViewDataBinding.wvBanner.url != null) {
                    landingUrl = mViewDataBinding.wvBanner.url.toString()
                }
                val target = landingUrl ?: return
                val webView = mViewDataBinding.wvBanner
                val secureUrl = target.replace("http://", "https://")
                val url = webView.url
                if (url != null && url.contains(secureUrl)) {
                    if (UrlRouter.openMatchedUrl(this, target, false)) return
                } else {
                    if (UrlRouter.openMatchedUrl(this, target, true)) return
                }
                landingUrl?.let { mViewDataBinding.wvBanner.loadUrl(it) }
            } catch (e: Exception) {
                Logger2.instance.logException(e)
            }
            // The login screen is started with request code 2021, so its result comes back through
            // onActivityResult.
            2021 -> startActivityForResultWithClass(this, LoginAct::class.java, message.obj as? Bundle, 2021, -1, 0)
            2049 -> onBackPressed()
            2053 -> showShareData(message.obj as Bundle)
            // Calls the JavaScript function named by DownloadHelper.referer, passing message.obj
            // as a quoted string argument.
            2062 -> mViewDataBinding.wvBanner.loadUrl("javascript:${DownloadHelper.referer}('${message.obj}');")
            // Applies a login-state change. Type "M" users get no left margin on the title. Other
            // logged-in users get the company margin, a closed drawer, and the split bar in place
            // of clMain. After every case the split bar state, the drop-down and the right menu
            // code are refreshed.
            2067 -> {
                val loginInfo = LoginStore.loginInfo
                if (loginInfo.isLogin) {
                    if (loginInfo.type == "M") {
                        loginStateViewModel.isGeneralUser.set(false)
                        mViewDataBinding.rlMenu2.visibility = View.VISIBLE
                        mViewDataBinding.imageView5.visibility = View.VISIBLE
                        setLeftMargin(0)
                        myMenuView?.hideLoading()
                    } else {
                        loginStateViewModel.isGeneralUser.set(true)
                        mViewDataBinding.rlMenu2.visibility = View.VISIBLE
                        mViewDataBinding.imageView5.visibility = View.VISIBLE
                        setLeftMargin(resources.getDimensionPixelSize(R.dimen.mainlogin_left_margin_company))
                        if (mViewDataBinding.drawerLayout.isDrawerOpen(mViewDataBinding.clSplit)) {
                            mViewDataBinding.drawerLayout.closeDrawer(mViewDataBinding.clSplit, false)
                        }
                        if (mViewDataBinding.clMain.visibility == View.VISIBLE) {
                            mViewDataBinding.clMain.visibility = View.GONE
                            mViewDataBinding.splitBar.root.visibility = View.VISIBLE
                        }
                    }
                    rightMenuView?.refreshMenu()
                } else {
                    loginStateViewModel.isGeneralUser.set(false)
                }
                splitBarViewModel.refreshLoginState()
                setupDropMenu()
                rightMenuView?.updateMenuCode()
            }
            2075 -> finishWithAnim(-1)
            2086 -> closeAndFinish()
            2088 -> splitBarViewModel.setKeyword(AppState.myMenuItem.acnt)
            2090 -> mViewDataBinding.wvBanner.loadUrl(message.obj.toString())
            2039 -> mViewDataBinding.wvBanner.reload()
            // Shows a right-menu item's name as the title. For example, "on" = "12" selects
            // rightMenuItems[3]. Values of 10 or less change nothing. A non-numeric value or an
            // index past the list end throws, and the exception is logged.
            2040 -> try {
                val obj = message.obj ?: return
                val on = (obj as Bundle).getString("on") ?: return
                val menuIndex = on.trim()
                if (menuIndex.toInt() > 10) {
                    // Menu numbers above 10 map onto the right menu list
                    val adjustedIndex = menuIndex.toInt() - 9
                    if (adjustedIndex >= 0) {
                        mViewDataBinding.textView2.text = AppState.rightMenuItems[adjustedIndex].name
                    }
                }
            } catch (e: Exception) {
                Logger2.instance.logException(e)
            }
            2043 -> finishWithAnim(-1)
            // Sets the title and its alignment from the bundle; null values become "".
            2044 -> {
                val bundle = message.obj as Bundle
                pageTitle = bundle.getString("title")
                campaignType = bundle.getString("align")
                btnShare = bundle.getString("btnshare")
                if (pageTitle == null) {
                    pageTitle = ""
                }
                if (campaignType == null) {
                    campaignType = ""
                }
                if (btnShare == null) {
                    btnShare = ""
                }
                mViewDataBinding.textView2.text = pageTitle
                val align = campaignType
                // The comparison ignores case. "center" centres the title, "right" right-aligns
                // it, and any other value returns and leaves the current gravity as it is.
                if (align != null && align.equals("center", false)) {
                    mViewDataBinding.textView2.gravity = Gravity.CENTER
                } else {
                    val alignRight = campaignType
                    if (alignRight == null || !alignRight.equals("right", false)) {
                        return
                    }
                    mViewDataBinding.textView2.gravity = Gravity.RIGHT
                }
            }
            2098 -> {
                mViewDataBinding.textView.text = AppState.snsId
                mViewDataBinding.cardView.visibility = View.VISIBLE
            }
            // Passes message.obj as text to sendJsResult for the main WebView.
            2099 -> mViewDataBinding.wvBanner.let { sendJsResult(it, message.obj.toString()) }
            2078 -> {
                val bundle = message.obj as Bundle
                // Records whether a page of the given type is shown, then animates moveSplitbar to
                // splitbarPosition.
                splitBarViewModel.setPageShown(bundle.getInt("type"), bundle.getBoolean("isOn"))
                SplitBarAnimator.move(moveSplitbar, splitbarPosition, null, true)
            }
            2079 -> splitBarViewModel.updateSplitBar(13)
            2080 -> {
                hideDrawerIfOpen()
                refreshDropMenu()
            }
        }
    }

    /**
     * While the right drawer is open, touches inside the current menu fragment's visible content
     * are also handed to that fragment. Every event still goes on to the normal dispatch
     * afterwards.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (event != null) {
            try {
                if (mViewDataBinding.clSplit.visibility == View.VISIBLE &&
                    mViewDataBinding.drawerLayout.isDrawerOpen(mViewDataBinding.clSplit)
                ) {
                    val fragment = rightMenuView?.getCurrentFragment()
                    val view = fragment?.contentView
                    view?.getGlobalVisibleRect(visibleRect)
                    // Forward touches that land inside the open menu's content
                    if (visibleRect.contains(event.x.toInt(), event.y.toInt()) && fragment != null) {
                        fragment.handleTouch(event)
                    }
                }
            } catch (e: Exception) {
                Logger2.instance.logException(e)
            }
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * At the start of each page load, the banner card is hidden, the top bar is re-evaluated for
     * the new URL, rlMenu3 is shown and the drop-down toggle is deselected. rlMenu3 is hidden
     * again in onProgressChanged or onPageFinished.
     */
    override fun onPageStarted(webView: WebView, url: String) {
        val binding = mViewDataBinding
        try {
            Logger2.instance.info("onWebPageStarted url : $url")
            binding.cardView.visibility = View.GONE
            updateTopBar(false)
            binding.rlMenu3.visibility = View.VISIBLE
            binding.imageView2.isSelected = false
        } catch (e1: Exception) {
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // After the login screen returns, a logged-in state is pushed to loginEvent, which
            // reaches the LoginStateObserver registered in onCreate. The split bar is updated only
            // when the result is RESULT_OK.
            2021 -> {
                handleLoginResult(this, resultCode, data)
                if (LoginStore.loginInfo.isLogin) loginStateViewModel.loginEvent.value = true
                if (resultCode == Activity.RESULT_OK) {
                    splitBarViewModel.updateSplitBar(14)
                    splitBarViewModel.setPageShown(1, false)
                }
            }
            2076 -> {
                myMenuView?.updateProfileImage()
            }
            2081 -> {
                myMenuView?.hideLoading()
            }
            2082 -> {
                // When that screen is cancelled, the right menu is shown again for
                // BaseAct.menuCode and its interest layout and loading view are refreshed.
                if (resultCode == Activity.RESULT_CANCELED) {
                    rightMenuView?.showMenu(BaseAct.menuCode, true)
                    rightMenuView?.updateInterestMenuLayout()
                    rightMenuView?.showLoading()
                }
            }
        }
    }

    /**
     * Each back press undoes one layer, in this order: the split bar view model's own handling,
     * the open drawer, the visible clSplit, the MyMenuView panel, the drop-down, then WebView
     * history. The screen finishes only when no layer took the press.
     */
    override fun onBackPressed() {
        if (splitBarViewModel.onBackPressed()) {
            return
        }

        try {
            if (mViewDataBinding.drawerLayout.isDrawerOpen(mViewDataBinding.clSplit)) {
                mViewDataBinding.drawerLayout.closeDrawer(mViewDataBinding.clSplit, false)
                return
            }

            if (mViewDataBinding.clSplit.visibility == View.VISIBLE) {
                mViewDataBinding.clSplit.visibility = View.GONE
                mViewDataBinding.splitBar.root.visibility = View.VISIBLE
                return
            }

            if (mViewDataBinding.clMain.visibility == View.VISIBLE) {
                updateTopBar(false)
                mViewDataBinding.clMain.visibility = View.GONE
                return
            }

            if (mViewDataBinding.frameLayout.visibility == View.VISIBLE) {
                mViewDataBinding.frameLayout.visibility = View.GONE
                mViewDataBinding.listView.visibility = View.GONE
                mViewDataBinding.imageView2.isSelected = false
                return
            }

            if (mViewDataBinding.wvBanner.canGoBack()) {
                val url = currentUrl
                // Go back unless the start page is showing
                if (url != null && !url.equals(mViewDataBinding.wvBanner.url, false)) {
                    mViewDataBinding.wvBanner.goBack()
                    return
                }
            } else {
                mViewDataBinding.wvBanner.clearHistory()
            }
        } catch (e: UninitializedPropertyAccessException) {
            Logger2.instance.logException(e)
        }

        finishWithAnim(-1)
    }

    /**
     * instance is set before initialisation, so other code can reach this screen even if
     * initArguments fails. Failures are logged, and the activity stays open.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instance = this

        try {
            initBinding()
            initArguments(savedInstanceState)
            LiveDataUtil.observe(this, loginStateViewModel.loginEvent, LoginStateObserver(this))
            // Each change of clickedViewId runs a new MenuClickHandler for this activity.
            LiveDataUtil.observe(this, loginStateViewModel.clickedViewId) { MenuClickHandler(this).invoke() }
        } catch (e: Exception) {
            Logger2.instance.logException(e)
        }
    }

    /** A sign-out made on this screen (toapp://logout) re-applies its login-dependent views too. */
    override fun logout() {
        super.logout()
        // Pushing false to loginEvent reaches the LoginStateObserver registered in onCreate.
        loginStateViewModel.loginEvent.value = false
    }

    /**
     * Writes the current URL into restoreBundle itself and saves that bundle under
     * "restore_bundle", which initArguments reads first when the activity is recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        restoreBundle?.let { bundle ->
            mViewDataBinding.wvBanner.url?.let { url ->
                bundle.putString("url", url)
            }
            outState.putBundle("restore_bundle", bundle)
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Loads a page by POST with params when method is exactly "POST", and by GET otherwise. A null
     * URL skips the GET. A null or empty title falls back to the leftmenu_master_title1 string.
     */
    fun loadPage(method: String?, url: String?, title: String?, params: String?) {
        try {
            if (method == "POST") {
                mViewDataBinding.wvBanner.postOrLoadUrl(url, params)
            } else if (url != null) {
                mViewDataBinding.wvBanner.loadUrl(url)
            }
            val newTitle = if (title == null || title == "") getString(R.string.leftmenu_master_title1) else title
            pageTitle = newTitle
            mViewDataBinding.textView2.text = newTitle
        } catch (e: Exception) {
            Logger2.instance.logException(e)
        }
    }

    /**
     * The MyMenuView WebView is reloaded too, but only while its panel is visible.
     */
    fun reloadPage() {
        mViewDataBinding.wvBanner.reload()
        if (mViewDataBinding.clMain.visibility == View.VISIBLE) {
            myMenuView?.let { it.mViewDataBinding.webView.reload() }
        }
    }

    /**
     * Shows the split bar's first layout only when all three hold: the URL lacks
     * UrlConfig.hideTopBarUrl or contains partAreaList, it is not about:blank, and clMain is
     * hidden. For example, a URL with hideTopBarUrl but no partAreaList hides the layout. A null
     * URL leaves it unchanged.
     */
    fun updateTopBar(hide: Boolean) {
        try {
            if (hide) {
                mViewDataBinding.splitBar.layoutFirst.visibility = View.GONE
                return
            }
            val url = mViewDataBinding.wvBanner.url ?: return
            if (!url.contains(UrlConfig.hideTopBarUrl, ignoreCase = true) || url.contains("partAreaList", ignoreCase = true)) {
                if (!url.contains("about:blank") && mViewDataBinding.clMain.visibility == View.GONE) {
                    mViewDataBinding.splitBar.layoutFirst.visibility = View.VISIBLE
                }
                return
            }
            mViewDataBinding.splitBar.layoutFirst.visibility = View.GONE
        } catch (e1: Exception) {
            Logger2.instance.logException(e1)
        }
    }

    /**
     * Initialisation order matters. The restore bundle must be chosen before the fields are read,
     * the views and drawer must be built before the split bar is bound, and the page is loaded
     * only after the WebView listener and settings are in place. Any exception is logged, and the
     * steps after it are skipped.
     */
    fun initArguments(savedInstanceState: Bundle?) {
        try {
            // Keyboard visibility listener
            try {
                val contentView = window.decorView.findViewById<View>(android.R.id.content)!!
                // LayoutVisibilityListener gets the content view and this activity, and it sets
                // isKeyboardVisible on each layout pass.
                contentView.viewTreeObserver.addOnGlobalLayoutListener(LayoutVisibilityListener(contentView, this))
            } catch (e: Exception) {
                Logger2.instance.logException(e)
            }

            // The restore bundle's source, in priority order: saved instance state, then a
            // one-time PendingDataStore entry named by intent_data_id, then the intent extras.
            if (savedInstanceState != null) {
                restoreBundle = savedInstanceState.getBundle("restore_bundle")
            } else {
                val dataId = intent.getStringExtra("intent_data_id")
                if (dataId != null) {
                    val dataMap = PendingDataStore.pending
                    val dataObject = dataMap[dataId]
                    // The entry is removed as soon as it is read, so a second SubAct given the
                    // same id falls back to the intent extras.
                    dataMap.remove(dataId)
                    if (dataObject != null && dataObject is Bundle) {
                        restoreBundle = dataObject
                    }
                }
                if (restoreBundle == null) {
                    restoreBundle = intent.extras
                }
            }

            val bundle = restoreBundle
            if (bundle != null) {
                uiType = bundle.getString("uitype") ?: ""
                urlType = bundle.getString("urltype") ?: ""
                landingUrl = bundle.getString("url") ?: ""
                pageTitle = bundle.getString("title")
                val title = pageTitle
                if (title == null || title == "") {
                    pageTitle = getString(R.string.leftmenu_master_title1)
                }
                campaignType = bundle.getString("align") ?: ""
                btnShare = bundle.getString("btnshare") ?: ""
                needLogin = bundle.getString("needlogin") ?: ""
                reloadOnResume = bundle.getBoolean("reload")
                tabStat = bundle.getString("RequestMethod") ?: "GET"
                requestParams = bundle.getString("RequestParams") ?: ""
                runFrom = bundle.getString("run_from") ?: ""
                // Remembers the landing page so onBackPressed can tell when the WebView is back at
                // its start page.
                currentUrl = landingUrl
            }

            webView = mViewDataBinding.wvBanner
            // Registers this activity as the WebView's event listener, whose callbacks it
            // overrides below.
            mViewDataBinding.wvBanner.setEventListener(this)

            // WebView settings
            val settings = mViewDataBinding.wvBanner.settings
            settings.setSupportZoom(true)
            settings.builtInZoomControls = true
            settings.displayZoomControls = false

            Glide.with(this).load(R.drawable.spinning).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(mViewDataBinding.imageView4)

            mViewDataBinding.textView2.text = pageTitle
            if (campaignType == "center") {
                mViewDataBinding.textView2.gravity = Gravity.CENTER
            } else if (campaignType == "right") {
                mViewDataBinding.textView2.gravity = Gravity.RIGHT
            }

            // Register broadcast receiver
            val intentFilter = IntentFilter("ACTION_CLOSE_POPUP")
            intentFilter.addAction("ACTION_LOGIN_AFTER_WEBVIEW_RELOAD")
            // Registered here and unregistered in onDestroy.
            registerReceiver(closeReceiver, intentFilter)

            // Login bar setup
            val loginInfo = LoginStore.loginInfo
            if (loginInfo.isLogin) {
                if (loginInfo.type == "M") {
                    mViewDataBinding.rlMenu2.visibility = View.VISIBLE
                    mViewDataBinding.imageView5.visibility = View.VISIBLE
                    mViewDataBinding.splitBar.ivSecond.visibility = View.GONE
                    mViewDataBinding.splitBar.ivFirst.visibility = View.VISIBLE
                    setLeftMargin(0)
                } else {
                    mViewDataBinding.rlMenu2.visibility = View.VISIBLE
                    mViewDataBinding.imageView5.visibility = View.VISIBLE
                    mViewDataBinding.splitBar.ivSecond.visibility = View.VISIBLE
                    mViewDataBinding.splitBar.ivFirst.visibility = View.GONE
                    setLeftMargin(resources.getDimensionPixelSize(R.dimen.mainlogin_left_margin_company))
                }
            } else {
                mViewDataBinding.splitBar.ivSecond.visibility = View.GONE
                mViewDataBinding.splitBar.ivFirst.visibility = View.VISIBLE
            }

            // A page that needs login opens the login screen with request 2021 when the user is
            // logged out; the page still loads below.
            if (needLogin == "1" && !loginInfo.isLogin) {
                startActivityForResultWithClass(this, LoginAct::class.java, null, 2021, -1, 0)
            }

            // Drawer setup
            mViewDataBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            val menuView = RightMenuView(this, false).also { rightMenuView = it }
            mViewDataBinding.clSplit.addView(menuView)
            val newMyMenuView = MyMenuView(this, myMenuViewModel).also { myMenuView = it }
            mViewDataBinding.clMain.addView(newMyMenuView)
            // The MyMenuView panel starts hidden; updateLoginView shows it.
            mViewDataBinding.clMain.visibility = View.GONE

            mViewDataBinding.drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
                override fun onDrawerOpened(drawerView: View) {
                    // Requests the right-menu info first when the stored right_mn preference reads
                    // back empty, then refreshes the menu on every open.
                    if (AppHelper.decryptPref(this@SubAct, "right_mn") == "") {
                        rightMenuView?.requestRightMenuInfo()
                    }
                    rightMenuView?.refreshMenu()
                }

                override fun onDrawerClosed(drawerView: View) { }
                override fun onDrawerSlide(drawerView: View, slideOffset: Float) { }
                override fun onDrawerStateChanged(newState: Int) { }
            })

            val loginSplitView = SplitBarView(this)
            mViewDataBinding.coordinatorLayout.addView(loginSplitView)
            splitBarViewModel.bindSplitBar(
                this,
                loginSplitView,
                mViewDataBinding.topBar.root as ConstraintLayout,
                true
            )
            splitBarViewModel.setKeyword(AppState.myMenuItem.acnt)
            splitBarViewModel.setPageShown(1, false)
            // Clears any close suppression left over from earlier.
            suppressClose = false

            // Load WebView
            val restoredState = if (savedInstanceState == null) {
                null
            } else {
                mViewDataBinding.wvBanner.restoreState(savedInstanceState)
            }
            if (restoredState == null) {
                if (tabStat == "POST") {
                    mViewDataBinding.wvBanner.postOrLoadUrl(landingUrl, requestParams)
                } else {
                    landingUrl?.let { mViewDataBinding.wvBanner.loadUrl(it) }
                }
            }
            setupDropMenu()
        } catch (e3: Exception) {
            Logger2.instance.logException(e3)
        }
    }

    override fun onProgressChanged(webView: WebView, progress: Int) {
        Logger2.instance.info("onProgressChanged value : $progress")

        // Hides rlMenu3 once loading passes 80 percent, which can be before onPageFinished
        // arrives.
        if (progress > 80) {
            mViewDataBinding.rlMenu3.visibility = View.GONE
        }
    }

    fun initBinding() {
        // Must run before anything else touches mViewDataBinding, because it is a lateinit field.
        mViewDataBinding = DataBindingUtil.setContentView(this, R.layout.act_sub)
        mViewDataBinding.setDrawerModel(loginStateViewModel)
        mViewDataBinding.setSplitBarViewModel(splitBarViewModel)
        // Tapping the banner card dismisses it; message 2098 shows it again.
        mViewDataBinding.cardView.setOnClickListener {
            mViewDataBinding.cardView.visibility = View.GONE
        }
    }

    /**
     * Used by login handling: 0 for type "M" users, and the mainlogin_left_margin_company
     * dimension for other logged-in users.
     */
    fun setLeftMargin(leftMargin: Int) {
        val params = mViewDataBinding.textView2.layoutParams as RelativeLayout.LayoutParams
        params.leftMargin = leftMargin
        mViewDataBinding.textView2.layoutParams = params
    }

    fun refreshAlarm() {
        myMenuView?.hideLoading()
    }

    /** A MICT page closed over this screen: the page is loaded again. */
    fun mictUrlChanged() {
        reloadPage()
    }

    fun updateMyMenuProfile() {
        myMenuView?.updateProfileImage()
    }

    override fun onReceivedError(webView: WebView, errorCode: Int, description: String, failingUrl: String) {
        Logger2.instance.info("onWebReceivedError errorCode : $errorCode,description : $description,failingUrl : $failingUrl")
    }

    override fun onDestroy() {
        try {
            // When the activity is finishing, onStop has already detached and destroyed the
            // WebView, so it is destroyed here only in the other case.
            if (instance === this) instance = null
            if (!isFinishing) {
                mViewDataBinding.wvBanner.destroy()
            }
            suppressClose = false
            unregisterReceiver(closeReceiver)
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
            // The reload runs before super.onResume and only once per bundle flag.
            if (reloadOnResume) {
                mViewDataBinding.wvBanner.reload()
                reloadOnResume = false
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

        // Teardown runs only when the activity is finishing. The state is saved first, while the
        // WebView still has its URL. The WebView is then removed from rlMenu6, its chrome client
        // and "android" JavaScript interface are dropped, and it is destroyed.
        if (isFinishing) {
            try {
                saveWebViewState()
                if (instance === this) instance = null
                mViewDataBinding.rlMenu6.removeView(mViewDataBinding.wvBanner)
                mViewDataBinding.wvBanner.webChromeClient = null
                mViewDataBinding.wvBanner.removeJavascriptInterface("android")
                mViewDataBinding.wvBanner.removeAllViews()
                mViewDataBinding.wvBanner.destroy()
            } catch (e: Exception) {
                Logger2.instance.logException(e)
            }
        }
    }

    /**
     * Failures are logged, and the remaining steps are skipped.
     */
    fun refreshAll() {
        try {
            refreshDropMenu()
            hideDrawerIfOpen()
            splitBarViewModel.updateSplitBar(13)
        } catch (e: Exception) {
            Logger2.instance.logException(e)
        }
    }

    fun refreshDropMenu() {
        // Posts to the UI thread, so any thread may call this.
        runOnUiThread {
            setupDropMenu()
        }
    }

    fun setMoveSplitbar(view: View?) {
        moveSplitbar = view
    }

    fun closeRightMenu() {
        // Closes every drawer in the layout with animation, while hideDrawerIfOpen closes only
        // clSplit and without animation.
        mViewDataBinding.drawerLayout.closeDrawers()
    }

    fun hideDrawerIfOpen() {
        try {
            if (mViewDataBinding.drawerLayout.isDrawerOpen(mViewDataBinding.clSplit)) {
                mViewDataBinding.drawerLayout.closeDrawer(mViewDataBinding.clSplit, false)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Hides rlMenu3 when loading ends, in case progress never passed 80.
     */
    override fun onPageFinished(webView: WebView, url: String) {
        try {
            Logger2.instance.info("onWebPageFinished url : $url")
            mViewDataBinding.rlMenu3.visibility = View.GONE
        } catch (e1: Exception) {
        }
    }
}
