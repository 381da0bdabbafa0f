/*
 * Handles clicks for many screens with a single listener. The type chosen at construction selects
 * a branch, and that branch casts target to the class it needs. A mismatched target therefore
 * throws a ClassCastException, which is caught only inside the branches that wrap their work in
 * try. The cases cover dialog confirmation, back and close navigation, search keywords, payment
 * items, the recruit and right menus, and interest menu links. Any type without its own branch
 * falls through to the DownloadBanner case.
 */
package app.announce.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import com.aldarix.app.R
import com.aldarix.app.data.PayProductDataInfo
import com.aldarix.app.data.RightMenuChildItem
import app.base.BaseAct
import app.analytics.AnalyticsTracker
import app.config.UrlConfig
import app.databinding.WebPageBinding
import app.link.LoginStore
import app.link.UrlRouter
import app.log.Logger2
import app.menu2.RightMenuView
import app.search.adapter.AutoKeywordAdapter
import app.base.ConfirmDialogFragment
import app.ui.guide.PayProductAdapter
import com.aldarix.app.view.login.LoginAct
import com.aldarix.app.view.order.OrderPayAct
import com.aldarix.app.view.recruit.RecruitDetailAct
import com.aldarix.app.view.recruitmng.RecruitMngAct
import com.aldarix.app.view.sub.SubAct
import com.aldarix.app.view.sub.SubPopupAct
import com.navercorp.nid.oauth.view.DownloadBanner

class MenuItemClickListener(target: Any, type: Int) : View.OnClickListener {


    /**
     * target is held as Any. Its real class is fixed only by the type paired with it, so the
     * constructor caller must pass a matching pair.
     */
    private var target: Any? = null
    private var type = 0

    init {
        this.target = target
        this.type = type
    }

