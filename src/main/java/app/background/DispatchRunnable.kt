/*
 * Runs one of several UI-thread jobs chosen by kind, casting any and arg1 to the types that job
 * expects, so a wrong type throws ClassCastException from run. Kinds 6 and 8 run arg1 as a
 * javascript: URL in a web view. Kinds 7 and 9 handle Facebook and Naver login failures. Every
 * other kind turns an Apple login callback URL into SocialLoginData for the dialog's onResult.
 */
package app.background

import android.app.Activity
import android.net.Uri
import android.text.TextUtils
import android.widget.Toast
import app.applelogin.AppleLoginDialog
import app.applelogin.SocialLogin
import app.applelogin.SocialLoginData
import app.base.BaseAct
import app.log.Logger2
import app.menu.MyMenuView
import app.search.SearchViewModel
import com.facebook.FacebookException
import com.aldarix.app.R
import com.aldarix.app.view.event.DimAct
import com.aldarix.app.view.login.LoginAct
import com.aldarix.app.view.main.MainAct
import com.aldarix.app.view.order.AdsProductGuideAct
import com.aldarix.app.view.order.AdsRequestAct
import com.aldarix.app.view.order.AdsUseAct
import com.aldarix.app.view.order.OrderPayAct
import com.aldarix.app.view.outlink.OutLinkAct
import com.aldarix.app.view.recruit.PopupAct
import com.aldarix.app.view.recruit.RecruitDetailAct
import com.aldarix.app.view.recruit.RecruitInfoAct
import com.aldarix.app.view.recruitmng.RecruitMngAct
import com.aldarix.app.view.search.SearchAct
import com.aldarix.app.view.search.SearchNewAct
import com.aldarix.app.view.sub.SubAct
import com.aldarix.app.view.sub.SubPopupAct

/**
 * kind 값에 따라 작업을 수행한다
 * @param kind 6 : javascript 실행,
 * 7 : 페이스북 로그인 오류 처리, 8 : 메뉴 웹뷰 javascript 실행, 9 : 네이버 로그인 실패 처리,
 * 그 외 : 애플 로그인 결과 처리
 */
class DispatchRunnable(
    private val any: Any,
    private val arg1: Any,
    private val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            6 ->{
                (any as BaseAct).run {
                    // The bare cast throws if arg1 is not a String, and smart-casts it to String
                    // for the rest of the block.
                    arg1 as String
                    // The script goes to parentAct, not to this activity; if parentAct is null or
                    // of a type not listed below, nothing runs.
                    val act: BaseAct? = parentAct
                    if (act is RecruitInfoAct) {
                        // Each loadUrl branch wraps the script as javascript:<script>; so the page
                        // evaluates it; for example arg1 "fn(1)" becomes "javascript:fn(1);".
                        act.mViewDataBinding.webView.loadUrl("javascript:$arg1;")
                    } else if (act is RecruitDetailAct) {
                        act.webView?.loadUrl("javascript:$arg1;")
                    } else if (act is RecruitMngAct) {
                        act.mViewDataBinding.webview.loadUrl("javascript:$arg1;")
                    } else if (act is SearchAct) {
                        // SearchAct, MainAct, SubAct and SearchNewAct get the raw script through
                        // their own methods instead of a URL built here.
                        act.runJavascript2(arg1)
                    } else if (act is PopupAct) {
                        act.webView?.loadUrl("javascript:$arg1;")
                    } else if (act is OutLinkAct) {
                        act.mViewDataBinding.webView.loadUrl("javascript:$arg1;")
                    } else if (act is AdsUseAct) {
                        act.mViewDataBinding.webView.loadUrl("javascript:$arg1;")
                    } else if (act is OrderPayAct) {
                        act.mViewDataBinding.webView.loadUrl("javascript:$arg1;")
                    } else if (act is AdsRequestAct) {
                        act.mViewDataBinding.webView.loadUrl("javascript:$arg1;")
                    } else if (act is AdsProductGuideAct) {
                        act.binding.webView.loadUrl("javascript:$arg1;")
                    } else if (act is DimAct) {
                        act.mViewDataBinding.webview.loadUrl("javascript:$arg1;")
                    } else if (act is MainAct) {
                        act.run {
                            loadTabUrl(arg1)
                        }
                    } else if (act is SubAct) {
                        act.run {
                            runJavascript(arg1)
                        }
                    } else if (act is SubPopupAct) {
                        act.mViewDataBinding.webView.loadUrl("javascript:$arg1;")
                    } else if (act is SearchNewAct) {
                        val viewModel = (act as SearchNewAct).viewModel
                        viewModel.postAction(SearchViewModel.SearchAction.RunScript(arg1))
                    }
                }
            }
            7 -> {
                (any as FacebookException).run {
                    // arg1 must be the LoginAct that started the Facebook login; any is the
                    // exception being reported.
                    arg1 as LoginAct
                    try {
                        Logger2.info("onFaceBookLoginError exception : $any")
                        SocialLogin.logOutFacebook()
                        Toast.makeText(
                            arg1.applicationContext,
                            arg1.getString(R.string.facebook_login_error_msg),
                            Toast.LENGTH_LONG
                        ).show()
                        // Only an automatic Facebook login closes the screen, and it reports
                        // RESULT_OK.
                        if (arg1.autoFacebookLogin) {
                            arg1.setResult(Activity.RESULT_OK)
                            arg1.finishWithAnim(Activity.RESULT_OK)
                        }
                    } catch (e: Exception) {
                        // Failures inside the try, such as the logout or the toast, are logged
                        // instead of propagating out of run.
                        Logger2.logException(e)
                    }
                }
            }
            8 -> {
                (any as MyMenuView).run {
                    mViewDataBinding.also {
                        arg1 as String
                        // This is the same javascript: wrapping as kind 6, but it targets the menu
                        // view's own web view.
                        it.webView.loadUrl("javascript:" + arg1 + ";")
                    }
                }
            }
            9 -> {
                (any as String).let { errorCode ->
                    arg1 as String
                    try {
                        // any is the Naver error code and arg1 the error message; both are only
                        // logged before SocialLogin.runInBackground is called.
                        Logger2.info("onNaverLoginFail errorCode : $errorCode,errorMsg : $arg1")
                        SocialLogin.runInBackground()
                    } catch (e: java.lang.Exception) {
                        Logger2.logException(e)
                    }
                }
            }
            else -> {
                (any as AppleLoginDialog).run {
                    val data1 = SocialLoginData()
                    // The query carries id, token, name, email and gender, each decoded once by
                    // getQueryParameter. A missing parameter becomes an empty string.
                    val url = Uri.parse(arg1 as String)

                    data1.setType(SocialLogin.appleCode)
                    data1.id = url.getQueryParameter("id") ?: ""
                    data1.token = url.getQueryParameter("token") ?: ""
                    data1.name = url.getQueryParameter("name") ?: ""
                    data1.email =
                        url.getQueryParameter("email") ?: ""
                    data1.gender = url.getQueryParameter("gender") ?: ""

                    // The result reaches onResult only when id is non-empty, so a callback URL
                    // without an id just closes the dialog.
                    if (!TextUtils.isEmpty(data1.id)) {
                        onResult.invoke(data1)
                    }

                    // The dialog is dismissed whether or not onResult was invoked.
                    dismissDialog()
                }
            }
        }
    }
}
