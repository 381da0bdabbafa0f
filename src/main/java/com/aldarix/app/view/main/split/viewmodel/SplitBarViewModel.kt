/*
 * Drives the split bar and the bottom tab bar of a CommAct screen through observable flags bound
 * to the layout. bindSplitBar must run first. It stores the activity weakly, along with the
 * SplitBarView and the more-bar layout, and until then every method that needs them does nothing.
 * Clicks arrive in onTabClick, which logs an analytics event and then opens a configured link,
 * posts a message to the activity or calls showPage. showPage and setPageShown share currentPage
 * and the visibility flags, so the more bar (page 6) can open and close without losing the page
 * underneath.
 */
package com.aldarix.app.view.main.split.viewmodel

import app.analytics.AnalyticsTracker
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.base.BaseAct
import com.aldarix.app.view.comm.CommAct
import com.aldarix.app.R
import app.link.AppState
import app.link.LoginStore
import app.link.UrlRouter
import app.config.UrlConfig
import app.viewmodel.BaseViewModel
import app.splitbar.SplitBarView
import java.lang.ref.WeakReference
import java.util.Locale

class SplitBarViewModel : BaseViewModel() {

    /**
     * Held weakly so the view model does not keep the activity from being garbage collected; each
     * use re-reads it and skips the work when it is gone.
     */
    var activityRef: WeakReference<CommAct>? = null
    var splitBar: SplitBarView? = null
    var splitMoreBar: ConstraintLayout? = null

    /**
     * Set only by bindSplitBar; when true, page 1 keeps slideVisible true whether it is shown or
     * hidden.
     */
    var isSplitFull = false

    /**
     * Last page shown outside the more bar; page 6 never overwrites it, so closing the more bar
     * returns here. showPage also stores pages 7, 10, 11 and 12, which change no tab flags.
     */
    var currentPage: Int = 1

    /**
     * Each tab flag stays true unless the page tied to it is shown; setPageShown holds the
     * page-to-flag mapping.
     */
    val guestVisible = ObservableBoolean(true)
    val companyVisible = ObservableBoolean(false)
    val moreBarVisible = ObservableBoolean(false)
    val closeVisible = ObservableBoolean(false)
    val slideVisible = ObservableBoolean(false)
    val tabVisible = ObservableBoolean(true)
    val secondTabVisible = ObservableBoolean(true)
    val thirdTabVisible = ObservableBoolean(true)
    val fourthTabVisible = ObservableBoolean(true)
    val fifthTabVisible = ObservableBoolean(true)

    val keyword = ObservableField<String>()

    /**
     * A logged-in user whose type is not "M" hides the guest views, and only type "S" shows the
     * company views; logged-out users and type "M" get the guest layout.
     */
    init {
        val loginInfo = LoginStore.loginInfo
        if (loginInfo.isLogin && loginInfo.type != "M") {
            this.guestVisible.set(false)
            this.companyVisible.set(loginInfo.type == "S")
        } else {
            this.guestVisible.set(true)
            this.companyVisible.set(false)
        }
        this.keyword.set("")
    }

    /**
     * Opens the first configured url item with gubun "2", a matching member type and idx equal to
     * gubun2. Returns silently when the activity is gone, the item list is null or no item
     * matches.
     */
    fun openUrlItem(gubun2: String) {
        val activity = activityRef?.get() ?: return
        val loginInfo = LoginStore.loginInfo
        // Only type "C" maps to "C"; every other type, logged-out users included, searches the "S"
        // items.
        val memType = if (loginInfo.type == "C") "C" else "S"
        val urlItem = AppState.urlItems?.firstOrNull { item -> item.gubun == "2" && item.memType == memType && item.idx == gubun2 } ?: return
        UrlRouter.openLink(activity, urlItem.url, urlItem.name, false)
    }

    /**
     * Hides the split bar and resets the tab flags for page 1. It then posts message 2085 to the
     * activity with a "showing" flag read from the bar after the hide.
     */
    fun updateSplitBar(code: Int) {
        when (code) {
            13 -> splitBar?.hide()
            14 -> splitBar?.hide()
            else -> splitBar?.hide()
        }

        // Example: with isSplitFull false, setPageShown(1, true) sets every tab flag true,
        // currentPage to 1 and slideVisible to false.
        if (splitBar?.viewVisibility == false) {
            setPageShown(1, true)
        }

        // In full mode page 1 is marked hidden again, which keeps slideVisible true.
        if (isSplitFull) {
            setPageShown(1, false)
        }

        val bundle = Bundle()
        val msg = Message.obtain()
        msg.what = 2085
        if (splitBar?.viewVisibility == false) {
            bundle.putBoolean("showing", false)
            // The more-bar flag follows whether BaseAct.pendingBundle is set at this moment.
            if (BaseAct.pendingBundle != null) {
                moreBarVisible.set(true)
            } else {
                moreBarVisible.set(false)
            }
            closeVisible.set(true)
        } else {
            bundle.putBoolean("showing", true)
        }
        msg.obj = bundle
        // Posted only while the activity is alive; otherwise the bundle goes nowhere.
        activityRef?.get()?.postMessage(msg)
    }

