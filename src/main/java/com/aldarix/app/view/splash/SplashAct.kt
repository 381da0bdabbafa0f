/*
 * Runs app startup behind a splash screen. onCreate sets up the window and Firebase Remote Config,
 * clears or keeps the launch intent's data, passes the intent and successCallback to the
 * AppStarter view model, and starts the deferred deep-link lookup. If AppUtils reports this
 * activity already running, it forwards to the previous activity; otherwise it shows a birthday or
 * random character splash. Startup then moves through checkPlayServicesAndProceed,
 * AppStarter.initJob and permissionResultListener, and ends in successCallback, which waits out
 * the splash time and opens MainAct. The "PermissionShow" preference gates the Play Services check
 * and onResume, and backgroundSettingsOpened links ignoreBackgroundListener to onResume.
 */
package com.aldarix.app.view.splash

import android.content.Context
import android.content.DialogInterface.OnCancelListener
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.CookieSyncManager

import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import app.analytics.AnalyticsTracker
import app.base.BaseAct
import app.callback.ListenerAdapter
import app.callbacks2.ErrorHandler
import app.databinding.ButtonListBaseBinding
import com.appsflyer.AppsFlyerLib
import com.bumptech.glide.Glide
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.aldarix.app.R
import com.aldarix.app.view.main.MainAct
import com.aldarix.app.view.setting.viewmodel.SettingViewModel
import config.ServerConfig
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.facebook.applinks.AppLinkData
import com.facebook.internal.Utility
import com.facebook.internal.Validate
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import app.net.errors.ErrorHelper
import helper.AppHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.link.AppState
import app.link.LoginStore
import app.main.MainClickListener
import app.log.AppUtils
import app.log.Logger2
import app.prefs.PreferenceUtil
import splash.DeepLinkPrefListener
import splash.SplashCancelListener
import splash.SplashRetryAction
import androidx.core.content.ContextCompat
import app.launch.AppStarter
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

class SplashAct : BaseAct() {
    /**
     * Passed to AppStarter.handleIntent; successCallback implements it to leave the splash screen
     * once startup succeeds.
     */
    interface SuccessCallback {
        fun onSuccess()
    }

    /**
     * Set only when ignoreBackgroundListener opens the background-data settings screen; onResume
     * clears it, so the return check runs once per opening.
     */
    private var backgroundSettingsOpened = false
    lateinit var mViewModel: AppStarter

    private lateinit var mViewDataBinding: ButtonListBaseBinding

    /**
     * Stays an empty Bundle when the activity is relaunched from history; successCallback forwards
     * it to MainAct.
     */
    private var intentExtras = Bundle()

    /**
     * True when today falls within the six days before this year's birthday, inclusive; setupViews
     * uses it to choose the birthday splash.
     */
    private var isBirthdayPeriod = false

    /**
     * Initialized inside a try in onCreate; onStart and onStop touch it only inside try blocks, so
     * an uninitialized access there is caught rather than crashing.
     */
    private lateinit var ddlPref: SharedPreferences
    private var deeplinkPrefListener: DeepLinkPrefListener? = null

