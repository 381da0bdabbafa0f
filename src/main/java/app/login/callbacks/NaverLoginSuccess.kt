/*
 * Runs the Naver login result on the activity. It logs the profile with the token masked, shows
 * the footer, copies every profile field into AppState with snsType set to the Naver code, and
 * then calls checkSocialRegistration.
 */
package app.login.callbacks

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.applelogin.SocialLogin
import app.link.AppState
import app.log.Logger2
import com.aldarix.app.view.login.LoginAct

class NaverLoginSuccess(
    val id: String,
    val token: String,
    val name: String,
    val email: String,
    val gender: String,
    val enc: String,
    val activity: LoginAct
) : Runnable {

    override fun run() {
        try {
            Logger2.info("onNaverLoginSuccess id : " + this.id + ",token : ***" + ",name : " + this.name + ",email : " + this.email + ",gender : " + this.gender + ",enc : " + this.enc)
            activity.binding.footerLayout.visibility = View.VISIBLE
            val store = AppState
            store.snsId = this.id
            store.snsAccessToken = this.token
            store.snsName = this.name
            store.snsEmail = this.email
            store.snsGender = this.gender
            store.snsEnc = this.enc
            store.snsType = (SocialLogin.naverCode)
            // The Facebook-only fields are reset to empty so values from an earlier Facebook login
            // do not carry over.
            store.snsFacebookIds = ("")
            store.snsFacebookJson = ("")
            store.snsBizToken = ("")
            activity.checkSocialRegistration()
        } catch (e: Exception) {
            // Any exception in the steps above ends run here, so the keyboard is not hidden.
            Logger2.info("onNaverLoginSuccess exception  : $e")
            return
        }
        // Hiding the keyboard is best effort: a null currentFocus throws on !! and is swallowed.
        try {
            (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(activity.currentFocus!!.windowToken, 0)
        } catch (e2: Exception) {
        }
    }
}
