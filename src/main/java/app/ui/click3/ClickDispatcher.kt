/*
 * Handles clicks for many screens through one listener, choosing the action by virtualType and
 * casting target to the type that case expects. A pairing that doesn't match throws
 * ClassCastException only when the click happens. Cases 0 to 12 cover dialogs, adapters and
 * activities such as MainAct, SearchAct and OutLinkAct. Any other value is treated as the SubAct
 * floating button. Several cases read a value from the clicked view's tag, so the caller must set
 * a tag of the expected type.
 */
package app.ui.click3

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.analytics.AnalyticsTracker
import app.announce.ui.DismissClickListener
import app.announce.ui.RightMenuAdapter
import app.animation.FloatingMenuDialog
import app.base.BaseAct
import helper.AppHelper
import app.link.LoginStore
import app.link.UrlRouter
import app.log.Logger2
import app.search.adapter.RecentKeywordAdapter
import app.ui.guide.PayProductAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.aldarix.app.R
import com.aldarix.app.data.PayProductDataInfo
import com.aldarix.app.data.RightMenuChildItem
import com.aldarix.app.view.login.LoginAct
import com.aldarix.app.view.comm.CommAct
import com.aldarix.app.view.main.MainAct
import com.aldarix.app.view.order.AdsGuideAct
import com.aldarix.app.view.order.AdsRequestAct
import com.aldarix.app.view.order.AdsUseAct
import com.aldarix.app.view.order.dialog.InquiryLayerDialog
import com.aldarix.app.view.outlink.OutLinkAct
import com.aldarix.app.view.recruit.RecruitInfoAct
import com.aldarix.app.view.recruitmng.RecruitMngAct
import com.aldarix.app.view.search.SearchAct
import com.aldarix.app.view.setting.SettingNewAct
import com.aldarix.app.view.sub.SubAct
import java.text.SimpleDateFormat
import java.util.Date
import app.config.UrlConfig
import menu.MenuHandler
import app.prefs.PreferenceUtil

/**
 * The target must match the type expected by the chosen virtualType, and any value outside 0 to 12
 * requires a SubAct.
 */
