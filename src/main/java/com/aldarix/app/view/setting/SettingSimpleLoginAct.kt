/*
 * Shows and changes which social accounts (Facebook, Naver, Kakao, Google, Apple) are linked to
 * the account number stored in preferences under "TS_No". onCreate binds the layout and runs init,
 * which configures SocialLogin with this activity as its callback, wires the switches and rows,
 * and starts requestSimpleSocialInfo to load the current link state. A click on an unlinked
 * provider starts that provider's login through SocialLogin, and the result comes back through the
 * LoginCallback overrides. A click on a linked provider opens a disconnect confirmation dialog
 * instead. Callbacks hand their work to listener and runnable objects built with this activity,
 * while updateSwitchState and uncheckSwitch map a provider code to its switch and label;
 * SocialLogin.activity and a close-broadcast receiver are set in init and released in onDestroy.
 */
package com.aldarix.app.view.setting

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.search.adapter.SettingDialogClickListener
import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.background.DispatchRunnable
import app.base.ActivityDialogClickListener
import app.base.BaseAct
import app.callback.ClickListenerDispatcher
import app.callbacks.ActionCallback
import app.callbacks.CallbackDispatcher
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.aldarix.app.R
import com.aldarix.app.view.main.MainAct
import config.Config
import app.callbacks2.DispatchHandler
import app.databinding.SettingsBinding4
import app.ui.dialog.DialogFactory
import app.login.handler.FacebookLoginRunnable
import app.login.handler.FocusTouchListener
import app.login.handler.KakaoLoginSuccessTask
import app.login.handler.LoginCallbackRunnable
import app.login.handler.SettingTouchBlockListener
import app.login.handler.SettingTouchFilterListener
import app.login.handler.SettingTouchIgnoreListener
import app.login.handler.SimpleLoginDialogListener
import app.login.handler.SimpleLoginNextListener
import app.login.handler.SimpleLoginSecondListener
import app.login.handler.SocialConnectConsumer
import app.log.Logger2
import app.login.callbacks.DialogDismissListener
import app.login.callbacks.GoogleLoginRunnable
import app.main.ErrorRunnable
import app.main.MultiDialogClickListener
import app.prefs.PreferenceUtil
import app.remote.ApiManager
import com.facebook.FacebookException
import app.applelogin.SocialLogin
import app.link.AppState
import app.worker.ResultHandler

/**
 * Implements SocialLogin.LoginCallback so provider results return here, and is also the
 * View.OnClickListener for the switches and rows registered in init, dispatching on the view id.
 */
class SettingSimpleLoginAct : BaseAct(), View.OnClickListener, SocialLogin.LoginCallback {

    /**
     * Assigned in onCreate before init runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: SettingsBinding4
    /**
     * Starts as the Facebook code; updateSwitchState and uncheckSwitch take a parameter of the
     * same name that shadows this field, so they act on their argument, not on this value.
     */
    var snsKey = SocialLogin.facebookCode

    companion object {
        /**
         * Passed as the numeric argument to several disconnect-dialog listeners, alongside the
         * literal 1, 4, 5 and 6 used in other branches.
         */
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DataBindingUtil inflates the layout, sets it as content and returns the generated
        // binding, so binding is ready when init reads its views.
        binding = DataBindingUtil.setContentView(this, R.layout.act_setting_simplelogin)
        init()
    }

