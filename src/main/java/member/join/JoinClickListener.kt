/*
 * Handles clicks on the sign-up screen, choosing the action by the integer type fixed at
 * construction. Type 0 hides the soft keyboard, records a "signup_try" analytics event and opens
 * the registration page in PopupAct. Any other type asks the hosting login activity to open its
 * popup URL. Both paths do nothing while the fragment's loginActivity is null.
 */
package member.join

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.appsflyer.AppsFlyerLib
import com.aldarix.app.view.recruit.PopupAct

import java.util.HashMap

import app.base.BaseAct
import app.log.Logger2
import config.ServerConfig

class JoinClickListener(private val fragment: JoinFragment,
                        private val type: Int): View.OnClickListener {
    companion object {
        private const val TYPE_JOIN_REGISTER = 0
    }

    override fun onClick(v: View?) {
        when (type) {
            TYPE_JOIN_REGISTER -> {
                // run makes the activity the receiver, so getSystemService, currentFocus and this
                // below all refer to it.
                fragment.loginActivity?.run {
                    try {
                        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        // currentFocus is null when no view holds focus; then there is no window
                        // token, and hiding is skipped.
                        if (currentFocus != null) {
                            imm.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
                        }
                    } catch (e: Exception) {
                    }
                    // A failure while sending the analytics event is only logged, so it never
                    // stops the registration page from opening.
                    try {
                        AppsFlyerLib.getInstance().logEvent(this, "signup_try", HashMap<String, Any>());
                    } catch (e: Exception) {
                        Logger2.info("onClick member join adbrix exception : $e")
                    }
                    val bundle = Bundle()
                    bundle.putString("url", ServerConfig.baseUrl() + "text_user/m_regist.asp?TS_XML=5")
                    bundle.putInt("animation", -1)
                    bundle.putBoolean("memberjoin", true)
                    bundle.putBoolean("statusbar", false)
                    BaseAct.startActivityWithDefaults(this, PopupAct::class.java, bundle, requestCode = 0)
                }
            }
            else -> { fragment.loginActivity?.openPopupUrl() }
        }
    }
}
