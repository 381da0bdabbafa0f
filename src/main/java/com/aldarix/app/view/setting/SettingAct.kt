/*
 * Builds the settings screen from LoginStore and preferences through init, which runs in onCreate,
 * in onResume, after each logout answer and after a failed auto-login request. The login row
 * either opens the login screen or confirms and then sends a logout. Both the auto-login request
 * and the logout request show itemLayout6 while they run, and init hides it again. The developer
 * row flips a preference and starts or stops DeveloperOptionService, going through the overlay
 * permission screen when that permission is missing.
 */
package com.aldarix.app.view.setting

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import app.base.BaseAct
import app.callbacks.CallbackDispatcher
import app.databinding.SettingsBinding
import app.link.LoginStore
import app.log.AppUtils
import app.log.Logger2
import app.login.handler.SettingDialogListener
import app.net.errors.ErrorHelper
import app.prefs.PreferenceUtil
import app.remote.ApiManager
import app.setting.FirebaseRemoteDialog
import com.aldarix.app.R
import com.aldarix.app.service.DeveloperOptionService
import com.aldarix.app.view.login.LoginAct
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import config.ServerConfig

/**
 * Settings hub (toapp://setting, act_setting): login row (login / logout), auto-login switch,
 * notification settings, developer overlay and Firebase experiment rows, version. Company and search-firm members get their own settings screens.
 */
class SettingAct : BaseAct() {

    companion object {
        const val DEFAULT_INT = 0
    }

    lateinit var viewDataBinding: SettingsBinding
    val mViewDataBinding: SettingsBinding get() = viewDataBinding

    /** Set when the auto-login change was confirmed from the dialog; cleared once the answer came. */
    var hasPendingState = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.act_setting)
        viewDataBinding.logoutButton.setOnClickListener { finishWithAnim(-1) }
        viewDataBinding.itemLayout4.setOnClickListener { onLoginRow() }
        viewDataBinding.itemLayout7.setOnClickListener {
            startActivityWithDefaults(SettingNotificationAct::class.java, null, -1)
        }
        viewDataBinding.alarmSwitch.setOnClickListener { onAutoLoginSwitch() }
        viewDataBinding.itemLayout2.setOnClickListener { onDeveloperRow() }
        viewDataBinding.itemLayout3.setOnClickListener { FirebaseRemoteDialog().show(supportFragmentManager, "FirebaseRemoteDialog") }
        init()
    }

    /**
     * Running init again on resume refreshes the rows when the login or notification screens
     * return.
     */
    override fun onResume() {
        super.onResume()
        init()
    }

    fun init() {
        val info = LoginStore.loginInfo
        // Hidden on every refresh, which also ends the in-progress state of any request that calls
        // init.
        viewDataBinding.itemLayout6.visibility = View.GONE
        viewDataBinding.nameText.text = if (info.isLogin) info.id_normal else ""
        viewDataBinding.emailText.text = getString(if (info.isLogin) R.string.setting_logout else R.string.setting_login)
        viewDataBinding.itemLayout1.visibility = if (info.isLogin) View.VISIBLE else View.GONE
        viewDataBinding.alarmSwitch.isChecked = info.autoLogin
        viewDataBinding.versionText.text = AppUtils.getVersionName(this)
        // The developer row shows on the servers SettingCompanyAct shows it on.
        val serverType = ServerConfig.serverType
        viewDataBinding.itemLayout2.visibility = if (ServerConfig.isDebugServer || serverType == 3 || serverType == 4) View.GONE else View.VISIBLE
        viewDataBinding.arrowIcon2.setBackgroundResource(if (developerOption()) R.drawable.chk_on else R.drawable.chk_off)
    }

    private fun developerOption() = PreferenceUtil.getPreferences(applicationContext).getBoolean("Developer_Option", false)

    /** Each tap flips Developer_Option and starts or stops the overlay; without the overlay permission its screen opens first (2070). */
    private fun onDeveloperRow() {
        // Flipped from the stored value rather than from the check icon, so each tap alternates
        // the preference.
        val on = !developerOption()
        PreferenceUtil.getPreferences(applicationContext).edit().putBoolean("Developer_Option", on).apply()
        viewDataBinding.arrowIcon2.setBackgroundResource(if (on) R.drawable.chk_on else R.drawable.chk_off)
        if (!on) {
            stopService(Intent(this, DeveloperOptionService::class.java))
        } else if (Settings.canDrawOverlays(applicationContext)) {
            startService(Intent(this, DeveloperOptionService::class.java))
        } else {
            // Starting the service is left to onActivityResult under request code 2070.
            startActivityForResult(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName")), 2070)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is ignored; only whether overlay drawing is now allowed decides.
        if (requestCode == 2070 && Settings.canDrawOverlays(applicationContext)) {
            startService(Intent(this, DeveloperOptionService::class.java))
        }
    }

    private fun onLoginRow() {
        if (!LoginStore.loginInfo.isLogin) {
            // When not logged in, the row opens the login screen under request 2021 instead of
            // asking about logout.
            startActivityWithClass(this, LoginAct::class.java, null, 2021, -1)
            return
        }
        AlertDialog.Builder(this)
            .setMessage(getString(R.string.setting_logout_confirm))
            .setPositiveButton(getString(R.string.ok)) { dialog, _ -> dialog.dismiss(); requestLogout() }
            .setNegativeButton(getString(R.string.cancel)) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /** Turning auto-login off is confirmed first (SettingDialogListener); turning it on is sent at once. */
    private fun onAutoLoginSwitch() {
        // The switch has already toggled when the click arrives, so false means the user is
        // turning auto-login off.
        val on = viewDataBinding.alarmSwitch.isChecked
        if (!on) {
            // The switch is set back on while the dialog is open; the ok button gets
            // SettingDialogListener(this, 0) and the cancel button gets (this, 1).
            viewDataBinding.alarmSwitch.isChecked = true
            AlertDialog.Builder(this)
                .setMessage(getString(R.string.setting_autologin_off_confirm))
                .setPositiveButton(getString(R.string.ok), SettingDialogListener(this, 0))
                .setNegativeButton(getString(R.string.cancel), SettingDialogListener(this, 1))
                .show()
        } else {
            viewDataBinding.itemLayout6.visibility = View.VISIBLE
            requestAutoLogin()
        }
    }

    /** PushLoginSetting with the flag flipped; CallbackDispatcher kind 9 applies the answer. */
    fun requestAutoLogin() {
        // The stored flag is flipped for the request: autoLogin true sends "0", and false sends
        // "1".
        val useYn = if (LoginStore.loginInfo.autoLogin) "0" else "1"
        addDisposable(ApiManager.requestAutoLoginInfo(this, useYn)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                viewDataBinding.itemLayout6.visibility = View.GONE
                CallbackDispatcher(this, 9).accept(it)
            }, {
                viewDataBinding.itemLayout6.visibility = View.GONE
                ErrorHelper.sendApiError(it, "PushLoginSetting")
                // On failure, init resets the switch to the stored autoLogin value.
                init()
            }))
    }

    /** Public/Api/App/Logout, then the stored login is cleared. */
    fun requestLogout() {
        viewDataBinding.itemLayout6.visibility = View.VISIBLE
        addDisposable(ApiManager.requestLogout(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The local login is cleared only on success; on failure init still shows the
                // stored login.
                LoginStore.instance.logout(applicationContext)
                init()
            }, {
                Logger2.instance.logException(it)
                ErrorHelper.sendApiError(it, "Logout")
                init()
            }))
    }
}
