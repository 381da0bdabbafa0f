/*
 * Drives the account and app settings screen: login id, auto-login, app and server version, logout
 * and a developer option toggle. onCreate binds the layout and then calls init, which fills the
 * views from LoginStore, AppState and shared preferences, points the click listeners at onClick
 * and registers CloseReceiver. onClick sends each row to a confirmation dialog, a server request,
 * the market or a preference flip. Turning the developer option on may pass through the overlay
 * permission screen, and its return is handled in onActivityResult under request code 2070. The
 * companion holds the live instance from onCreate to onDestroy, and CloseReceiver lets broadcasts
 * close the screen or reset the developer checkbox.
 */
package com.aldarix.app.view.setting

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences.Editor
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.base.ActivityDialogClickListener
import app.base.BaseAct
import app.callbacks.CallbackDispatcher
import app.callbacks2.PushSettingCallbacks
import app.login.callbacks.SettingDialogClickListener
import app.main.MultiDialogClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.aldarix.app.data.CommonJson
import com.aldarix.app.R
import com.aldarix.app.data.LoginInfo
import com.aldarix.app.service.DeveloperOptionService
import config.ServerConfig
import app.databinding.LoginOptionsBaseBinding
import app.link.AppState
import app.link.LoginStore
import app.log.AppUtils
import app.log.Logger2
import app.prefs.PreferenceUtil
import app.remote.ApiManager
import helper.AppHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The activity is itself the one click listener for every row that init wires up.
 */
class SettingCompanyAct : BaseAct(), View.OnClickListener  {
    /**
     * Assigned in onCreate before init runs; because it is lateinit, any earlier access throws.
     */
    lateinit var mViewDataBinding: LoginOptionsBaseBinding

    /**
     * Created along with the activity, registered at the end of init and unregistered in
     * onDestroy, so those two calls must stay paired.
     */
    @JvmField
    val closeReceiver: CloseReceiver? = CloseReceiver()

