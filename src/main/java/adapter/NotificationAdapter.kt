/*
 * Binds a list of NotificationItem rows that ListAdapter holds, with Diff deciding which rows
 * changed between submitted lists. Each bound row shows the item's name. Rows other than type 0
 * also show a switch. A user's toggle is written into the item first and then reported to
 * CheckListener, with handled set only for code "9999".
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.aldarix.app.R
import model.NotificationItem

/**
 * Rows of the notification settings: category titles (type 0), the header (type 1) and push
 * types with a switch (type 2). A switch change goes to the listener, which saves it.
 */
class NotificationAdapter(val listener: CheckListener) :
    ListAdapter<NotificationItem, NotificationAdapter.Holder>(Diff) {

    interface CheckListener {
        /** handled: the row is the advertising consent item (code 9999). */
        fun onCheckResult(name: String, code: String, isOn: Boolean, handled: Boolean)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! throws as soon as a row is created if item_notification lacks either view.
         */
        val title: TextView = view.findViewById<TextView>(R.id.tv_noti_name)!!
        val switch: SwitchCompat = view.findViewById<SwitchCompat>(R.id.sw_noti)!!
    }

    /**
     * Made public so callers outside the adapter can read the item at a position.
     */
    public override fun getItem(position: Int): NotificationItem = super.getItem(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_notification, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.title.text = item.name
        // The old listener is removed before isChecked is set. Otherwise, on a recycled row,
        // setting the switch would report a change for the previous item to the listener.
        holder.switch.setOnCheckedChangeListener(null)
        holder.switch.visibility = if (item.type == 0) View.GONE else View.VISIBLE
        holder.switch.isChecked = item.isChecked
        holder.switch.setOnCheckedChangeListener { _, isChecked ->
            item.isChecked = isChecked
            listener.onCheckResult(item.name, item.code, isChecked, item.code == "9999")
        }
    }

    object Diff : DiffUtil.ItemCallback<NotificationItem>() {
        /**
         * Rows match only when both code and name are equal. For example, two rows with code
         * "9999" but different names count as different rows.
         */
        override fun areItemsTheSame(a: NotificationItem, b: NotificationItem) = a.code == b.code && a.name == b.name
        /**
         * Name and code already match here. A change in isChecked, type or flag makes DiffUtil
         * rebind the row.
         */
        override fun areContentsTheSame(a: NotificationItem, b: NotificationItem) =
            a.isChecked == b.isChecked && a.type == b.type && a.flag == b.flag
    }
}
