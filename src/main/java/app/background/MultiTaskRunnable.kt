/*
 * Runs one of four actions chosen by kind, casting target and argument to the types that branch
 * expects. Kind 5 handles a failed Kakao login, and kind 6 completes a successful login by saving
 * history, requesting the FCM token and closing the login screen. Kind 7 runs a JavaScript
 * statement in a tab's web view. Any other kind checks which packages in a '|'-separated list are
 * installed and reports one flag per package to the page. The casts are unchecked, so a mismatched
 * target or argument throws in run, and for kind 7 and the last branch this happens outside any
 * try.
 */
package app.background

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.Toast
import app.applelogin.SocialLogin
import app.callbacks.ActionCallback
import app.link.AppState
import app.link.LoginStore
import app.log.Logger2
import app.login.LoginHistory
import app.login.callbacks.LoginDelayedTask
import app.loginhistory.LoginHistoryInfo
import app.main.tab.MainTabFragment
import app.prefs.PreferenceUtil
import app.web.JsBridge
import app.worker.ResultHandler
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import com.aldarix.app.R
import com.aldarix.app.data.LoginInfo
import com.aldarix.app.data.LoginSocialItem
import com.aldarix.app.view.login.LoginAct
import com.aldarix.app.view.main.MainAct

class MultiTaskRunnable(val target: Any?, val argument: Any?, val kind: Int) : Runnable {

    override fun run() {

        // Each branch returns as soon as its work is done, so the when never falls through to
        // another action.
        when (kind) {
            5 -> {
                // error may be null, and then only the logging and the Kakao logout happen, with
                // no toast.
                val error = target as Throwable?
                val activity = argument as LoginAct
                try {
                    Logger2.instance.info("onKakaoLoginFail errorType : " + error + ", ErrorMessage : " + error?.message)
                    // Logout is attempted only while a Kakao session is still active.
                    if (SocialLogin.isLoggedIn()) {
                        SocialLogin.logoutKakao()
                    }
                    if (error != null) {
                        Toast.makeText(activity.applicationContext, activity.getString(R.string.kakao_login_error_msg), Toast.LENGTH_LONG).show()
                    }
                } catch (e: Exception) {
                    // Failures in this branch are logged and swallowed, so run never throws past
                    // the casts.
                    Logger2.instance.logException(e)
                }
                return
            }

            6 -> {
                val activity = target as LoginAct
                val task = argument
                try {
                    // History is saved only when memType is "M", and an argument that is neither
                    // LoginInfo nor LoginSocialItem saves nothing. The remaining success steps run
                    // either way.
                    if (activity.memType == "M") {
                        if (task is LoginInfo) {
                            // Null aadata or bbdata is stored as an empty string.
                            LoginHistory.saveEntry(activity.applicationContext, LoginHistoryInfo(task.id_normal, task.id, task.pass, LoginStore.loginInfo.gubun, task.name, task.photo, task.aadata ?: "", task.bbdata ?: ""))
                        } else if (task is LoginSocialItem) {
                            // Social items take their type value from AppState.snsType
                            // rather than from LoginStore.
                            LoginHistory.saveEntry(activity.applicationContext, LoginHistoryInfo(task.id_normal, task.id, task.pass, AppState.snsType, task.name, task.photo, task.aadata ?: "", task.bbdata ?: ""))
                        }
                    }

                    MainAct.instance?.postEmptyMessage(2067)
                    Toast.makeText(activity, activity.getString(R.string.login_success_message), Toast.LENGTH_SHORT).show()
                    val applicationContext = activity.applicationContext
                    // Defaults to "" so str is never null. It is passed with the activity to both
                    // listeners on the token task.
                    val str = PreferenceUtil.getPreferences(applicationContext).getString("Device_Token", "") ?: ""
                    FirebaseMessaging.getInstance().token.addOnCompleteListener(ActionCallback(activity, str, 2) as OnCompleteListener<String>).addOnFailureListener(ResultHandler(activity, str, 1))
                    // The activity finishes first, and the LoginDelayedTask still runs 200 ms
                    // later on the activity's handler.
                    activity.finishWithAnim(Activity.RESULT_OK)
                    activity.handler.postDelayed(LoginDelayedTask(activity, 2), 200L)
                    activity.mViewDataBinding.footerLayout.visibility = View.GONE
                } catch (e: Exception) {
                    Logger2.instance.logException(e)
                }
                return
            }

            7 -> {
                val tabFragment = target as MainTabFragment
                val str = argument as String
                // The argument becomes a javascript: URL with a trailing semicolon. For example,
                // "foo()" loads "javascript:foo();". Nothing runs if webView is null.
                tabFragment.webView?.loadUrl("javascript:$str;")
                return
            }

            else -> {
                val appList = target as String
                val jsBridge = argument as JsBridge
                // Splits on a literal pipe and drops trailing empty entries, so "a|b|" gives [a,
                // b]. An empty string gives no entries, and bind_status('') is then called.
                val packageNames = Regex("\\|").split(appList).dropLastWhile { it.isEmpty() }.toTypedArray()
                // One "1"/"0" flag per package, joined by '|'
                var status = ""
                val count = packageNames.size
                var index = 0
                while (index < count) {
                    val applicationContext = jsBridge.activity.applicationContext
                    val pkgName = packageNames[index]
                    var installed: Boolean
                    if (applicationContext != null) {
                        installed = false
                        try {
                            val packageManager = applicationContext.packageManager
                            // getPackageInfo throws NameNotFoundException for a package that is
                            // not installed, which leaves installed false. The returned info
                            // itself is not used.
                            packageManager?.getPackageInfo(pkgName, PackageManager.GET_ACTIVITIES)
                            installed = true
                        } catch (e: PackageManager.NameNotFoundException) {
                        }
                    } else {
                        installed = true
                    }
                    status += if (installed) "1" else "0"
                    // The separator is added only between entries. For example, "a|b|c" with only
                    // b installed yields "0|1|0".
                    if (index < packageNames.size - 1) {
                        status += "|"
                    }
                    index++
                }
                // The status string is passed to the page's bind_status function inside single
                // quotes.
                jsBridge.webView.loadUrl("javascript:bind_status('$status')")
                return
            }
        }
    }
}
