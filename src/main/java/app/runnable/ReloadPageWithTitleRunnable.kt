package app.runnable

import android.os.Bundle
import com.aldarix.app.view.sub.SubAct

/** Kind 4 (uitype 15 inside a sub screen): the sub screen loads the bundle's url under its title. */
class ReloadPageWithTitleRunnable(val act: SubAct, val bundle: Bundle, val kind: Int) : Runnable {
    override fun run() {
        act.loadPage(bundle.getString("RequestMethod"), bundle.getString("url"), bundle.getString("title"), bundle.getString("RequestParams"))
    }
}
