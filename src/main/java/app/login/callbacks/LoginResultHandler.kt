/*
 * Handles the server's reply to a login request, reading the status rc and message msg from either
 * a LoginInfo or a LoginSocialInfo. Status "25" wipes the stored credentials in memory and in
 * preferences, then shows a blocking dialog. Status "99" stores a follow-up url and finishes the
 * activity. Every other status shows or suppresses msg according to the two flags and userAction,
 * then clears the in-memory credentials. For automatic social logins only, it also signs out of
 * the provider and finishes with the message.
 */
package app.login.callbacks

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import app.applelogin.SocialLogin
import app.base.ActivityDialogClickListener
import app.link.AppState
import app.link.LoginStore
import app.log.Logger2
import app.login.LoginHistory
import helper.AppHelper
import com.aldarix.app.R
import com.aldarix.app.data.LoginInfo
import com.aldarix.app.data.LoginSocialInfo
import com.aldarix.app.view.login.LoginAct
import com.aldarix.app.view.main.MainAct

/**
 * info is typed Any. Only LoginInfo and LoginSocialInfo are read, so any other object leaves stat
 * and msg as empty strings and ends in the final branch.
 */
class LoginResultHandler(
    val activity: LoginAct,
    val info: Any,
    val showReasonFlag: Boolean,
    val useMessageViewFlag: Boolean
) : Runnable {

    override fun run() {
        // This hides the footer that the provider success callbacks made visible before
        // checkSocialRegistration.
        activity.binding.footerLayout.visibility = View.GONE
        // A message is posted only when MainAct.instance is non-null.
        MainAct.instance?.postEmptyMessage(2067)

        // The defaults are empty strings, not null. With an unrecognised info, msg is "" and still
        // passes the msg != null check below, so the message branch runs with an empty text.
        var stat: String? = ""
        var msg: String? = ""

        if (info is LoginInfo) {
            val loginData: LoginInfo = info
            stat = loginData.rc
            msg = loginData.msg
        }
        if (info is LoginSocialInfo) {
            val loginData: LoginSocialInfo = info
            stat = loginData.rc
            msg = loginData.msg
        }

        // Everything in the status "25" branch happens regardless of the flags or userAction.
        if (stat == "25") {
            val store = LoginStore.loginInfo
            try {
                if (store.type == "M") {
                    val appState = AppState
                    if (appState.snsId != null) {
                        val attributes = Bundle()
                        attributes.putString(
                            "social_info",
                            "25 i:" + appState.snsId + ", t: " + appState.snsAccessToken
                                    + "c: " + appState.snsEnc + ", g: " + appState.snsType + ",id: " + store.id
                                    + ",pw: " + store.pw
                        )
                    }
                }
            } catch (e: Exception) {
                Logger2.logException(e)
            }
            // The in-memory login is cleared first, then the emptied id, pw and type are written
            // to preferences, so a later launch finds no stored credentials.
            store.id = ""
            store.id_normal = ""
            store.pw = ""
            store.type = ""
            store.isLogin = false
            store.gubun = ""
            AppHelper.putStringPref(activity.applicationContext, "Mem_ID", store.id)
            AppHelper.putStringPref(activity.applicationContext, "Mem_Passwd", store.pw)
            AppHelper.putStringPref(activity.applicationContext, "Mem_Type", store.type)
            AppHelper.putStringPref(activity.applicationContext, "Mem_Gubun", "")
            try {
                // The dialog cannot be cancelled by back or an outside touch. Its only button
                // hands control to ActivityDialogClickListener with action 1.
                val dlg = AlertDialog.Builder(activity)
                    .setCancelable(false)
                    .setMessage(msg)
                    .setPositiveButton("확인", ActivityDialogClickListener(activity, 1))
                dlg.show()
            } catch (e: Exception) {
                Logger2.logException(e)
            }
        } else if (stat == "99") {
            val store = LoginStore.loginInfo
            try {
                if (store.type == "M") {
                    val appState = AppState
                    if (appState.snsId != null) {
                        val attributes = Bundle()
                        attributes.putString(
                            "social_info",
                            "99 i:" + appState.snsId + ", t: " + appState.snsAccessToken
                                    + "c: " + appState.snsEnc + ", g: " + appState.snsType + ",id: " + store.id
                                    + ",pw: " + store.pw
                        )
                    }
                }
            } catch (e: Exception) {
                Logger2.logException(e)
            }

            // A LoginInfo supplies url directly. For a LoginSocialInfo only the first item is
            // used, and only when that item's own stat is also "99" are type set to "M" and its
            // url copied.
            if (info is LoginInfo) {
                store.url = info.url
            } else if (info is LoginSocialInfo) {
                val itemList = info.item
                if (itemList != null) {
                    val item = itemList[0]
                    if (item != null && item.stat == "99") {
                        store.type = "M"
                        store.url = item.url
                    }
                }
            }
            try {
                val inputMethodManager =
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Unlike the callbacks, a null focus is skipped here instead of being thrown and
                // caught.
                val view = activity.currentFocus
                view?.let {
                    inputMethodManager.hideSoftInputFromWindow(it.windowToken, 0)
                }
            } catch (e: Exception) {
            }
            activity.setResult(Activity.RESULT_FIRST_USER)
            activity.finishWithAnim(Activity.RESULT_OK)
        } else {
            if (msg != null) {
                activity.binding.titleText.visibility = View.GONE
                // A pending userAction suppresses the message once: the flag is reset to false and
                // nothing is shown for this reply.
                if (!activity.userAction) {
                    // With showReasonFlag set and the message view off, msg itself is not shown. A
                    // non-empty gubun removes the first matching history entry for (id_normal,
                    // gubun) and shows a fixed dialog, while an empty gubun just rebinds the
                    // history list.
                    if (showReasonFlag && !useMessageViewFlag) {
                        try {
                            if (LoginStore.loginInfo.gubun.length > 0) {
                                LoginHistory.removeFirstMatch(
                                    activity,
                                    LoginStore.loginInfo.id_normal,
                                    LoginStore.loginInfo.gubun
                                )
                                val okString = activity.getString(R.string.ok)
                                val alertDialog = AlertDialog.Builder(activity)
                                    .setCancelable(false)
                                    .setMessage("해당 계정의 원클릭 로그인 정보를 찾기 어렵습니다. 다시 로그인 해주세요")
                                    .setPositiveButton(okString, DialogDismissListener(activity, 0))
                                alertDialog.show().setCancelable(false)
                            } else {
                                activity.bindLoginHistoryView()
                            }
                        } catch (e: Exception) {
                            Logger2.logException(e)
                        }
                    } else {
                        if (useMessageViewFlag) {
                            activity.binding.rowBinding.messageText.text = msg
                            activity.binding.rowBinding.messageText.visibility = View.VISIBLE
                        } else if (msg != activity.getString(R.string.login_page_reason_error_msg)) {
                            activity.binding.subtitleText.text = msg
                            activity.binding.subtitleText.visibility = View.VISIBLE
                        }
                    }
                } else {
                    activity.userAction = false
                }
            }

            val store = LoginStore.loginInfo
            try {
                if (store.type == "M") {
                    val appState = AppState
                    if (appState.snsId != null) {
                        val attributes = Bundle()
                        attributes.putString(
                            "social_info",
                            "d i:" + appState.snsId + ", t: " + appState.snsAccessToken
                                    + "c: " + appState.snsEnc + ", g: " + appState.snsType + ",id: " + store.id
                                    + ",pw: " + store.pw
                        )
                    }
                }
            } catch (e: Exception) {
                Logger2.logException(e)
            }
            // Unlike status "25", this clears only memory: id_normal and the stored preferences
            // keep their values.
            store.id = ""
            store.pw = ""
            store.type = ""
            store.isLogin = false
            store.gubun = ""

            // This runs only for automatic social logins: it signs out of the provider named by
            // snsType, returns msg as "reason" and finishes. Apple has no sign-out step.
            // In a manual login the screen stays open.
            if (activity.autoFacebookLogin || activity.autoSocialLogin) {
                val keyword = AppState.snsType
                if (keyword == SocialLogin.facebookCode) {
                    SocialLogin.logOutFacebook()
                } else if (keyword == SocialLogin.googleCode) {
                    SocialLogin.disconnectGoogle()
                } else if (keyword == SocialLogin.naverCode) {
                    SocialLogin.runInBackground()
                } else if (keyword == SocialLogin.kakaoCode) {
                    SocialLogin.logoutKakao()
                } else if (keyword == SocialLogin.appleCode) {
                    // apple login
                }
                // The activity's own launching intent is reused as the result data, so its
                // original extras go back to the caller together with reason.
                val intent = activity.intent
                intent.putExtra("reason", msg)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finishWithAnim(Activity.RESULT_OK)
            }
        }
    }
}
