/*
 * A notification settings screen that loads the user's push categories from the server, flattens
 * them into a single list of header, category and child rows, and sends each switch change back to
 * the server. onCreate colors the status bar for logged-in users whose type is not "M", inflates
 * the binding, and calls init; init registers the close receiver, sets up the adapter and starts
 * the push-list request, whose result is handled on the main thread by RequestHandler. updateList
 * rebuilds the adapter contents from a group. onCheckResult refuses to turn a switch on while
 * system notifications are disabled, and otherwise posts the new state to the server and passes
 * the outcome to NotificationResultConsumer.
 */
package com.aldarix.app.view.setting

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.NotificationAdapter
import app.analytics.AnalyticsTracker
import app.base.BaseAct
import app.databinding.AlarmListBaseBinding
import app.callback.ClickListenerDispatcher
import app.callbacks.DispatchCallback
import com.aldarix.app.R
import app.link.LoginStore
import app.search.adapter.SettingDialogClickListener
import app.callbacks2.AppEventCallbacks
import app.login.handler.NotificationResultConsumer
import app.log.AppUtils
import app.log.Logger2
import push.PushResult as NotificationGroup
import model.NotificationItem
import app.prefs.PreferenceUtil
import app.remote.ApiManager
import app.dispatch.RequestHandler

/**
 * The activity passes itself to the adapter's constructor, and onCheckResult is its callback for
 * that interface.
 */
class SettingNotificationAct : BaseAct(), NotificationAdapter.CheckListener {

    lateinit var mViewDataBinding: AlarmListBaseBinding
    lateinit var mAdapter: NotificationAdapter

    val closeReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            try {
                Logger2.info("broadcastReceiver intent : $intent")
                if (intent != null && intent.action == "ACTION_CLOSE_POPUP") {
                    val data = intent.getStringExtra("notclosed_classname")
                    // Closes on the broadcast unless the extra equals javaClass.name as evaluated
                    // inside this receiver.
                    if (data == null || data != javaClass.name) {
                        finishWithAnim(Activity.RESULT_OK)
                    }
                }
            } catch (e: Exception) {
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only logged-in users whose type is not "M" get the corp status bar color; everyone else
        // keeps the theme default.
        if (LoginStore.loginInfo.isLogin && LoginStore.loginInfo.type != "M") {
            val window = window
            if (null != window) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.statusBarColor = ContextCompat.getColor(this, R.color.corp_color)
            }
        }
        mViewDataBinding = DataBindingUtil.setContentView<AlarmListBaseBinding>(this, R.layout.act_setting_notification)

        init()

        val screenName: String
        val url: String
        // The condition reduces to isLogin && type != "M", the same test as above; for example, a
        // logged-in type "S" user gets the corp strings, and a logged-out user gets the generic
        // ones.
        if (LoginStore.loginInfo.isLogin && (!LoginStore.loginInfo.isLogin || LoginStore.loginInfo.type != "M")) {
            screenName = getString(R.string.ga_app_set_corp_notify_title)
            url = getString(R.string.ga_app_set_corp_notify_url)
        } else {
            screenName = getString(R.string.ga_app_set_notif_title)
            url = getString(R.string.ga_app_set_notify_url)
        }

