/*
 * Runnable whose kind, set by the constructor used, picks one of two jobs. Kind 0 caps the height
 * of a Braze full in-app message view so that it, the text margins and any button row fit in half
 * the decor view. Kind 1 hands a request method, URL and gubun to the screen that is the parent of
 * a BaseAct. Fields are untyped and cast back in run, so each constructor's argument order must
 * match what run reads.
 */
package app.bridge

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import app.base.BaseAct
import app.jvm.EventNumber
import app.link.UrlRouter
import com.braze.ui.R
import com.braze.models.inappmessage.InAppMessageFull
import com.braze.ui.inappmessage.views.InAppMessageFullView
import com.aldarix.app.view.event.DimAct
import com.aldarix.app.view.main.MainAct
import com.aldarix.app.view.order.AdsProductGuideAct
import com.aldarix.app.view.order.AdsRequestAct
import com.aldarix.app.view.order.AdsUseAct
import com.aldarix.app.view.order.OrderPayAct
import com.aldarix.app.view.outlink.OutLinkAct
import com.aldarix.app.view.recruit.PopupAct
import com.aldarix.app.view.recruit.RecruitDetailAct
import com.aldarix.app.view.recruit.RecruitInfoAct
import com.aldarix.app.view.recruitmng.RecruitMngAct
import com.aldarix.app.view.search.SearchAct
import com.aldarix.app.view.sub.SubAct
import com.aldarix.app.view.sub.SubPopupAct
import q5.c_2

class BridgeTask : Runnable {
    /**
     * For kind 0 this is the decor view whose height is measured; for kind 1 it is the BaseAct
     * whose parentAct is routed.
     */
    val target: KeyEvent.Callback
    val methodArg: Any?
    val urlArg: Any?
    val extraA: Any?
    val extraB: Any?
    val kind: Int // 0 = InAppMessage 리사이즈, 1 = 웹 탭 라우팅

    constructor(
        target: View,
        methodArg: InAppMessageFullView,
        urlArg: InAppMessageFull,
        extraA: Context,
        extraB: View
    ) {
        this.target = target
        this.methodArg = methodArg
        this.urlArg = urlArg
        this.extraA = extraA
        this.extraB = extraB
        this.kind = 0
    }

    constructor(
        target: BaseAct,
        methodArg: EventNumber,
        urlArg: EventNumber,
        extraA: String
    ) {
        this.target = target
        this.methodArg = methodArg
        this.urlArg = urlArg
        this.extraA = extraA
        // This kind has no fourth value, so the oRcmToken read in run is always null here.
        this.extraB = null
        this.kind = 1
    }

    override fun run() {
        if (kind == 0) {
            val decorView = target as View
            val fullView = methodArg as InAppMessageFullView
            val inAppMessageFull = urlArg as InAppMessageFull
            val context = extraA as Context
            val messageView = extraB as View

            // Half the decor height is the budget for the message view plus the text margins and
            // button row.
            val totalHeight = decorView.height / 2
            val textContainer = fullView.findViewById<View>(R.id.com_braze_inappmessage_full_text_and_button_content_parent)
                .layoutParams as ViewGroup.MarginLayoutParams
            // Starts from the text container's top and bottom margins, e.g. 40 + 40 = 80 px.
            var imageHeight = textContainer.bottomMargin + textContainer.topMargin

            if (inAppMessageFull.messageButtons.isNotEmpty()) {
                // A button row adds the value c_2.convertDpToPixels gives for 64.0, truncated to
                // Int; with 128 that makes 80 + 128 = 208.
                val buttonHeight = c_2.convertDpToPixels(context, 64.0)
                imageHeight += buttonHeight.toInt()
            }

            // The view keeps its own height if smaller: with a 2000 px decor, 1000 - 208 = 792
            // caps a 1200 px view at 792, while a 600 px view stays 600.
            c_2.setHeightOnViewLayoutParams(messageView, Math.min(messageView.height, totalHeight - imageHeight))
            messageView.requestLayout()
            // Both the message view and the message image view are asked to lay out again after
            // the height change.
            fullView.messageImageView.requestLayout()
            return
        }

        val act = target as BaseAct
        val requestMethod = methodArg as EventNumber
        val url = urlArg as EventNumber
        val oGubun = extraA as String
        val oRcmToken = extraB as String?
        val parent = act.parentAct

        // Each listed parent type gets the unwrapped values through its own loader method; only
        // MainAct and SubAct fall through to UrlRouter.
        when (parent) {
            is RecruitInfoAct -> parent.openPage(requestMethod.value, url.value, oGubun, oRcmToken)
            is RecruitDetailAct -> parent.openPage(requestMethod.value, url.value, oGubun, oRcmToken)
            is RecruitMngAct -> parent.loadPageWithTitle(requestMethod.value, url.value, oGubun, oRcmToken)
            is SearchAct -> parent.loadUrlWithTitle(requestMethod.value, url.value, oGubun, oRcmToken)
            is PopupAct -> parent.loadRequest(requestMethod.value, url.value, oGubun, oRcmToken)
            is OutLinkAct -> parent.openPage(requestMethod.value, url.value, oGubun, oRcmToken)
            is AdsUseAct -> parent.openPage(requestMethod.value, url.value, oGubun, oRcmToken)
            is OrderPayAct -> parent.openPage(requestMethod.value, url.value, oGubun, oRcmToken)
            is AdsRequestAct -> parent.loadWebUrl(requestMethod.value, url.value, oGubun, oRcmToken)
            is AdsProductGuideAct -> parent.loadContent(requestMethod.value, url.value, oGubun, oRcmToken)
            is SubPopupAct -> parent.loadRequest(requestMethod.value, url.value, oGubun, oRcmToken)
            is DimAct -> parent.loadRequest(requestMethod.value, url.value, oGubun, oRcmToken)
            else -> {
                // MainAct and SubAct route through their static instance rather than the parent
                // itself, with the final flag false; if that instance is null, or the parent is
                // any other type, nothing happens.
                val mainRoot: BaseAct
                if (parent is MainAct) {
                    if (MainAct.instance != null) {
                        mainRoot = MainAct.instance!!
                        UrlRouter.openGubunUrl(mainRoot, url.value, oRcmToken, requestMethod.value, oGubun, false)
                    } else return
                } else if (parent is SubAct) {
                    if (SubAct.instance != null) {
                        mainRoot = SubAct.instance!!
                        UrlRouter.openGubunUrl(mainRoot, url.value, oRcmToken, requestMethod.value, oGubun, false)
                    } else return
                } else return
            }
        }
    }
}
