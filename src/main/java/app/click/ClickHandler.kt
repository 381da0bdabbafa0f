/*
 * Handles view clicks by dispatching on kind and casting target to the screen, service or adapter
 * the action belongs to. Kind 0 turns off the developer-option preference, broadcasts a disable
 * action within the app package and stops the service. Other kinds close or navigate screens,
 * start the push-agreement request, open a recruit menu while sending an analytics event, or
 * search the clicked keyword. The last branch finishes the Naver OAuth web view activity. Only
 * kinds 1 and 8 catch exceptions, so a wrong target type fails at its cast.
 */
package app.click

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import app.analytics.AnalyticsTracker
import app.base.BaseAct
import app.callbacks2.ErrorHandler
import app.dispatch.RequestHandler
import app.log.Logger2
import app.prefs.PreferenceUtil
import app.remote.ApiManager
import app.search.adapter.PopularKeywordAdapter
import com.aldarix.app.R
import com.aldarix.app.service.DeveloperOptionService
import com.aldarix.app.view.login.LoginAct
import com.aldarix.app.view.main.MainAct
import com.aldarix.app.view.map.MapActivity
import com.aldarix.app.view.order.AdsRequestAct
import com.aldarix.app.view.order.AdsUseAct
import com.aldarix.app.view.order.OrderPayAct
import com.aldarix.app.view.push.PushAgreeAct
import com.aldarix.app.view.recruitmng.RecruitMngAct
import com.navercorp.nid.oauth.activity.NidOAuthWebViewActivity

class ClickHandler(val target: Any?, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {

        when (kind) {
            0 -> {
                val service = target as DeveloperOptionService
                val applicationContext = service.applicationContext
                // The preference is cleared before the broadcast goes out and before the service
                // stops itself.
                val edit = PreferenceUtil.getPreferences(applicationContext).edit()
                edit.putBoolean("Developer_Option", false)
                edit.apply()
                val intent = Intent("ACTION_SETTING_DEVELOPER_OPTION_DISABLE")
                var packageName: String
                try {
                    packageName = "com.aldarix.app"
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    packageName = ""
                }
                // setPackage limits delivery of the broadcast to components of that package.
                intent.setPackage(packageName)
                service.sendBroadcast(intent)
                service.stopSelf()
                return
            }

            1 -> {
                val mainAct = target as MainAct
                try {
                    // The sheet state is set first, then the tab at index 1 is selected if it
                    // exists. Any failure is logged and ignored.
                    mainAct.persistentBottomSheet.state = 4
                    val tab = mainAct.mViewDataBinding.includedBinding.tabLayout.getTabAt(1)
                    tab?.select()
                } catch (e: Exception) {
                    Logger2.instance.logException(e)
                }
                return
            }

            2 -> {
                val mapActivity = target as MapActivity
                mapActivity.finish()
                mapActivity.overridePendingTransition(R.anim.none_in, R.anim.none_out)
                return
            }

            3 -> {
                (target as AdsRequestAct).showInquiryDialog()
                return
            }

            4 -> {
                val adsUseAct = target as AdsUseAct
                // The flag chooses between back navigation and finishing with RESULT_OK.
                if (adsUseAct.goHistoryBackOnClose) {
                    adsUseAct.onBackPressed()
                } else {
                    adsUseAct.finishWithAnim(Activity.RESULT_OK)
                }
                return
            }

            5 -> {
                val orderPayAct = target as OrderPayAct
                // LoginAct.instance may be null. When it is set, the login screen is finished
                // along with the payment screen.
                val loginAct = LoginAct.instance
                loginAct?.finish()
                orderPayAct.finishWithAnim(Activity.RESULT_OK)
                return
            }

            6 -> {
                val dialogAct = target as PushAgreeAct
                // The progress overlay is shown before the agreement request is sent with "1".
                dialogAct.mViewDataBinding.rlProgress.visibility = View.VISIBLE
                dialogAct.sendAgreement("1")
                return
            }

            7 -> {
                val recruitMngAct = target as RecruitMngAct
                recruitMngAct.openMenuItem("4")
                // The event is sent with BaseAct.mActivity as its context, not recruitMngAct. It
                // includes both of the screen's data strings.
                AnalyticsTracker.instance.sendEvent(BaseAct.mActivity, "공통_MO", "기업회원하단_gnb", "헤드헌팅 의뢰", recruitMngAct.lowerDataString, recruitMngAct.dataString)
                return
            }

            8 -> {
                val popularKeywordAdapter = target as PopularKeywordAdapter
                try {
                    // The keyword comes from the clicked view's tag. A missing or non-String tag
                    // throws, the exception is swallowed, and the click does nothing.
                    popularKeywordAdapter.searchAct.performSearch(view.tag as String)
                } catch (e: Exception) {}
                return
            }

            else -> {
                (target as NidOAuthWebViewActivity).finish()
                return
            }
        }
    }
}
