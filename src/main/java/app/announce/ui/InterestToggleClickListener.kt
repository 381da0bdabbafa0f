/*
 * Toggles a right-menu child item in or out of the interests on click. The adapter item at the
 * fixed position decides whether it is already an interest. The item stored on the clicked
 * ImageView's tag is the one removed or added. When AppState already holds 8 or more interests, an
 * InterestMenuDialog activity with type "0" opens instead of adding.
 */
package app.announce.ui

import android.content.Intent
import android.view.View
import android.widget.ImageView
import app.link.AppState
import app.log.Logger2
import com.aldarix.app.data.RightMenuChildItem
import com.aldarix.app.view.main.dialog.InterestMenuDialog

class InterestToggleClickListener(private var adapter: RightMenuAdapter, private var position: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        val view = view as ImageView
        val tag = view.tag
        val item: RightMenuChildItem = tag as RightMenuChildItem

        val item1: RightMenuChildItem = adapter.getItem(position) as RightMenuChildItem

        if (adapter.isInterest(item1)) {
            adapter.removeInterest(item, view)
        } else {
            // rightMenuInterests must be non-null here, or the !! throws out of onClick. A failure
            // to start the dialog is only logged.
            if (AppState.rightMenuInterests!!.size >= 8) {
                //8개 이상이면 창띄움
                try {
                    val intent = Intent(adapter.activity, InterestMenuDialog::class.java)
                    intent.putExtra("type", "0")
                    adapter.activity.startActivity(intent)
                } catch (e: java.lang.Exception) {
                    Logger2.logException(e)
                }

            } else {
                adapter.addInterest(item, view)
            }
        }
    }
}