    /**
     * Call after the login state changes. A logged-in type "M" user gets the split bar shown, and
     * other logged-in users get it hidden through updateSplitBar. Logged-out users leave the bar
     * as it is. The guest and company flags then follow the same rule as init.
     */
    fun refreshLoginState() {
        val loginInfo = LoginStore.loginInfo
        if (loginInfo.isLogin) {
            if (loginInfo.type == "M") {
                splitBar?.show()
            } else {
                updateSplitBar(14)
            }
        }
        if (loginInfo.isLogin && loginInfo.type != "M") {
            guestVisible.set(false)
            companyVisible.set(loginInfo.type == "S")
        } else {
            guestVisible.set(true)
            companyVisible.set(false)
        }
    }

    /**
     * Dispatches on the clicked view's id; a null view or an unknown id does nothing. The five
     * corporate tabs open url items "1" to "5", and the split bar items open pages. Each branch
     * also sends an analytics event when the activity is alive.
     */
    fun onTabClick(view: View?) {
        val id = view?.id
        when (id) {
            R.id.tabCorpHome -> {
                openUrlItem("1")
                activityRef?.get()?.let { activity ->
                    AnalyticsTracker.sendEvent(
                        activity,
                        "공통_MO",
                        "기업회원하단_gnb",
                        "기업회원홈",
                        activity.lowerDataString,
                        activity.dataString
                    )
                }
            }
            R.id.tabRegRecruit -> {
                openUrlItem("2")
                activityRef?.get()?.let { activity ->
                    AnalyticsTracker.sendEvent(
                        activity,
                        "공통_MO",
                        "기업회원하단_gnb",
                        "공고등록",
                        activity.lowerDataString,
                        activity.dataString
                    )
                }
            }
            R.id.tabRecruit -> {
                openUrlItem("3")
                activityRef?.get()?.let { activity ->
                    AnalyticsTracker.sendEvent(
                        activity,
                        "공통_MO",
                        "기업회원하단_gnb",
                        "공고지원자관리",
                        activity.lowerDataString,
                        activity.dataString
                    )
                }
            }
            // Both ids open the same url item and log the same event.
            R.id.tabHeadhuntingChat, R.id.tabHeadhunting -> {
                openUrlItem("4")
                activityRef?.get()?.let { activity ->
                    AnalyticsTracker.sendEvent(
                        activity,
                        "공통_MO",
                        "기업회원하단_gnb",
                        "헤드헌팅 의뢰",
                        activity.lowerDataString,
                        activity.dataString
                    )
                }
            }
            R.id.tabMoney -> {
                openUrlItem("5")
                activityRef?.get()?.let { activity ->
                    AnalyticsTracker.sendEvent(
                        activity,
                        "공통_MO",
                        "기업회원하단_gnb",
                        "유료이용내역",
                        activity.lowerDataString,
                        activity.dataString
                    )
                }
            }
            R.id.rl_home -> {
                activityRef?.get()?.let { activity ->
                    AnalyticsTracker.sendEvent(
                        activity,
                        "공통_MO",
                        "스플릿바",
                        "홈",
                        activity.lowerDataString,
                        activity.dataString
                    )
                    // Home is handed to the activity as message 2086 rather than opened as a page
                    // here.
                    activity.postEmptyMessage(2086)
                }
            }
            R.id.rl_recruitInfo -> {
                showPage(2, UrlConfig.recruitInfoUrl)
                activityRef?.get()?.let { activity ->
                    AnalyticsTracker.sendEvent(
                        activity,
                        "공통_MO",
                        "스플릿바",
                        "채용정보",
                        activity.lowerDataString,
                        activity.dataString
                    )
                }
            }
            R.id.rl_state -> {
                // A null url skips uitype routing in showPage and goes straight to
                // splitBar.setPage.
                showPage(3, null)
                activityRef?.get()?.let { activity ->
                    AnalyticsTracker.sendEvent(
                        activity,
                        "공통_MO",
                        "스플릿바",
                        "지원현황",
                        activity.lowerDataString,
                        activity.dataString
                    )
                }
            }
            R.id.rl_recent -> {
                showPage(4, null)
                activityRef?.get()?.let { activity ->
                    AnalyticsTracker.sendEvent(
                        activity,
                        "공통_MO",
                        "스플릿바",
                        "최근본공고",
                        activity.lowerDataString,
                        activity.dataString
                    )
                }
            }
            R.id.rl_scrap -> {
                activityRef?.get()?.let { activity ->
                    AnalyticsTracker.sendEvent(
                        activity,
                        "공통_MO",
                        "스플릿바",
                        "스크랩공고",
                        activity.lowerDataString,
                        activity.dataString
                    )
                }
                showPage(5, UrlConfig.scrapUrl)
            }
            R.id.cl_interest -> {
                activityRef?.get()?.let { activity ->
                    AnalyticsTracker.sendEvent(
                        activity,
                        "공통_MO",
                        "스플릿바",
                        "관심기업",
                        activity.lowerDataString,
                        activity.dataString
                    )
                }
                showPage(7, UrlConfig.interestUrl)
            }
            R.id.cl_resumemng -> {
                activityRef?.get()?.let { activity ->
                    AnalyticsTracker.sendEvent(
                        activity,
                        "공통_MO",
                        "스플릿바",
                        "이력서관리",
                        activity.lowerDataString,
                        activity.dataString
                    )
                }
                showPage(10, UrlConfig.resumeManageUrl)
            }
            R.id.cl_myresume_read -> {
                activityRef?.get()?.let { activity ->
                    AnalyticsTracker.sendEvent(
                        activity,
                        "공통_MO",
                        "스플릿바",
                        "이력서열람기업",
                        activity.lowerDataString,
                        activity.dataString
                    )
                }
                showPage(11, UrlConfig.myResumeReadUrl)
            }
            R.id.cl_position_offer -> {
                activityRef?.get()?.let { activity ->
                    AnalyticsTracker.sendEvent(
                        activity,
                        "공통_MO",
                        "스플릿바",
                        "포지션제안",
                        activity.lowerDataString,
                        activity.dataString
                    )
                }
                showPage(12, UrlConfig.positionOfferUrl)
            }
            R.id.rl_more, R.id.cl_split_more, R.id.include_splitbar_more -> {
                activityRef?.get()?.let { activity ->
                    AnalyticsTracker.sendEvent(
                        activity,
                        "공통_MO",
                        "스플릿바",
                        "더보기",
                        activity.lowerDataString,
                        activity.dataString
                    )
                }
                // Copied to a local so the smart cast holds across the null and visibility checks.
                val splitMoreBar = splitMoreBar
                // Opens the more bar only when it is GONE. When it is VISIBLE, INVISIBLE or
                // unbound, the else branch closes it and reapplies currentPage.
                if (splitMoreBar != null && splitMoreBar.visibility == View.GONE) {
                    splitMoreBar.visibility = View.VISIBLE
                    // Page 6 hides fourthTabVisible but leaves currentPage untouched, so the else
                    // branch can restore the page that was showing.
                    setPageShown(6, true)
                    applyPageVisibility(6)
                } else {
                    splitMoreBar?.visibility = View.GONE
                    setPageShown(6, false)
                    setPageShown(currentPage, true)
                }
            }
        }
    }

