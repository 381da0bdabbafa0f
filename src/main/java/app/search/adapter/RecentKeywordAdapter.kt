/*
 * Shows recent search keywords followed by one footer row, so the adapter always reports one more
 * item than recentList holds. Keyword rows store the keyword in both the row's tag and the cancel
 * button's tag, and they attach separate dispatchers for row taps and cancel taps. The footer gets
 * its own listener. recentList starts empty and is filled only through setRecentList. When the new
 * list is empty, setRecentList also tells the search activity to reset its recent header.
 */
package app.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callback.ClickListenerDispatcher
import app.callback.ViewClickListener
import app.log.Logger2
import app.ui.click3.ClickDispatcher
import com.aldarix.app.R
import com.aldarix.app.view.search.SearchAct

class RecentKeywordAdapter constructor(
    var searchAct: SearchAct,
    list: ArrayList<String>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Exposed as a plain Java field, so outside readers see the live list that setRecentList
     * rewrites.
     */
    @JvmField val recentList = ArrayList<String>()

    private val footerViewType = 1

    // One extra row at the end holds the footer
    override fun getItemCount(): Int {
        // Example: 3 keywords give a count of 4, with the footer at position 3. An empty list
        // still yields a count of 1, the footer alone.
        return 1 + recentList.size
    }

    override fun getItemViewType(position: Int): Int {
        // The footer's position follows the list size, so the footer is always the last row.
        if (position == recentList.size) {
            return footerViewType
        }
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == footerViewType) {
            var view = LayoutInflater.from(parent.context).inflate(R.layout.layout_split_search_footer, parent, false)
            return FooterHolder(view)
        } else {
            var view = LayoutInflater.from(parent.context).inflate(R.layout.layout_split_search_item, parent, false)
            return RecentItemHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            // Dispatch uses itemViewType, which comes from getItemViewType: 0 for keyword rows and
            // footerViewType for the footer.
            if (holder.itemViewType == 0) {
                val viewHolder = holder as RecentItemHolder
                val keyword = recentList[position]
                viewHolder.keywordText?.text = keyword
                viewHolder.rootLayout?.tag = keyword

                // The cancel button is made visible on every bind. Its tag holds the same keyword
                // as the row's tag.
                viewHolder.cancelButton?.visibility = View.VISIBLE
                viewHolder.cancelButton?.tag = keyword
                viewHolder.cancelButton?.setOnClickListener(
                    ClickListenerDispatcher(this, 12)
                )

                viewHolder.rootLayout?.setOnClickListener(
                    ClickDispatcher(this, 11)
                )
            } else {
                val viewHolder = holder as FooterHolder
                viewHolder.footerLayout?.setOnClickListener(
                    ViewClickListener(this, 14)
                )
            }
        } catch (e: Exception) {}
    }

    /**
     * Old rows are announced as removed before the new ones are announced as inserted over 0 until
     * list.size. The footer row itself stays in place.
     */
    fun setRecentList(list: java.util.ArrayList<String>) {
        try {
            val size = recentList.size
            if (size > 0) {
                recentList.clear()
                notifyItemRangeRemoved(0, size)
            }
            recentList.addAll(list)
            notifyItemRangeInserted(0, list.size)

            // This check runs after the insert, so the header reset happens only when the new list
            // is empty, not merely when old rows were cleared.
            if (recentList.size <= 0) searchAct.resetRecentHeader()
        } catch (e: Exception) {
            Logger2.getInstance().logException(e)
        }
    }

    internal class RecentItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The inflated root must be a LinearLayout, tv_text must be a TextView and bt_cancel must
         * be a Button, or these casts throw when the holder is created.
         */
        var rootLayout: LinearLayout? = view as LinearLayout
        var keywordText: TextView? = view.findViewById<View>(R.id.tv_text) as TextView
        var cancelButton: Button? = view.findViewById<View>(R.id.bt_cancel) as Button
    }

    internal class FooterHolder(view: View) : RecyclerView.ViewHolder(view) {
        var footerLayout: LinearLayout? = view as LinearLayout
    }
}
