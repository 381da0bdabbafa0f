package menu

import app.animation.FloatingMenuDialog
import app.base.BaseAct
import app.link.UrlRouter

/** Floating menu listener of the sub screens: a chosen item's page opens through the router from the current screen. */
class MenuHandler : FloatingMenuDialog.Listener {
    override fun loadUrl(url: String) {
        UrlRouter.openLink(BaseAct.mActivity, url, "", false)
    }

    override fun onDismiss() {}
}
