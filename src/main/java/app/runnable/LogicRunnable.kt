package app.runnable

import app.base.BaseAct
import com.aldarix.app.view.comm.CommAct

/** Kind 6 (toapp://reload target=opener with a script): runs the script in the opener's page. */
class LogicRunnable(val act: BaseAct, val script: String, val kind: Int) : Runnable {
    override fun run() {
        (act.parentAct as? CommAct)?.webView?.loadUrl("javascript:$script")
    }
}
