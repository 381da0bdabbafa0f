package base

import androidx.lifecycle.Observer
import app.base.BaseAct

/** A login-state change makes the screen re-apply its login-dependent views (message 2067, SubAct). */
class LoginStateObserver(private val act: BaseAct) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        act.postEmptyMessage(2067)
    }
}
