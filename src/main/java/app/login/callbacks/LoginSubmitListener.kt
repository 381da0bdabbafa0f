/*
 * Serves the clear-email button (mode 0), the login submit (mode 1) and, for any other mode, the
 * member join popup. Submit validates the email and password fields and shows a message only for
 * the first missing value. When both are present, it writes the id, password, memType and fixed
 * defaults into the shared LoginStore and then calls requestLogin on the activity.
 */
package app.login.callbacks

import android.app.Activity
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.aldarix.app.R
import com.aldarix.app.data.InputboxPassword
import app.link.LoginStore
import com.aldarix.app.view.login.LoginAct

// mode picks which button of the login screen this listener serves
class LoginSubmitListener(private val activity: LoginAct, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                activity.mViewDataBinding.emailInput.setText("")
            }
            1 -> {
                val binding = activity.mViewDataBinding
                val id = binding.emailInput.text.toString().trim()
                val inputPw = InputboxPassword()
                // The password is copied as characters, not as a String
                val chars = CharArray(binding.passwordInput.text.length)
                binding.passwordInput.text.getChars(0, binding.passwordInput.text.length, chars, 0)
                inputPw.set(chars)

                // After trim, an id of only spaces becomes empty and lands here. The id is checked
                // first, so with both fields empty only the id message shows, in titleText.
                if (id.isBlank() || id.isEmpty()) {
                    binding.titleText.visibility = View.VISIBLE
                    binding.subtitleText.visibility = View.GONE
                    binding.titleText.setText(activity.getString(R.string.login_text_insert_id))
                } else if (binding.passwordInput.text.isBlank() || binding.passwordInput.text.isEmpty()) {
                    binding.titleText.visibility = View.GONE
                    binding.subtitleText.visibility = View.VISIBLE
                    binding.subtitleText.setText(activity.getString(R.string.login_text_insert_pw))
                } else {
                    binding.titleText.visibility = View.GONE
                    binding.subtitleText.visibility = View.GONE
                    LoginStore.loginInfo.id_normal = id
                    LoginStore.inputboxPassword = inputPw
                    LoginStore.loginInfo.type = activity.memType
                    LoginStore.loginInfo.gubun = ""
                    LoginStore.loginInfo.pEncryptLogin = false
                    // footerLayout is shown just before the request starts, and this listener
                    // never hides it again.
                    binding.footerLayout.visibility = View.VISIBLE
                    activity.requestLogin(false, false)
                }
                // The keyboard is hidden after every submit attempt, whether validation failed or
                // the request was sent.
                try {
                    val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                    if (activity.currentFocus != null) {
                        imm.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, 0)
                    }
                } catch (ignored: Exception) {
                }
            }
            else -> {
                activity.openMemberJoinPopup()
            }
        }
    }
}
