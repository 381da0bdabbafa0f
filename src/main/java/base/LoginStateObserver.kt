package base

import androidx.lifecycle.Observer
import com.aldarix.app.view.sub.SubAct

/** A login-state change re-applies SubAct's login-dependent views (message 2067). */
class LoginStateObserver(private val act: SubAct) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        act.postEmptyMessage(2067)
    }
}