    /** 초기화 **/
    fun init() {

        // getString may return null in the platform API, so the Elvis turns both a missing key and
        // a null into an empty string; the same lookup is repeated in each request method.
        val TIDNNo = PreferenceUtil.getPreferences(applicationContext).getString("TS_No", "") ?: ""

        // Provider keys depend on Config.SERVER_TYPE: 1 picks the dev Facebook id and dev Naver
        // pair, 2 picks the stg Naver pair but, since the Facebook choice has only two arms, the
        // real Facebook id, and any other value picks the real ones.
        SocialLogin.initSocialLogin(
            TIDNNo,
            this.applicationContext,
            this,
            this,
            if (Config.SERVER_TYPE == 1) this.getString(R.string.dev_facebook_app_id) else this.getString(R.string.real_facebook_app_id),
            when (Config.SERVER_TYPE) {
                1 -> {
                    this.getString(R.string.dev_naver_client_id)
                } 2 -> {
                this.getString(R.string.stg_naver_client_id)
            } else -> {
                this.getString(R.string.real_naver_client_id)
            }
            },
            when (Config.SERVER_TYPE) {
                1 -> {
                    this.getString(R.string.dev_naver_client_secret)
                } 2 -> {
                this.getString(R.string.stg_naver_client_secret)
            } else -> {
                this.getString(R.string.real_naver_client_secret)
            }
            },
            this.getString(R.string.app_name)
        )

        // Set after initSocialLogin so SocialLogin holds this instance; onDestroy clears it only
        // if it still points here.
        SocialLogin.activity = this

        // Attaches the Facebook flow to binding.loginButton; the Facebook branch of onClick later
        // triggers it through SocialLogin.clickLoginButton.
        SocialLogin.loginFacebook(TIDNNo, this, binding.loginButton)

        // DiskCacheStrategy.ALL lets Glide keep both the source and the transformed image of the
        // spinning drawable in its disk cache.
        Glide.with(this).load(R.drawable.spinning).diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.logoImage)

        // Showing rowSixth makes onClick return at its first check, so taps on switches and rows
        // do nothing until rowSixth is hidden again; onAppleLogin shows it the same way.
        binding.rowSixth.visibility = View.VISIBLE

        // Each of the five switches and five rows is routed to onClick, which picks a provider
        // branch from the view id.
        binding.switchSecond.setOnClickListener(this)
        binding.switchFifth.setOnClickListener(this)
        binding.switchThird.setOnClickListener(this)
        binding.switchFourth.setOnClickListener(this)
        binding.switchFirst.setOnClickListener(this)

        // Four switches also get a touch listener from app.login.handler; switchFirst gets none,
        // so it only has the click listener set above.
        binding.switchSecond.setOnTouchListener(
            SettingTouchIgnoreListener.INSTANCE
        )
        binding.switchFifth.setOnTouchListener(
            SettingTouchFilterListener.INSTANCE
        )
        binding.switchThird.setOnTouchListener(
            SettingTouchBlockListener.INSTANCE
        )
        binding.switchFourth.setOnTouchListener(
            FocusTouchListener.blocker
        )

        binding.rowSecond.setOnClickListener(this)
        binding.rowFifth.setOnClickListener(this)
        binding.rowThird.setOnClickListener(this)
        binding.rowFourth.setOnClickListener(this)
        binding.rowFirst.setOnClickListener(this)

        // The main button goes to a separate ClickListenerDispatcher built with 16, not to
        // onClick.
        binding.button.setOnClickListener(ClickListenerDispatcher(this, 16))
        // Loads the current link state from the server; the response reaches SocialConnectConsumer
        // on the main thread.
        requestSimpleSocialInfo()

