/*
 * Routes one View click to one of seventeen numbered handlers, or to a fallback, chosen by the
 * integer type given with the target object. Each branch casts target to the class its type
 * expects, so a mismatched pair throws ClassCastException only when the click happens. Most
 * branches close or navigate the target screen, some write preference flags, one starts camera
 * capture, and one removes a search keyword from storage and from the adapter list. Nothing is
 * stored besides target and type, so each click reads the target's fields as they are at that
 * moment.
 */
package app.callback

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View

import androidx.core.content.FileProvider

import app.analytics.AnalyticsTracker
import app.base.BaseAct
import com.braze.models.inappmessage.IInAppMessageImmersive
import com.braze.support.BrazeLogger
import app.log.Logger2
import com.aldarix.app.R
import com.aldarix.app.data.RightMenuInterest
import com.aldarix.app.service.DeveloperOptionService
import com.aldarix.app.view.login.LoginAct
import com.aldarix.app.view.main.MainAct
import com.aldarix.app.view.map.MapActivity
import com.aldarix.app.view.order.AdsRequestAct
import com.aldarix.app.view.order.AdsUseAct
import com.aldarix.app.view.outlink.OutLinkAct
import com.aldarix.app.view.photo.PhotoViewAct
import com.aldarix.app.view.push.PushAgreeDialogAct
import com.aldarix.app.view.recruit.RecruitInfoAct
import com.aldarix.app.view.recruitmng.RecruitMngAct
import com.aldarix.app.view.setting.SettingAct
import com.aldarix.app.view.setting.SettingNewAct
import com.aldarix.app.view.setting.SettingNotificationAct
import com.aldarix.app.view.setting.SettingSimpleLoginAct
import config.ServerConfig
import config.ServerConfig as ServerHost
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import com.braze.ui.inappmessage.InAppMessageCloser
import dialog.InAppMessageDialog
import app.ui.guide.GuidePagerAdapter
import app.search.history.SearchHistory
import app.link.LoginStore
import app.link.UrlRouter
import member.join.JoinFragment
import app.prefs.PreferenceUtil
import app.announce.ui.InterestMenuAdapter
import app.search.adapter.RecentKeywordAdapter

import java.io.File

/** Dispatches click events from multiple sources to their respective handlers. */
class ClickListenerDispatcher(val target: Any, val type: Int) : View.OnClickListener {