    /**
     * Messages 2001 and 2089 both run the Play Services check and differ only in the fromServer
     * flag that reaches initJob; other codes go to the base class only.
     */
    override fun handlingMessage(_message: Message) {
        super.handlingMessage(_message)
        Logger2.instance.info("handlingMessage _message.what=${_message.what}")
        when (_message.what) {
            2001 -> try {
                checkPlayServicesAndProceed(false)
            } catch (e: Exception) {
                Logger2.instance.logException(e)
            }

            2089 -> try {
                checkPlayServicesAndProceed(true)
            } catch (e: Exception) {
                Logger2.instance.logException(e)
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            isRestored = false
            super.onCreate(savedInstanceState)

            // setDecorFitsSystemWindows exists only from API 30; with FLAG_LAYOUT_NO_LIMITS and a
            // transparent status bar, the splash draws behind the system bars.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.setDecorFitsSystemWindows(false)
            }

            window.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
            window.statusBarColor = Color.TRANSPARENT

            AnalyticsTracker.loadGaid(this@SplashAct)

            val remoteConfig = FirebaseRemoteConfig.getInstance()

            val _configSettings = FirebaseRemoteConfigSettings.Builder()

            // Server mode 3 sets a one-hour minimum fetch interval; every other mode sets 0
            // seconds, so each fetch goes to the server.
            if (ServerConfig.serverMode == 3) {
                _configSettings.setMinimumFetchIntervalInSeconds(3600)
            } else {
                _configSettings.setMinimumFetchIntervalInSeconds(0)
            }

            val settings = _configSettings.build()

            remoteConfig.setConfigSettingsAsync(settings)

            // Both calls return Tasks that are not awaited, so onCreate continues without waiting
            // for the config.
            remoteConfig.fetch()
            remoteConfig.activate()


            // A launch from recents replays the old intent, so its data and extras are cleared to
            // keep the view model from handling a stale link or push again.
            val launchFlags = intent.flags
            if (launchFlags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY != 0) {
                // 히스토리에서 실행된 경우 이전 데이터를 삭제
                intent.data = null
                val bundle = intent.extras // Bundle을 먼저 가져옴
                bundle?.let { intent.replaceExtras(Bundle()) } // null 체크 후 intent의 extras 비움
            } else {
                intent.extras?.let {
                    intentExtras = it
                }
            }

            Logger2.instance.info("intent:$intent")

            // handleIntent gets successCallback, so the view model can end the splash through it.
            mViewModel = ViewModelProvider(this).get(AppStarter::class.java)
            mViewModel.handleIntent(this, intent, successCallback, intentExtras)
            val lib = AppsFlyerLib.getInstance()
            // AppsFlyer deep-link results are delivered to ErrorHandler, built with code 7.
            lib.subscribeForDeepLink(ErrorHandler(this, 7))

            // Splash 페이지 진입시
            // (1) 저장된 데이터가 있는지 확인
            fetchDeferredDeeplink()
            // (2) 데이터가 변경될 때 에 대응하도록 Listener 등록
            try {
                // The listener is created here but registered only in onStart, so preference
                // changes are observed only while the activity is started.
                ddlPref = getSharedPreferences("google.analytics.deferred.deeplink.prefs", Context.MODE_PRIVATE)
                deeplinkPrefListener = DeepLinkPrefListener(this)
            } catch (e: Exception) {
                Logger2.instance.logException(e)
            }

            // On this branch no layout is set and setupViews is skipped, so mViewDataBinding stays
            // uninitialized.
            if (AppUtils.isActivityRunning(
                    this@SplashAct,
                    SplashAct::class.java.name,
                    packageName + ".view"
                )
            ) {
                goInnerActivity()
            } else {
                System.currentTimeMillis()
                mViewDataBinding = DataBindingUtil.setContentView(this@SplashAct, R.layout.act_splash)
                setupViews()
            }
        } catch (ex: Exception) {
            Logger2.instance.logException(ex)
        }
    }

    /**
     * Validate.notNull throws on a null argument; because onCreate calls this inside its try, such
     * a throw is logged and the rest of onCreate is skipped. The application id is read from the
     * manifest metadata.
     */
    fun fetchDeferredDeeplink() {
        val context = mActivity
        val completionHandler = ListenerAdapter(this, 9)
        Validate.notNull(context, "context")
        Validate.notNull(completionHandler, "completionHandler")
        val applicationId = Utility.getMetadataApplicationId(context)
        Validate.notNull(applicationId, "applicationId")
        AppLinkData.fetchDeferredAppLinkData(context.applicationContext, applicationId, completionHandler)
    }

