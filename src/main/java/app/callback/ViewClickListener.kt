/*
 * Routes click events from many screens, dialogs and adapters through one View.OnClickListener,
 * picking the behaviour from an integer action code given at construction. The target object is
 * cast to the type that code expects, and the branch then calls into that object: it closes or
 * finishes screens, opens links, calls JavaScript in a WebView, toggles a drawer, or builds
 * confirmation dialogs. Each instance holds only its target and action and shares no other state.
 * A target of the wrong type for its action throws ClassCastException on click, except inside the
 * branches that catch Exception.
 */
package app.callback

import app.analytics.AnalyticsTracker
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import app.base.SettingDialogClickListener
import com.braze.models.inappmessage.IInAppMessageImmersive
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import com.braze.ui.inappmessage.views.InAppMessageModalView
import com.aldarix.app.R
import com.aldarix.app.data.PayProductDataInfo
import com.aldarix.app.data.RightMenuItem
import com.aldarix.app.view.order.AdsProductGuideAct
import com.aldarix.app.view.order.AdsRequestAct
import com.aldarix.app.view.order.dialog.InquiryLayerDialog
import com.aldarix.app.view.outlink.OutLinkAct
import com.aldarix.app.view.photo.PhotoViewAct
import com.aldarix.app.view.push.PushAgreeAct
import com.aldarix.app.view.recruit.RecruitInfoAct
import com.aldarix.app.view.recruitmng.RecruitMngAct
import com.aldarix.app.view.search.SearchAct
import com.aldarix.app.view.setting.SettingNewAct
import app.config.UrlConfig
import app.ui.click3.EventBannerDialog
import app.link.UrlRouter
import app.log.Logger2 as Logger
import app.main.MultiDialogClickListener
import app.menu2.RightMenuView
import app.ui.guide.PayProductAdapter
import app.search.adapter.RecentKeywordAdapter
import app.search.adapter.SettingDialogClickListener as RecentKeywordDialogClickListener
import com.aldarix.app.view.comm.CommAct
import app.search.listeners.SearchDialogClickListener

/**
 * target is typed Any so one class can serve every caller; action decides how target is cast and
 * used, so the two must be paired at construction.
 */
