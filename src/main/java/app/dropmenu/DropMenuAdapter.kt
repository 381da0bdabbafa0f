package app.dropmenu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.aldarix.app.data.RightMenuItem

/**
 * Rows of SubAct's drop-down GNB menu; a tap hands the item's url and name to menuClickListener.
 * name/url hold the page now shown, whose row is marked selected.
 */
class DropMenuAdapter(
    private val items: List<RightMenuItem>,
    @JvmField val menuClickListener: (String, String) -> Unit
) : BaseAdapter() {
    @JvmField var name: String = ""
    @JvmField var url: String = ""

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): RightMenuItem = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_1, parent, false)
        val item = items[position]
        (view as TextView).text = item.name
        view.isSelected = item.name == name
        view.setOnClickListener { menuClickListener(item.url, item.name) }
        return view
    }
}
