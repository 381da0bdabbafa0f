package clickaction

import android.view.View
import com.aldarix.app.view.order.AdsRequestAct

/** Close button of AdsRequestAct (kind 1): closes the screen. */
class CloseButtonClickListener(private val activity: AdsRequestAct, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 1) activity.closeScreen()
    }
}
