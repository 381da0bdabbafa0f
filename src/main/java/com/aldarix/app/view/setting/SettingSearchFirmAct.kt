/*
 * Settings screen that shows the logged-in id, the auto-login state, the installed and latest app
 * versions and, on some server types, a developer-option toggle. onCreate colours the status bar,
 * stores itself in the static instance, binds the layout and calls init, which fills the views,
 * wires click listeners and registers closePopupReceiver; onDestroy undoes the registration and
 * the instance. Turning auto-login on goes straight to requestAutoLogin, while turning it off goes
 * through a confirm dialog. The developer toggle lives in the "Developer_Option" preference and
 * starts or stops DeveloperOptionService, sometimes after a round trip to the overlay permission
 * screen (request code 2070).
 */
package com.aldarix.app.view.setting

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import app.base.BaseAct
import app.base.SettingDialogClickListener
import app.callbacks2.PushSettingCallbacks
import app.callback.CallbackDispatcher
import app.login.callbacks.DialogDismissListener
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.aldarix.app.R
import com.aldarix.app.service.DeveloperOptionService
import config.ServerConfig
import app.databinding.AccountInfoBaseBinding
import app.link.AppState
import app.link.LoginStore
import app.log.AppUtils
import app.log.Logger2
import app.prefs.PreferenceUtil
import app.remote.ApiManager

class SettingSearchFirmAct : BaseAct(), View.OnClickListener {

