/*
 * Handles clicks on the login screen, branching on the mode fixed at construction. Mode 0 hides
 * the login history block (rowBinding) and shows groupB in the activity's binding. Any other mode
 * hides the keyboard and opens PopupAct with a find-account address built from the activity's
 * memType. Only views and window settings change; no login data is written.
 */
package app.login.callbacks

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import app.base.BaseAct
import app.config.UrlConfig
import com.aldarix.app.view.login.LoginAct
import com.aldarix.app.view.recruit.PopupAct

// mode picks which button of the login screen this listener serves
class FindAccountListener(private val activity: LoginAct, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                // The window is switched to resize with the keyboard before groupB is shown in
                // place of the login history block (rowBinding).
                activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                val binding = activity.mViewDataBinding
                binding.rowBinding.root.visibility = View.GONE
                binding.groupB.visibility = View.VISIBLE
            }
            else -> {
                try {
                    // The keyboard is closed before the popup starts, and any exception from the
                    // service lookup or the cast is swallowed so the navigation below still runs.
                    val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                    if (activity.currentFocus != null) {
                        imm.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, 0)
                    }
                } catch (ignored: Exception) {
                }

                // Only the four known member types get a URL: memType "H" gives findAccountUrl()
                // followed by "&member_type=H". Any other value yields an empty string, which is
                // still put in the bundle.
                val findUrl = when (activity.memType) {
                    "C" -> UrlConfig.findAccountUrl() + "&member_type=C"
                    "H" -> UrlConfig.findAccountUrl() + "&member_type=H"
                    "M" -> UrlConfig.findAccountUrl() + "&member_type=M"
                    "S" -> UrlConfig.findAccountUrl() + "&member_type=S"
                    else -> ""
                }

                val destinationBundleData = Bundle()
                destinationBundleData.putString("url", findUrl)
                // MemberLookupListener mode 2 sets the same three keys, so PopupAct receives the
                // same bundle shape from both listeners.
                destinationBundleData.putBoolean("findid", true)
                destinationBundleData.putInt("animation", -1)
                BaseAct.startActivityWithDefaults(activity, PopupAct::class.java, destinationBundleData, -1)
            }
        }
    }
}
