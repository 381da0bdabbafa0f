/*
 * Builds the right-side menu panel: a column of top menu entries made from
 * AppState.rightMenuItems, a grid of interest menus, and a container where each menu's TabItem
 * fragment is added, shown and hidden through the activity's fragment manager. Construction
 * inflates the layout and runs initMenu, which either rebuilds the menu from the encrypted
 * "right_mn" preference when the stored update time equals the server's category time, or requests
 * menu data from the API. Menu data goes to AppHelper.handleLoginResult, then updateTopMenu
 * rebuilds the entries, initTab registers a TabItem per item idx, and showMenu records the
 * selected code in BaseAct.baseUrl. BaseAct.baseUrl is the shared current selection read by
 * getCurrentFragment, resetMenu and updateMenuCode. Every fragment change commits and then calls
 * executePendingTransactions, so tag lookups see it at once.
 */
package app.menu2

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.announce.ui.InterestMenuAdapter
import app.announce.ui.MenuItemClickListener
import app.announce.ui.RightMenuPagerAdapter
import app.background.ViewTaskRunnable
import app.base.BaseAct
import app.callback.ViewClickListener
import app.callbacks.CallbackDispatcher
import app.callbacks2.AppEventCallbacks
import app.callbacks2.DispatchHandler
import app.config.MenuConfig
import app.decoration.MenuItemDecoration
import app.link.AppState
import app.link.LoginStore
import app.log.Logger2
import app.log.ScreenScaler
import app.main.tab.TabItem
import app.remote.ApiManager
import app.ui.click.ClickDispatcher
import helper.AppHelper
import com.aldarix.app.R
import com.aldarix.app.data.LoginInfo
import com.aldarix.app.data.RightMenuInfo
import com.aldarix.app.data.RightMenuItem
import app.databinding.RightMenuBaseBinding as LayoutRightMenuBinding
import com.aldarix.app.view.main.MainAct
import com.aldarix.app.view.recruitmng.RecruitMngAct
import com.aldarix.app.view.sub.SubAct
import com.aldarix.lib.view.JKGridLayoutManager
import com.google.gson.Gson
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.FitCenter
import app.prefs.PreferenceUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RightMenuView(
    var act: BaseAct,
    private val corpMode: Boolean
) : RelativeLayout(act.getApplicationContext()), View.OnClickListener {

    /**
     * Created in initMenu and handed to the interest adapter; it receives a new TabItem for each
     * menu idx through initTab and returns one by code through findTab. It is null until initMenu
     * reaches that point, which is why callers check it first.
     */
    var rightMenuFragmentAdapter: RightMenuPagerAdapter? = null

    /**
     * Grid adapter for the interest menus; updateInterestMenuLayout submits
     * AppState.rightMenuInterests to it.
     */
    var rightInterestMenuAdapter: InterestMenuAdapter? = null
    /**
     * Assigned only in init; if inflation throws there, the exception is logged and any later read
     * of this property throws UninitializedPropertyAccessException.
     */
    lateinit var mViewDataBinding: LayoutRightMenuBinding

    init {
        // Any exception from inflation or from initMenu, including a date parse error, is logged
        // and swallowed, so the view can be left partly set up.
        try {
            val inflater = act.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // attachToRoot is true, so the inflated layout becomes a child of this RelativeLayout;
            // the result is cast to the generated binding type.
            mViewDataBinding = DataBindingUtil.inflate<ViewDataBinding>(
                inflater,
                R.layout.layout_right_menu,
                this,
                true,
                null
            ) as LayoutRightMenuBinding
            initMenu()
        } catch (e: Exception) {
            Logger2.logException(e)
        }
    }

    @JvmName("addFragment")
    fun addFragment(fragment: TabItem?) {
        try {
            if (fragment != null) {
                Logger2.info("addFragment : $fragment")
                val fm = act.getSupportFragmentManager()
                val ft = fm.beginTransaction()
                ft.add(R.id.fl_slave, fragment, fragment.code)
                ft.commit()
                // Runs the commit now instead of later, so a findFragmentByTag right after this
                // call already sees the tab.
                act.getSupportFragmentManager().executePendingTransactions()
            }
        } catch (e: Exception) {
            Logger2.logException(e)
        }
    }

    @JvmName("hideFragment")
    fun hideFragment(fragment: TabItem?) {
        if (fragment != null) {
            try {
                Logger2.info("hideFragment : $fragment")
                val fm = act.getSupportFragmentManager()
                val ft = fm.beginTransaction()
                ft.hide(fragment)
                ft.commit()
                act.getSupportFragmentManager().executePendingTransactions()
            } catch (e: Exception) {
                Logger2.logException(e)
            }
        }
    }

    /**
     * Sets up the whole panel: header colour, tab adapter, interest grid, the cached-or-remote
     * menu load, click listeners and the interest request. Order matters, because the cached path
     * below uses rightMenuFragmentAdapter, which must already exist.
     */
    fun initMenu() {
        Logger2.info("rightmenu init")
        // corpMode picks the header colour and whether the home entry is shown.
        if (this.corpMode) {
            mViewDataBinding.gnbLayout.setBackgroundColor(ContextCompat.getColor(act, R.color.corp_color))
            mViewDataBinding.homeContainer.visibility = VISIBLE
        } else {
            mViewDataBinding.gnbLayout.setBackgroundColor(ContextCompat.getColor(act, R.color.colorPrimary))
            mViewDataBinding.homeContainer.visibility = GONE
        }
        rightMenuFragmentAdapter = RightMenuPagerAdapter(
            act,
            act.getSupportFragmentManager(), this
        )
        // Removes every TabItem already held by the activity, one transaction each, so tabs added
        // later for the same codes do not sit next to older ones with the same tag.
        val fragments = act.getSupportFragmentManager().getFragments()
        for (fragment in fragments) {
            if (fragment is TabItem) {
                val fragmentManager = act.getSupportFragmentManager()
                val fragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.remove(fragment)
                fragmentTransaction.commit()
                act.getSupportFragmentManager().executePendingTransactions()
            }
        }

        // Stable ids and no item animator; the adapter also gets the tab adapter so grid items can
        // work with tabs.
        this.rightInterestMenuAdapter =
            InterestMenuAdapter(this.act, this.rightMenuFragmentAdapter!!)
        rightInterestMenuAdapter!!.setHasStableIds(true)
        mViewDataBinding.interestMenuList.setLayoutManager(JKGridLayoutManager(this.act))
        mViewDataBinding.interestMenuList.setAdapter(this.rightInterestMenuAdapter)
        mViewDataBinding.interestMenuList.setItemAnimator(null)
        mViewDataBinding.interestMenuList.addItemDecoration(MenuItemDecoration(getContext()))

        val applicationContext = act.getApplicationContext()
        // The stored time of the last menu update; when the key is missing, the built-in default
        // timestamp is used.
        val strMenuDate = AppHelper.getStringPref(
            applicationContext,
            "menu_update_date",
            "2017-01-01 00:00:00"
        )

        // Both the stored string and the server's category_edate_v2 must match this pattern
        // exactly; otherwise parse throws ParseException.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        // When the server time is null or empty, updateDate stays at the current instant, so it
        // will almost never equal the stored time and the menu is requested again.
        var updateDate = Date()
        if (AppState.updataData.category_edate_v2 != null && AppState.updataData.category_edate_v2 != "") {
            updateDate = sdf.parse(AppState.updataData.category_edate_v2)
        }
        var dDate = Date()
        if (strMenuDate != "") {
            dDate = sdf.parse(strMenuDate)
        } else {
            dDate = sdf.parse("2017-01-01 00:00:00")
        }
        Logger2.info("dDate : " + sdf.format(dDate))
        Logger2.info("upDate : " + sdf.format(updateDate))
        Logger2.info("compare value : " + dDate.compareTo(updateDate))
        // Equal instants mean the cached JSON is current: with both strings equal, compareTo
        // returns 0 and the cached path runs; if they differ by even one second, it returns
        // nonzero and requestRightMenuInfo runs.
        if (dDate.compareTo(updateDate) == 0) {
            val json = AppHelper.decryptPref(act, "right_mn")
            Logger2.info("rjson : $json")
            if (json != "") {
                // The cached JSON is only parsed when AppState holds at most one menu item; with
                // two or more, the items already in AppState are reused as they are.
                if (AppState.rightMenuItems.size <= 1) {
                    val rightMenuInfo: RightMenuInfo =
                        Gson().fromJson(json, RightMenuInfo::class.java)
                    AppHelper.handleLoginResult(
                        act,
                        13,
                        rightMenuInfo
                    )
                }
                // Same sequence as applyMenuInfo: rebuild the entries, register a tab per idx, add
                // the current tab, then select it.
                updateTopMenu()
                if (rightMenuFragmentAdapter != null) {
                    for (i in AppState.rightMenuItems.indices) {
                        val item = AppState.rightMenuItems.get(i)
                        rightMenuFragmentAdapter!!.initTab(TabItem(), item.idx)
                    }
                    this.addFragment(rightMenuFragmentAdapter!!.findTab(BaseAct.baseUrl))
                    this.showMenu(BaseAct.baseUrl, true)
                }
            } else {
                // Empty cached JSON falls back to the network even though the times match.
                this.requestRightMenuInfo()
            }
        } else {
            this.requestRightMenuInfo()
        }

        // The close icon and clear layout share this view's onClick; the home entry and the toast
        // clear layout get their own listener objects.
        mViewDataBinding.homeContainer.setOnClickListener(MenuItemClickListener(this, 1))

        mViewDataBinding.rightCloseIcon.setOnClickListener(this)
        mViewDataBinding.clearLayout.setOnClickListener(this)
        mViewDataBinding.toastClearLayout.setOnClickListener(ClickDispatcher(this, 1))

        // Loads the interest menus on an io thread and delivers the result or error on the main
        // thread.
        ApiManager.requestRightMenuInterest(act).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallbackDispatcher(this, 6), RightMenuConsumer(this, 1))
    }

    /**
     * Fetches the full menu list for this device, with the device id read from the "TS_No"
     * preference (an empty string when absent). Failed calls are retried through
     * ApiManager.retryOnError; the result goes to RightMenuConsumer and errors to GG_MENU_ERROR,
     * both on the main thread.
     */
    fun requestRightMenuInfo() {
        Logger2.info("requestRightMenuInfo")
        val deviceUuid = PreferenceUtil.getPreferences(act).getString("TS_No", "")
        ApiManager.apiService.getCategoryMenu(
            "YOUR_API_KEY",
            "10",
            deviceUuid ?: "",
            "3.0"
        )
            .retryWhen { ApiManager.retryOnError(it) }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(RightMenuConsumer(this, 0), AppEventCallbacks.GG_MENU_ERROR)
    }

    @JvmName("showFragment")
    fun showFragment(fragment: TabItem?) {
        try {
            if (fragment != null && !act.isFinishing()) {
                Logger2.info("showFragment fragment :" + fragment)
                // Tabs are matched by code, not by instance, so every other TabItem is hidden in
                // its own transaction before this one is shown.
                if (act.getSupportFragmentManager().findFragmentByTag(fragment.code) != null) {
                    val fragments = act.getSupportFragmentManager().getFragments()
                    for (i in fragments) {
                        if (i is TabItem) {
                            if (i.code != fragment.code)
                                hideFragment(i)
                        }
                    }
                    val fm = act.getSupportFragmentManager()
                    val ft = fm.beginTransaction()
                    ft.show(fragment)
                    ft.commit()
                    act.getSupportFragmentManager().executePendingTransactions()

                } else {
                    // Not found under its menuCode yet: it is added and, once found, this method runs
                    // again to hide the other tabs.
                    this.addFragment(fragment)
                    // The recursive call happens only when the add succeeded, and then the second
                    // call takes the found branch, so it recurses at most once.
                    if (act.getSupportFragmentManager().findFragmentByTag(fragment.code) != null)
                        this.showFragment(fragment)
                }
            }
        } catch (e: Exception) {
            Logger2.logException(e)
        }
    }

    /**
     * The tab for the current BaseAct.baseUrl, or null before the adapter exists or when findTab
     * has nothing for that code.
     */
    fun getCurrentFragment(): TabItem? {
        return if (rightMenuFragmentAdapter == null) null else rightMenuFragmentAdapter!!.findTab(
            BaseAct.baseUrl
        )
    }

    /**
     * Stores the code as the shared current selection before the UI work is posted, so
     * getCurrentFragment sees it at once. runOnUiThread runs the task immediately when already on
     * the UI thread, and isSave is passed on to it.
     */
    fun showMenu(code: String, isSave: Boolean) {
        Logger2.info("showMenu code :$code")
        BaseAct.baseUrl = code
        act.runOnUiThread(
            ViewTaskRunnable(
                this,
                code,
                isSave,
                2
            )
        )
    }

    /**
     * Switches between the empty message and the grid, and sizes the grid by the interest count; a
     * null rightMenuInterests throws here.
     */
    fun updateInterestMenuLayout() {
        if (AppState.rightMenuInterests!!.size <= 0) {
            mViewDataBinding.menuClearText.visibility = VISIBLE
            mViewDataBinding.interestMenuList.visibility = INVISIBLE
            mViewDataBinding.toastClearLayout.visibility = GONE
            // With no interests, the bottom layout is anchored below the empty message and the
            // grid is held at one row height.
            var layoutParams: ViewGroup.LayoutParams =
                mViewDataBinding.interestBottomLayout.getLayoutParams() as ConstraintLayout.LayoutParams
            (layoutParams as ConstraintLayout.LayoutParams).topToBottom = R.id.tv_menu_clear
            layoutParams.bottomToBottom = 0
            mViewDataBinding.interestBottomLayout.setLayoutParams(layoutParams)
            layoutParams = mViewDataBinding.interestMenuList.getLayoutParams() as ConstraintLayout.LayoutParams
            layoutParams.height = getResources().getDimension(R.dimen.right_menu_favorite_height)
                .toInt()
            mViewDataBinding.interestMenuList.setLayoutParams(layoutParams)
        } else {
            mViewDataBinding.menuClearText.visibility = INVISIBLE
            mViewDataBinding.interestMenuList.visibility = VISIBLE
            mViewDataBinding.toastClearLayout.visibility = VISIBLE
            // With interests, the bottom layout is anchored below the grid instead.
            var layoutParams: ViewGroup.LayoutParams =
                mViewDataBinding.interestBottomLayout.getLayoutParams() as ConstraintLayout.LayoutParams
            (layoutParams as ConstraintLayout.LayoutParams).topToBottom = R.id.rv_interest_menu
            layoutParams.bottomToBottom = 0
            mViewDataBinding.interestBottomLayout.setLayoutParams(layoutParams)
            layoutParams = mViewDataBinding.interestMenuList.getLayoutParams() as ConstraintLayout.LayoutParams
            // With H as right_menu_favorite_height: 5 interests and a height of H (less than 2H)
            // grow the grid to 2H; 3 interests and a height of 2H (more than H) shrink it to H; 5
            // interests at 2H already change nothing.
            if (AppState.rightMenuInterests!!.size > 4 && layoutParams.height < getResources().getDimension(
                    R.dimen.right_menu_favorite_height
                ).toInt() * 2
            ) {
                layoutParams = mViewDataBinding.interestMenuList.getLayoutParams() as ConstraintLayout.LayoutParams
                layoutParams.height = getResources().getDimension(R.dimen.right_menu_favorite_height)
                    .toInt() * 2
                mViewDataBinding.interestMenuList.setLayoutParams(layoutParams)
            } else if (AppState.rightMenuInterests!!.size <= 4 && layoutParams.height > getResources().getDimension(
                    R.dimen.right_menu_favorite_height
                ).toInt()
            ) {
                layoutParams = mViewDataBinding.interestMenuList.getLayoutParams() as ConstraintLayout.LayoutParams
                layoutParams.height = getResources().getDimension(R.dimen.right_menu_favorite_height)
                    .toInt()
                mViewDataBinding.interestMenuList.setLayoutParams(layoutParams)
            }
        }
        // The list is submitted only when the adapter exists, that is after initMenu has run.
        if (rightInterestMenuAdapter != null) {
            rightInterestMenuAdapter!!.submitList(AppState.rightMenuInterests)
        }
    }

    fun refreshMenu() {
        // Reselects the current tab, then reloads the interest menus; errors while starting the
        // request are logged.
        try {
            resetMenu()
            ApiManager.requestRightMenuInterest(act)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(DispatchHandler(this, 4), RightMenuConsumer(this, 1))
        } catch (e: Exception) {
            Logger2.logException(e)
        }
    }

    fun resetMenu() {
        // Reapplies the current code without saving it, shows its tab and tells the adapter the
        // tab changed; before initMenu creates the adapter, this does nothing.
        if (rightMenuFragmentAdapter != null) {
            showMenu(BaseAct.baseUrl, false)
            showFragment(rightMenuFragmentAdapter!!.findTab(BaseAct.baseUrl))
            rightMenuFragmentAdapter!!.notifyTabChanged(BaseAct.baseUrl)
        }
    }

    fun updateMenuCode() {
        try {
            // Falls back to the default menu when the current one is not meant for the logged-in member type
            for (item in AppState.rightMenuItems) {
                // Each condition reduces to "not logged in, or logged in with another type": with
                // baseUrl "87" and a logged-in type "M", baseUrl becomes
                // MenuConfig.DEFAULT_MENU_CODE.
                if (item.idx == BaseAct.baseUrl) {
                    val loginInfo: LoginInfo = LoginStore.loginInfo
                    if (item.idx == "78") {
                        if (!loginInfo.isLogin || (loginInfo.isLogin) && loginInfo.type != "M"
                        ) BaseAct.baseUrl = MenuConfig.DEFAULT_MENU_CODE
                    } else if (item.idx == "87") {
                        if (!loginInfo.isLogin || (loginInfo.isLogin) && loginInfo.type != "C"
                        ) BaseAct.baseUrl = MenuConfig.DEFAULT_MENU_CODE
                    } else if (item.idx == "111") {
                        if (!loginInfo.isLogin || (loginInfo.isLogin) && loginInfo.type != "S"
                        ) BaseAct.baseUrl = MenuConfig.DEFAULT_MENU_CODE
                    }
                }
            }
            // The entries are rebuilt for the current login, then the possibly changed code is
            // selected and saved.
            updateTopMenu()
            showMenu(BaseAct.baseUrl, true)
        } catch (e: Exception) {
            Logger2.logException(e)
        }
    }

    /**
     * Takes menu data from the network; unlike the cached path in initMenu, it always passes the
     * response to handleLoginResult, whatever the current item count.
     */
    fun applyMenuInfo(response: RightMenuInfo) {
        try {
            AppHelper.handleLoginResult(
                act, 13,
                response
            )
            updateTopMenu()
            if (rightMenuFragmentAdapter != null) {
                for (i in AppState.rightMenuItems.indices) {
                    val item = AppState.rightMenuItems.get(i)
                    rightMenuFragmentAdapter!!.initTab(TabItem(), item.idx)
                }
                this.addFragment(rightMenuFragmentAdapter!!.findTab(BaseAct.baseUrl))
                this.showMenu(BaseAct.baseUrl, true)
            }
        } catch (e: Exception) {
            Logger2.logException(e)
        }
    }

    fun updateTopMenu() {
        // Clears the column and adds one entry per menu item the current login may see, then a
        // trailing spacer.
        try {
            Logger2.info("updateTopMenu")
            mViewDataBinding.masterLayout.removeAllViews()
            for (i in AppState.rightMenuItems.indices) {
                val item = AppState.rightMenuItems.get(i)
                var isAdd = true

                // Member-type menus are only shown to a logged-in member of that type
                val loginInfo: LoginInfo = LoginStore.loginInfo
                // Items with any other mem_type_code, including none, are always added.
                when (item.mem_type_code) {
                    "S" -> isAdd = loginInfo.isLogin &&
                            loginInfo.type == "S"
                    "C" -> isAdd = loginInfo.isLogin &&
                            loginInfo.type == "C"
                    "M" -> isAdd = loginInfo.isLogin &&
                            loginInfo.type == "M"
                }
                if (!isAdd) {
                    continue
                }

                // Inflated with no parent, so the LayoutParams are set here instead: -1 is
                // MATCH_PARENT width, and the height comes from ScreenScaler.scaledSize.
                val menuItem =
                    LayoutInflater.from(act).inflate(R.layout.layout_right_top_menu_item, null)
                val layoutTopMenuBar = menuItem as RelativeLayout
                // The tag carries the menu item; resetTopMenuItems reads it back and uses it to
                // tell entries from the spacer.
                layoutTopMenuBar.setTag(item)
                layoutTopMenuBar.setOnClickListener(ViewClickListener(this, 3))
                val imgIcon = layoutTopMenuBar.findViewById<ImageView>(R.id.imgIcon)
                val imgSelectIcon = layoutTopMenuBar.findViewById<ImageView>(R.id.selectImgIcon)
                // Every entry starts unselected: the select icon stays hidden even when its image
                // has been loaded.
                imgSelectIcon!!.visibility = GONE
                if (item.defIconUrl.length > 0) {
                    imgIcon!!.visibility = VISIBLE
                    Glide.with(layoutTopMenuBar.getContext()).load(item.defIconUrl)
                        .transform(FitCenter())
                        .into(imgIcon!!)
                } else {
                    imgIcon!!.visibility = GONE
                }
                if (item.selectIconUrl.length > 0) {
                    Glide.with(imgIcon!!.getContext()).load(item.selectIconUrl)
                        .transform(FitCenter())
                        .into(imgSelectIcon!!)
                }

                val tvName = layoutTopMenuBar.findViewById<TextView>(R.id.tv_name)!!
                tvName.setText(item.name)
                tvName.setTextColor(Color.parseColor("#999999"))
                tvName.setTypeface(tvName.getTypeface(), Typeface.NORMAL)
                layoutTopMenuBar.setBackgroundResource(R.drawable.leftmenu_master_bg_noactive)
                val height =
                    ScreenScaler.scaledSize(act, 106.0f)
                layoutTopMenuBar.setLayoutParams(
                    LinearLayout.LayoutParams(
                        -1,
                        height
                    )
                )
                mViewDataBinding.masterLayout.addView(layoutTopMenuBar)
            }
            // The spacer has height 0 and weight 1, so it fills the space left below the entries;
            // it has no tag, so resetTopMenuItems skips it.
            val margin =
                LayoutInflater.from(act).inflate(R.layout.layout_right_top_menu_margin, null)
            val marginLayout = margin as LinearLayout
            val topMenuParam = LinearLayout.LayoutParams(-1, 0)
            topMenuParam.weight = 1.0f
            marginLayout.setLayoutParams(topMenuParam)
            mViewDataBinding.masterLayout.addView(marginLayout)
        } catch (e: Exception) {
            Logger2.logException(e)
        }
    }

    fun resetTopMenuItems() {
        // Restores the unselected look of every tagged entry; the cast works because updateTopMenu
        // sets each tag to a RightMenuItem.
        for (i in 0 until mViewDataBinding.masterLayout.getChildCount()) {
            val childView = mViewDataBinding.masterLayout.getChildAt(i)
            if (childView.getTag() != null) {
                val item = childView.getTag() as RightMenuItem
                val tvName = childView.findViewById<TextView>(R.id.tv_name)!!
                tvName.setTextColor(Color.parseColor("#999999"))
                tvName.setTypeface(null, Typeface.NORMAL)
                tvName.setText(item.name)
                val imgIcon = childView.findViewById<ImageView>(R.id.imgIcon)!!
                val imgSelectIcon = childView.findViewById<ImageView>(R.id.selectImgIcon)!!
                imgSelectIcon.visibility = GONE
                // 0 and 8 are View.VISIBLE and View.GONE: the default icon shows only when it has
                // a URL.
                imgIcon.visibility = if (item.defIconUrl.length > 0) 0 else 8
                childView.setBackgroundResource(R.drawable.leftmenu_master_bg_noactive)
            }
        }
    }

    /**
     * Each call starts a new thread that hides the layer about a second later, so with overlapping
     * calls the first timer hides it early; an interrupt cuts the wait short.
     */
    fun showLoading() {
        mViewDataBinding.progressLayout.visibility = VISIBLE
        Thread {
            // Keeps the loading layer up for a moment, then hides it on the UI thread.
            try {
                Thread.sleep(1000)
            } catch (e: InterruptedException) {
            }
            act.runOnUiThread { mViewDataBinding.progressLayout.visibility = GONE }
        }.start()
    }

    override fun onClick(view: View?) {
        // Both close ids close the panel by calling whichever close method matches the activity
        // type; each type check is made on its own.
        if (view != null) {
            when (view.getId()) {
                R.id.rl_close, R.id.iv_right_close -> {
                    if (act is MainAct) {
                        (act as MainAct).hideSplitbarSheet()
                    }
                    if (act is SubAct) {
                        (act as SubAct).closeRightMenu()
                    }
                    if (act is RecruitMngAct) {
                        (act as RecruitMngAct).closeDrawer()
                    }
                }
            }
        }
    }

    companion object {
        const val ZERO_VALUE: Int = 0
        const val INITIAL_VALUE: Int = 0
    }
}