        AnalyticsTracker.sendPageView(this, screenName, url)
    }


    /**
     * view init
     */
    fun init() {

        val intentFilter = IntentFilter("ACTION_CLOSE_POPUP")
        registerReceiver(closeReceiver, intentFilter)

        mViewDataBinding.btnClose.setOnClickListener(ClickListenerDispatcher(this, 15))

        mAdapter = NotificationAdapter(this)
        mViewDataBinding.listAlarm.adapter = mAdapter
        mViewDataBinding.listAlarm.layoutManager = LinearLayoutManager(this, LinearLayout.VERTICAL, false)
        // With no animator, the notifyItemChanged call in onCheckResult redraws a row without a
        // change animation.
        mViewDataBinding.listAlarm.itemAnimator = null

        if (LoginStore.loginInfo.isLogin && (!LoginStore.loginInfo.isLogin || LoginStore.loginInfo.type != "M")) {
            mViewDataBinding.rlTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.com_primary))
        } else {
            mViewDataBinding.rlTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.primary))
        }

        val context = application.applicationContext

        Logger2.info("requestAlarmInfo")
        // A missing or null "TS_No" preference is sent as an empty string; the request runs on the
        // io scheduler, results come back on the main thread, and errors go to the silent push
        // handler.
        ApiManager.apiService.getPushList("YOUR_API_KEY", "10", PreferenceUtil.getPreferences(context).getString("TS_No", "") ?: "", "1")
                .retryWhen { ApiManager.retryOnError(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RequestHandler(this, 11), AppEventCallbacks.PUSH_ERROR_SILENT)
    }

    /**
     * The rows are built in order: an optional header, then each category row followed by its
     * children.
     */
    fun updateList(item: NotificationGroup) {
        val list: ArrayList<NotificationItem> = arrayListOf()
        // The header row (type 1) is added only when both title and url are non-empty, and it
        // stores the title in code and the url in name.
        if (item.title.isNotEmpty() && item.url.isNotEmpty()) {
            val tempItem = NotificationItem()
            tempItem.type = 1
            tempItem.code = item.title
            tempItem.name = item.url
            tempItem.flag = item.flag
            list.add(tempItem)
        }

        // For example, a group with a title and url plus categories holding 2 and 0 children
        // yields 1 + (1 + 2) + 1 = 5 rows; a category with an empty name still contributes its
        // children.
        item.items?.let {
            for (item1 in it) {
                if (item1.name.isNotEmpty()) {
                    val tempItem = NotificationItem()
                    tempItem.type = 0
                    tempItem.code = "CATE00"
                    tempItem.name = item1.name
                    list.add(tempItem)
                }

                item1.children?.let {
                    for (item2 in it) {
                        list.add(item2)
                    }
                }
            }
        }


        // Replaces the displayed rows with this freshly built list.
        mAdapter.submitList(list)
    }


    override fun onCheckResult(name: String, code: String, isOn: Boolean, handled: Boolean) {
        if (isOn) {
            val notificationManager = NotificationManagerCompat.from(this)
            // Only turning a switch on is blocked; turning one off always goes to the server.
            if (!AppUtils.areNotificationsEnabled(notificationManager)) {
                // system notifications are off: ask the user to enable them first
                val message = getString(R.string.notification_check)
                val okText = getString(R.string.ok)
                val listener = SettingDialogClickListener(this, 3)
                val builder = AlertDialog.Builder(this)
                builder.setTitle(null)
                builder.setCancelable(false)
                builder.setMessage(message)
                builder.setPositiveButton(okText, listener)
                builder.setNeutralButton(null, null)
                builder.setNegativeButton(null, null)
                builder.show()
                // Nothing was saved, so the row shows the switch off again.
                val row = mAdapter.currentList.indexOfFirst { it.code == code && it.name == name }
                mAdapter.getItem(row).isChecked = false
                mAdapter.notifyItemChanged(row)
                return
            }
        }

        var suggestPopup = false
        // Only turning off code "9999" can raise suggestPopup, which becomes true when any row is
        // still checked with flag "1"; if reading the rows throws, it stays false.
        if (code == "9999" && !isOn) {
            try {
                for (i in 0 until mAdapter.itemCount) {
                    if ((mAdapter.getItem(i) as NotificationItem).isChecked && (mAdapter.getItem(i) as NotificationItem).flag == "1") {
                        suggestPopup = true
                    }
                }
            } catch (e: Exception) {
                suggestPopup = false
            }

        }
        // The state is sent as "1" or "0", and the second flag is "1" only when the switch is on
        // and handled; for example, on and not handled sends "1" and "0".
        ApiManager
                .requestSetAlarmInfo(this, code, if (isOn) "1" else "0", if (isOn && handled) "1" else "0")
                .subscribeOn(Schedulers.io())
                .subscribe(NotificationResultConsumer(this, handled, isOn, name, code, suggestPopup), DispatchCallback.slot24)

    }

    /**
     * Back press finishes with RESULT_OK and the animation instead of the default finish.
     */
    override fun onBackPressed() {
        finishWithAnim(Activity.RESULT_OK)
    }

    /**
     * activity destroy
     */
    override fun onDestroy() {
        try {
            // If unregistering throws, the exception is logged and super.onDestroy still runs.
            unregisterReceiver(closeReceiver)
        } catch (e: Exception) {
            Logger2.logException(e)
        }

        super.onDestroy()
    }

    companion object {

        const val defaultFlag = 0
    }
}