    lateinit var binding: AccountInfoBaseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // statusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
        // FLAG_TRANSLUCENT_STATUS cleared, so both flags are set before the colour.
        val window = window
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = ContextCompat.getColor(this, R.color.corp_color)
        }

        // Set before the layout is bound; onDestroy clears it only if it still points to this
        // object, so a newer instance is not wiped.
        instance = this
        // init must run once per instance, because each call registers closePopupReceiver again
        // and onDestroy unregisters it only once.
        binding = DataBindingUtil.setContentView(this, R.layout.act_setting_searchfirmhome)
        init()
    }

    fun init() {
        val loginInfo = LoginStore.loginInfo
        binding.tvId.text = loginInfo.id_normal

        // Checkbox state is drawn as a background image (chk_on / chk_off), not kept in a
        // checkable view, so every change must swap the drawable by hand.
        if (loginInfo.autoLogin) {
            binding.ivAutoLogin.setBackgroundResource(R.drawable.chk_on)
        } else {
            binding.ivAutoLogin.setBackgroundResource(R.drawable.chk_off)
        }

        Glide.with(this)
            .load(R.drawable.spinning)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .into(binding.ivProgress)

        // The spinner overlay stays hidden until an auto-login request is sent from onClick.
        binding.rlProgress.visibility = View.GONE

        binding.tvCurInfo.text = AppUtils.getVersionName(applicationContext)
        binding.tvRecInfo.text = AppState.updataData.version

        // isUpdateRequired compares the installed version with the latest one shown in tvRecInfo;
        // true picks the "recent_no" message, false picks the "recent_ok" one.
        binding.tvInfoDiffMsg.setText(
            getString(
                if (AppUtils.isUpdateRequired(
                        applicationContext,
                        binding.tvRecInfo.text.toString()
                    )
                ) R.string.setting_company_version_info_recent_no_msg
                else R.string.setting_company_version_info_recent_ok_msg
            )
        )

        // Developer option
        val serverType = ServerConfig.serverType
        // For example, serverType 2 on a non-dev build shows the row, while serverType 3 or 4, or
        // any dev build, hides it.
        if (!ServerConfig.isDevBuild && serverType != 3 && serverType != 4) {
            binding.rlDeveloper.visibility = View.VISIBLE

            // The key defaults to false, so a missing preference shows the toggle as off.
            if (!PreferenceUtil.getPreferences(applicationContext).getBoolean("Developer_Option", false)) {
                binding.ivDeveloper.setBackgroundResource(R.drawable.chk_off)
            } else {
                binding.ivDeveloper.setBackgroundResource(R.drawable.chk_on)
            }

            binding.ivDeveloper.setOnClickListener(this)
            binding.rlDeveloper.setOnClickListener(this)
        } else {
            binding.rlDeveloper.visibility = View.GONE
        }

        binding.rlLogout.setOnClickListener(this)
        binding.btBack.setOnClickListener(this)
        // Looked up with a safe call, so a layout without btnClose just skips this listener.
        findViewById<View>(R.id.btnClose)?.setOnClickListener(this)
        binding.rlInfoDiff.setOnClickListener(this)
        binding.rlAutologin.setOnClickListener(this)
        binding.ivAutoLogin.setOnClickListener(this)

        // Both actions go to the same receiver, which tells them apart by intent action.
        val intentFilter = IntentFilter("ACTION_CLOSE_POPUP")
        intentFilter.addAction("ACTION_SETTING_DEVELOPER_OPTION_DISABLE")
        registerReceiver(closePopupReceiver, intentFilter)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnClose, R.id.btBack -> finishWithAnim(Activity.RESULT_OK)
            R.id.rl_autologin, R.id.iv_autologin -> {
                // Taps are ignored when no one is logged in.
                if (!LoginStore.loginInfo.isLogin) {
                    return
                }
                val loginInfo = LoginStore.loginInfo

                // Turning on: the checkmark and progress overlay show before the server replies;
                // the stored flag itself is not changed here. Turning off needs confirmation
                // first.
                if (!loginInfo.autoLogin) {
                    binding.ivAutoLogin.setBackgroundResource(R.drawable.chk_on)
                    binding.rlProgress.visibility = View.VISIBLE
                    requestAutoLogin()
                } else {
                    // 경고창
                    try {
                        val alertMessage = getString(R.string.setting_company_version_autologin_alert_msg)
                        val strYes = getString(R.string.ok)
                        val strNo = getString(R.string.cancel)

                        val yesListener =
                            DialogDismissListener(
                                this,
                                3
                            )
                        // Dismisses only while the activity is still running, so a finishing
                        // activity does not touch its dialog.
                        val noListener = DialogInterface.OnClickListener { dialog, _ ->
                            if (dialog != null && !isFinishing) dialog.dismiss()
                        }
                        // Not cancelable, so the user must pick one of the two buttons.
                        AlertDialog.Builder(this).apply {
                            setCancelable(false)
                            setMessage(alertMessage)
                            setPositiveButton(strYes, yesListener)
                            setNegativeButton(strNo, noListener)
                        }.show()

                    } catch (e: Exception) {
                        Logger2.logException(e)
                    }
                }
            }
            R.id.rl_logout -> {
                try {
                    val alertMessage = getString(R.string.setting_company_version_logout_alert_msg)
                    val strYes = getString(R.string.ok)
                    val strNo = getString(R.string.cancel)

                    // The positive button is handled by SettingDialogClickListener with code 4.
                    val yesListener =
                        SettingDialogClickListener(
                            this,
                            4
                        )
                    val noListener = DialogInterface.OnClickListener { dialog, _ ->
                        if (dialog != null && !isFinishing) dialog.dismiss()
                    }

                    AlertDialog.Builder(this).apply {
                        setCancelable(false)
                        setMessage(alertMessage)
                        setPositiveButton(strYes, yesListener)
                        setNegativeButton(strNo, noListener)
                    }.show()

                } catch (e: Exception) {
                    Logger2.logException(e)
                }
            }
            R.id.rl_info_diff -> {
                // The store opens only when an update is required; otherwise the tap does nothing.
                if (AppUtils.isUpdateRequired(
                        applicationContext,
                        AppState.updataData.version
                    )
                ) {
                    AppUtils.openMarket(this, AppUtils.getAppPackageName(this))
                }
            }
            R.id.iv_developer, R.id.rl_developer -> {
                if (!PreferenceUtil.getPreferences(applicationContext).getBoolean(
                        "Developer_Option",
                        false
                    )
                ) {
                    // The flag is stored as true before the permission check; if permission is
                    // missing, onActivityResult later either starts the service or sets the flag
                    // back to false.
                    PreferenceUtil.getPreferences(applicationContext).edit().apply {
                        putBoolean("Developer_Option", true)
                        apply()
                    }
                    binding.ivDeveloper.setBackgroundResource(R.drawable.chk_on)
                    // 플로팅 아이콘 서비스 실행
                    if (checkOverlayPermission(applicationContext)) {
                        val intent = Intent(this@SettingSearchFirmAct, DeveloperOptionService::class.java)
                        startService(intent)
                    }
                } else {
                    PreferenceUtil.getPreferences(applicationContext).edit().apply {
                        putBoolean("Developer_Option", false)
                        apply()
                    }
                    binding.ivDeveloper.setBackgroundResource(R.drawable.chk_off)
                    // 플로팅 아이콘 서비스 중지
                    val intent = Intent(this@SettingSearchFirmAct, DeveloperOptionService::class.java)
                    // Stopped whether or not the service was ever started.
                    stopService(intent)
                }
            }
        }
    }

    fun requestAutoLogin() {
        // Sends the opposite of the current state; the reply (CallbackDispatcher 12) flips the flag.
        val useYn: String = if (LoginStore.loginInfo.autoLogin) "0" else "1"
        // The request runs on the io scheduler and results arrive on the main thread: success goes
        // to CallbackDispatcher with code 12, errors to EXTRACT_ERRORS_N.
        ApiManager.requestAutoLoginInfo(this, useYn)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CallbackDispatcher(this, 12),
                PushSettingCallbacks.EXTRACT_ERRORS_N
            )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Returning from the overlay permission screen
        if (requestCode == 2070) {
            // Below Android M there is no overlay permission to grant, so the service starts
            // directly.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                Settings.canDrawOverlays(applicationContext)) {
                val intent = Intent(this, DeveloperOptionService::class.java)
                startService(intent)
            } else {
                // Permission refused: the flag and icon go back to off so they match the stopped
                // service.
                PreferenceUtil.getPreferences(applicationContext).edit().apply {
                    putBoolean("Developer_Option", false)
                    apply()
                }
                binding.ivDeveloper.setBackgroundResource(R.drawable.chk_off)
            }
        }
    }

    /**
     * Back behaves like the close button and finishes with RESULT_OK.
     */
    override fun onBackPressed() {
        finishWithAnim(Activity.RESULT_OK)
    }

    /**
     * Inner class so it can reach binding and finishWithAnim of the enclosing activity.
     */
    inner class ClosePopupReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            try {
                Logger2.info("broadcastReceiver intent : " + intent?.toString())

                if (intent?.action == "ACTION_CLOSE_POPUP") {
                    val notClosedClassname = intent.getStringExtra("notclosed_classname")

                    // A missing extra closes the screen; only an extra equal to this receiver's
                    // class name keeps it open.
                    if (notClosedClassname == null || notClosedClassname != ClosePopupReceiver::class.java.name) {
                        finishWithAnim(Activity.RESULT_OK)
                    }
                } else if (intent?.action == "ACTION_SETTING_DEVELOPER_OPTION_DISABLE") {
                    // Only the icon changes here; the stored preference is left as it is.
                    binding.ivDeveloper.setBackgroundResource(R.drawable.chk_off)
                }
            } catch (ignore: Exception) {
            }
        }
    }

    /**
     * Created with the activity object, so the same receiver is registered in init and
     * unregistered in onDestroy.
     */
    val closePopupReceiver = ClosePopupReceiver()

    override fun onDestroy() {
        try {
            if (instance === this) instance = null
            // Inside the try, so a failed unregister is logged and super.onDestroy still runs.
            unregisterReceiver(closePopupReceiver)
        } catch (e: Exception) {
            Logger2.logException(e)
        }
        super.onDestroy()
    }

    /**
     * Returns true when drawing overlays is allowed or the device is below M. Otherwise it opens
     * the overlay settings screen with request code 2070 and returns false, leaving the outcome to
     * onActivityResult. Any exception returns false.
     */
    fun checkOverlayPermission(context: Context): Boolean {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(context)) {
                    return true
                }

                val intent = Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + packageName)
                )
                startActivityForResult(intent, 2070)
                return false
            }
            return true
        } catch (ignore: Exception) {
        }

        return false
    }

    companion object {
        @JvmField
        var instance: SettingSearchFirmAct? = null
    }
}
