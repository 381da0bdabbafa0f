/*
 * Serves four login screen buttons chosen by mode. Mode 0 clears the password field, and mode 1
 * sets historyMode to 1 and rebuilds the personal view. Mode 2 hides the keyboard and opens
 * PopupAct with a member lookup address, and any other mode calls openPopupUrl. Mode 2 builds the
 * same bundle as FindAccountListener; only the base URL differs.
 */
package app.login.callbacks

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.base.BaseAct
import app.config.UrlConfig
import com.aldarix.app.view.login.LoginAct
import com.aldarix.app.view.recruit.PopupAct

// mode picks which button of the login screen this listener serves
class MemberLookupListener(private val activity: LoginAct, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val binding = activity.mViewDataBinding
                binding.passwordInput.setText("")
            }
            1 -> {
                // historyMode is set before setupPersonalView runs, so that call sees the new
                // value. With 1, LoginButtonListener's tab switch stops clearing the form.
                activity.historyMode = 1
                activity.setupPersonalView()
            }
            2 -> {
                try {
                    val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                    if (activity.currentFocus != null) {
                        imm.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, 0)
                    }
                } catch (ignored: Exception) {
                }

                // memType "C" gives memberLookupUrl() plus "&member_type=C". Values outside C, H,
                // M and S put an empty url into the bundle.
                val lookUrl = when (activity.memType) {
                    "C" -> UrlConfig.memberLookupUrl() + "&member_type=C"
                    "H" -> UrlConfig.memberLookupUrl() + "&member_type=H"
                    "M" -> UrlConfig.memberLookupUrl() + "&member_type=M"
                    "S" -> UrlConfig.memberLookupUrl() + "&member_type=S"
                    else -> ""
                }

                val destinationBundleData = Bundle()
                destinationBundleData.putString("url", lookUrl)
                destinationBundleData.putBoolean("findid", true)
                destinationBundleData.putInt("animation", -1)
                BaseAct.startActivityWithDefaults(activity, PopupAct::class.java, destinationBundleData, -1)
            }
            else -> {
                activity.openPopupUrl()
            }
        }
    }
}
