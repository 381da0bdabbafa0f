/*
 * Runs one deferred UI step on a LoginAct, chosen by kind. 0 makes the email field focusable in
 * touch mode and focuses it. 1 shows the keyboard for the password field. Any other value shows
 * the close icon.
 */
package app.login.callbacks

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.aldarix.app.view.login.LoginAct

class LoginActRunnable(val activity: LoginAct, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                activity.mViewDataBinding.emailInput.isFocusableInTouchMode = true
                activity.mViewDataBinding.emailInput.requestFocus()
            }
            1 -> {
                // Skips the keyboard request when the activity is already finishing.
                if (!activity.isFinishing) {
                    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(activity.mViewDataBinding.passwordInput, 0)
                }
            }
            else -> {
                activity.mViewDataBinding.closeIcon.visibility = View.VISIBLE
            }
        }
    }

}
