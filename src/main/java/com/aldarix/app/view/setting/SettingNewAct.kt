/*
 * A settings screen that shows one of two sets of menu rows depending on the stored login type,
 * gives each row a click handler, and finishes itself when an "ACTION_CLOSE_POPUP" broadcast
 * arrives. onCreate colors the status bar, records the static instance, inflates the binding and
 * then calls init, which sets row visibility, attaches listeners and registers the close receiver;
 * onDestroy undoes the instance and the receiver. onClick handles the back, close, home and menu
 * buttons, with home also broadcasting the close action to other screens. onActivityResult keeps
 * sending the user back to the overlay-permission screen until it is granted, then starts
 * DeveloperOptionService.
 */
package com.aldarix.app.view.setting

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import app.analytics.AnalyticsTracker
import app.base.BaseAct
import app.databinding.BaseGridBinding
import app.callback.ClickListenerDispatcher
import app.callback.ViewClickListener
import app.ui.click3.ClickDispatcher
import com.aldarix.app.R
import com.aldarix.app.service.DeveloperOptionService
import app.link.LoginStore
import app.link.UrlRouter
import app.config.UrlConfig
import app.login.handler.SettingHelpListener
import app.login.handler.SettingLawListener
import app.login.handler.SettingMenuListener
import app.login.handler.SettingNotifyListener
import app.log.Logger2
import androidx.core.content.ContextCompat

/**
 * The activity is the click listener for the slots that init wires to this, and onClick dispatches
 * on the clicked view's id.
 */
class SettingNewAct : BaseAct(), View.OnClickListener {

    /**
     * Assigned in onCreate before init runs, and init reads it, so the order of those two calls
     * must stay.
     */
    lateinit var mViewDataBinding: BaseGridBinding

