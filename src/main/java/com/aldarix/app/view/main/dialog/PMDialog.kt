/*
 * Dialog-styled activity that shows a title image chosen by the "n_type" extra and an optional
 * message from "n_msg", then closes with RESULT_CANCELED when its button or close icon is clicked.
 * onCreate must inflate binding before calling init, which reads it.
 */
package com.aldarix.app.view.main.dialog

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import app.base.BaseAct
import com.aldarix.app.R
import app.databinding.TimeNoticeBaseBinding as LayoutPmdialogBinding

class PMDialog : BaseAct(), View.OnClickListener {

    lateinit var binding: LayoutPmdialogBinding

    fun init() {
        val n_type = this.intent?.getStringExtra("n_type")
        val n_msg = this.intent?.getStringExtra("n_msg")
        // Only "1" picks pm_title; null or any other value uses pm_title_temp.
        if (n_type == "1") {
            binding.ivTitle.setImageResource(R.drawable.pm_title)
        } else {
            binding.ivTitle.setImageResource(R.drawable.pm_title_temp)
        }

        // A null or empty message keeps whatever text the layout gives tvTime.
        if (n_msg != null && n_msg != "") {
            binding.tvTime.setText(n_msg)
        }

        binding.layoutButton.setOnClickListener(this)
        binding.ivClose.setOnClickListener(this)

        setFinishOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.layout_pmdialog)
        init()
    }

    override fun onBackPressed() {}  // 백키 & 이벤트키 차단

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.layout_button, R.id.layout_iv_close -> {
                setResult(Activity.RESULT_CANCELED, intent)
                finish()
            }
        }
    }

}
