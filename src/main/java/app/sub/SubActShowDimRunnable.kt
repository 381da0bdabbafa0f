package app.sub

import app.base.BaseAct
import app.link.UrlRouter

/** A popup asks for a URL in the sub screen: the popup closes and its opener opens the URL. */
class SubActShowDimRunnable(val act: BaseAct, val method: String, val url: String, val params: String?) : Runnable {
    override fun run() {
        val parent = act.parentAct ?: return
        act.finishWithAnim(-1)
        UrlRouter.openGubunUrl(parent, url, null, method, params, false)
    }
}
