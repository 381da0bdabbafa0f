/*
 * Presents either a two-button confirm dialog or a one-button alarm dialog, chosen by the intent's
 * confirm flag, with title and message taken from the intent. init runs from onCreate after super
 * and binds the matching layout. onClick maps the tapped view's id to a result code, returns it
 * with the launching intent and finishes.
 */
package com.aldarix.app.view.order.dialog

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.base.BaseAct
import com.aldarix.app.R
import app.databinding.AlarmDialogBaseBinding
import app.databinding.BaseConfirmDialogBinding
import app.touch.DispatchTouchListener
import app.touch.PayAlarmTouchListener
import app.ui.touch.DialogTouchListener

class PayAlarmDialog: BaseAct(), View.OnClickListener {
    /**
     * Defaults to confirm, also when the intent lacks the confirm extra.
     */
    var confirmMode = true // true-confirm, false-alarm
    var hitRect = Rect()

    fun init() {
        var title: String? = ""
        var msg: String? = ""
        val intent = intent
        if (intent != null) {
            // Missing extras leave title or msg null, which the text views show as empty.
            title = intent.getStringExtra("title")
            msg = intent.getStringExtra("msg")
            confirmMode = intent.getBooleanExtra("confirm", true)
        }
        if (confirmMode) {
            val binding = DataBindingUtil.setContentView<BaseConfirmDialogBinding>(this, R.layout.layout_payconfirmdialog)
            binding.titleView.setText(title)
            binding.messageView.setText(msg)
            binding.cancelButton.setOnTouchListener(DialogTouchListener(this , 1))
            binding.okButton.setOnTouchListener(DispatchTouchListener(this, DEFAULT_VALUE))
            binding.cancelButton.setOnClickListener(this)
            binding.okButton.setOnClickListener(this)
            binding.closeIcon.setOnClickListener(this)
        } else {
            val binding = DataBindingUtil.setContentView<AlarmDialogBaseBinding>(this, R.layout.layout_payalarmdialog)
            binding.titleText.setText(title)
            binding.messageText.setText(msg)
            binding.okButton.setOnTouchListener(PayAlarmTouchListener(this))
            binding.okButton.setOnClickListener(this)
            binding.closeButton.setOnClickListener(this)
        }
    }

    override fun onClick(v: View?) {
        val id: Int? = v?.id
        // Ok ids finish with RESULT_CANCELED and cancel or close ids with RESULT_OK; any other id
        // returns without setting a result or finishing.
        if (id == R.id.bt_confirm_ok || id == R.id.bt_alarm_ok) {
            setResult(RESULT_CANCELED, intent)
        } else if (id == R.id.bt_alarm_cancel || id == R.id.iv_alarm_close || id == R.id.iv_confirm_close) {
            setResult(RESULT_OK, intent)
        } else {
            return
        }

        finish()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    /**
     * On down or move, the target's own bounds go into the shared hitRect and are tested against
     * the event point, which must be in the target's coordinates: (250, 40) on a 200-wide view is
     * outside and gets the resting colour, (50, 40) turns white. Other actions restore the resting
     * colour; a null target changes nothing.
     */
    fun updateTextColorOnTouch(event: MotionEvent, target: TextView?) {
        if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
            target?.getDrawingRect(hitRect)
            if (hitRect.contains(event.x.toInt(), event.y.toInt())) {
                if (target != null)   {
                    target.setTextColor(Color.WHITE)
                }
            } else {
                if (target != null)   {
                    target.setTextColor(Color.parseColor("#ff666666"))
                }
            }
        } else {
            if (target != null)   {
                target.setTextColor(Color.parseColor("#ff666666"))
            }
        }
    }

    companion object   {
        const val DEFAULT_VALUE: Int = 0
    }
}
