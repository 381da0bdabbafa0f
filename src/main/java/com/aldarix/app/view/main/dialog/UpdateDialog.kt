/*
 * Update prompt activity whose wording, buttons and result code depend on the "nUpgrade" extra. A
 * value of 1 selects the exit variant, and anything else, including a missing value (which
 * defaults to 2), selects the cancel variant. init reads the extras into upgradeType, which
 * onClick later uses to pick the result code.
 */
package com.aldarix.app.view.main.dialog

import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import app.base.BaseAct
import com.aldarix.app.R
import app.databinding.AlarmDialogBindingBase as LayoutUpdatedialogBinding
import app.ui.touch.DialogTouchListener
import app.ui.touch.MultiTouchListener

class UpdateDialog : BaseAct(), View.OnClickListener {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var binding: LayoutUpdatedialogBinding
    var upgradeType: Int = 2
    @JvmField var hitRect = Rect()

    fun init() {
        var message: String? = ""
        intent?.let {
            message = it.getStringExtra("msg")
            upgradeType = it.getIntExtra("nUpgrade", 2)
        }
        // A null or blank message is replaced by the default string for the variant; e.g. nUpgrade
        // 1 with msg "  " shows update_popup_umsg_default.
        if (message?.isBlank() ?: true) {
            message =
                getString(if (upgradeType == 1) R.string.update_popup_umsg_default else R.string.update_popup_vmsg_default)
        }

        binding.messageText.setText(message)

        binding.cancelButton.setText(getString(if (upgradeType == 1) R.string.update_popup_exit_btn else R.string.update_popup_cancel_btn))
        binding.cancelButton.setOnTouchListener(MultiTouchListener(this, 0))
        binding.cancelButton.setOnClickListener(this)

        binding.okButton.setOnTouchListener(DialogTouchListener(this, 0))
        binding.okButton.setOnClickListener(this)


        binding.closeIcon.setOnClickListener(this)
        // In the exit variant the close icon is hidden, so the two buttons are the only way out.
        if (upgradeType == 1) {
            binding.closeIcon.setVisibility(View.INVISIBLE)
        } else {
            binding.closeIcon.setVisibility(View.VISIBLE)
        }

        setFinishOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.layout_updatedialog)
        init()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.bt_alarm_ok -> {
                setResult(Activity.RESULT_CANCELED, intent)
                finish()
            }
            R.id.bt_alarm_cancel, R.id.iv_alarm_close -> {
                // The exit variant returns 14 instead of RESULT_OK, so the caller receives 14 only
                // when nUpgrade was 1.
                setResult(
                    if (upgradeType == 1) 14 else Activity.RESULT_OK,
                    intent
                )
                finish()
            }
        }
    }

    override fun onBackPressed() {}  // 백키 & 이벤트키 차단
}
