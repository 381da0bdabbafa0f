/*
 * Shows a spinning icon above a two-part message whose first part is blue, then offers two
 * buttons. Both buttons open PushAdvDialog: the first passes true as "pushreceive" and the second
 * passes false, and both pass "default" as false. This screen is not finished when the dialog
 * opens, so it stays below the dialog in the task.
 */
package com.aldarix.app.view.push

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.databinding.DataBindingUtil
import app.base.BaseAct
import com.bumptech.glide.Glide
import com.aldarix.app.R
import com.aldarix.app.view.setting.dialog.PushAdvDialog
import app.databinding.DialogButtonsBinding
import com.bumptech.glide.load.engine.DiskCacheStrategy

class PushAgreeDialogAct :BaseAct() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var mViewDataBinding: DialogButtonsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mViewDataBinding = DataBindingUtil.setContentView(this, R.layout.act_pushagree_dialog)

        Glide.with(this)
                .load(R.drawable.spinning)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(mViewDataBinding.ivIcon)

        val message2 = getString(R.string.push_agree_dialog_msg2)
        val message3 = getString(R.string.push_agree_dialog_msg3)

        val ssBuilder = SpannableStringBuilder()
        ssBuilder.append(message2)
        ssBuilder.append(message3)

        val fcsBlue = ForegroundColorSpan(Color.parseColor("#3399ff"))
        // The span runs from 0 to message2.length, so only the first part is blue; if message2 had
        // 12 characters, indexes 0 to 11 would be colored and message3 would keep the default
        // color. With EXCLUSIVE_EXCLUSIVE, text inserted later at either edge of that range is not
        // colored.
        ssBuilder.setSpan(fcsBlue, 0, message2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        mViewDataBinding.tvMessage.text = ssBuilder

        //푸시동의
        mViewDataBinding.btnFirst.setOnClickListener {
            openPushAdvDialog(true)
        }

        mViewDataBinding.btnSecond.setOnClickListener {
            openPushAdvDialog(false)
        }
    }

    fun openPushAdvDialog(value: Boolean) {
        val intent = Intent(this, PushAdvDialog::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("default", false)
        intent.putExtra("pushreceive", value)
        startActivity(intent)
    }
}