    val closeReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            try {
                Logger2.info("broadcastReceiver intent : $intent")
                if (intent != null && intent.action == "ACTION_CLOSE_POPUP") {
                    val data = intent.getStringExtra("notclosed_classname")
                    // A broadcast without the extra always closes this screen; one that carries a
                    // class name closes it only when the name differs from javaClass.name as
                    // evaluated here.
                    if (data == null || data != javaClass.name) {
                        finishWithAnim(Activity.RESULT_OK)
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * view init
     */
    fun init() {
        // Type "S" shows slots 15 and 12 and hides slot 5, the content bar and slot 14; any other
        // type, including an empty one, gets the reverse.
        if (LoginStore.loginInfo.type == "S") {
            mViewDataBinding.frameSlot5.visibility = View.GONE
            mViewDataBinding.frameSlot15.visibility = View.VISIBLE
            mViewDataBinding.contentBar.visibility = View.GONE
            mViewDataBinding.frameSlot14.visibility = View.GONE
            mViewDataBinding.frameSlot12.visibility = View.VISIBLE
        } else {
            mViewDataBinding.frameSlot5.visibility = View.VISIBLE
            mViewDataBinding.frameSlot15.visibility = View.GONE
            mViewDataBinding.contentBar.visibility = View.VISIBLE
            mViewDataBinding.frameSlot14.visibility = View.VISIBLE
            mViewDataBinding.frameSlot12.visibility = View.GONE
        }
        mViewDataBinding.frameSlot1.setOnClickListener(this)
        mViewDataBinding.frameSlot3.setOnClickListener(this)
        mViewDataBinding.frameSlot10.setOnClickListener(this)
        mViewDataBinding.frameSlot9.setOnClickListener(this)
        // The same listener classes are built with 0 here and with 1 on slots 2, 13, 11 and 14;
        // what each value selects is decided inside those classes.
        mViewDataBinding.frameSlot5.setOnClickListener(SettingNotifyListener(this, 0))
        mViewDataBinding.frameSlot15.setOnClickListener(SettingHelpListener(this, 0))
        mViewDataBinding.frameSlot4.setOnClickListener(SettingLawListener(this, 0))
        mViewDataBinding.frameSlot6.setOnClickListener(ClickListenerDispatcher(this, 14))
        mViewDataBinding.frameSlot8.setOnClickListener(ClickDispatcher(this, 12))
        mViewDataBinding.frameSlot7.setOnClickListener(ViewClickListener(this, 15))

        mViewDataBinding.frameSlot2.setOnClickListener(SettingNotifyListener(this, 1))
        mViewDataBinding.frameSlot13.setOnClickListener(SettingMenuListener(this, 1))
        mViewDataBinding.frameSlot11.setOnClickListener(SettingHelpListener(this, 1))
        mViewDataBinding.frameSlot14.setOnClickListener(SettingLawListener(this, 1))

        mViewDataBinding.frameSlot12.setOnClickListener(SettingMenuListener(this, 0))

        // Paired with the unregister in onDestroy; init runs once per onCreate, so each instance
        // registers once.
        val intentFilter = IntentFilter("ACTION_CLOSE_POPUP")
        registerReceiver(closeReceiver, intentFilter)
    }

    /**
     * @param requestCode 요청 코드
     * @param resultCode  응답 코드
     * @param data        응답 데이터
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // returned from the overlay permission screen
        if (requestCode == 2070) {
            val context = applicationContext
            var serviceStartEnabled = false
            try {
                // Before API 23 the overlay permission is granted at install time, so the service
                // is started directly.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (!Settings.canDrawOverlays(context)) {
                        // send user to the device settings
                        val myIntent = Intent(
                                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:$packageName")
                        )
                        // Reuses request code 2070, so the result comes back to this method and
                        // the check repeats on each return until the permission is granted.
                        startActivityForResult(myIntent, 2070)
                    } else {
                        serviceStartEnabled = true
                    }
                } else {
                    serviceStartEnabled = true
                }
            } catch (e: Exception) {
            }

            // The flag stays false if the permission check throws, so in that case the service is
            // not started.
            if (serviceStartEnabled) {
                startService(Intent(this@SettingNewAct, DeveloperOptionService::class.java))
            }
        }
    }

    override fun onClick(v: View?) {
        val idx = v?.id
        // A null view gives a null id, which matches no branch, so the click is ignored.
        if (idx == R.id.btBack || idx == R.id.btnClose) {
            finishWithAnim(Activity.RESULT_OK)
        } else if (idx == R.id.btnGoHome) {
            val uri: String = "toapp://gomain?url=" + UrlConfig.mainUrl
            UrlRouter.openLink(this, uri, "", false)
            val packageId = "com.aldarix.app"
            val intent = Intent("ACTION_CLOSE_POPUP")
            var packageIdtoService = packageId
            if (packageId.isEmpty()) {
                try {
                    packageIdtoService = packageManager.getPackageInfo(packageName, 0).packageName
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
            }
            // Limits delivery to the app's own package; other screens registered for the action
            // receive it and finish.
            intent.setPackage(packageIdtoService)
            // Receivers compare this extra with their own name to decide whether to stay open.
            intent.putExtra("notclosed_classname", localClassName)
            this.sendBroadcast(intent)
        } else if (idx == R.id.btnGoMenu) {
            val returnIntent = Intent()
            returnIntent.putExtra("isMenuOpen", true)
            // The caller gets the isMenuOpen flag through this result.
            setResult(Activity.RESULT_OK, returnIntent)
            finishWithAnim(Activity.RESULT_OK)
        }
    }

    /**
     * @param savedInstanceState current view instanceState
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        if (null != window) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // statusBarColor only takes effect with system-bar drawing enabled and translucent
            // status cleared, so both flag changes come first.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = ContextCompat.getColor(this, R.color.corp_color)
        }
        // Set before the layout is inflated; onDestroy clears it only if it still points at this
        // activity.
        instance = this
        mViewDataBinding = DataBindingUtil.setContentView(this, R.layout.act_setting_new)
        init()
        val ga_app_set_corp_title = getString(R.string.ga_app_set_corp_title)
        val ga_app_set_corp_url = getString(R.string.ga_app_set_corp_url)
        AnalyticsTracker.sendPageView(this, ga_app_set_corp_title, ga_app_set_corp_url)
    }

    /**
     * activity destroy
     */
    override fun onDestroy() {
        try {
            if (instance === this) instance = null
            // If unregistering throws, the exception is logged and super.onDestroy still runs.
            unregisterReceiver(closeReceiver)
        } catch (e: Exception) {
            Logger2.logException(e)
        }
        super.onDestroy()
    }

    companion object {
        /**
         * 액티비티의 인스턴스
         */
        var instance: SettingNewAct? = null
    }

    /**
     * Finishes with RESULT_OK and the animation, like the other exit paths.
     */
    override fun closeActivity() {
        finishWithAnim(Activity.RESULT_OK)
    }
}
