package app.ui.period

import android.view.View
import app.log.Logger2
import app.ui.guide.PayProductAdapter
import com.aldarix.app.data.PayProductDataInfo

/**
 * Click on a pay product's period text (tv_period_detail, tagged with its PayProductDataInfo):
 * opens the period selector of the ads request screen for that product. [kind] is the slot the
 * adapter passes; pay product rows are the only callers.
 */
class PeriodClickListener(private val adapter: PayProductAdapter, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        try {
            val info = v.tag as PayProductDataInfo
            adapter.activity.goCalendar(info.id)
        } catch (e: Exception) {
            Logger2.logException(e)
        }
    }
}
