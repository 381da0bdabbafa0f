package app.login.callbacks

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.applelogin.SocialLogin
import app.link.AppState
import app.log.Logger2
import com.aldarix.app.view.login.LoginAct

/**
 * Copies the Kakao profile into AppState and then checks social registration. snsId
 * holds the id, snsAccessToken the token and snsEnc the enc value, which LoginResultHandler reads
 * back under those names.
 */
class KakaoLoginSuccess(
    val id: String,
    val token: String,
    val name: String?,
    val enc: String,
    val activity: LoginAct
) : Runnable {

    /**
     * Kakao supplies no email or gender, so empty strings overwrite any values left by an earlier
     * provider.
     */
    val email = ""
    val gender = ""

    override fun run() {
        try {
            Logger2.info("onKakaoLoginSuccess id : " + this.id + ",token : ***" + ",name : " + this.name + ",email : " + this.email + ",gender : " + this.gender + ",enc : " + this.enc)
            activity.binding.footerLayout.visibility = View.VISIBLE
            val store = AppState
            store.snsId = this.id
            store.snsAccessToken = this.token
            // A null name clears the previous snsName.
            store.snsName = this.name ?: ""
            store.snsEmail = this.email
            store.snsGender = this.gender
            store.snsEnc = this.enc
            store.snsType = (SocialLogin.kakaoCode)
            // These are cleared because FacebookLoginSuccess stores its own data in them.
            store.snsFacebookIds = ("")
            store.snsFacebookJson = ("")
            store.snsBizToken = ("")
            activity.checkSocialRegistration()
        } catch (e: Exception) {
            // On failure the method returns, which skips hiding the keyboard.
            Logger2.info("onKakaoLoginSuccess exception  : $e")
            return
        }
        // When nothing has focus, the !! throws and the empty catch swallows it, so there is
        // nothing to hide.
        try {
            (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(activity.currentFocus!!.windowToken, 0)
        } catch (e2: Exception) {
        }
    }
}
