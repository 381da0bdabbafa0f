/*
 * Shows a dialog-style activity that asks whether to receive push notifications, then switches to
 * an agree or a refuse result layout. onCreate binds the layout and calls init, which reads the
 * "default" and "pushreceive" extras. With "default" true it shows the question and wires the OK
 * and cancel buttons; otherwise it goes straight to the result layout that "pushreceive" picks.
 * The button handlers send the choice through ApiManager for the logged-in user's type and show
 * the matching result, which schedules a FinishTask on the shared timer. canFinish holds back the
 * close button until a result is shown, and onDestroy cancels the timer.
 */
package com.aldarix.app.view.setting.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.databinding.DataBindingUtil
import app.net.errors.ErrorHelper
import app.base.BaseAct
import com.aldarix.app.R
import app.databinding.AlarmDialogBaseBinding2
import app.link.LoginStore
import app.log.Logger2
import app.remote.ApiManager
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import io.reactivex.schedulers.Schedulers

class PushAdvDialog : BaseAct(), View.OnClickListener {
    companion object {
        const val INITIAL_FLAG = 0x00
    }

    /**
     * Closes the given activity when run; java.util.Timer runs it on the timer's own thread, not
     * the main thread.
     */
    class FinishTask(val act: PushAdvDialog) : TimerTask() {
        override fun run() {
            act.finish()
        }
    }

    private lateinit var binding: AlarmDialogBaseBinding2

    /**
     * Set true once a result layout is shown or about to be; the close branch of onClick finishes
     * only when this is true.
     */
    private var canFinish = false
    /**
     * Created in init and used by both result layouts to schedule FinishTask; cancelled and
     * cleared in onDestroy.
     */
    private var timer: Timer? = null
    /**
     * Both flags stay true when the intent or its extras are missing.
     */
    private var isDefault = true
    private var isPushReceive = true

