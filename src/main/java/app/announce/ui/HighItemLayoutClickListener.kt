/*
 * Handles a tap on a high row's interest area, whose tag is the row's root layout; the item comes
 * from that layout's tag and the icon from its iv_interest child. Removal, the eight-interest
 * limit and adding follow the same rules as the icon listener.
 */
package app.announce.ui

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import app.log.Logger2
import app.link.AppState
import com.aldarix.app.R
import com.aldarix.app.data.RightMenuChildItem
import com.aldarix.app.view.main.dialog.InterestMenuDialog

class HighItemLayoutClickListener(
    val adapter: RightMenuAdapter,
    val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val layout = v.tag as RelativeLayout
        val icon = layout.findViewById<View>(R.id.iv_interest) as ImageView
        val item = layout.tag as RightMenuChildItem
        val crtItem = adapter.getItem(position)
        if (adapter.isInterest(crtItem)) {
            adapter.removeInterest(item, icon)
        } else {
            val curCnt = AppState.rightMenuInterests!!.size
            // With 8 interests stored the dialog opens instead of adding; with 7, addInterest
            // runs.
            if (curCnt >= 8) {
                try {
                    val intent = Intent(adapter.activity, InterestMenuDialog::class.java)
                    intent.putExtra("type", "0")
                    adapter.activity.startActivity(intent)
                } catch (exp: Exception) {
                    Logger2.logException(exp)
                }
            } else {
                adapter.addInterest(item, icon)
            }
        }
    }
}
