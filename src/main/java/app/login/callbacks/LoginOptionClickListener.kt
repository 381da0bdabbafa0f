/*
 * Handles clicks on the login options. Action 0 toggles auto-login. Any other action switches to
 * the company tab: it hides the keyboard, deselects the user tab text and hides its indicator,
 * then selects the company tab text and shows its indicator.
 */
package app.login.callbacks

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.aldarix.app.view.login.LoginAct

class LoginOptionClickListener(val activity: LoginAct, val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(action) {
            0 -> activity.toggleAutoLogin()
            else -> {
                // A click while the company tab is already selected does nothing.
                if (!activity.binding.includedBinding.companyTabText.isSelected) {
                    try {
                        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                            activity.currentFocus!!.windowToken,
                            0
                        )
                    } catch (e: Exception) {}

                    activity.binding.includedBinding.userTabText.isSelected = false
                    activity.binding.includedBinding.userTabIndicator.visibility = View.INVISIBLE
                    activity.binding.includedBinding.companyTabText.isSelected = true
                    activity.binding.includedBinding.companyTabIndicator.visibility = View.VISIBLE
                    // Only a memType of "M" is changed, to "C", followed by setupCompanyView. Any
                    // other memType keeps its value and its current view.
                    if (activity.memType == "M") {
                        activity.memType = "C"
                        activity.setupCompanyView()
                    }
                }
            }
        }

    }

}
