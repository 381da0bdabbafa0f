/*
 * Runs the Facebook login result on the activity. It logs the profile with the token masked, marks
 * the activity to return to main, adjusts the header and footer, copies the profile into AppState
 * and then calls checkSocialRegistration. A failure anywhere in that sequence is logged and ends
 * run before the keyboard is hidden.
 */
package app.login.callbacks

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.applelogin.SocialLogin
import app.link.AppState
import app.log.Logger2
import com.aldarix.app.view.login.LoginAct

/**
 * Copies the Facebook profile into AppState. json goes to snsFacebookJson, biztkn to
 * snsBizToken and fbids to snsFacebookIds. id, token and enc use the same fields as the other
 * providers.
 */
class FacebookLoginSuccess(
    val id: String,
    val token: String,
    val name: String?,
    val email: String?,
    val gender: String?,
    val enc: String,
    val biztkn: String?,
    val fbids: String?,
    val json: String?,
    val activity: LoginAct
) : Runnable {

    override fun run() {
        try {
            Logger2.info("onFaceBookLoginSuccess id : " + this.id + ", token : ***" + ",name : " + this.name + ",email : " + this.email + ", gender : " + this.gender + ", enc : " + this.enc + ", biztkn : " + this.biztkn + ", fbids : " + this.fbids)
            Logger2.info("onFaceBookLoginSuccess json : " + this.json)

            activity.returnToMain = true

            // The icon image is hidden only during an automatic Facebook login.
            if (activity.autoFacebookLogin) {
                activity.binding.iconImage.visibility = View.GONE
            }
            activity.binding.footerLayout.visibility = View.VISIBLE
            val store = AppState
            store.snsId = this.id
            store.snsAccessToken = this.token
            // A null optional value leaves the previous AppState value in place. The Kakao and
            // Naver callbacks instead overwrite or reset these fields.
            if (this.name != null) {
                store.snsName = this.name
            }
            if (this.email != null) {
                store.snsEmail = this.email
            }
            if (this.gender != null) {
                store.snsGender = this.gender
            }
            store.snsEnc = this.enc
            store.snsType = SocialLogin.facebookCode

            if (this.json != null) {
                store.snsFacebookJson = this.json
            }
            if (this.biztkn != null) {
                store.snsBizToken = this.biztkn
            }
            if (this.fbids != null) {
                store.snsFacebookIds = this.fbids
            }
            // This is called only after all the AppState fields above are written.
            activity.checkSocialRegistration()
        } catch (e: Exception) {
            // Returning here skips the keyboard hide below.
            Logger2.info("onFaceBookLoginSuccess exception : $e")
            return
        }

        // Hiding the keyboard is best effort: with no focused view the !! throws and the exception
        // is ignored.
        try {
            (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(activity.currentFocus!!.windowToken, 0)
        } catch (e2: Exception) {}
    }
}