    override fun onClick(view: View) {
        when (type) {
            ALERT_POPUP -> {
                val target: ConfirmDialogFragment = target as ConfirmDialogFragment
                // The confirm listener runs before dismiss, so it runs while the dialog is still
                // attached.
                target.mConfirmListener.onConfirm()
                target.dismiss()
            }

            SUBPOPUP_ACT -> {
                val target: SubPopupAct = target as SubPopupAct
                val layout: WebPageBinding = target.mViewDataBinding
                // The activity finishes with RESULT_OK only when handleBack on the web view
                // returns false.
                if (!target.handleBack(layout.webView)) {
                    target.finishWithAnim(Activity.RESULT_OK)
                }
            }

            SKILL -> {
                val adapter: AutoKeywordAdapter = target as AutoKeywordAdapter
                try {
                    // The view tag must be the keyword String; any failure here is logged.
                    val inputString = view.tag as String

                    val searchAct = adapter.searchAct
                    val s = searchAct.getString(R.string.ga_search_url)
                    // The analytics event is sent before the search starts. Either call failing
                    // stops the rest and is only logged.
                    AnalyticsTracker.sendEvent(
                        searchAct,
                        "\uac80\uc0c9\ucc3d_MO",
                        "\uc790\ub3d9\uc644\uc131",
                        inputString,
                        s
                    )
                    searchAct.performSearch(inputString)
                } catch (e: java.lang.Exception) {
                    Logger2.logException(e)
                }
            }

            RECRUIT_MNG_OPEN -> {
                val target: RecruitMngAct = target as RecruitMngAct
                target.openMenuItem("2")


                // Null page location or title are sent as empty strings.
                AnalyticsTracker.sendEvent(BaseAct.mActivity, "\uacf5\ud1b5_MO",
                    "\uae30\uc5c5\ud68c\uc6d0\ud558\ub2e8_gnb", "\uacf5\uace0\ub4f1\ub85d"
                    , BaseAct.analyticsPageLocation ?: "",
                    BaseAct.analyticsPageTitle ?: "")

            }


            RECRUIT_DTL -> {
                val target: RecruitDetailAct = target as RecruitDetailAct
                target.finishWithAnim(Activity.RESULT_OK)
            }

            PAYMENT_MENU -> {
                val adapter = target as PayProductAdapter
                try {
                    val payProductDataInfo: PayProductDataInfo = view.tag as PayProductDataInfo
                    // With a null activity on the adapter the load is skipped silently. A tag that
                    // is not a PayProductDataInfo is caught and logged.
                    adapter.activity?.loadUrl(payProductDataInfo.id)
                } catch (e: java.lang.Exception) {
                    Logger2.logException(e)
                }
            }

            ORDER_BACK_MENU -> {
                val target: OrderPayAct = target as OrderPayAct
                // goHistoryBack decides whether to route through onBackPressed or to finish the
                // screen directly with RESULT_OK.
                if (target.goHistoryBack) {
                    target.onBackPressed()
                } else {
                    target.finishWithAnim(Activity.RESULT_OK)
                }
            }

            RIGHT_MENU -> {
                val rightMenuView: RightMenuView = target as RightMenuView
                UrlRouter.openLink(rightMenuView.act,
                    "toapp://gomain?url=" + UrlConfig.mainUrl,
                    "", false)
                val intent = Intent("ACTION_CLOSE_POPUP")

                var packageName: String? = ""
                try {
                    packageName = "com.aldarix.app"
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
                intent.setPackage(packageName)
                intent.putExtra(
                    "notclosed_classname",
                    rightMenuView.act.localClassName
                )
                rightMenuView.act.sendBroadcast(intent)
            }

            INTEREST_MENU -> {
                val target: RightMenuAdapter = target as RightMenuAdapter

                // The tag cast sits outside the try, so a row without a RightMenuChildItem tag
                // throws from onClick.
                val menuItem = view.tag as RightMenuChildItem

                AnalyticsTracker.sendEvent(
                    target.activity, "\ud584\ubc84\uac70_MO", "lnb", menuItem.name ?: "",
                    BaseAct.analyticsPageLocation ?: "", BaseAct.analyticsPageTitle ?: ""
                )
                try {
                    val mainAct: BaseAct? =
                        target.fragment.mainAct
                    if (mainAct != null) {
                        // An item with login_stat "1" needs a logged-in user. Otherwise LoginAct
                        // is started and the click stops here, before the delayed message and
                        // before any url handling.
                        if (menuItem.login_stat == "1") {
                            if (!LoginStore.loginInfo.isLogin) {
                                mainAct.startActivityWithClass(
                                    mainAct, LoginAct::class.java, null,
                                    2021,
                                    -1,
                                    0
                                )
                                return
                            }
                        }
                        mainAct.postEmptyMessageDelayed(2080, 100L)
                        val url: String? = menuItem.url
                        if (url != null) {
                            // A url containing webDomain (case-insensitive) loads into the banner
                            // web view when mainAct is a SubAct. Every other case goes through
                            // UrlRouter with the fragment's tab name. For example, a SubAct with
                            // an outside url uses UrlRouter.
                            if (url.indexOf(UrlConfig.webDomain, ignoreCase = true) > -1 && mainAct is SubAct) {
                                val act: SubAct? =
                                    if (mainAct is SubAct) mainAct else null
                                act?.mViewDataBinding?.wvBanner?.loadUrl(url)
                            } else {
                                UrlRouter.openLink(
                                    mainAct, url,
                                    target.fragment.getTabName(), false
                                )
                            }
                        }
                    }
                } catch (e: java.lang.Exception) {
                    Logger2.logException(e)
                }
            }

            else -> {
                // This branch receives every type not listed above, including any value outside 0
                // to 8.
                val target: DownloadBanner = target as DownloadBanner
                target.a()
            }
        }
    }

    /**
     * These are the type codes for the constructor. Each value from 0 to 8 selects one branch of
     * onClick.
     */
    companion object {
        const val INTEREST_MENU: Int = 0
        const val RIGHT_MENU: Int = 1
        const val ORDER_BACK_MENU: Int = 2
        const val PAYMENT_MENU: Int = 3
        const val RECRUIT_DTL: Int = 4
        const val RECRUIT_MNG_OPEN: Int = 5
        const val SKILL: Int = 6
        const val SUBPOPUP_ACT: Int = 7
        const val ALERT_POPUP: Int = 8
    }
}