    /** Implements [View.OnClickListener]. */
	override fun onClick(v: View) {
        // Any type outside 0 to 16 falls into else, which treats target as an InAppMessageDialog.
        when(type){
            0 -> {
                with(target as DefaultInAppMessageViewWrapper) {
                    // The cast assumes the wrapped message is immersive; any other message kind
                    // throws here.
                    val immersiveMessage = inAppMessage as IInAppMessageImmersive
                    if (immersiveMessage.messageButtons.isNotEmpty()) {
                        // Button views and messageButtons are paired by index, so view i must
                        // belong to messageButtons[i]; a null buttonViews list makes the click do
                        // nothing.
                        buttonViews?.forEachIndexed { i, buttonView ->
                            if (v.id == buttonView.id) {
                                val messageButton = immersiveMessage.messageButtons[i]
                                // The lifecycle listener logs the button click, then runs its click action.
                                inAppMessageViewLifecycleListener.onButtonClicked(InAppMessageCloser(this), messageButton, immersiveMessage)
                                // Returns after the first matching button; a view whose id matches
                                // no button falls through with no effect.
                                return
                            }
                        }
                    } else {
                        BrazeLogger.d("ClickListenerDispatcher", "Cannot create button click listener since this in-app message does not have message buttons.")
                    }
                }
            }
            1 -> {
                (target as DeveloperOptionService).textView?.setText("")
            }
            2 -> (target as JoinFragment).run {
                // Calls showPersonalTab only when the personal tab is not already selected, so
                // repeated taps do not redo the switch.
                if (!mViewDataBinding.layoutTop.userTabText.isSelected) showPersonalTab()
            }
            3 -> (target as InterestMenuAdapter).run {
                try{
                    // The tag must be a RightMenuInterest; any other tag throws, and the outer
                    // catch logs it.
                    val responseStore = v.tag as RightMenuInterest
                    val act = activity
                    // This inner try keeps an analytics failure from stopping the navigation
                    // below.
                    try{
                        AnalyticsTracker.sendEvent(act, "\ud584\ubc84\uac70_MO", "\uc990\uaca8\ucc3e\ub294\uba54\ub274", responseStore.name ?: "", BaseAct.analyticsPageLocation ?: "", BaseAct.analyticsPageTitle ?: "")
                    }catch(e: Exception){
                        e.printStackTrace()
                    }
                    // Only a login_stat of exactly "1" requires login; a null or any other value
                    // lets the link open directly.
                    val isNeedLogin = "1" == responseStore.login_stat
                    if(isNeedLogin){
                        if(!LoginStore.loginInfo.isLogin){
                            // Without a login, opens LoginAct with request code 2021 and returns,
                            // so the link is not opened on this click.
                            act.startActivityWithClass(act, LoginAct::class.java, null, 2021, -1)
                            return
                        }
                    }
                    var tab = ""
                    // Tab stays empty when findTab finds nothing for the current menu id.
                    menuListener.findTab(BaseAct.currentMenuId)?.let{
                        tab = it.getTabName()
                    }
                    // A null url is passed as an empty string, and the last argument is true only
                    // when the activity is a RecruitMngAct.
                    UrlRouter.openLink(act, responseStore.url ?: "", tab, act is RecruitMngAct)
                    // Posts message 2080 to the activity after a 100 ms delay, once the link has
                    // been opened.
                    act.postEmptyMessageDelayed(2080, 100)
                }catch(e: Exception){
                    Logger2.logException(e)
                }
            }
            4 -> (target as MapActivity).run {
                finish()
                // Replaces the default close animation with the none_in and none_out animations.
                overridePendingTransition(R.anim.none_in, R.anim.none_out)
            }
            5 -> (target as AdsRequestAct).run { if(goHistoryBack) onBackPressed() else finishWithAnim(-1) }
            6 -> (target as AdsUseAct).showInquiryDialog()
            7 -> (target as GuidePagerAdapter).run {
                val act = activity
                // adsRequest is read before the activity finishes; when it is false, AdsRequestAct
                // is opened with uitype "6", a purchase URL on the server base URL, and a title.
                val needLogin = act.adsRequest
                act.finishWithAnim(-1)
                if(!needLogin){
                    val start = Bundle()
                    start.putString("uitype", "6")
                    start.putString("url", ServerHost.baseUrl + "buy/opt?TS_XML=5")
                    start.putString("title", act.getString(R.string.recruit_ads_apply_title))
                    act.startActivityWithClass(AdsRequestAct::class.java, start, -1)
                }
                // Guide_Show is set to false in both cases, whether or not AdsRequestAct was
                // started.
                val pref = PreferenceUtil.getDefaultPreferences(activity.applicationContext)
                val editor = pref.edit()
                editor.putBoolean("Guide_Show", false)
                editor.apply()
            }
            8 -> (target as OutLinkAct).run {
                // Clicks are ignored unless the overlay is visible; then the web view goes back
                // one page if it can, otherwise the activity finishes.
                if(mViewDataBinding.rlOverlay.visibility == View.VISIBLE){
                    if(mViewDataBinding.webView.canGoBack()){
                        mViewDataBinding.webView.goBack()
                        mViewDataBinding.btnBackTop.setBackgroundResource(R.drawable.btn_outlink_next_on)
                        mViewDataBinding.btnBackTop.visibility = View.VISIBLE
                    }else{
                        finishWithAnim(-1)
                    }
                }
            }
            9 -> (target as PhotoViewAct).run{
                // The file name is fixed, so each capture writes to the same profile.jpg in the
                // app's external pictures directory.
                val file = File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "profile.jpg")
                val path = file.absolutePath
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                // Above API 23 a FileProvider content Uri with read and write grants is used,
                // because file Uris cannot be shared there; the authority string must match the
                // provider declared in the manifest.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    imageUri = FileProvider.getUriForFile(applicationContext,
                            "com.aldarix.app.fileprovider", file)
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                } else {
                    imageUri = Uri.fromFile(file)
                }
                // imageUri is kept on the activity as well as passed as EXTRA_OUTPUT, which tells
                // the camera where to write the full image.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
                startActivityForResult(intent, requestCodePick)
            }
            10 -> (target as PushAgreeDialogAct).run {
                val pref = PreferenceUtil.getDefaultPreferences(applicationContext)
                val editor = pref.edit()
                // Agreement is saved before openPushAdvDialog(false) runs and the activity closes.
                editor.putBoolean("isPushAgree", true)
                editor.apply()
                openPushAdvDialog(false)
                finishWithAnim(-1)
            }
            11 -> (target as RecruitInfoAct).run {
                // Calls the page script toApp_share, then logs an event whose category depends on
                // whether originalUrl contains the given text; a null originalUrl counts as not
                // containing it.
                mViewDataBinding.webView.loadUrl("javascript:toApp_share();")
                val isHeadhunting = (originalUrl ?: "").contains("\ud5e4\ub4dc\ud5cc\ud305")
                AnalyticsTracker.sendEvent(this, if(isHeadhunting) "\ud5e4\ub4dc\ud5cc\ud305\uacf5\uace0_MO" else "\uacf5\uace0_MO", "\uacf5\uace0\uc0c1\ub2e8", "\uacf5\uc720\ud558\uae30")
            }
            12 -> (target as RecentKeywordAdapter).run{
                try {
                    val `val` = v.tag as String
                    var position = 0
                    // The keyword is removed from storage first, then only its first equal entry
                    // is removed from the list. For example, with [a, b, c] and tag b, position 1
                    // matches, it is removed, item 1 is notified, and the list becomes [a, c]. The
                    // break right after removeAt stops the loop before the size captured earlier
                    // can go past the shrunk list.
                    SearchHistory.removeRecentKeyword(searchAct.applicationContext, `val`)
                    recentList.size.let {
                        while (position < it) {
                            // A null list entry makes the !! throw; the catch below logs it and
                            // stops the loop.
                            if (recentList[position]!!.equals(`val`)) {
                                recentList.removeAt(position)
                                notifyItemRemoved(position)
                                break
                            }
                            position++
                        }
                    }
                    // When the last keyword is removed, the activity refreshes its recent views
                    // instead of leaving an empty list.
                    if(recentList.size <= 0){
                        searchAct.refreshRecentViews()
                    }
                } catch (e: Exception) {
                    Logger2.logException(e)
                }
            }
            13 -> (target as SettingAct).finishWithAnim(-1)
            14 -> (target as SettingNewAct).run {
                val start = Bundle()
                start.putString("uitype", "4")
                start.putString("url", ServerConfig.photoSettingUrl)
                start.putString("title", getString(R.string.recruitmng_setting_photo))
                UrlRouter.routeByUiType(this, start, "", "", -1)
            }
            15 -> (target as SettingNotificationAct).finishWithAnim(-1)
            16 -> (target as SettingSimpleLoginAct).run {
                finishWithAnim(-1)
                // MainAct.instance can be null, in which case no UI refresh is posted.
                val main = MainAct.instance
                main?.postUiRefresh()
            }
            else -> (target as InAppMessageDialog).run {
                // The dialog is dismissed before the onResult callback runs.
                dismiss()
                onResult.invoke();
            }
        }
	}
}
