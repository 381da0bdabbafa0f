/*
 * Handles navigation clicks on the login screen. Action 0 hides the keyboard and closes the
 * activity through finishWithAnim(-1), and any other action shows the join fragment.
 */
package app.login.callbacks

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.aldarix.app.view.login.LoginAct

class LoginNavClickListener(val activity: LoginAct, val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(action) {
            0 -> {
                // A null currentFocus throws on !! and is swallowed, so the activity still
                // finishes.
                try {
                    (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(activity.currentFocus!!.windowToken, 0)
                } catch (e: Exception) { }
                activity.finishWithAnim(-1)
            }
            else -> {
                activity.showJoinFragment()
            }
        }
    }

}
