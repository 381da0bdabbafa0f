/*
 * Handles a tap on a low row's interest area: its tag is the interestContainer, which carries the
 * item and holds the iv_interest icon passed on for the redraw. Whether to remove is decided from
 * the item at the position captured at bind time, while add and remove act on the tagged item.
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

class LowItemClickListener(val adapter: RightMenuAdapter,
                           val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val layout = v.tag as RelativeLayout
        val interestIcon = layout.findViewById<View>(R.id.iv_interest) as ImageView
        val item = layout.tag as RightMenuChildItem

        val crtItem = adapter.getItem(position)
        if (adapter.isInterest(crtItem)) {//관심 메뉴에서 삭제
            adapter.removeInterest(item, interestIcon)
        } else {//관심 메뉴에 등록
            val curCnt = AppState.rightMenuInterests!!.size
            // A count of 8 or more opens the dialog instead of adding; a failure to launch it is
            // only logged.
            if (curCnt >= 8) {
                try {
                    val intent = Intent(adapter.activity, InterestMenuDialog::class.java)
                    intent.putExtra("type", "0")
                    adapter.activity.startActivity(intent)
                } catch (exp: Exception) {
                    Logger2.logException(exp)
                }
            } else {
                adapter.addInterest(item, interestIcon)
            }
        }
    }
}