    /**
     * Needs mViewDataBinding to be set already, and registers the receiver on each call, so it
     * should run only once per activity.
     */
    fun init() {
        val loginInfo: LoginInfo = LoginStore.loginInfo

        mViewDataBinding.textSecond.text = loginInfo.id_normal

        // The checkbox image mirrors the stored auto-login flag; onClick reads the same flag to
        // decide between enabling and asking for confirmation.
        if (loginInfo.autoLogin) {
            mViewDataBinding.imageFirst.setBackgroundResource(R.drawable.chk_on)
        } else {
            mViewDataBinding.imageFirst.setBackgroundResource(R.drawable.chk_off)
        }

        mViewDataBinding.textFirst.text = AppUtils.getVersionName(applicationContext)
        mViewDataBinding.textFourth.text = AppState.updataData.version

        // When isUpdateRequired returns true for the server version just written into textFourth,
        // the not-recent message is shown, and the same check lets rl_info_diff open the market.
        if (AppUtils.isUpdateRequired(applicationContext, mViewDataBinding.textFourth.text.toString())) {
            mViewDataBinding.textThird.text = getString(R.string.setting_company_version_info_recent_no_msg)
        } else {
            mViewDataBinding.textThird.text = getString(R.string.setting_company_version_info_recent_ok_msg)
        }

        val serverType = ServerConfig.serverType

        // The developer option row is only shown for server types other than 3 and 4
        if (ServerConfig.isDebugServer ||
            serverType == 3 ||
            serverType == 4) {
            // The debug server flag also hides the row, whatever serverType holds.
            mViewDataBinding.relativeSecond.visibility = View.GONE
        } else {
            mViewDataBinding.relativeSecond.visibility = View.VISIBLE

            if (!PreferenceUtil.getSharedPreferences(applicationContext).getBoolean("Developer_Option", false)) {
                mViewDataBinding.imageSecond.setBackgroundResource(R.drawable.chk_off)
            } else {
                mViewDataBinding.imageSecond.setBackgroundResource(R.drawable.chk_on)
            }

            // These listeners are added only in the visible branch, so a hidden developer row
            // never reaches onClick.
            mViewDataBinding.imageSecond.setOnClickListener(this)
            mViewDataBinding.relativeSecond.setOnClickListener(this)
        }

        mViewDataBinding.relativeFourth.setOnClickListener(this)
        mViewDataBinding.frameFirst.setOnClickListener(this)
        mViewDataBinding.frameSecond.setOnClickListener(this)
        mViewDataBinding.relativeThird.setOnClickListener(this)
        mViewDataBinding.relativeFirst.setOnClickListener(this)
        mViewDataBinding.imageFirst.setOnClickListener(this)

        Glide.with(this).load(R.drawable.spinning).diskCacheStrategy(DiskCacheStrategy.ALL).into(mViewDataBinding.imageThird)

        // The progress row starts hidden and is shown only when an auto-login request begins.
        mViewDataBinding.relativeFifth.visibility = View.GONE

        // Both actions are handled in CloseReceiver.
        val intentFilter = IntentFilter("ACTION_CLOSE_POPUP")

        intentFilter.addAction("ACTION_SETTING_DEVELOPER_OPTION_DISABLE")

        registerReceiver(closeReceiver, intentFilter)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btBack, R.id.btnClose -> {
                finishWithAnim(Activity.RESULT_OK)
            }

            R.id.rl_autologin, R.id.iv_autologin -> {
                val loginInfo: LoginInfo = LoginStore.loginInfo

                // Taps are ignored when not logged in, and the checkbox stays as it was.
                if (!loginInfo.isLogin) return

                // Enabling sets the checked image before the server answers; disabling first asks
                // for confirmation.
                if (!loginInfo.autoLogin) {
                    mViewDataBinding.imageFirst.setBackgroundResource(R.drawable.chk_on)
                    mViewDataBinding.relativeFifth.visibility = View.VISIBLE

                    requestAutoLoginUpdate()
                } else {
                    try {
                        val msg = getString(R.string.setting_company_version_autologin_alert_msg)
                        val btn1Text = getString(R.string.ok)
                        val btn2Text = getString(R.string.cancel)

                        // The positive button is handed to SettingDialogClickListener with code 2,
                        // and cancel only dismisses, skipping that step when the activity is
                        // finishing.
                        val btn1Listener = SettingDialogClickListener(this, 2)
                        val btn2Listener = DialogInterface.OnClickListener { dialog, _ ->
                            if (dialog != null && !isFinishing) dialog.dismiss()
                        }

                        AlertDialog.Builder(this).apply {
                            setTitle(null)
                            setCancelable(false)
                            setMessage(msg)
                            setPositiveButton(btn1Text, btn1Listener)
                            setNeutralButton(null, null)
                            setNegativeButton(btn2Text, btn2Listener)
                            show()
                        }
                    } catch (e: Exception) {
                        Logger2.logException(e)
                    }
                }
            }

            // The dialog cannot be cancelled by tapping outside it, so the user must choose; OK
            // and cancel go to listeners created with codes 4 and 5.
            R.id.rl_logout -> {
                try {
                    val msg =
                        getString(R.string.setting_company_version_logout_alert_msg)
                    val btn1Text = getString(R.string.ok)
                    val btn2Text = getString(R.string.cancel)

                    val btn1Listener =
                        MultiDialogClickListener(this, 4)

                    val btn2Listener =
                        ActivityDialogClickListener(this, 5)

                    AlertDialog.Builder(this).apply {
                        setTitle(null)
                        setCancelable(false)
                        setMessage(msg)
                        setPositiveButton(btn1Text, btn1Listener)
                        setNeutralButton(null, null)
                        setNegativeButton(btn2Text, btn2Listener)
                        show()
                    }
                } catch (e: Exception) {
                    Logger2.logException(e)
                }
            }

            R.id.rl_info_diff -> {
                // Reads the version from AppState directly rather than from the text field.
                if (AppUtils.isUpdateRequired(applicationContext, AppState.updataData.version)) {
                    AppUtils.openMarket(this, AppUtils.getAppPackageName(this))
                }
            }

            R.id.rl_developer, R.id.iv_developer -> {
                // Flips the stored flag, and the image follows the new value.
                if (!PreferenceUtil.getSharedPreferences(applicationContext).getBoolean("Developer_Option", false)) {
                    val edit: Editor = PreferenceUtil.getSharedPreferences(applicationContext).edit()
                    edit.putBoolean("Developer_Option", true)
                    edit.apply()

                    mViewDataBinding.imageSecond.setBackgroundResource(R.drawable.chk_on)

                    // If permission is missing, checkOverlayPermission opens the settings screen
                    // and the service start waits for onActivityResult, while the flag stays true
                    // in the meantime.
                    if (checkOverlayPermission(applicationContext)) {
                        startService(Intent(this, DeveloperOptionService::class.java))
                    }
                } else {
                    val edit: Editor = PreferenceUtil.getSharedPreferences(applicationContext).edit()
                    edit.putBoolean("Developer_Option", false)
                    edit.apply()

                    mViewDataBinding.imageSecond.setBackgroundResource(R.drawable.chk_off)

                    // Stops the service whether or not it was running.
                    stopService(Intent(this, DeveloperOptionService::class.java))
                }
            }
        }
    }

    /**
     * Sends the opposite of the current flag, so "0" when autoLogin is true and "1" when it is
     * false. The call runs on the io scheduler, and its result arrives on the main thread at
     * CallbackDispatcher with code 10.
     */
    fun requestAutoLoginUpdate() {
        ApiManager.requestAutoLoginInfo(this, if (LoginStore.loginInfo.autoLogin) "0" else "1")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallbackDispatcher(this, 10), PushSettingCallbacks.EXTRACT_ERRORS_N)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // Returning from the overlay permission screen
            2070 -> {
                // The result code is ignored because the settings screen reports no grant. The
                // permission is read again, and if it is still missing the developer option is
                // switched back off.
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M ||
                    Settings.canDrawOverlays(applicationContext)) {
                    startService(Intent(this, DeveloperOptionService::class.java))
                } else {
                    val edit: Editor = PreferenceUtil.getSharedPreferences(applicationContext).edit()
                    edit.putBoolean("Developer_Option", false)
                    edit.apply()

                    mViewDataBinding.imageSecond.setBackgroundResource(R.drawable.chk_off)
                }
            }
        }
    }

    override fun onBackPressed() {
        finishWithAnim(Activity.RESULT_OK)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set and translucent status cleared for
        // statusBarColor to take effect.
        val window = window
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = ContextCompat.getColor(this, R.color.corp_color)
        }

        // Published before the layout is bound, so getInstance can return this activity while init
        // is still running.
        instance = this

        // Must come before init, which reads every view through this binding.
        mViewDataBinding = DataBindingUtil.setContentView<LoginOptionsBaseBinding>(this, R.layout.act_setting_company);

        init()
    }

    override fun onDestroy() {
        try {
            // The identity check keeps an older instance that is destroyed late from clearing a
            // newer one.
            if (instance === this) instance = null

            // unregisterReceiver throws if the receiver was never registered; the exception is
            // caught and logged so that super.onDestroy still runs.
            closeReceiver?.let { unregisterReceiver(it) }
        } catch (e: Exception) {
            Logger2.logException(e)
        }

        super.onDestroy()
    }

    /**
     * Returns true below API 23 or when overlays are already allowed. Otherwise it opens the
     * overlay permission screen under request code 2070 and returns false, and any exception also
     * gives false.
     */
    fun checkOverlayPermission(context: Context): Boolean {
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                if (android.provider.Settings.canDrawOverlays(context)) {
                    return true
                } else {
                    val intent = Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + this.packageName)
                    )

                    startActivityForResult(
                        intent,
                        2070
                    )
                }
            } else {
                return true
            }
        } catch (ignored: java.lang.Exception) {}

        return false
    }

    /**
     * Finishes with RESULT_OK, the same as the back and close buttons.
     */
    override fun closeActivity() {
        finishWithAnim(Activity.RESULT_OK)
    }

    /**
     * An inner class, so it can reach the binding and finishWithAnim of the enclosing activity.
     */
    inner class CloseReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            try {
                Logger2.info("broadcastReceiver intent : ${intent.toString()}")

                if (intent?.action == "ACTION_CLOSE_POPUP") {
                    val className = intent.getStringExtra("notclosed_classname")

                    // The screen stays open only when the extra equals this receiver's class name;
                    // a missing extra closes it.
                    if (className == null || className != CloseReceiver::class.java.name) {
                        finishWithAnim(Activity.RESULT_OK)
                    }
                } else if (intent?.action == "ACTION_SETTING_DEVELOPER_OPTION_DISABLE") {
                    // Only the image changes here; the stored preference and the service are left
                    // as they are.
                    mViewDataBinding.imageSecond.setBackgroundResource(R.drawable.chk_off)
                }
            } catch (e: Exception) {}
        }
    }

    companion object {
        @JvmField
        var instance: SettingCompanyAct? = null

        /**
         * A Java-style accessor that returns null outside the span from onCreate to onDestroy.
         */
        fun getInstance(): SettingCompanyAct? {
            return instance
        }
    }
}
