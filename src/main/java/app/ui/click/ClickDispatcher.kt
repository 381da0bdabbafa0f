/*
 * Routes clicks from several screens through one listener. The constructor stores a target and an
 * integer kind, and onClick casts the target to the type that kind expects and runs that screen's
 * action. Kinds 1, 3 and 4 log exceptions from their action instead of letting them escape, and
 * any kind outside 0 to 6 hides a banner.
 */
package app.ui.click

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.analytics.AnalyticsTracker
import app.base.BaseAct
import app.databinding.ActPhotoView2Binding
import app.log.Logger2
import app.menu2.RightMenuView
import app.ui.guide.PayProductAdapter
import com.braze.ui.inappmessage.views.InAppMessageFullView
import com.aldarix.app.data.PayProductDataInfo
import com.aldarix.app.view.main.dialog.InterestMenuDialog
import com.aldarix.app.view.map.MapActivity
import com.aldarix.app.view.order.OrderPayAct
import com.aldarix.app.view.order.dialog.InquiryLayerDialog
import com.aldarix.app.view.recruitmng.RecruitMngAct
import com.navercorp.nid.oauth.view.DownloadBanner

/**
 * Shared click listener; [kind] selects which handler runs on [target].
 */
class ClickDispatcher : View.OnClickListener {
    val target: Any
    val kind: Int

    constructor(target: Any, kind: Int) {
        this.target = target;
        this.kind = kind
    }

    override fun onClick(view: View) {
        // The target must be an instance of the type its kind casts to. A mismatch throws
        // ClassCastException at the cast, which sits outside every try block.
        when (this.kind) {
            0 -> (target as InAppMessageFullView).messageClickableView?.performClick()
            1 -> {
                (target as RightMenuView).run {
                    try {
                        val intent = Intent(act, InterestMenuDialog::class.java)
                        intent.putExtra("type", "1")
                        // The result returns to act's onActivityResult with request code
                        // 2082.
                        act.startActivityForResult(intent, 2082)
                    } catch (e: Exception) {
                        Logger2.instance.e(e)
                    }
                }
            }
            2 -> {
                (target as MapActivity).run {
                    // Reading mapData once into a local means the null check and the later lat,
                    // lng and pinTitle reads use the same object. When there is no map data, the
                    // click does nothing.
                    val data = mapData
                    if (data != null) {
                        // Route to the pinned location on the mobile map site
                        val url = "https://m.map.naver.com/route.nhn?ey=" + data.lat + "&ex=" + data.lng +
                            "&dlevel=12&ename=" + Uri.encode(data.pinTitle)
                        try {
                            // This first tries the device's browser app through a main-selector
                            // intent. If starting it throws, the catch retries with a plain
                            // ACTION_VIEW intent, so the system can pick any handler. The new-task
                            // flag is set in both cases.
                            val intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_BROWSER)
                            intent.data = Uri.parse(url)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                        } catch (e: Exception) {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = Uri.parse(url)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                        }
                    }
                }
            }
            3 -> {
                (target as OrderPayAct).run {
                    try {
                        val bundle = Bundle()
                        bundle.putBoolean("adsrequest", false)
                        startActivityWithClass(this, InquiryLayerDialog::class.java, bundle, 1029, -1, 0)
                    } catch (e: Exception) {
                        Logger2.instance.e(e)
                    }
                }
            }
            4 -> {
                (target as PayProductAdapter).run {
                    try {
                        // The clicked view's tag must hold a PayProductDataInfo. A missing or
                        // wrong tag throws and is only logged, and a null activity skips the
                        // selection.
                        val info = view.tag as PayProductDataInfo
                        activity?.selectProduct(info.id)
                    } catch (e: Exception) {
                        Logger2.instance.e(e)
                    }
                }
            }
            // Forwards the click to the binding's confirm button, so it runs that button's own
            // listener.
            5 -> (target as ActPhotoView2Binding).confirmButton.performClick()
            6 -> {
                (target as RecruitMngAct).run {
                    // Opens menu item 3, then sends an analytics event with the three escaped
                    // strings plus the activity's lowerDataString and dataString.
                    openMenuItem("3")
                    AnalyticsTracker.instance.sendEvent(
                        BaseAct.mActivity, "\uacf5\ud1b5_MO",
                        "\uae30\uc5c5\ud68c\uc6d0\ud558\ub2e8_gnb",
                        "\uacf5\uace0\uc9c0\uc6d0\uc790\uad00\ub9ac", lowerDataString, dataString
                    )
                }
            }
            else -> (target as DownloadBanner).visibility = View.GONE
        }
    }
}
