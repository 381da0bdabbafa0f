/*
 * Handles a tap on a high row's interest icon, reading the item from the icon's own tag. If the
 * item at the captured position is already an interest it is removed; otherwise it is added,
 * unless eight or more interests exist, in which case InterestMenuDialog opens instead.
 */
package app.announce.ui

import android.content.Intent
import android.view.View
import android.widget.ImageView
import app.log.Logger2
import app.link.AppState
import com.aldarix.app.data.RightMenuChildItem
import com.aldarix.app.view.main.dialog.InterestMenuDialog

class HighItemIconClickListener(
    val adapter: RightMenuAdapter,
    val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val imgView = v as ImageView
        val item = imgView.tag as RightMenuChildItem
        val crtItem = adapter.getItem(position)
        if (adapter.isInterest(crtItem)) {
            adapter.removeInterest(item, imgView)
        } else {
            // The !! throws out of onClick if the shared list is null.
            val curCnt = AppState.rightMenuInterests!!.size
            if (curCnt >= 8) {
                try {
                    val intent = Intent(adapter.activity, InterestMenuDialog::class.java)
                    intent.putExtra("type", "0")
                    adapter.activity.startActivity(intent)
                } catch (exp: Exception) {
                    Logger2.logException(exp)
                }
            } else {
                adapter.addInterest(item, imgView)
            }
        }
    }
}