    /**
     * Reuses the launch intent to reopen the activity second from the top of activityStack;
     * CLEAR_TOP with SINGLE_TOP brings that existing instance forward. With fewer than two
     * entries, or a null entry, nothing is started and this activity is not finished.
     */
    fun goInnerActivity() {
        Logger2.instance.info("goInnerActivity")
        if (activityStack.size >= 2 && activityStack[activityStack.size - 2] != null) {
            val nextActivity = activityStack[(activityStack.size) - 2]::class.java.name

            intent.setPackage(packageName)
            intent.setClassName(this, nextActivity)
            intent.addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
            )

            // intentParse
            intent.putExtra("livelink", mViewModel.isAldarixLink)
            intent.putExtra("push", mViewModel.fromNotification)
            intent.putExtra("deeplink", mViewModel.isDeepLink)
            intent.putExtra("facebooksharelink", mViewModel.isFacebookLink)

            startActivity(intent)
            finish()
        }
    }

    @Suppress("DEPRECATION")
    fun setupViews(): Boolean {
        val b = mViewDataBinding

        Logger2.instance.info("init")
        this@SplashAct.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // birth_date is parsed as yyyy-MM-dd below; an empty value turns the birthday splash off.
        val sRegDate = PreferenceUtil.getPrefs(applicationContext).getString("birth_date", "") ?: ""
        if (sRegDate.length > 0) {
            // 오늘날짜
            val calToDay: Calendar = Calendar.getInstance()
            calToDay.set(Calendar.MILLISECOND, 0)
            calToDay.set(Calendar.SECOND, 0)
            calToDay.set(Calendar.MINUTE, 0)
            calToDay[Calendar.HOUR_OF_DAY] = 0
            val formatter: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            // Throws ParseException on text that does not match the pattern; onCreate's catch logs
            // it and the remaining view setup is skipped.
            val date = formatter.parse(sRegDate)
            val dateStart: Calendar = Calendar.getInstance()
            dateStart.setTime(date)
            // Both ends are moved into the current year. Example: a birthday on the 10th gives a
            // window from the 4th to the 10th of that month, so the 7th is inside and the 11th is
            // not. A lenient Calendar moves 29 February to 1 March in non-leap years.
            dateStart[Calendar.YEAR] = calToDay[Calendar.YEAR]
            val dateEnd: Calendar = Calendar.getInstance()
            dateEnd.setTime(date)
            dateEnd[Calendar.YEAR] = calToDay[Calendar.YEAR]
            dateEnd.add(Calendar.DATE, -6)
            isBirthdayPeriod =
                calToDay >= dateEnd && calToDay <= dateStart // 현재의 날자가 시작,끝 날자를 포함하는가를 돌려준다.
        } else {
            isBirthdayPeriod = false
        }

        AppHelper.getSplashUrl(this)
        // 이미지 세팅
        if (isBirthdayPeriod) {
            b.layoutTwo.setVisibility(View.VISIBLE)
            Glide
                .with(this@SplashAct)
                .load(R.drawable.birthday_top)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(b.ivButtonListFour)
            Glide
                .with(this@SplashAct)
                .load(R.drawable.birthday_bottom)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(b.ivButtonListOne)
            // An empty decrypted name falls back to the login id.
            var sName: String? = AppHelper.decryptPref(applicationContext, "birth_name")
            if (sName == "") {
                sName = LoginStore.loginInfo.id_normal
            }
            val _sbuilder = SpannableStringBuilder()
            _sbuilder.append(sName + getString(R.string.birthday_default_name))
            // The bold span covers exactly the name's characters, so the birthday_default_name
            // suffix stays regular.
            _sbuilder.setSpan(StyleSpan(Typeface.BOLD), 0, sName!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            b.tvButtonListOne.text = _sbuilder
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        } else {
            b.layoutThree.setVisibility(View.VISIBLE)
            b.ivButtonListTwo.setVisibility(View.VISIBLE)
            // random draws from 1 to 5 inclusive; 1 reaches the else branch, so each of the five
            // images has the same chance.
            when ((1..5).random()) {
                2 -> b.ivButtonListTwo.setImageResource(R.drawable.ic_splash_character2)
                3 -> b.ivButtonListTwo.setImageResource(R.drawable.ic_splash_character3)
                4 -> b.ivButtonListTwo.setImageResource(R.drawable.ic_splash_character4)
                5 -> b.ivButtonListTwo.setImageResource(R.drawable.ic_splash_character5)
                else -> b.ivButtonListTwo.setImageResource(R.drawable.ic_splash_character1)
            }
        }

        // Both Exception and Error are caught, so cookie or installer lookup problems never stop
        // the splash setup.
        try {
            CookieSyncManager.createInstance(this@SplashAct)
            val cookieManager: CookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
            val installer: String? = AppUtils.getInstallerPackage(this@SplashAct)
            Log.i("Market", "Installer: $installer")
        } catch (e: Exception) {

        } catch (e: Error) {

        }

        // The button and its layoutOne click listener appear only until PermissionShow has been
        // stored as true.
        if (PreferenceUtil.getPrefs(applicationContext).getBoolean("PermissionShow", false)) {
            b.btnButtonList.visibility = View.GONE
        } else {
            b.btnButtonList.visibility = View.VISIBLE
        }

        if (b.btnButtonList.visibility == View.VISIBLE) {
            b.layoutOne.setOnClickListener(MainClickListener(this@SplashAct, b, 3))
        }

        // Queues SplashRetryAction on the main looper and returns Handler.post's result, which is
        // true when the action was queued.
        return Handler(Looper.getMainLooper()).post { SplashRetryAction(this).invoke() }
    }


    /**
     * Enables ads, then waits splash_time seconds on a background dispatcher; a value of 0 or less
     * gives 2 s, and 5 gives 5000 ms. On the main thread it opens MainAct, passes on the login
     * intent and finishes.
     */
    private val successCallback = object : SuccessCallback {
        override fun onSuccess() {
            AppState.adsEnabled = true
            try {
                val act = this@SplashAct
                val nSplashTime = PreferenceUtil.getPrefs(act).getInt("splash_time", 0) // 스플래시 표시 시간(초단위)
                CoroutineScope(Dispatchers.Default).launch {
                    delay(TimeUnit.SECONDS.toMillis(if(nSplashTime > 0) nSplashTime.toLong() else 2))
                    CoroutineScope(Dispatchers.Main).launch {
                        // A push launch builds an explicit intent carrying the push flag and the
                        // saved extras, then resets fromNotification so a later start is not
                        // treated as a push again.
                        if (act.mViewModel.fromNotification) {
                            val intent = Intent(act, MainAct::class.java).apply {
                                putExtra("push", act.mViewModel.fromNotification)
                                putExtras(act.intentExtras)
                            }
                            act.startActivityWithTransition(intent)
                            act.mViewModel.fromNotification = false
                        } else {
                            act.startActivityWithDefaults(MainAct::class.java, act.intentExtras, -1)
                        }

                        act.handleLoginIntent(act.intent)
                        act.finish()
                    }
                }
            } catch (ex: Exception) {
            }
        }
    }

    companion object {
        const val initialStage = 0
    }


    private val permissionRequestCode = 1001
    private val settingViewModel by viewModels<SettingViewModel>()


    /**
     * Confirm opens the system background-data setting for this package; NEW_TASK is needed
     * because it starts from the application context. The flag it sets makes onResume check data
     * saver on return. Cancel skips the setting and continues the network call.
     */
    @JvmField val ignoreBackgroundListener: BaseAct.ActionCallback = object : BaseAct.ActionCallback {
        override fun onConfirm() {
            try {
                val intent = Intent(
                    Settings.ACTION_IGNORE_BACKGROUND_DATA_RESTRICTIONS_SETTINGS,
                    Uri.parse("package:" + applicationContext.packageName)
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                ContextCompat.startActivity(applicationContext, intent, null)
                backgroundSettingsOpened = true
            } catch (e: Exception) {
            }
        }

        override fun onCancel() {
            try {
               mViewModel.callNetworkApi(BaseAct.currentActivity(), PreferenceUtil.getPrefs(applicationContext).getString("TS_No", "") ?: "", permissionResultListener)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Success with 1002 finishes startup. Failure with 1001 repeats callNetworkApi, and failure
     * with 1002 calls requestAppStart with the stored TS_No and advertising id. Both pass this
     * listener again, so each retry reports back here. Other codes are ignored.
     */
    @JvmField val permissionResultListener: BaseAct.IntegerCallback = object : BaseAct.IntegerCallback {
        override fun onSuccess(integer: Int?) {
            when (integer) {
                1002 -> successCallback.onSuccess()
                else -> {
                }
            }
        }

        override fun onFailure(integer: Int?) {
            when (integer) {
                1001 -> {
                    mViewModel.callNetworkApi(this@SplashAct, PreferenceUtil.getPrefs(applicationContext).getString("TS_No", "") ?: "", this)
                }
                1002 -> {
                    mViewModel.requestAppStart(
                        this@SplashAct,
                        PreferenceUtil.getPrefs(applicationContext).getString("TS_No", "") ?: "",
                        PreferenceUtil.getPrefs(this@SplashAct).getString("Advertising_id", "") ?: "",
                        this
                    )
                }
                else -> {
                }
            }
        }
    }

    /**
     * Acts only on return from the background settings screen while PermissionShow is unset. If
     * data saver is now off, the network call resumes; if it is still on, dialog -200 appears
     * again with ignoreBackgroundListener.
     */
    override fun onResume() {
        super.onResume()

        if (PreferenceUtil.getPrefs(applicationContext).getBoolean("PermissionShow", false)) {
            return
        }
        if (!AppUtils.isDataSaverOn(applicationContext) && backgroundSettingsOpened) {
            backgroundSettingsOpened = false
            mViewModel.callNetworkApi(this, PreferenceUtil.getPrefs(applicationContext).getString("TS_No", "") ?: "", permissionResultListener)
        } else if (AppUtils.isDataSaverOn(applicationContext) && backgroundSettingsOpened) {
            backgroundSettingsOpened = false
            ErrorHelper.showErrorDialog(this, -200, "", "", ignoreBackgroundListener)
        }
    }

    /**
     * Returns immediately unless PermissionShow is true. An exception from the availability check
     * is mapped to INTERNAL_ERROR and handled like any other Play Services error.
     */
    fun checkPlayServicesAndProceed(fromServer: Boolean) {
        if (!PreferenceUtil.getPrefs(applicationContext).getBoolean("PermissionShow", false)) return
        var errorCode: Int
        val apiAvailability = GoogleApiAvailability.getInstance()

        try {
            errorCode = apiAvailability.isGooglePlayServicesAvailable(applicationContext)
        } catch (ne: Exception) {
            errorCode = ConnectionResult.INTERNAL_ERROR
        }

        if (errorCode == ConnectionResult.SUCCESS) {
            // A non-zero rc shows an error dialog; only -200 gets ignoreBackgroundListener, so
            // other codes get a dialog with no action callback.
            val rc = mViewModel.initJob(this, permissionResultListener, fromServer)
            if (rc != 0) {
                ErrorHelper.showErrorDialog(
                    this@SplashAct,
                    rc,
                    "",
                    "",
                    if (rc == -200) ignoreBackgroundListener else null
                )
            }
        } else {
            // getErrorDialog may return null, and then nothing is shown. A resolution started from
            // the dialog reports back through onActivityResult with permissionRequestCode.
            val listener: OnCancelListener = SplashCancelListener(this, fromServer)
            val dialog =
                apiAvailability.getErrorDialog(this, errorCode, permissionRequestCode, listener)
            dialog?.show()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The check runs again whatever the resultCode, with fromServer false.
        if (requestCode == permissionRequestCode) {
            checkPlayServicesAndProceed(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Clears Glide's memory cache, dropping bitmaps loaded for the birthday images.
            Glide.get(this).clearMemory()
        } catch (e: Exception) {
        }
    }

    override fun onStart() {
        super.onStart()
        try {
            // The listener is recreated here because onStop drops it. Keeping it in a field
            // matters because SharedPreferences does not hold registered listeners strongly.
            deeplinkPrefListener = deeplinkPrefListener ?: DeepLinkPrefListener(this)
            ddlPref.registerOnSharedPreferenceChangeListener(deeplinkPrefListener)
        } catch (e: Exception) {
        }
    }

    override fun onStop() {
        super.onStop()
        try {
            // Pairs with onStart, so deep-link preference changes are not delivered while the
            // activity is stopped.
            ddlPref.unregisterOnSharedPreferenceChangeListener(deeplinkPrefListener)
            deeplinkPrefListener = null
        } catch (e: Exception) {
        }
    }
}