    private fun init() {
        intent?.apply {
            isDefault = getBooleanExtra("default", true)
            isPushReceive = getBooleanExtra("pushreceive", true)
        }

        // The refuse bottom content starts hidden; only showRefuseLayout makes it visible.
        binding.llRefuseDialogBottomContent.visibility = View.GONE

        // msg1 and msg2 get leading spaces so the three parts read apart once joined.
        val msg1 = " " + getString(R.string.pushadv_maindialog_msg1)
        val msg2 = " " + getString(R.string.pushadv_maindialog_msg2)
        val msg3 = getString(R.string.pushadv_maindialog_msg3)

        val builder = SpannableStringBuilder()
        builder.append(msg1)
        builder.append(msg2)
        builder.append(msg3)
        // The bold and colour spans cover exactly msg2, with its leading space. For example, a
        // 4-character msg1 string and a 5-character msg2 string give lengths 5 and 6, so both
        // spans run from 5 to 11.
        builder.setSpan(
            StyleSpan(android.graphics.Typeface.BOLD),
            msg1.length,
            msg1.length + msg2.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            ForegroundColorSpan(Color.parseColor("#ff3399ff")),
            msg1.length,
            msg1.length + msg2.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.tvDialogMsg.text = builder
        // Passes the clicked view to onClick, which acts by that view's id.
        binding.alarmCloseLayout.setOnClickListener {
            onClick(it)
        }

        // Made before either result layout can run, because both schedule on it.
        timer = Timer()

        // Default mode shows the question with a bold, coloured OK label. Otherwise the result is
        // already decided, so it is shown at once and can be closed.
        if (isDefault) {
            val builder = SpannableStringBuilder()
            builder.append(getString(R.string.pushadv_maindialog_ok))
            builder.setSpan(
                android.text.style.StyleSpan(android.graphics.Typeface.BOLD),
                0, getString(R.string.pushadv_maindialog_ok).length,
                android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.setSpan(
                android.text.style.ForegroundColorSpan(Color.parseColor("#ff3399ff")),
                0, getString(R.string.pushadv_maindialog_ok).length,
                android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            binding.btnAlarmOk.text = builder

            binding.btnAlarmOk.setOnClickListener(this)
            binding.btnAlarmCancel.setOnClickListener(this)
        } else {
            canFinish = true

            if (isPushReceive) {
                showAgreeLayout()
            } else {
                showRefuseLayout()
            }
        }

        // Touching outside does not close it; only the close button or a FinishTask does.
        setFinishOnTouchOutside(false)
    }

    /**
     * OK and cancel both make the dialog closable and show the result layout before sending the
     * setting.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_alarm_ok -> {
                canFinish = true
                showAgreeLayout()

                try {
                    // The user type picks the code to send. Any other type leaves the code empty,
                    // so no request is made.
                    val userType = LoginStore.loginInfo.type
                    var alarmMasterCode = ""
                    // 회원타입별 알림마스터코드
                    when (userType) {
                        "C" -> alarmMasterCode = "105"
                        "H" -> alarmMasterCode = "185"
                        "M" -> alarmMasterCode = "5"
                        "S" -> alarmMasterCode = "155"
                    }

                    if (alarmMasterCode.isNotEmpty()) {
                        // The request is subscribed on the io scheduler. Success is ignored, and
                        // errors go to ErrorHelper with the tag shown. The second argument is "1"
                        // here and "0" in the cancel branch.
                        ApiManager.requestSetAlarmInfo(
                            this,
                            alarmMasterCode,
                            "1",
                            "1"
                        )
                            .subscribeOn(Schedulers.io())
                            .subscribe({ }, { e -> ErrorHelper.sendApiError(e, "App/PushSettingOk") })
                    }
                } catch (e: java.lang.Exception) {
                    // Any exception here, for example from reading login info, is only logged; the
                    // agree layout is already on screen.
                    Logger2.info("PushAdvDialog exception : " + e)
                }
            }
            R.id.btn_alarm_cancel -> {
                canFinish = true
                showRefuseLayout()

                // This is the same type-to-code mapping as the OK branch; only the second request
                // argument differs.
                val userType = LoginStore.loginInfo.type
                var alarmMasterCode = ""
                // 회원타입별 알림마스터코드
                when (userType) {
                    "C" -> alarmMasterCode = "105"
                    "H" -> alarmMasterCode = "185"
                    "M" -> alarmMasterCode = "5"
                    "S" -> alarmMasterCode = "155"
                }

                if (alarmMasterCode.isNotEmpty()) {
                    ApiManager.requestSetAlarmInfo(
                        this,
                        alarmMasterCode,
                        "0",
                        "1"
                    )
                        .subscribeOn(Schedulers.io())
                        .subscribe({ }, { e -> ErrorHelper.sendApiError(e, "App/PushSettingOk") })
                }

            }
            // A click here is ignored until a result layout has set canFinish.
            R.id.btn_alarm_close -> if (canFinish) {
                finish()
            }
        }
    }

    /**
     * Hides the question views and the refuse texts, shows the agree message with the current
     * date, then schedules the close.
     */
    private fun showAgreeLayout() {
        binding.rootLayout.setBackgroundResource(R.drawable.pushdialog_alert)
        binding.llRefuseDialogBottomContent.visibility = View.GONE
        binding.llAlarmButton.visibility = View.GONE
        binding.btnAlarmOk.visibility = View.GONE
        binding.btnAlarmCancel.visibility = View.GONE
        binding.tvDialogMsg.visibility = View.GONE

        binding.tvRefuseDialogMsg.visibility = View.GONE
        binding.tvRefuseDialogBottomMsg.visibility = View.GONE

        val msg1 = getString(R.string.pushadv_agreedialog_msg1) + "\n"
        val msg2 = getString(R.string.pushadv_agreedialog_msg2)
        // msg3 gets a leading space. Only msg2 is coloured, from the end of msg1 with its newline
        // to the start of msg3.
        val msg3 = getString(R.string.pushadv_agreedialog_msg3).run { " $this" }

        val builder = SpannableStringBuilder()
        builder.append(msg1)
        builder.append(msg2)
        builder.append(msg3)
        builder.setSpan(
            ForegroundColorSpan(Color.parseColor("#ff3399ff")),
            msg1.length,
            msg1.length + msg2.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.tvAgreeDialogMsg.text = builder
        binding.tvAgreeDialogMsg.visibility = View.VISIBLE

        binding.tvAgreeDialogBottomMsg.apply {
            // The bottom line is the current time in parentheses, formatted with the
            // simple_date_format pattern in the Korean locale.
            text = buildString {
                append('(')
                val f =
                    java.text.SimpleDateFormat(
                        binding.tvAgreeDialogBottomMsg.context.getString(R.string.simple_date_format),
                        Locale.KOREAN
                    )
                append(f.format(java.util.Date(System.currentTimeMillis())))
                append(')')
            }
            visibility = View.VISIBLE
        }

        // The first run comes after 2000 ms, then one every 2000 ms until the timer is cancelled
        // in onDestroy.
        timer?.schedule(FinishTask(this), 2000L, 2000L)

    }

    /**
     * Works like showAgreeLayout with the reject background and the refuse texts, but also hides
     * layoutAgreeOnly and puts no span on the message.
     */
    private fun showRefuseLayout() {
        binding.rootLayout.setBackgroundResource(R.drawable.pushdialog_alert_reject)
        binding.llRefuseDialogBottomContent.visibility = View.VISIBLE
        binding.layoutAgreeOnly.visibility = View.GONE
        binding.llAlarmButton.visibility = View.GONE
        binding.btnAlarmOk.visibility = View.GONE
        binding.tvDialogMsg.visibility = View.GONE

        binding.tvAgreeDialogMsg.visibility = View.GONE
        binding.tvAgreeDialogBottomMsg.visibility = View.GONE

        val msg1 = getString(R.string.pushadv_refusedialog_msg1) + "\n"
        val msg2 = getString(R.string.pushadv_refusedialog_msg2)
        val msg3 = getString(R.string.pushadv_refusedialog_msg3).run { " $this" }

        val builder = SpannableStringBuilder()
        builder.append(msg1)
        builder.append(msg2)
        builder.append(msg3)

        binding.tvRefuseDialogMsg.text = builder
        binding.tvRefuseDialogMsg.visibility = View.VISIBLE

        binding.tvRefuseDialogBottomMsg.apply {
            text = buildString {
                append('(')
                val f =
                    SimpleDateFormat(
                        binding.tvRefuseDialogBottomMsg.context.getString(R.string.simple_date_format),
                        Locale.KOREAN
                    )
                append(f.format(java.util.Date(System.currentTimeMillis())))
                append(')')
            }
            visibility = View.VISIBLE
        }

        // Uses the same 2000 ms delay and period as the agree layout.
        timer?.schedule(FinishTask(this), 2000L, 2000L)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be set before init, which reaches every view through it.
        binding = DataBindingUtil.setContentView(this, R.layout.layout_alarmcustomdialog)

        init()
    }

    override fun onDestroy() {
        try {
            // Cancelling stops pending FinishTask runs. Clearing the field turns any later
            // timer?.schedule call into a no-op.
            timer?.cancel()
            timer = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }
}