class ClickDispatcher(target: Any?, virtualType: Int) : View.OnClickListener {
  val target: Any?
  val virtualType: Int
  override fun onClick(v: View) {
    when (virtualType) {
      // event banner dialog click
      0 -> {
        val holder = target as EventBannerDialog

        // The listener is notified only when a banner link exists, but the dialog is dismissed in
        // every case.
        holder.bannerLink?.let {
          if(holder.listener != null) {
            holder.listener!!.onNavigate(it.idx)
          }
        }
        holder.dismiss()
      }

      // main bottom sheet: don't show again today
      1 -> {
        val holder = target as MainAct
        // Today's date is stored as yyyy-MM-dd under the normal login id in the JSON map
        // "bottomsheet_noshowdate", so each account keeps its own date. If saving fails, the error
        // is logged and the sheet still collapses.
        var dateFormat = SimpleDateFormat("yyyy-MM-dd")
        var date = Date()
        var strDate = dateFormat.format(date)
        try {
          val m: MutableMap<String?, String?> = AppHelper.loadJsonMap(BaseAct.mActivity, "bottomsheet_noshowdate").toMutableMap()
          m[LoginStore.loginInfo.id_normal] = strDate
          AppHelper.saveJsonMap(BaseAct.mActivity, "bottomsheet_noshowdate", m)
        } catch (e: Exception) {
          Logger2.logException(e)
        }
        holder.persistentBottomSheet.state = BottomSheetBehavior.STATE_COLLAPSED
        holder.invalidateLayout()

        return
      }

      // right menu item click
      2 -> {
        val holder = target as RightMenuAdapter
        val item : RightMenuChildItem = v.tag as RightMenuChildItem
        // The analytics event is sent before the login checks, so a click is tracked even when
        // navigation is then blocked.
        AnalyticsTracker.sendEvent(holder.activity, "햄버거_MO", "lnb",
                item.name ?: "", (holder.activity as CommAct).lowerDataString, (holder.activity as CommAct).dataString)
        try {
          var activity = holder.fragment.activity as BaseAct?
          if(activity == null) return
          // An item with login_stat "1" sends a logged-out user to LoginAct with request code 2021
          // instead of opening.
          if (item.login_stat == "1" && !LoginStore.loginInfo.isLogin) {
            activity.startActivityWithClass(activity, LoginAct::class.java, null,
                    2021, -1, 0)
            return
          }
          // A logged-in user of type C or S can open such items only when the item's mem_type_code
          // is C or S. For example, a C user clicking an item coded "P" gets the alert, and
          // nothing opens.
          if (item.login_stat == "1" && LoginStore.loginInfo.isLogin &&
                  (LoginStore.loginInfo.type == "C" || LoginStore.loginInfo.type == "S") &&
                  item.mem_type_code != "C" && item.mem_type_code != "S") {
            val msg: String = activity.getString(R.string.login_type_fail_corp)
            val btnOk: String = activity.getString(R.string.ok)
            AlertDialog.Builder(activity)
                    .setTitle(null)
                    .setCancelable(false)
                    .setMessage(msg)
                    .setPositiveButton(btnOk, DismissClickListener.INSTANCE)
                    .setNeutralButton(null, null)
                    .setNegativeButton(null, null)
                    .show()
            return
          }
          val url = item.url

          if (url != null) {
            UrlRouter.openLink(activity, url, holder.fragment.getTabName(),activity is RecruitMngAct)
          }
          // Message 2080 is posted after 100 ms even when the item has no url.
          activity.postEmptyMessageDelayed(2080, 100L)
        } catch (e: Exception) {
          e.printStackTrace()
        }
      }

      // ads guide confirm
      3 -> {
        val holder =  target as AdsGuideAct
        val pref = PreferenceUtil.getDefaultPreferences(holder.applicationContext)
        // Guide_Show is set to false in the default preferences before the activity finishes with
        // RESULT_OK.
        pref.edit().putBoolean("Guide_Show", false).apply()
        holder.finishWithAnim(Activity.RESULT_OK)
      }

      // ads request complete
      4 -> {
        target as AdsRequestAct
        // Any existing LoginAct instance is finished as well, so both screens close together.
        if(LoginAct.instance != null) {
          LoginAct.instance!!.finish()
        }
        target.finishWithAnim(Activity.RESULT_OK)
      }

      // ads use end
      5 -> {
        target as AdsUseAct
        target.finishWithAnim(Activity.RESULT_OK)
      }

      // pay product click
      6 -> {
        val holder = target as PayProductAdapter
        try {
          // The tag must be a PayProductDataInfo; any other tag is only logged, and a null
          // activity skips the selection.
          val d = v.tag as PayProductDataInfo
          holder.activity?.selectProduct(d.id)

        } catch (e: Exception) {
          Logger2.logException(e)
        }

      }

      // inquiry dialog confirm
      7 -> {
        val dialog: InquiryLayerDialog = target as InquiryLayerDialog
        var state: Int
        // The state is 5 when there is no repManager or its cname is null or empty, and 7
        // otherwise. For example, a cname of "" gives 5.
        if (dialog.repManager == null || dialog.repManager?.cname == null ||
                dialog.repManager?.cname == "") {
          state = 5
        } else {
          state = 7
        }

        dialog.setResult(state)
        dialog.finishWithAnim(Activity.RESULT_OK)
      }

      // out link forward
      8 -> {
        val holder = target as OutLinkAct
        // Forward works only while the overlay is visible. With no forward history, the button is
        // hidden instead of moving.
        if (holder.mViewDataBinding.rlOverlay.visibility == View.VISIBLE) {
          if (holder.mViewDataBinding.webView.canGoForward()) {
            holder.mViewDataBinding.webView.goForward()
          } else {
            //forward버튼으로 페이지 전진 비활성일때 버튼이미지 비활성으로 변환.
            holder.mViewDataBinding.btnBackTop.setBackgroundResource(R.drawable.btn_outlink_next)
            //forward버튼 비활성.
            holder.mViewDataBinding.btnBackTop.visibility = View.GONE
          }
        }
      }

      // recruit info javascript callback
      9 -> {
        val holder = target as RecruitInfoAct
        val t:Any? = v.tag
        if (t != null) {
          val b = holder.mViewDataBinding
          // The tag's string form runs as a JavaScript statement, so a tag "foo()" loads
          // "javascript:foo();".
          b.webView.loadUrl("javascript:" + t + ";")
        }
      }

      // search shortcut link
      10 -> {
        val holder = target as SearchAct
        UrlRouter.openLink(holder, UrlConfig.mySearchUrl, "", false)
        var title = holder.getString(R.string.ga_search_url)
        AnalyticsTracker.sendEvent(holder, "검색창_MO",
                "MY검색바로가기", "", title)
      }

      // recent keyword click
      11 -> {
        val holder = target as RecentKeywordAdapter
        try {
          // A tag that is not a String, or a search that throws, is silently ignored.
          val keyword = v.tag as String
          holder.searchAct.performSearch(keyword)
        } catch (ignore: Exception) {
        }
      }

      // setting help video
      12 -> {
        val holder = target as SettingNewAct
        val i = Bundle()
        // The route uses uitype "4" with the help video url and title, and passes -1 as the final
        // argument.
        i.putString("uitype", "4")
        i.putString("url", UrlConfig.jk_main_video)
        i.putString("title", holder.getString(R.string.recruitmng_setting_video))
        UrlRouter.routeByUiType(holder, i, "", "", -1)
      }

      else -> {
        // Create an instance of the dialog fragment and show it
        val activity = target as SubAct
        AnalyticsTracker.sendEvent(BaseAct.mActivity, "공통_MO",
                "플로팅 버튼",
                "퓨처랩", activity.lowerDataString,
                activity.dataString)
        // The dialog receives the card's measured height, which is 0 if the card has not been
        // measured yet.
        val dialogFragment = FloatingMenuDialog.newInstance(activity.mViewDataBinding.cardView.measuredHeight, MenuHandler())
        dialogFragment.show(activity.supportFragmentManager, "FloatingMenuDialogFragment")
      }
    }
  }

  /**
   * Both properties are assigned from the constructor parameters here.
   */
  init {
    this.target = target
    this.virtualType = virtualType
  }
}
