/*
 * Shows the list of RightMenuInterest entries as a grid of rows, each with a name and an icon.
 * ListAdapter diffs each submitted list with the callback below and rebinds only the rows that
 * changed. onCreateViewHolder inflates and scales a row layout. onBindViewHolder fills the row
 * from the item and attaches a click dispatcher to it. Any bind error is logged and does not
 * propagate.
 */
package app.announce.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseAct
import app.callback.ClickListenerDispatcher
import app.log.Logger2
import app.log.ScreenScaler
import com.aldarix.app.R
import com.aldarix.app.data.RightMenuInterest
import com.bumptech.glide.Glide

class InterestMenuAdapter(val activity: BaseAct, val menuListener: RightMenuPagerAdapter) :
    ListAdapter<RightMenuInterest, RecyclerView.ViewHolder>(
        object :
            DiffUtil.ItemCallback<RightMenuInterest>() {
            /** 객체의 대한 진본성 확인*/
            override fun areItemsTheSame(
                oldItem: RightMenuInterest,
                newItem: RightMenuInterest
            ): Boolean {
                // Both callbacks use the same test on idx, icon_url and name. A changed name or
                // icon therefore counts as a different item, so DiffUtil removes and re-inserts
                // that row instead of rebinding it in place.
                return (oldItem.idx == newItem.idx && oldItem.icon_url.equals(newItem.icon_url) && oldItem.name.equals(newItem.name))
            }

            /** 객체의 대한 동등성 확인*/
            override fun areContentsTheSame(
                oldItem: RightMenuInterest,
                newItem: RightMenuInterest
            ): Boolean {
                return (oldItem.idx == newItem.idx && oldItem.icon_url.equals(newItem.icon_url) && oldItem.name.equals(newItem.name))
            }

        }) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        try {
            Logger2.info("onBindViewHolder position : $position")
            val hldr = holder as InterestViewHolder
            val item = getItem(position)
            // The bound item is stored on the row layout's tag, so code holding only the view can
            // reach the item.
            hldr.itemLayout.tag = item

            // A null name or empty icon_url clears whatever a recycled holder showed before.
            if (item.name != null) {
                hldr.name.text = item.name
            } else {
                hldr.name.text = ""
            }

            // Glide loads only a non-empty url. Otherwise any pending request on the view is
            // cleared first, so an earlier load into a recycled view cannot later overwrite the
            // default arrow.
            if (item.icon_url != null && item.icon_url!!.isNotEmpty()) {
                Glide.with(hldr.arrowIcon)
                    .load(item.icon_url!!)
                    .into(hldr.arrowIcon)
            } else {
                Glide.with(hldr.arrowIcon).clear(hldr.arrowIcon)
                hldr.arrowIcon.setImageResource(R.drawable.main_ic_arrow)
            }

            // A new dispatcher, given this adapter and the value 3, replaces the row's click
            // listener on every bind.
            hldr.itemLayout.setOnClickListener(ClickListenerDispatcher(this, 3))

        } catch (e: Exception) {
            // This also catches a holder that is not an InterestViewHolder. In that case the row
            // keeps whatever it showed before.
            Logger2.logException(e)
        }
    }

    override fun getItemId(position: Int): Long {
        // A null idx maps to id 0, so every item without an idx reports the same id.
        return (getItem(position).idx?.toLong() ?: 0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        Logger2.info("onCreateViewHolder")
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.layout_right_grid_menu, parent, false)

        //ui scale.
        val group = view.findViewById<View>(R.id.cl_item) as ViewGroup
        // Scaling happens once per inflated view, not on every bind, so recycled rows are not
        // scaled twice.
        ScreenScaler.adjustGroup(activity, group)

        return InterestViewHolder(view)
    }

    class InterestViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var itemLayout: ConstraintLayout
        var arrowIcon: ImageView
        var name: TextView
        var rLine: ImageView
        var bLine: ImageView

        init {
            // findViewById returns null when the id is absent from the layout. The !! then throws
            // while the holder is being created, not later during bind.
            itemLayout = view.findViewById<ConstraintLayout>(R.id.cl_item)!!
            arrowIcon = view.findViewById<ImageView>(R.id.iv_submenu)!!
            name = view.findViewById<TextView>(R.id.tv_name)!!
            rLine = view.findViewById<ImageView>(R.id.iv_rline)!!
            bLine = view.findViewById<ImageView>(R.id.iv_bline)!!
        }
    }
}
