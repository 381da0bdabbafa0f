/*
 * A Runnable bound at construction to a BaseAct and an action code. Code 0 sends the screen's
 * WebView to the system print service. Any other code makes the screen's parent reload its content
 * through whichever reload call that parent type offers.
 */
package app.link

import com.aldarix.app.view.comm.CommAct
import android.content.Context
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintManager
import app.base.BaseAct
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

class WebViewActionTask : Runnable {
    private val element: BaseAct
    private val action: Int


    // Constructor

    constructor(oElement: BaseAct, action: Int) {
        this.element = oElement
        this.action = action
    }

    // 0: 웹뷰 인쇄, 그 외: 부모 화면 새로고침
    override fun run() {
        // Printing happens only when the element is a CommAct whose webView is not null; otherwise
        // printAdapter stays null and nothing is printed.
        if (action == 0) {
            val printManager = element.getSystemService(Context.PRINT_SERVICE) as PrintManager
            var printAdapter: PrintDocumentAdapter? = null
            (element as? CommAct)?.webView?.let {
                printAdapter = it.createPrintDocumentAdapter("aldarix")
            }
            printAdapter?.let {
                // The job is named aldarix_print and uses default print attributes, so paper size
                // and orientation are left to the system print dialog.
                printManager.print(
                    "aldarix_print", it,
                    PrintAttributes.Builder().build()
                )
            }
        } else {
            // A null parent, or a parent of a type not listed below, matches no branch and nothing
            // is reloaded. The first matching check wins, so a parent that matched several types
            // would take the earlier branch.
            val oParent = element.parentAct
            if (oParent is RecruitInfoAct) {
                oParent.mViewDataBinding.webView.reload()
            } else if (oParent is RecruitDetailAct) {
                oParent.webView?.reload()
            } else if (oParent is RecruitMngAct) {
                oParent.reloadWebView()
            } else if (oParent is SearchAct) {
                oParent.reloadPage()
            } else if (oParent is PopupAct) {
                oParent.reloadWebView()
            } else if (oParent is OutLinkAct) {
                oParent.reloadPage()
            } else if (oParent is AdsUseAct) {
                // This parent type reloads through a posted message with code 2039 instead of a
                // direct reload call.
                oParent.postEmptyMessage(2039)
            } else if (oParent is OrderPayAct) {
                oParent.goReload()
            } else if (oParent is AdsRequestAct) {
                oParent.mViewDataBinding.webView.reload()
            } else if (oParent is AdsProductGuideAct) {
                oParent.reloadPage()
            } else if (oParent is DimAct) {
                oParent.goReload()
            } else if (oParent is MainAct) {
                oParent.postUiRefresh()
            } else if (oParent is SubAct) {
                oParent.reloadPage()
            } else if (oParent is SubPopupAct) {
                oParent.reloadPage()
            }

        }
    }
}