        // Registered with a plain action string here and unregistered in onDestroy; both calls
        // must use the same receiver object.
        val intentFilter = IntentFilter("ACTION_CLOSE_POPUP")
        registerReceiver(disconnectReceiver, intentFilter)
    }

    /**
     * Finishes the screen on an "ACTION_CLOSE_POPUP" broadcast unless the sender names a class to
     * keep open; any exception inside onReceive is caught and dropped.
     */
    val disconnectReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            try {
                Logger2.instance.info("broadcastReceiver intent : " + intent?.toString())
                if (intent?.action == "ACTION_CLOSE_POPUP") {

                    // With no "notclosed_classname" extra, finishWithAnim(-1) always runs; with
                    // one, it runs only when the name differs from this.javaClass.name.
                    val className = intent?.getStringExtra("notclosed_classname")

                    if (className != null) {

                        if (className != this.javaClass.name) {
                            finishWithAnim(-1)
                        }
                    } else {
                        finishWithAnim(-1)
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    /** 백 버튼 **/
    override fun onBackPressed() {
        // super.onBackPressed is not called, so finishWithAnim(-1) is the only close path;
        // afterwards MainAct.instance, when not null, gets postUiRefresh.
        finishWithAnim(-1)

        val mainAct = MainAct.instance

        if (mainAct != null) {
            mainAct.postUiRefresh()
        }
    }

    /** 버튼 클릭 이벤트  **/
    override fun onClick(view: View?) {

        // While rowSixth is visible every click is ignored; init sets it visible, so onClick does
        // nothing until that row is hidden.
        if (binding.rowSixth.visibility == View.VISIBLE) {
            return
        }

        val clickedId = view?.id

        when (clickedId) {
            //페이스북 로그인 토글 스위치 클릭이벤트
            R.id.switchFacebookConnect, R.id.rl_facebookconnect -> {
                //현재 페이스북 계정연동 유무

                //현재 페이스북이 연동상태일때
                if (AppState.simpleSocialItem.getFB() != "0") {
                    // AppState flags are compared as strings: any value other than "0" counts as
                    // linked and leads to a confirmation dialog, while "0" starts a new link;
                    // every provider branch below follows this rule.
                    val alertMessage = getString(
                        R.string.simple_login_disconnect_msg,
                        getString(R.string.simple_login_facebook)
                    )

                    // setCancelable(false) means the dialog closes only through one of its two
                    // buttons, whose listeners carry the follow-up work.
                    DialogFactory(BaseAct.mActivity).createDialog(
                        alertMessage,
                        getString(R.string.cancel),
                        getString(R.string.simple_login_disconnect_ok),
                        SimpleLoginSecondListener(this, DEFAULT_VALUE),
                        SimpleLoginNextListener(this, DEFAULT_VALUE)
                    ).setCancelable(false)
                } else {
                    //페이스북 계정 연동이 안되어잇슬때 연동 시작함
                    SocialLogin.clickLoginButton()
                }
            }
            // Each provider pairs its own two listener objects and numbers, so changing one
            // branch's dialog leaves the other providers unchanged.
            R.id.switchNaverConnect, R.id.rl_naverconnect -> {
                //현재 네이버 로그인 연동 유무

                //현재 연동이 된 상태라면
                if (AppState.simpleSocialItem.getNV() != "0") {
                    val alertMessage = getString(
                        R.string.simple_login_disconnect_msg,
                        getString(R.string.simple_login_naver)
                    )

                    DialogFactory(BaseAct.mActivity).createDialog(
                        alertMessage,
                        getString(R.string.cancel),
                        getString(R.string.simple_login_disconnect_ok),
                        SimpleLoginDialogListener(this, DEFAULT_VALUE),
                        SettingDialogClickListener(this, 4)
                    ).setCancelable(false)
                } else {
                    //현재 네이버 로그인 값이 false 상태라면 새로 연동을 시켜준다.
                    SocialLogin.loginNaver()
                }
            }
            R.id.switchKakaoConnect, R.id.rl_kakaoconnect -> {
                //현재 카카오 계정 연동되었는지 유무

                if (AppState.simpleSocialItem.getKA() != "0") {

                    //이미 연동된 카카오 계정을 끊기 보여주는 Dialog
                    val alertMessage = getString(
                        R.string.simple_login_disconnect_msg,
                        getString(R.string.simple_login_kakao)
                    )

                    DialogFactory(BaseAct.mActivity).createDialog(
                        alertMessage,
                        getString(R.string.cancel),
                        getString(R.string.simple_login_disconnect_ok),
                        MultiDialogClickListener(this, 5), ActivityDialogClickListener(this, 6)
                    ).setCancelable(false)
                } else {
                    //연동되지 않은 카카오 계정을 연동하기 시작한다.
                    SocialLogin.loginKakao()
                }
            }

            R.id.switchGoogleConnect, R.id.rl_googleconnect -> {
                //연동 된 google 계정이 있는지 유무
                if (AppState.simpleSocialItem.getGL() != "0") {

                    //연동된 google 계정을 해제할건지에 대한 Dialog
                    val alertMessage = getString(
                        R.string.simple_login_disconnect_msg,
                        getString(R.string.simple_login_google)
                    )
                    DialogFactory(BaseAct.mActivity).createDialog(
                        alertMessage,
                        getString(R.string.cancel),
                        getString(R.string.simple_login_disconnect_ok),
                        DialogDismissListener(this, 4), SimpleLoginSecondListener(this, 1)
                    ).setCancelable(false)
                } else {

                    //연동되지 않은 구글 계정을 연동한다.
                    //계정 권한이 없으면 권한을 요청하고 결과는 onRequestPermissionsResult 에서 처리한다.

                    var bPermission = true
                    val activity = BaseAct.mActivity
                    // The runtime check runs only from API 23; below it, or when GET_ACCOUNTS is
                    // already granted, Google login starts at once.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && // API 23
                        ContextCompat.checkSelfPermission(activity, Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED
                    ) {
                        val permissions = if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.GET_ACCOUNTS)) {
                            arrayOf(Manifest.permission.GET_ACCOUNTS)
                        } else {
                            arrayOf(Manifest.permission.GET_ACCOUNTS)
                        }
                        // Request code 2 must match the check in onRequestPermissionsResult, which
                        // starts Google login after a grant.
                        ActivityCompat.requestPermissions(activity, permissions, 2)
                        bPermission = false
                    }

                    // bPermission is false only when a request was just sent, which leaves the
                    // login to the permission callback so it does not start twice.
                    if (bPermission) SocialLogin.loginGoogle()
                }
            }

            R.id.switchAppleConnect, R.id.rl_appleconnect -> {

                if (AppState.simpleSocialItem.getAP() != "0") {
                    val alertMessage = getString(
                        R.string.simple_login_disconnect_msg,
                        getString(R.string.simple_login_apple)
                    )
                    DialogFactory(BaseAct.mActivity).createDialog(
                        alertMessage,
                        getString(R.string.cancel),
                        getString(R.string.simple_login_disconnect_ok),
                        SimpleLoginNextListener(this, 1), SimpleLoginDialogListener(this, 1)
                    ).setCancelable(false)

                } else {
                    // The Apple result comes back through onAppleLogin or onAppleCancel.
                    SocialLogin.showAppleLogin()
                }
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded with no request-code filter, after the base class has handled
        // it.
        SocialLogin.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        try {
            if (disconnectReceiver != null) {
                unregisterReceiver(disconnectReceiver)
            }
        } catch (e: Exception) {
            Logger2.instance.logException(e)
        }
        // The identity check keeps this instance's onDestroy from clearing a newer instance that
        // has already replaced SocialLogin.activity.
        if (SocialLogin.activity === this) SocialLogin.activity = null
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 2 is the code sent by the Google branch of onClick; an empty grantResults, as from an
        // interrupted request, falls through to the toast.
        if (requestCode == 2) {
            try {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    SocialLogin.loginGoogle()
                } else {
                    Toast.makeText(BaseAct.mActivity, getString(R.string.check_permission_account), Toast.LENGTH_LONG).show()
                }
            } catch (e: Exception) {
                Logger2.instance.logException(e)
            }
        }
    }

    /*******************************************************************************************************************************************************************
     *
     * 이벤트형 콜백
     *
     ******************************************************************************************************************************************************************/

    /**
     * 카카오 로그인 성공 리스너
     */
    override fun onKakaoLogin(id: String?, token: String, name: String?, email: String?) {
        // Success callbacks wrap their work in a runnable posted with runOnUiThread, which runs it
        // at once when already on the main thread and queues it otherwise.
        this.runOnUiThread(KakaoLoginSuccessTask(id, token, name, email, this))
    }

    override fun onNaverLogin(
        id: String,
        name: String?,
        nickname: String?,
        email: String?,
        gender: String
    ) {
        // Null nickname and email become empty strings, and the fifth argument is always an empty
        // string, placed between email and gender.
        this.runOnUiThread(
            LoginCallbackRunnable(
                id, name, nickname ?: "", email ?: "", "", gender, this
            )
        )
    }

    override fun onGoogleLogin(
        accessToken: String?,
        id: String?,
        nickname: String?,
        character: String?,
        nick: String?,
        email: String?
    ) {
        // accessToken and email default to empty strings; id, nickname and character are passed as
        // they are, and the last argument is 1.
        this.runOnUiThread(
            GoogleLoginRunnable(
                accessToken ?: "",
                id,
                nickname,
                character,
                email ?: "",
                this,
                1
            )
        )
    }

    override fun onAppleLogin(
        id: String,
        token: String,
        name: String?,
        email: String,
        gender: String,
        enc: String
    ) {
        try {
            Logger2.instance.info("onAppleLoginSuccess id : $id,name : $name,email : $email,gender : $gender,enc : $enc")

            // Showing rowSixth makes onClick ignore taps while the connect request below is
            // pending.
            binding.rowSixth.visibility = View.VISIBLE

            // The Apple result is written to AppState before the connect request below. A null
            // name clears the previous snsName.
            AppState.snsId = id
            AppState.snsAccessToken = token
            AppState.snsName = name ?: ""
            AppState.snsEmail = email
            AppState.snsGender = gender
            AppState.snsEnc = enc
            AppState.store.setSnsType(SocialLogin.appleCode)
            AppState.snsFacebookIds = ""
            AppState.snsFacebookJson = ""
            AppState.snsBizToken = ""

            // The result goes to ActionCallback on success or ResultHandler on error, each built
            // with the Apple code.
            requestEasySnsConnect(SocialLogin.appleCode)

        } catch (e: Exception) {
            Logger2.instance.info("onAppleLoginSuccess exception  : $e")
        }
    }

    override fun onAppleCancel() {
        // Unchecks switchFirst, the same switch uncheckSwitch picks for the Apple code.
        binding.switchFirst.isChecked = false
    }

    override fun onNaverError() {
        binding.switchFifth.isChecked = false
    }

    override fun onNaverFailure(errorCode: String, message: String) {
        // Naver failures go to DispatchRunnable with 9 on the UI thread, while onNaverError only
        // unchecks switchFifth.
        runOnUiThread(DispatchRunnable(errorCode, message, 9))
    }

    override fun onGoogleError(errorCode: Int, message: String?) {
        runOnUiThread(
            ErrorRunnable(
                errorCode,
                message,
                1
            )
        )
    }

    override fun onLoginCancel() {
        Logger2.instance.info("onGoogleLoginCancel")
        // Posted on switchThird with a 200 ms delay, so the uncheck runs on the main thread after
        // the work already queued there.
        binding.switchThird.postDelayed({ binding.switchThird.isChecked = false }, 200L)
    }

    override fun onFacebookCancel() {
        binding.switchSecond.isChecked = false
        Logger2.instance.info("onFaceBookLoginCancel")
    }


    override fun onLoginError(throwable: Throwable?) {
        this.runOnUiThread {
            Logger2.instance.info("onGoogleLoginError : $throwable")
            binding.switchThird.isChecked = false
        }
    }

    override fun onFacebookError(result: FacebookException?) {
        this.runOnUiThread {
            Logger2.instance.info("onFaceBookLoginError exception : $result")
            // The Facebook session is logged out before switchSecond is unchecked, both on the UI
            // thread.
            SocialLogin.logOutFacebook()
            binding.switchSecond.isChecked = false
        }
    }

    override fun onFacebookLogin(
        id: String, token: String, name: String?, birth: String?, phone: String?, gender: String?,
        acessToken: String?, userId: String?, friendList: String?
    ) {
        // The runnable takes userId and friendList before the access token, unlike the callback's
        // order, so the arguments are matched by position here.
        this.runOnUiThread(
            FacebookLoginRunnable(
                id,
                token,
                name,
                birth,
                phone,
                gender,
                userId,
                friendList,
                acessToken,
                this
            )
        )
    }


    /**
     * 연동 유무를 바꾸고 화면상에 text 표시
     */
    fun updateSwitchState(s: SwitchCompat, tURL: Boolean, snsKey: String) {
        // Example: (binding.switchSecond, true, SocialLogin.facebookCode) checks the switch and
        // sets labelSecond to the "on" string with "#ff3399ff"; with false it gets the "off"
        // string and "#ff999999".
        s.isChecked = tURL

        // Mapping: Facebook to labelSecond, Google to labelThird, Naver to labelFifth, Kakao to
        // labelFourth, Apple to labelFirst; a key matching none still sets the switch but changes
        // no label.
        when {
            snsKey == SocialLogin.facebookCode -> {

                if (!tURL) {

                    binding.labelSecond.text = getString(R.string.simple_login_setting_off)
                    binding.labelSecond.setTextColor(Color.parseColor("#ff999999"))

                } else {
                    binding.labelSecond.text = getString(R.string.simple_login_setting_on)
                    binding.labelSecond.setTextColor(Color.parseColor("#ff3399ff"))
                }
            }
            snsKey == SocialLogin.googleCode -> {

                if (!tURL) {

                    binding.labelThird.text = getString(R.string.simple_login_setting_off)
                    binding.labelThird.setTextColor(Color.parseColor("#ff999999"))

                } else {
                    binding.labelThird.text = getString(R.string.simple_login_setting_on)
                    binding.labelThird.setTextColor(Color.parseColor("#ff3399ff"))
                }

            }
            snsKey == SocialLogin.naverCode -> {

                if (!tURL) {

                    binding.labelFifth.text = getString(R.string.simple_login_setting_off)
                    binding.labelFifth.setTextColor(Color.parseColor("#ff999999"))
                } else {

                    binding.labelFifth.text = getString(R.string.simple_login_setting_on)
                    binding.labelFifth.setTextColor(Color.parseColor("#ff3399ff"))
                }
            }
            snsKey == SocialLogin.kakaoCode -> {
                if (!tURL) {

                    binding.labelFourth.text = getString(R.string.simple_login_setting_off)
                    binding.labelFourth.setTextColor(Color.parseColor("#ff999999"))
                } else {

                    binding.labelFourth.text = getString(R.string.simple_login_setting_on)
                    binding.labelFourth.setTextColor(Color.parseColor("#ff3399ff"))
                }
            }
            snsKey == SocialLogin.appleCode -> {
                if (!tURL) {

                    binding.labelFirst.text = getString(R.string.simple_login_setting_off)
                    binding.labelFirst.setTextColor(Color.parseColor("#ff999999"))
                } else {

                    binding.labelFirst.text = getString(R.string.simple_login_setting_on)
                    binding.labelFirst.setTextColor(Color.parseColor("#ff3399ff"))
                }
            }
        }
    }

    /** 체크된 스위치 off 시키는 Function */

    fun uncheckSwitch(snsKey: String?) {

        // Uses the same provider-to-switch mapping as updateSwitchState; a key matching no code
        // returns before touching any switch, so uncheckSwitch(SocialLogin.kakaoCode) unchecks
        // switchFourth while an unknown key does nothing.
        val s = when {
            snsKey == SocialLogin.facebookCode -> {
                binding.switchSecond
            }
            snsKey == SocialLogin.naverCode -> {
                binding.switchFifth
            }
            snsKey == SocialLogin.googleCode -> {
                binding.switchThird
            }
            snsKey == SocialLogin.kakaoCode -> {
                binding.switchFourth
            }
            snsKey == SocialLogin.appleCode -> {
                binding.switchFirst
            }
            else -> return
        }
        s.isChecked = false
    }


    /*******************************************************************************************************************************************************************
     *
     * API 호출하는
     *
     ******************************************************************************************************************************************************************/
    fun requestSimpleSocialInfo() {
        Logger2.instance.info("requestSimpleSocialInfo")

        var TIDNNo = PreferenceUtil.getPreferences(applicationContext).getString("TS_No", "") ?: ""

        // Retries through ApiManager.retryOnError, runs the call on the io scheduler and delivers
        // on the main thread; success goes to SocialConnectConsumer(this, 1), errors to
        // CallbackDispatcher(this, 11).
        ApiManager.apiService.getSocialConnectInfo("YOUR_API_KEY", "10", TIDNNo)
            .retryWhen { ApiManager.retryOnError(it) }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                SocialConnectConsumer(this, 1),
                CallbackDispatcher(
                    this,
                    11
                )
            )
    }

    fun requestEasySnsConnect(gubun: String) {
        // Unlike the info and disconnect requests, this chain has no retryWhen, so the first error
        // reaches ResultHandler; both handlers receive gubun.
        ApiManager.requestEasySNSConnect(this.applicationContext, gubun)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ActionCallback(this, gubun, 3), ResultHandler(this, gubun, 4))
    }

    /** 연동된 계정 끊기 api 호출 **/
    fun requestSnsDisconnect(sns_type: String) {
        Logger2.instance.info("requestEasySNSDisconnect")

        var TIDNNo = PreferenceUtil.getPreferences(applicationContext).getString("TS_No", "") ?: ""

        // The disconnect request sends "0" before sns_type; success goes to DispatchHandler(this,
        // 8) and errors to SocialConnectConsumer(this, 0), the class that handles the info
        // request's success with 1.
        ApiManager.apiService.disconnectEasySns(
            "YOUR_API_KEY",
            "10",
            TIDNNo,
            "0",
            sns_type
        ).retryWhen { ApiManager.retryOnError(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                DispatchHandler(this, 8),
                SocialConnectConsumer(this, 0)
            )

    }

}