class ViewClickListener(val target: Any, val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // Codes 0 to 14 have their own branches, and any other value falls to the else branch,
        // which treats target as SettingNewAct.
        when (action) {
            // InAppMessageHolder
            0 -> {
                val holder = target as DefaultInAppMessageViewWrapper
                val listener = holder.inAppMessageViewLifecycleListener
                val inAppMessage = holder.inAppMessage

                // For immersive in-app messages the body click is forwarded only when the message
                // has no buttons; with buttons present this click does nothing, so the buttons
                // take the action.
                if(inAppMessage is IInAppMessageImmersive){
                    if(inAppMessage.messageButtons.isEmpty()){
                        listener.onClicked(holder.inAppMessageCloser, holder.inAppMessageView, holder.inAppMessage)
                    }
                }else{
                    // Non-immersive messages always forward the click to the lifecycle listener,
                    // with no button check.
                    listener.onClicked(holder.inAppMessageCloser, holder.inAppMessageView, inAppMessage)
                }
            }
            // InAppMessageModalView
            1 -> {
                (target as InAppMessageModalView).messageClickableView?.performClick()
            }
            // 이벤트 팝업 공유하기
            2 -> {
                val dialog = target as EventBannerDialog
                val bannerLink = dialog.bannerLink

                // With no bannerLink the share callback is skipped, but the dialog is still
                // dismissed on the next step.
                if(bannerLink != null){
                    dialog.listener?.onShare(bannerLink.idx)
                }

                dialog.dismiss()
            }
            // 메뉴
            3 -> {
                val menuView = target as RightMenuView

                val item = view.tag as RightMenuItem
                // The menu's owning activity must be a CommAct, because the analytics call and the
                // delayed message both need CommAct members.
                val parentAct = menuView.act as CommAct

                AnalyticsTracker
                    .sendEvent(
                        parentAct,
                        "햄버거_MO",
                        "gnb",
                        item.name,
                        parentAct.lowerDataString,
                        parentAct.dataString
                    )

                // 하위 메뉴가 있다면
                if(item.child != null && item.child!!.isNotEmpty()){
                    // A non-empty child list opens that item's submenu instead of following its
                    // url. A null child list or an empty one goes to the else branch.
                    menuView.showMenu(item.idx, true)
                }else{
                    try {
                        val itemUrl = item.url
                        UrlRouter.openLink(menuView.act, itemUrl, item.name, false)
                        // Message 2080 is posted to the activity 100 ms after the link opens. If
                        // openLink throws, the message is not posted and the exception is only
                        // logged.
                        parentAct.postEmptyMessageDelayed(2080, 100L)
                    }catch (e: Exception){
                        Logger.logException(e)
                    }
                }
            }
            //  구인광고 양식 가이드 페이지
            4 -> {
                val act = target as AdsProductGuideAct
                act.finishWithAnim(-1)
            }
            // 구인광고 구매 요청
            5 -> {
                val adsRequestAct = target as AdsRequestAct
                val adapter = adsRequestAct.purchaseAdapter
                // A null purchaseAdapter makes this click do nothing. Otherwise the item count
                // picks the JavaScript function, for example 3 items call appPrdtPurchase and 0
                // items call appDisablePrdtPurchase.
                if(adapter != null){
                    val count = adapter.itemCount
                    if(count > 0){
                        adsRequestAct.mViewDataBinding.webView.loadUrl("javascript:utils.appPrdtPurchase();")
                    }else{
                        adsRequestAct.mViewDataBinding.webView.loadUrl("javascript:utils.appDisablePrdtPurchase();")
                    }
                }
            }
            // 결제시 선택
            6 -> {
                val adapter = target as PayProductAdapter

                // A tag that is missing or not a PayProductDataInfo throws inside the try, so the
                // error is logged and no product is selected.
                try {
                    val item = (view.tag as PayProductDataInfo)
                    adapter.activity.selectProduct(item.id)
                }catch (e: Exception){
                    Logger.logException(e)
                }
            }
            // 등록문의
            7 -> {
                val dialog = target as InquiryLayerDialog
                var resultCode: Int
                // The result code depends on cname. For example, cname "Kim" gives 8, while a null
                // repManager, a null cname or an empty string gives 6. The result is set before
                // finishWithAnim so the caller receives it.
                if(dialog.repManager?.cname != null && dialog.repManager?.cname != ""){
                    resultCode = 8
                }else{
                    resultCode = 6
                }

                dialog.setResult(resultCode)
                dialog.finishWithAnim(-1)

            }
            // 외부 연결 페이지
            8 -> {
                val act = target as OutLinkAct

                // 닫기
                if (act.mViewDataBinding.rlBottom.visibility == View.VISIBLE) {
                    // The screen closes only while rlBottom is visible. If rlBottom is hidden or
                    // gone, the click is ignored.
                    act.finishWithAnim(-1)
                }
            }
            // 포토뷰어
            9 -> {
                val act = target as PhotoViewAct
                act.onBackPressed()
            }
            // 푸시 연결
            10 -> {
                val act = target as PushAgreeAct
                // The progress overlay is shown before sendAgreement("1") so it is visible while
                // the request runs.
                act.mViewDataBinding.rlProgress.visibility = View.VISIBLE
                act.sendAgreement("1")
            }
            // 구인 상세
            11 -> {
                val act = target as RecruitInfoAct
                act.onBackPressed()
            }
            // 구인 관리
            12 -> {
                val act = target as RecruitMngAct
                try {
                    // Clicking toggles the drawer for layoutHeader. When the drawer is closed it
                    // opens, and when it is open it closes through closeDrawer.
                    if(!act.mViewDataBinding.drawerLayout.isDrawerOpen(act.mViewDataBinding.layoutHeader)){

                        try {
                            //없으면 keyboard 꺼주기
                            val keyboard = act.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            // The keyboard is hidden only when a view has focus. Errors here are
                            // swallowed on purpose so the drawer still opens.
                            if(act.currentFocus != null){
                                keyboard.hideSoftInputFromWindow((act.currentFocus)!!.windowToken, 0)
                            }
                        }catch (e: java.lang.Exception){

                        }

                        act.mViewDataBinding.drawerLayout.openDrawer(act.mViewDataBinding.layoutHeader, false)
                        // Lock mode 2 is DrawerLayout.LOCK_MODE_LOCKED_OPEN, so after opening, the
                        // drawer cannot be swiped shut and must be closed through the else branch.
                        act.mViewDataBinding.drawerLayout.setDrawerLockMode(2, act.mViewDataBinding.layoutHeader)
                    }else{
                        act.closeDrawer()
                    }
                }catch (e: java.lang.Exception){
                    Logger.logException(e)
                }
            }
            // 최근 검색어 전체 삭제 확인
            13 -> {
                val act = target as SearchAct
                try {
                    // This dialog and the one in case 14 use the same message and button strings
                    // but receive different listener objects.
                    val msg = act.getString(R.string.split_search_all_remove_msg)
                    val btn_ok = act.getString(R.string.ok)
                    val btn_cancel = act.getString(R.string.cancel)

                    // li sits beside the ok label and li2 beside the cancel label in the builder
                    // calls below.
                    val li: DialogInterface.OnClickListener = SettingDialogClickListener(act, 3)
                    val li2: DialogInterface.OnClickListener = SearchDialogClickListener(act, 1)

                    val builder = AlertDialog.Builder(act)
                    builder.setTitle(null)
                    builder.setCancelable(false)
                    builder.setMessage(msg)
                    builder.setPositiveButton(btn_ok, li)
                    builder.setNeutralButton(null, null)
                    builder.setNegativeButton(btn_cancel, li2)
                    // setCancelable(false) is applied to the dialog returned by show().
                    builder.show().setCancelable(false)
                }catch (e: Exception){
                    Logger.logException(e)
                }
            }
            // 최근 검색 삭제
            14 -> {
                val adapter = target as RecentKeywordAdapter
                try {
                    // Strings and the dialog context come from the adapter's searchAct, because
                    // the adapter itself is not a Context.
                    val msg = adapter.searchAct.getString(R.string.split_search_all_remove_msg)
                    val btn_ok = adapter.searchAct.getString(R.string.ok)
                    val btn_cancel = adapter.searchAct.getString(R.string.cancel)

                    val li: DialogInterface.OnClickListener =
                        RecentKeywordDialogClickListener(
                            adapter,
                            0
                        )
                    val li2: DialogInterface.OnClickListener =
                        MultiDialogClickListener(adapter, 2)

                    val builder = AlertDialog.Builder(adapter.searchAct)
                    builder.setTitle(null)
                    builder.setCancelable(false)
                    builder.setMessage(msg)
                    builder.setPositiveButton(btn_ok, li)
                    builder.setNeutralButton(null, null)
                    builder.setNegativeButton(btn_cancel, li2)
                    // The whole dialog build runs inside the try, so a missing resource or a
                    // failure to show it is logged and no dialog appears.
                    builder.show().setCancelable(false)
                }catch (e: Exception){
                    Logger.logException(e)
                }
            }
            // 사용자 설정
            else -> {
                // Any action outside 0 to 14 reaches this branch, so the target must be a
                // SettingNewAct or the cast throws.
                val act = target as SettingNewAct
                //사용자 설정 페이지로 이동
                val bundle = Bundle()
                // The bundle carries uitype "4" together with the url and title that routeByUiType
                // reads to pick and fill the destination screen.
                bundle.putString("uitype", "4")
                bundle.putString("url", UrlConfig.RECRUITMNG_SETTING_USER_URL)
                bundle.putString("title", act.getString(R.string.recruitmng_setting_user))

                // Two empty strings and -1 are passed for the router's last three arguments, and
                // their effect depends on routeByUiType.
                UrlRouter.routeByUiType(act, bundle, "", "", -1)
            }


        }
    }
}
