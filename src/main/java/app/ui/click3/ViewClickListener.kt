/*
 * Dispatches a click to one of several screens, dialogs or an adapter, choosing the action by kind
 * and casting the untyped target to the type that kind expects. A target of the wrong type for its
 * kind fails with a ClassCastException. Most kinds call a single method or two on their target.
 * Kind 2 also edits the adapter's nested product list in place.
 */
package app.ui.click3

import android.view.View
import app.analytics.AnalyticsTracker
import app.base.BaseAct
import app.log.Logger2
import app.base.ConfirmDialogFragment
import app.ui.guide.PayProductAdapter
import com.aldarix.app.data.PayProductDataInfo
import com.aldarix.app.view.order.AdsGuideAct
import com.aldarix.app.view.order.AdsRequestAct
import com.aldarix.app.view.order.dialog.InquiryLayerDialog
import com.aldarix.app.view.push.PushAgreeAct
import com.aldarix.app.view.recruit.RecruitInfoAct
import com.aldarix.app.view.recruitmng.RecruitMngAct
import com.aldarix.app.view.setting.dialog.PushAdvDialog
import com.navercorp.nid.oauth.view.DownloadBanner

class ViewClickListener(val target: Any, val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val dialog = target as EventBannerDialog
                val link = dialog.bannerLink
                if (link != null) {
                    dialog.listener?.onBannerClick(link.idx, link.url)
                }
                // The dialog is dismissed even when it has no banner link, so this click always
                // closes it.
                dialog.dismiss()
            }
            1 -> {
                val act = target as AdsRequestAct
                act.expandTitle()
                act.mViewDataBinding.webView.scrollTo(0, 0)
            }
            2 -> {
                val adapter = target as PayProductAdapter
                // If the tag is not a PayProductDataInfo, or removal throws, the exception is only
                // logged. No callback fires and autoClicking keeps its value.
                try {
                    val info = v.tag as PayProductDataInfo
                    // Remove the clicked product and drop its group once the group is empty
                    val items = adapter.productItems.iterator()
                    while (items.hasNext()) {
                        val data = items.next()
                        val productItems = data.product_items
                        val iter = data.product_items.iterator()
                        while (iter.hasNext()) {
                            val item = iter.next()
                            if (item.id == info.id && item.subId == info.subId) {
                                iter.remove()
                                // productItems is the same list the inner iterator removes from,
                                // so its size already reflects the removal, and a group is dropped
                                // as soon as its last product goes.
                                if (productItems.size <= 0) {
                                    items.remove()
                                }
                                adapter.notifyDataSetChanged()
                                if (adapter.productItems.size <= 0) {
                                    adapter.activity.mViewDataBinding.drawer.visibility = View.GONE
                                }
                                // The break leaves only the inner loop; the outer loop keeps
                                // scanning the remaining groups, so a match on the same id and
                                // subId in another group is removed too.
                                break
                            }
                        }
                    }
                    // When autoClicking is set, the product is removed locally without calling
                    // goDeletePayProduct. The flag is then cleared, so only this one click is
                    // affected.
                    if (!adapter.autoClicking) {
                        adapter.activity.goDeletePayProduct(info.id, info.subId)
                    }
                    adapter.autoClicking = false
                } catch (e1: Exception) {
                    Logger2.e(e1)
                }
            }
            3 -> {
                val act: BaseAct = target as InquiryLayerDialog
                // Opens AdsGuideAct with no extras and request code -1, then closes the current
                // screen with its finish animation.
                act.startActivityWithClass(AdsGuideAct::class.java, null, -1)
                act.finishWithAnim(-1)
            }
            4 -> {
                val act = target as PushAgreeAct
                act.mViewDataBinding.rlProgress.visibility = View.VISIBLE
                act.sendAgreement("0")
            }
            5  -> {
                val act: BaseAct = target as RecruitInfoAct
                act.finishWithAnim(-1)
                // The analytics event is sent after finishWithAnim, with the activity passed as
                // context.
                AnalyticsTracker.sendEvent(act, "\uacf5\uace0_MO", "\uacf5\uace0\uc0c1\ub2e8", "\ub2eb\uae30")
            }
            6 -> {
                val act = target as RecruitMngAct
                act.openMenuItem("1")
                // Uses the static BaseAct.mActivity as context rather than act, and adds the
                // activity's lowerDataString and dataString values.
                AnalyticsTracker.sendEvent(
                    BaseAct.mActivity,
                    "\uacf5\ud1b5_MO",
                    "\uae30\uc5c5\ud68c\uc6d0\ud558\ub2e8_gnb",
                    "\uae30\uc5c5\ud68c\uc6d0\ud648",
                    act.lowerDataString,
                    act.dataString
                )
            }
            7 -> {
                val dialog = target as PushAdvDialog
                dialog.finish()
            }
            8 -> {
                val dialog = target as ConfirmDialogFragment
                // The confirm callback runs before the dialog is dismissed.
                dialog.mConfirmListener.onConfirm()
                dialog.dismiss()
            }
            else -> {
                val banner = target as DownloadBanner
                banner.a()
            }
        }
    }
}
