/*
 * Applies a Google sign-in result to the shared AppState and then hands control to the hosting
 * screen. kind picks the host and must match its real class, because each cast sits outside the
 * try: 0 expects LoginAct, and any other value expects SettingSimpleLoginAct. Both paths write the
 * same AppState fields. The login path then checks social registration and hides the keyboard. The
 * settings path requests an SNS connect and disconnects Google afterwards. Exceptions thrown
 * inside a try are logged and not rethrown.
 */
package app.login.callbacks

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.applelogin.SocialLogin
import app.base.BaseAct
import app.link.AppState
import app.log.Logger2
import com.aldarix.app.view.login.LoginAct
import com.aldarix.app.view.setting.SettingSimpleLoginAct

class GoogleLoginRunnable(val id: String, val token: String?,
                          val name: String?,
                          val email: String?, val enc: String,
                          val host: BaseAct, val  kind: Int) : Runnable {

    /**
     * Never assigned anything else, so snsGender is always stored as an empty string and the log
     * prints it blank.
     */
    private val gender = ""
    override fun run() {
        when (kind) {
            0 -> {
                val act = host as LoginAct
                try {
                    // The token is masked here, while the id, name and email are logged as given.
                    Logger2.instance.info("onGoogleLoginSuccess id : $id,token : ***,name : $name,email : $email,gender : $gender,enc : $enc")
                    act.mViewDataBinding.footerLayout.visibility = View.VISIBLE
                    AppState.snsId = id
                    // A null token or email leaves the earlier AppState value in place; a null name
                    // clears it.
                    token?.let { AppState.snsAccessToken = it }
                    AppState.snsName = name ?: ""
                    email?.let { AppState.snsEmail = it }
                    AppState.snsGender = gender
                    AppState.snsEnc = enc
                    AppState.snsType = SocialLogin.googleCode
                    // Clears fields other providers may have left in AppState, so they don't mix
                    // with this Google sign-in.
                    AppState.snsFacebookIds = ""
                    AppState.snsFacebookJson = ""
                    AppState.snsBizToken = ""
                    // Called only after every AppState field above is set, so the screen works
                    // from this sign-in's values.
                    act.checkSocialRegistration()
                    val imm: InputMethodManager = act.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // The keyboard is hidden only when some view holds focus; otherwise the input
                    // manager isn't called.
                    if (act.currentFocus != null) {
                        val view: View? = act.currentFocus
                        imm.hideSoftInputFromWindow(view!!.windowToken, 0)
                    }
                } catch (e: Exception) {
                    Logger2.instance.logException(e)
                }
            }

            else -> {
                val act = host as SettingSimpleLoginAct
                try {
                    Logger2.instance.info("onGoogleLoginSuccess id : $id,token : ***,name : $name,email : $email,gender : $gender,enc : $enc")
                    act.binding.rowSixth.visibility = View.VISIBLE
                    AppState.snsId = id
                    token?.let { AppState.snsAccessToken = it }
                    AppState.snsName = name ?: ""
                    email?.let { AppState.snsEmail = it }
                    AppState.snsGender = gender
                    AppState.snsEnc = enc
                    AppState.snsType = SocialLogin.googleCode
                    AppState.snsFacebookIds = ""
                    AppState.snsFacebookJson = ""
                    AppState.snsBizToken = ""
                    act.requestEasySnsConnect(SocialLogin.googleCode)
                    // Runs only after requestEasySnsConnect returns without throwing.
                    SocialLogin.disconnectGoogle()
                } catch (e: Exception) {
                    Logger2.instance.logException(e)
                    // Disconnecting here as well means Google is disconnected whether the connect
                    // request succeeds or throws.
                    SocialLogin.disconnectGoogle()
                }
            }
        }
    }
}
