/*
 * Recolours a dialog's button text as a touch moves over it and never consumes the event. Kind 0
 * casts to UpdateDialog and tints its ok button here; other kinds cast to PayAlarmDialog, which
 * handles the event and touched view itself.
 */
package app.ui.touch

import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.aldarix.app.view.main.dialog.UpdateDialog
import com.aldarix.app.view.order.dialog.PayAlarmDialog
import app.base.BaseAct

// kind 0 serves an UpdateDialog, any other value a PayAlarmDialog.
class DialogTouchListener(val dialog: BaseAct, val kind: Int) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (kind) {
            0 -> {
                val updateDialog = dialog as UpdateDialog
                when (event.action) {
                    MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                        // Writes the ok button's visible bounds into the dialog's hitRect, which
                        // is then tested against the touch's x and y.
                        updateDialog.binding.okButton.getDrawingRect(updateDialog.hitRect)
                        val hitRect = updateDialog.hitRect
                        if (hitRect != null && hitRect.contains(event.x.toInt(), event.y.toInt())) {
                            updateDialog.binding.okButton.setTextColor(Color.WHITE)
                        } else {
                            updateDialog.binding.okButton.setTextColor(Color.parseColor("#666666"))
                        }
                    }
                    else -> {
                        // Release, cancel and any other action restore the grey text.
                        updateDialog.binding.okButton.setTextColor(Color.parseColor("#666666"))
                    }
                }
            }
            else -> {
                val payAlarmDialog = dialog as PayAlarmDialog
                payAlarmDialog.updateTextColorOnTouch(event, v as TextView)
            }
        }
        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still runs.
        return false
    }
}