    /**
     * Closes the more bar for any page other than 6, records page as currentPage and routes url by
     * its uitype query parameter. It then posts message 2084 to the activity in every case.
     */
    fun showPage(page: Int, url: String?) {
        moreBarVisible.set(false)
        // set only notifies when the value changes, so notifyChange forces bound views to refresh
        // even if the flag was already false.
        moreBarVisible.notifyChange()
        closeVisible.set(false)
        if (page != 6) {
            splitMoreBar?.visibility = View.GONE
            setPageShown(6, false)
        }
        currentPage = page

        // The "uitype" query parameter decides where the url is opened; unhandled cases fall back to the split bar
        val handled = run {
            if (url == null) return@run null
            // Only the copy used for the lookup is lowercased, so the parameter name and value
            // match regardless of case while the original url is the one opened.
            val lower = url.lowercase(Locale.getDefault())
            val uriTypeParam = Uri.parse(lower).getQueryParameter("uitype") ?: return@run null
            when (uriTypeParam) {
                "15" -> {
                    val activity = activityRef?.get() ?: return@run null
                    UrlRouter.openLink(activity, url, "", false)
                    // After the link opens outside the split bar, the bar is hidden and the page 1
                    // flags are reset.
                    updateSplitBar(13)
                }
                "16" -> {
                    // A null splitBar yields null here, so the fallback below runs, but its call
                    // on the same null bar does nothing.
                    splitBar?.setPage(page, url) ?: return@run null
                }
                else -> {
                    // Any other uitype opens the link through UrlRouter; a missing activity falls
                    // back to the split bar.
                    activityRef?.get()?.let { act ->
                        UrlRouter.openLink(act, url, "", false)
                    } ?: return@run null
                }
            }
            Unit
        }
        // Reached when url is null, has no uitype or the chosen branch could not run; the page is
        // then loaded into the split bar.
        if (handled == null) {
            splitBar?.setPage(page, url)
        }

        activityRef?.get()?.postEmptyMessage(2084)
    }

