/*
 * Forwards every touch on a TextView to the dialog to update its text color, returning false so
 * the view still handles the event.
 */
package app.touch

import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.aldarix.app.view.order.dialog.PayAlarmDialog

class PayAlarmTouchListener(
    private val dialog: PayAlarmDialog,
) : View.OnTouchListener {

    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        dialog.updateTextColorOnTouch(event, view as TextView)
        return false
    }
}
