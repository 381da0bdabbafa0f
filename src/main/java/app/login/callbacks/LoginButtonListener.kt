/*
 * Serves three login screen buttons chosen by mode. Mode 0 toggles auto-login on the activity, and
 * mode 1 opens LoginHistorySettingActivity for a result. Any other mode switches the tab strip to
 * the user tab. That switch does nothing when the user tab is already selected, so repeated taps
 * never clear the form. For a memType other than "M", it clears the inputs and messages only when
 * historyMode is 0, then calls setupPersonalView on the activity.
 */
package app.login.callbacks

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.aldarix.app.R
import com.aldarix.app.view.login.LoginAct
import com.aldarix.app.view.login.LoginHistorySettingActivity

// mode picks which button of the login screen this listener serves
class LoginButtonListener(private val activity: LoginAct, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                activity.toggleAutoLogin()
            }
            1 -> {
                // The result returns to the activity's onActivityResult under request code 7777,
                // which the activity must match to recognise this screen's return.
                activity.startActivityForResult(Intent(activity, LoginHistorySettingActivity::class.java), 7777)
                activity.overridePendingTransition(R.anim.none_in, R.anim.none_out)
            }
            else -> {
                val binding = activity.mViewDataBinding
                if (!binding.includedBinding.userTabText.isSelected) {
                    try {
                        val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                        if (activity.currentFocus != null) {
                            imm.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, 0)
                        }
                    } catch (ignored: Exception) {
                    }

                    binding.includedBinding.userTabText.isSelected = true
                    binding.includedBinding.userTabIndicator.visibility = View.VISIBLE
                    binding.includedBinding.companyTabText.isSelected = false
                    binding.includedBinding.companyTabIndicator.visibility = View.INVISIBLE

                    // With memType "M" only the tab visuals change; the fields and the personal
                    // view are left as they are.
                    if (activity.memType != "M") {
                        // historyMode 1, set by MemberLookupListener mode 1, keeps the typed email
                        // and password and the shown messages.
                        if (activity.historyMode == 0) {
                            binding.emailInput.setText("")
                            binding.passwordInput.setText("")
                            binding.titleText.visibility = View.GONE
                            binding.titleText.text = ""
                            binding.subtitleText.visibility = View.GONE
                            binding.subtitleText.text = ""
                        }
                        activity.setupPersonalView()
                    }
                }
            }
        }
    }
}