    /**
     * Must be called before the click and page methods take effect. splitFull sets both
     * slideVisible and isSplitFull. q may be null, and then every split bar call becomes a no-op.
     */
    fun bindSplitBar(
        act: CommAct,
        q: SplitBarView?,
        splitMoreBar: ConstraintLayout,
        splitFull: Boolean
    ) {
        this.activityRef = WeakReference(act)
        this.splitBar = q
        this.splitMoreBar = splitMoreBar
        this.slideVisible.set(splitFull)
        this.isSplitFull = splitFull
    }

    /**
     * Returns true when back was consumed. An open more bar is closed first and currentPage is
     * restored; otherwise a visible split bar is hidden. False lets the caller handle back.
     */
    fun onBackPressed(): Boolean {
        val splitMoreBar = splitMoreBar
        if (splitMoreBar != null && splitMoreBar.visibility == View.VISIBLE) {
            splitMoreBar.visibility = View.GONE
            setPageShown(6, false)
            setPageShown(currentPage, true)
            return true
        }
        if (splitBar?.viewVisibility == true) {
            updateSplitBar(13)
            return true
        }
        return false
    }

    /**
     * Sets every tab flag to true except the one setPageShown ties to page; page 1 sets
     * slideVisible only in full mode. Pages outside 1 to 6 change nothing.
     */
    fun applyPageVisibility(page: Int) {
        when (page) {
            1 -> {
                tabVisible.set(true)
                secondTabVisible.set(true)
                thirdTabVisible.set(true)
                fifthTabVisible.set(true)
                fourthTabVisible.set(true)
                if (isSplitFull) {
                    slideVisible.set(true)
                }
            }
            2 -> {
                slideVisible.set(true)
                secondTabVisible.set(true)
                thirdTabVisible.set(true)
                fifthTabVisible.set(true)
                fourthTabVisible.set(true)
            }
            3 -> {
                slideVisible.set(true)
                tabVisible.set(true)
                thirdTabVisible.set(true)
                fifthTabVisible.set(true)
                fourthTabVisible.set(true)
            }
            4 -> {
                slideVisible.set(true)
                tabVisible.set(true)
                secondTabVisible.set(true)
                fifthTabVisible.set(true)
                fourthTabVisible.set(true)
            }
            5 -> {
                slideVisible.set(true)
                tabVisible.set(true)
                secondTabVisible.set(true)
                thirdTabVisible.set(true)
                fourthTabVisible.set(true)
            }
            6 -> {
                slideVisible.set(true)
                tabVisible.set(true)
                secondTabVisible.set(true)
                thirdTabVisible.set(true)
                fifthTabVisible.set(true)
            }
        }
    }

    fun setKeyword(cnt: String) {
        keyword.set(cnt)
    }

    /**
     * Each page owns one flag: 1 slideVisible, 2 tabVisible, 3 secondTabVisible, 4
     * thirdTabVisible, 5 fifthTabVisible and 6 fourthTabVisible. Showing a page sets its flag
     * false, and hiding it sets the flag true. Example: setPageShown(3, true) sets the other flags
     * true, currentPage to 3 and secondTabVisible to false.
     */
    fun setPageShown(page: Int, show: Boolean) {
        if (show) {
            applyPageVisibility(page)
            // Page 6 is the more bar, laid over the current page, so it does not replace
            // currentPage.
            if (6 != page) {
                currentPage = page
            }
        }
        when (page) {
            1 -> {
                // In full mode slideVisible stays true whatever show is.
                if (isSplitFull) {
                    slideVisible.set(true)
                } else {
                    slideVisible.set(!show)
                }
            }
            2 -> {
                tabVisible.set(!show)
            }
            3 -> {
                secondTabVisible.set(!show)
            }
            4 -> {
                thirdTabVisible.set(!show)
            }
            5 -> {
                fifthTabVisible.set(!show)
            }
            6 -> {
                fourthTabVisible.set(!show)
            }
        }
    }
}
