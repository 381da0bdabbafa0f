/*
 * Hosts the app's main screen and is the hub that other code calls into while it runs. onCreate
 * binds the layout and view models, then builds the tab pager, then the drawer panels with the
 * split bar, then the hidden deadline bottom sheet, before it handles a notification launch and
 * posts message 2003. The static instance lets other classes reach the live activity: it is set in
 * onCreate and cleared in onDestroy, but only while it still points here. Many public methods act
 * on the fragment of the pager's current page, so they depend on setupTabs having filled
 * fragmentAdapter first.
 */
package com.aldarix.app.view.main

import android.animation.AnimatorSet
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.announce.ui.AnnounceAdapter
import app.announce.ui.TabPagerAdapter
import app.base.BaseAct
import app.base.PendingActionRunnable
import app.link.AppState
import app.link.UrlRouter
import app.log.AppUtils
import app.log.Logger2
import app.main.MainActRunnable
import app.main.MainClickHandler
import app.main.MainDrawerListener
import app.main.MainRunnable
import app.main.MainTabListener
import app.main.UpdateBottomSheetViewRef
import app.main.tab.MainTabFragment
import app.menu.MyMenuView
import app.menu2.RightMenuView
import app.mymenu.MyMenuViewModel
import app.prefs.PreferenceUtil
import app.databinding.MainBaseBinding
import app.callbacks.DispatchCallback
import app.remote.ApiManager
import app.splitbar.SplitBarView
import app.ui.click3.EventBannerDialog
import com.aldarix.app.data.BannerLink
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.aldarix.app.R
import com.aldarix.app.view.comm.CommAct
import com.aldarix.app.view.login.LoginAct
import com.aldarix.app.view.main.split.viewmodel.SplitBarViewModel
import com.aldarix.app.view.main.viewmodel.MainViewModel
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import util.LiveDataUtil

/**
 * The main screen: six WebView tabs in a swipe pager (tab urls from MainViewModel / UrlConfig,
 * the current tab kept in the "current_main_tab" preference), the drawer with the right
 * (category) menu and my menu, the split bar and the deadline bottom sheet. Other screens reach it
 * through [instance] and the message codes handled in [onHandleMessage].
 */
class MainAct : CommAct(), EventBannerDialog.EventListener {

    lateinit var mViewDataBinding: MainBaseBinding
    /**
     * Read-only alias of mViewDataBinding; like it, reading it before onCreate's setContentView
     * throws, since the backing field is lateinit.
     */
    val binding: MainBaseBinding get() = mViewDataBinding

    /**
     * Not assigned in this class: setupTabs reads it right after mainViewModel.setupPager, so it
     * must be assigned by then or the lateinit read throws.
     */
    lateinit var fragmentAdapter: TabPagerAdapter
    /**
     * Set in setupBottomSheet. hideBottomSheetAndFloating and invalidateLayout check
     * isInitialized, so they can run before that.
     */
    lateinit var persistentBottomSheet: BottomSheetBehavior<View>

    /**
     * ViewModelProvider(this) scopes each view model to this activity, so the same instance
     * survives a configuration change. Each is created lazily on first access, which for the first
     * two is during onCreate's binding calls.
     */
    val mainViewModel: MainViewModel by lazy { ViewModelProvider(this)[MainViewModel::class.java] }
    val splitBarViewModel: SplitBarViewModel by lazy { ViewModelProvider(this)[SplitBarViewModel::class.java] }
    /** My-menu model; its userToken is set when a page asks for the deadline data to refresh. */
    val deadlineViewModel: MyMenuViewModel by lazy { ViewModelProvider(this)[MyMenuViewModel::class.java] }

    /** Page index; -1 until the first page change. */
    @JvmField var currentMode = -1
    @JvmField var isPendingLogin = false
    @JvmField var isBannerDismissed = false
    @JvmField var backPressedOnce = false
    @JvmField var mIsWidthSet = false
    @JvmField var animatorSet: AnimatorSet? = null
    @JvmField var moveSplitbar: View? = null
    @JvmField var moveSplitbarMode = 0
    @JvmField var splitBarContainer: View? = null
    /**
     * Null until setupDrawer adds these views. They stay null if setupDrawer fails, which is why
     * callers use safe calls on them.
     */
    @JvmField var alarmView: MyMenuView? = null
    @JvmField var fragmentContainer: RightMenuView? = null

