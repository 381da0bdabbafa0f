package touch

import android.view.MotionEvent
import android.view.View
import com.aldarix.app.view.order.dialog.InquiryLayerDialog

/** The dimmed layer around the inquiry card: a tap on it closes the dialog. */
class InquiryTouchListener(private val dialog: InquiryLayerDialog) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) dialog.onBackPressed()
        return true
    }
}
