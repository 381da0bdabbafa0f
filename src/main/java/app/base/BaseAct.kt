package app.base

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.callbacks.DispatchCallback
import app.config.MenuConfig
import app.link.LoginStore
import app.log.Logger2
import app.remote.ApiManager
import helper.AppHelper

/**
 * Base of every screen: the message handler (codes 2001–2099), the stack of open screens, the
 * start/finish helpers with their animation codes, and the links waiting for the main screen.
 */
open class BaseAct : AppCompatActivity() {

    interface ActionCallback {
        fun onConfirm()
        fun onCancel()
    }

    interface IntegerCallback {
        fun onSuccess(integer: Int?)
        fun onFailure(integer: Int?)
    }

    @JvmField
    val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (isFinishing) return
            if (msg.what == 2002 || msg.what == 2051) logout() else handlingMessage(msg)
        }
    }

    /** toapp://logout (2002) and toapp://logoutquiet (2051): the stored login is cleared and the server told. */
    open fun logout() {
        LoginStore.instance.logout(applicationContext)
        addDisposable(ApiManager.requestLogout(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DispatchCallback.slot15, DispatchCallback.slot18))
    }

    /** The screen that opened this one (UrlRouter sets pendingParent before starting it). */
    @JvmField var parentAct: BaseAct? = null
    @JvmField var uiType: String? = null
    @JvmField var urlType: String? = null
    @JvmField var pageType: String? = null
    @JvmField var pageCode: String? = null
    @JvmField var isRestored = false

    private val disposables = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    // Subclasses override one of these; each passes on to the next.
    /**
     * Logs in again with the credentials stored at the last login (the path of a link or push that
     * opens a screen directly): the stored profile goes to LoginStore and the login request runs;
     * rc "1" keeps the login, any other answer leaves the user logged out.
     */
    fun autoLogin() {
        val info = LoginStore.loginInfo
        info.noCryptLogin = AppHelper.getBooleanPref(this, "NoCrypt_Login")
        if (!info.noCryptLogin) {
            info.id = AppHelper.getSecurePref(this, "Mem_ID")
            info.pw = AppHelper.getSecurePref(this, "Mem_Passwd")
        } else {
            info.id = AppHelper.getStringPref(this, "Mem_ID", "") ?: ""
            info.pw = AppHelper.getStringPref(this, "Mem_Passwd", "") ?: ""
            info.aadata = AppHelper.getStringPref(this, "AA_DATA", "")
            info.bbdata = AppHelper.getStringPref(this, "BB_DATA", "")
        }
        info.type = AppHelper.getStringPref(this, "Mem_Type", "") ?: ""
        info.gubun = AppHelper.getStringPref(this, "Mem_Gubun", "") ?: ""
        info.pEncryptLogin = AppHelper.getBooleanPref(this, "PData_Login")
        val hasIdPw = info.id.isNotBlank() && info.pw.isNotBlank()
        val hasToken = !info.aadata.isNullOrBlank() && !info.bbdata.isNullOrBlank()
        if (!hasIdPw && !hasToken) return
        addDisposable(ApiManager.requestLogin(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result -> LoginStore.loginInfo.isLogin = result.rc == "1" },
                { e -> Logger2.exception(e) }))
    }

    open fun handlingMessage(_message: Message) = handleMessage(_message)
    open fun handleMessage(message: Message) = handleMessage2(message)
    open fun handleMessage2(msg: Message) = onHandleMessage(msg)
    open fun onHandleMessage(message: Message) {}

    fun postMessage(msg: Message) {
        handler.sendMessage(msg)
    }

    fun postEmptyMessage(what: Int) {
        handler.sendEmptyMessage(what)
    }

    fun postEmptyMessageDelayed(what: Int, delayMillis: Long) {
        handler.sendEmptyMessageDelayed(what, delayMillis)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        isRestored = savedInstanceState != null
        super.onCreate(savedInstanceState)
        if (parentAct == null) parentAct = pendingParent
        pendingParent = null
        intent?.extras?.let {
            uiType = it.getString("uitype")
            urlType = it.getString("urltype")
            pageType = it.getString("pagetype")
            pageCode = it.getString("pagecode")
        }
        activityStack.add(this)
        mActivity = this
        currentAct = this
    }

    override fun onResume() {
        super.onResume()
        mActivity = this
        currentAct = this
    }

    override fun onDestroy() {
        disposables.clear()
        activityStack.remove(this)
        if (currentAct === this) currentAct = activityStack.lastOrNull()
        if (mActivity === this) activityStack.lastOrNull()?.let { mActivity = it }
        super.onDestroy()
    }

    /** Enter animation by code: 3 down, 4 right, 6 top, 7 left; anything else the default. */
    fun applyEnterAnim(anim: Int) {
        when (anim) {
            3, 6 -> overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            4, 7 -> overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out)
        }
    }

    open fun closeActivity() {
        finish()
    }

    fun finishWithAnim(anim: Int) {
        finish()
        when (anim) {
            3, 6 -> overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            4, 7 -> overridePendingTransition(android.R.anim.fade_in, android.R.anim.slide_out_right)
        }
    }

    fun startActivityWithDefaults(cls: Class<*>, bundle: Bundle?, anim: Int = -1, act: Activity? = null, flags: Int = 0) {
        val intent = Intent(act ?: this, cls)
        if (bundle != null) intent.putExtras(bundle)
        if (flags != 0) intent.addFlags(flags)
        (act ?: this).startActivity(intent)
        applyEnterAnim(anim)
    }

    fun startActivityWithClass(cls: Class<*>, bundle: Bundle?, anim: Int) =
        startActivityWithDefaults(cls, bundle, anim)

    fun startActivityWithClass(act: Activity, cls: Class<*>, bundle: Bundle?, requestCode: Int, anim: Int, flags: Int = 0) {
        val intent = Intent(act, cls)
        if (bundle != null) intent.putExtras(bundle)
        if (flags != 0) intent.addFlags(flags)
        if (requestCode > -1) act.startActivityForResult(intent, requestCode) else act.startActivity(intent)
        applyEnterAnim(anim)
    }

    fun startActivityForResultWithClass(act: Activity, cls: Class<*>, bundle: Bundle?, requestCode: Int, anim: Int, flags: Int = 0) =
        startActivityWithClass(act, cls, bundle, requestCode, anim, flags)

    fun startActivityWithResultDefaults(act: Activity, cls: Class<*>, bundle: Bundle?, requestCode: Int, anim: Int, flags: Int = 0) =
        startActivityWithClass(act, cls, bundle, requestCode, anim, flags)

    fun startActivityWithTransition(intent: Intent) {
        startActivity(intent)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /** Closes every screen above the first one (the main screen), this one excepted. */
    fun finishStaleActivities() {
        for (act in activityStack.drop(1).toList()) {
            if (act !== this && !act.isFinishing) act.finish()
        }
    }

    /** Closes the sub screens (uitype 15 sub, 16 sub popup), this one included when it is one. */
    fun finishSubActivities() {
        for (act in activityStack.toList()) {
            if (act.uiType == "15" || act.uiType == "16") act.finish()
        }
    }

    fun closePopupsOfType(urlType: String) {
        for (act in activityStack.toList()) {
            if (act.urlType.equals(urlType, true)) act.finish()
        }
    }

    /** Asks each open screen of this url type to reload its page (message 2039). */
    fun reloadPopupsOfType(urlType: String) {
        for (act in activityStack.toList()) {
            if (act.urlType.equals(urlType, true)) act.postEmptyMessage(2039)
        }
    }

    /** Reloads the company (recruit management, uitype 10/12) screens. */
    fun refreshRecruitPopups() {
        for (act in activityStack.toList()) {
            if (act.uiType == "10" || act.uiType == "12") act.postEmptyMessage(2039)
        }
    }

    /**
     * Keeps a link from outside (site link, sampleapp:// scheme, toapp:// link, login redirect)
     * for the main screen, which opens it when it handles message 2003.
     */
    fun handleDeepLink(url: String, lower: String) {
        val uri = Uri.parse(lower)
        when {
            lower.startsWith("toapp://") -> linkUrl = url
            lower.contains("/login/login.asp") -> loginUrl = url
            lower.startsWith("http://") || lower.startsWith("https://") -> pendingUrl = url
            else -> {
                val q = { k: String -> uri.getQueryParameter(k) ?: "" }
                when {
                    q("gno") != "" -> recruitNo = q("gno")
                    q("i_no") != "" -> liveNo = q("i_no")
                    q("keyword") != "" -> searchKeyword = Uri.parse(url).getQueryParameter("keyword") ?: ""
                    lower.contains("kakaolink") && q("url") != "" -> kakaoGosubUrl = Uri.parse(url).getQueryParameter("url") ?: ""
                    q("gosub") != "" -> gosubUrl = Uri.parse(url).getQueryParameter("gosub") ?: ""
                    q("url") != "" -> mainUrl = Uri.parse(url).getQueryParameter("url") ?: ""
                    lower.contains("mypage") -> isMyPage = true
                }
            }
        }
    }

    /** Hands a login redirect (…/login/login.asp?re_url=…) in the intent on to handleDeepLink. */
    fun handleLoginIntent(intent: Intent?) {
        val data = intent?.dataString ?: return
        val lower = data.lowercase()
        if (lower.contains("/login/login.asp")) handleDeepLink(data, lower)
    }

    fun updateAnalyticsPageInfo(pageTitle: String?, pageLocation: String?) {
        analyticsPageTitle = pageTitle
        analyticsPageLocation = pageLocation
    }

    /** A dialog's home button (SettingsClickListener mode 1): back to the home page, as toapp://gomain. */
    fun requestHomeChange() = app.link.UrlRouter.goHome(this)

    companion object ActivityHolder {
        @JvmField val holder: ActivityHolder = this
        @JvmField val activityStack = ArrayList<BaseAct>()

        lateinit var mActivity: BaseAct
        @JvmField var currentAct: BaseAct? = null
        var lastActivity: BaseAct?
            get() = currentAct
            set(value) { currentAct = value }
        val activity: BaseAct get() = mActivity

        @JvmStatic fun currentActivity(): BaseAct = mActivity
        fun getCurrent(): BaseAct? = currentAct
        fun getInstance(): BaseAct = mActivity

        /** Bundle and opener of the screen UrlRouter is about to start. */
        @JvmField var pendingBundle: Bundle? = null
        @JvmField var pendingParent: BaseAct? = null
        @JvmField var savedBundle: Bundle? = null

        // Links kept for the main screen (see handleDeepLink).
        @JvmField var recruitNo = ""
        @JvmField var pendingUrl = ""
        @JvmField var linkUrl = ""
        @JvmField var liveNo = ""
        @JvmField var mainUrl = ""
        @JvmField var isMyPage = false
        @JvmField var gosubUrl = ""
        @JvmField var searchKeyword = ""
        @JvmField var kakaoGosubUrl = ""
        @JvmField var loginUrl = ""

        /** Selected right-menu code; until one is selected, the default menu. */
        @JvmStatic var baseUrl = ""
            get() = field.ifEmpty { MenuConfig.DEFAULT_MENU_CODE }
        @JvmField var menuCode = ""
        @JvmField var currentMenuId = ""

        @JvmField var analyticsPageTitle: String? = null
        @JvmField var analyticsPageLocation: String? = null

        @JvmStatic
        fun startActivityWithDefaults(act: Activity, cls: Class<*>, bundle: Bundle?, requestCode: Int = -1) {
            val intent = Intent(act, cls)
            if (bundle != null) intent.putExtras(bundle)
            if (requestCode > -1) act.startActivityForResult(intent, requestCode) else act.startActivity(intent)
        }
    }
}