    fun getViewModel(): MainViewModel? = mainViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Published before any setup, so code run during setup can already reach this activity
        // through instance.
        instance = this
        mViewDataBinding = DataBindingUtil.setContentView(this, R.layout.act_main)
        mViewDataBinding.lifecycleOwner = this
        mViewDataBinding.setMainViewModel(mainViewModel)
        mViewDataBinding.setSplitBarViewModel(splitBarViewModel)
        // The emitted value is ignored; each emission runs a new MainClickHandler on this
        // activity.
        LiveDataUtil.observe(this, mainViewModel.clickedViewId) { MainClickHandler(this).invoke() }
        setupTabs()
        setupDrawer()
        setupBottomSheet()
        processNotification(intent)
        // 2003 goes through onHandleMessage to PendingActionRunnable(this, 0) on the UI thread.
        // onNewIntent and showNextPopup post the same message.
        postEmptyMessage(2003)
        val update = AppState.updataData
        // The update runnable starts only when both upversion and version are non-empty; a null or
        // empty value in either one skips it.
        if (!update.upversion.isNullOrEmpty() && !update.version.isNullOrEmpty()) {
            runOnUiThread(MainActRunnable(this, 2))
        }
        // Banner idx values added by onShare; a missing set counts as empty.
        val never = PreferenceUtil.getPreferences(this).getStringSet("event_banner_never", null) ?: emptySet()
        // Example: links with idx A and B and a stored set {A} show only B. At most one banner is
        // shown per onCreate.
        AppState.bannerLinks?.firstOrNull { it.idx !in never }?.let { showEventBanner(it) }
        // Cleared even when nothing was shown, so a later onCreate, for example after a rotation,
        // finds no list and shows no banner.
        AppState.bannerLinks = null
    }

    /** The start answer's first event banner not set "don't show again"; the list is taken, so once per answer. */
    private fun showEventBanner(link: BannerLink) {
        val dialog = EventBannerDialog()
        // The link travels as a Parcelable argument under event_info, so it stays with the
        // dialog's arguments.
        dialog.arguments = Bundle().apply { putParcelable("event_info", link) }
        dialog.listener = this
        dialog.show(supportFragmentManager, "EventBannerDialog")
    }

    /** The banner image: the click is reported (EventBnnrClickProc, by idx) and its url opened. */
    override fun onBannerClick(event: String?, url: String?) {
        // The report runs on the io scheduler and is tracked by addDisposable; failures are only
        // logged. A missing TS_No or event is sent as an empty string, and the url below opens
        // without waiting for the report.
        addDisposable(ApiManager.apiService.reportEventBannerClick("YOUR_API_KEY", "10",
            PreferenceUtil.getPreferences(this).getString("TS_No", "") ?: "", event ?: "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DispatchCallback.slot15) { Logger2.logException(it) })
        if (!url.isNullOrEmpty()) UrlRouter.openLink(this, url, "", false)
    }

    /** tv_close (ClickDispatcher 0) hands the banner idx; the dialog closes itself. */
    override fun onNavigate(url: String?) {}

    /** tv_never (ViewClickListener 2) hands the banner idx: that banner is not shown again. */
    override fun onShare(url: String?) {
        val prefs = PreferenceUtil.getPreferences(this)
        val never = prefs.getStringSet("event_banner_never", null) ?: emptySet()
        // A new set (never plus the idx) is written instead of changing the one that was read,
        // because a set returned by getStringSet must not be modified. A null idx is stored as an
        // empty string.
        prefs.edit().putStringSet("event_banner_never", never + (url ?: "")).apply()
    }

    override fun onDismiss() {}

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // From here on, getIntent returns this newer intent.
        setIntent(intent)
        processNotification(intent)
        postEmptyMessage(2003)
    }

    override fun onDestroy() {
        // Cleared only while instance still points here, so a newer MainAct created before this
        // one is destroyed keeps its reference.
        if (instance === this) instance = null
        super.onDestroy()
    }

    private fun setupTabs() {
        val pager = mViewDataBinding.includedBinding.viewPager
        mainViewModel.setupPager(this, pager)
        // Only an empty adapter is filled, so tabs are never added a second time.
        if (fragmentAdapter.count == 0) {
            // a copy: each tab's updateUrl rebuilds the view model's list while this loop runs
            mainViewModel.buildUrlItems().toList().forEachIndexed { i, item ->
                val fragment = MainTabFragment.factory.create(i, item.name)
                fragment.mainAct = this
                fragmentAdapter.addFragment(fragment, item.name, i)
            }
        }
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Every selection stores the position under current_main_tab and calls initLoad on
                // that tab's fragment; a tab that is never selected is never asked to load here.
                PreferenceUtil.getPreferences(this@MainAct).edit().putInt("current_main_tab", position).apply()
                fragmentAdapter.getFragment(position).initLoad()
            }
        })
        val tabs = mViewDataBinding.includedBinding
        tabs.setViewModel(mainViewModel)
        // notifyChange followed by executePendingBindings applies the view model's bindings now
        // rather than on the next frame, before setupWithViewPager reads the pager.
        mainViewModel.fragmentAdapterData.notifyChange()
        tabs.executePendingBindings()
        tabs.tabLayout.setupWithViewPager(pager)
        tabs.tabLayout.addOnTabSelectedListener(MainTabListener(this))
    }

    private fun setupDrawer() {
        // Any exception is only logged. Views added before the failure stay, the fields not yet
        // set stay null, and onCreate goes on to setupBottomSheet.
        try {
            val drawer = mViewDataBinding.drawerLayout
            fragmentContainer = RightMenuView(this, false)
            mViewDataBinding.bottomLayout.addView(fragmentContainer)
            alarmView = MyMenuView(this, deadlineViewModel)
            mViewDataBinding.mainLayout.addView(alarmView)
            drawer.addDrawerListener(MainDrawerListener(this))
            // the split bar's page view, shown when a split-bar item is tapped
            val splitView = SplitBarView(this).apply { visibility = View.GONE }
            mViewDataBinding.relativeFirst.addView(splitView)
            splitBarContainer = splitView
            // The footer root must be a ConstraintLayout; any other type throws here, and the
            // catch only logs it.
            splitBarViewModel.bindSplitBar(this, splitView, mViewDataBinding.footerBinding.root as ConstraintLayout, false)
        } catch (e: Exception) {
            Logger2.logException(e)
        }
    }

    private fun setupBottomSheet() {
        // The sheet starts hidden. Each bottomSheetData change runs UpdateBottomSheetViewRef, and
        // the fetch is started only after that observer is in place.
        persistentBottomSheet = BottomSheetBehavior.from(mViewDataBinding.headerBinding.bottomSheet)
        persistentBottomSheet.state = BottomSheetBehavior.STATE_HIDDEN
        val open: (String) -> Unit = { UrlRouter.openLink(this, it, "", false) }
        // Both adapter callbacks open the tapped url through the same router call.
        mViewDataBinding.headerBinding.rvDeadline.adapter = AnnounceAdapter(open, open, lifecycleScope)
        mainViewModel.bottomSheetData.observe(this) { UpdateBottomSheetViewRef(this).invoke() }
        mainViewModel.fetchDeadlineAlarmData(applicationContext)
    }

    /** Opens the drawer's right menu. */
    fun openRightMenu() {
        mViewDataBinding.drawerLayout.openDrawer(mViewDataBinding.bottomLayout, false)
    }

    /**
     * Relies on tab index and pager position being the same, as setupTabs arranges.
     */
    fun currentFragment(): MainTabFragment =
        fragmentAdapter.getFragment(mViewDataBinding.includedBinding.viewPager.currentItem)

    /** Selects tab [tab] and loads [url] in it (POST with [params] when method is POST). */
    fun openUrlOnUi(tab: Int, method: String?, url: String, params: String?) {
        // Posted to the UI thread so callers on other threads can use it. A null method becomes
        // GET and null params become an empty string; a bad tab index is caught and logged.
        runOnUiThread {
            try {
                mViewDataBinding.includedBinding.viewPager.currentItem = tab
                fragmentAdapter.getFragment(tab).loadRequest(method ?: "GET", url, params ?: "")
            } catch (e: Exception) {
                Logger2.logException(e)
            }
        }
    }

    fun loadTabUrl(url: String) {
        currentFragment().loadRequest("GET", url, "")
    }

    fun hideBottomSheetAndFloating() {
        if (::persistentBottomSheet.isInitialized) persistentBottomSheet.state = BottomSheetBehavior.STATE_HIDDEN
        mViewDataBinding.drawerLayout.closeDrawers()
    }

    fun reloadPage() {
        currentFragment().webView?.reload()
    }

    fun runPageScript(script: String) {
        currentFragment().webView?.evaluateJavascript(script, null)
    }

    fun postUiRefresh() {
        runOnUiThread {
            reloadPage()
            // The current tab reloads and the split bar refreshes in the same UI-thread task; a
            // null split bar is skipped.
            splitBarViewModel.splitBar?.refresh()
        }
    }

    /** Shrinks the floating banner to its narrow width once (MainRunnable's width animation). */
    fun adjustLayoutWidth() = runOnUiThread(MainRunnable(this, 2))

    fun refreshAlarm() {
        alarmView?.hideLoading()
    }

    fun setSplitBarHidden(isHidden: Boolean) {
        val bar = mViewDataBinding.contentBinding.root
        bar.visibility = if (isHidden) View.GONE else View.VISIBLE
    }

    fun hideSplitbarSheet() {
        mViewDataBinding.drawerLayout.closeDrawers()
    }

    fun setPagingEnabled(enabled: Boolean) {
        mViewDataBinding.includedBinding.viewPager.paginEnabled = enabled
    }

    /** The member's property changed (e.g. career): every tab takes its new url, loaded tabs reload. */
    fun onMemPropertyChanged() {
        // Every tab rebuilds its url. Only tabs already loaded load the new url now; the others
        // keep it for their first load.
        for (i in 0 until fragmentAdapter.count) {
            val fragment = fragmentAdapter.getFragment(i)
            fragment.updateUrl(i)
            if (fragment.isLoaded) fragment.webView?.loadUrl(fragment.url)
        }
        splitBarViewModel.refreshLoginState()
    }

    fun refreshHome() {
        val home = fragmentAdapter.getFragment(0)
        // isLoaded is cleared first so that initLoad treats the home tab as not yet loaded.
        home.isLoaded = false
        home.initLoad()
        alarmView?.hideLoading()
    }

    fun isAppbarExpanded(): Boolean {
        val bar = mViewDataBinding.tabBinding.appBar
        // With the bar at the top of its parent, bottom equals height only when it is fully
        // expanded. Example: height 200 and bottom 200 give 0, so it counts as expanded; scrolled
        // up by 80, bottom is 120 and the difference of 80 means it is not expanded.
        return bar.height - bar.bottom == 0
    }

    fun expandAppbar() = mViewDataBinding.tabBinding.appBar.setExpanded(true, true)

    fun collapseAppbar() = mViewDataBinding.tabBinding.appBar.setExpanded(false, true)

    fun setBottomMargin(margin: Int) {
        // If the root's params are not margin params, nothing happens. Reassigning the params
        // makes the view lay out again with the new margin.
        val lp = mViewDataBinding.includedBinding.root.layoutParams as? ViewGroupMarginParams ?: return
        lp.bottomMargin = margin
        mViewDataBinding.includedBinding.root.layoutParams = lp
    }

    /** The deadline sheet shows on the home tab when the server sent deadline announcements. */
    fun updateDeadlineSheet() {
        val anncs = mainViewModel.bottomSheetData.value?.clsnScraAnnc?.anncs
        // currentMode is -1 before the first page change and 0 on the home page, so both count as
        // home. Example: on page 2 with announcements the sheet is hidden, and on page 0 with a
        // null or empty list it is hidden too.
        if (currentMode <= 0 && !anncs.isNullOrEmpty()) {
            persistentBottomSheet.state = BottomSheetBehavior.STATE_COLLAPSED
        } else {
            invalidateLayout()
        }
    }

    fun invalidateLayout() {
        if (::persistentBottomSheet.isInitialized) persistentBottomSheet.state = BottomSheetBehavior.STATE_HIDDEN
    }

    fun refreshCurrentPage() {
        currentFragment().webView?.scrollTo(0, 0)
        expandAppbar()
    }

    fun resetMainTab() {
        mViewDataBinding.includedBinding.viewPager.currentItem = 0
    }

    fun continueWithoutUpgrade() {
        Logger2.info("continueWithoutUpgrade")
    }

    fun showNextPopup() {
        postEmptyMessage(2003)
    }

    /** A launch from a notification (extra push=true) reports the push and opens its page. */
    fun processNotification(intent: Intent?) {
        // Only intents whose boolean extra push is true are handled; a missing extra counts as
        // false.
        if (intent == null || !intent.getBooleanExtra("push", false)) return
        val e = intent.extras
        UrlRouter.requestPushResult(
            this,
            e?.getString("push_type"),
            e?.getString("event_no"),
            e?.getString("push_date"),
            PreferenceUtil.getPreferences(this).getString("Device_Token", ""),
            e?.getString("event_option"),
            e?.getString("url")
        )
        // The flag is reset on the intent itself, so processing the same intent again does not
        // report the push a second time.
        intent.putExtra("push", false)
    }

    private fun setBadge(on: Boolean) {
        mViewDataBinding.tabBinding.frameBadge.visibility = if (on) View.VISIBLE else View.GONE
    }

    override fun onHandleMessage(message: Message) {
        when (message.what) {
            // Each branch acts on one message code; codes not listed here are ignored.
            2003 -> runOnUiThread(PendingActionRunnable(this, 0))
            // Opens the login screen with the message's Bundle, or null when obj is not a Bundle,
            // under request code 2021.
            2021 -> startActivityForResultWithClass(this, LoginAct::class.java, message.obj as? Bundle, 2021, -1, 0)
            // The badge shows only when obj equals the string "1"; 2065 does the same when arg2 is
            // 1.
            2025 -> setBadge(message.obj == "1")
            2039 -> reloadPage()
            // obj must be a Bundle here; anything else throws a ClassCastException.
            2053 -> showShareData(message.obj as Bundle)
            2065 -> setBadge(message.arg2 == 1)
            // The order is: tab urls first, then the home tab reloads, then the right menu updates
            // its menu code.
            2067 -> { onMemPropertyChanged(); refreshHome(); fragmentContainer?.updateMenuCode() }
            2086 -> splitBarViewModel.updateSplitBar(13)
            // obj is converted with toString and loaded as a url in the current tab.
            2090 -> currentFragment().webView?.loadUrl(message.obj.toString())
            2095 -> {
                // toapp://userinfo: the my menu shows the member's new name and photo
                val b = message.obj as Bundle
                // A missing m_name clears the name, while a missing m_photo keeps the stored
                // photo.
                AppState.myMenuItem.name = b.getString("m_name", "")
                AppState.myMenuItem.photo = b.getString("m_photo", AppState.myMenuItem.photo)
                deadlineViewModel.updateMenuState(true)
            }
        }
    }

    /** The update prompt (2071): ok opens the release's down link or the store page; the forced prompt's exit (14) closes the app. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 2071 is handled; all other results stop after super.
        if (requestCode != 2071) return
        if (resultCode == Activity.RESULT_CANCELED) {
            val link = AppState.updataData.downlink
            // An empty downlink falls back to the store page for this package.
            if (link.isNotEmpty()) startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link))) else AppUtils.openMarket(this, packageName)
        } else if (resultCode == 14) {
            // finishAffinity closes this activity together with those below it in the same task.
            finishAffinity()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val drawer = mViewDataBinding.drawerLayout
        // Back first closes an open drawer, then lets the split bar consume the press, then steps
        // back in the current tab's history, and only after all of these leaves the screen.
        if (drawer.isDrawerOpen(Gravity.END) || drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawers()
            return
        }
        if (splitBarViewModel.onBackPressed()) return
        val web = currentFragment().webView
        if (web != null && web.canGoBack()) {
            web.goBack()
            return
        }
        super.onBackPressed()
    }

    /** The header's my-menu button: opens the drawer's my menu. */
    fun setupLoginState() {
        mViewDataBinding.drawerLayout.openDrawer(mViewDataBinding.mainLayout, false)
    }

    /** The header's alarm button: the alarm settings, or the login screen first (as toapp://alarm). */
    fun openAlarmPage() {
        // When not logged in, the login screen opens under request code 2045, and the alarm
        // settings do not open in this call.
        if (!app.link.LoginStore.loginInfo.isLogin) {
            startActivityWithResultDefaults(this, LoginAct::class.java, null, 2045, -1)
            return
        }
        startActivityWithDefaults(com.aldarix.app.view.setting.SettingNotificationAct::class.java, null, -1)
    }

    companion object MainActHolder {
        /**
         * Exposes the companion object itself as a static field, so Java callers can reach it by
         * that name.
         */
        @JvmField val companion: MainActHolder = this
        /** The running main screen, or null. */
        @JvmField var instance: MainAct? = null
    }
}

/**
 * Short name for ViewGroup.MarginLayoutParams, used by setBottomMargin and visible only inside
 * this file.
 */
private typealias ViewGroupMarginParams = android.view.ViewGroup.MarginLayoutParams
