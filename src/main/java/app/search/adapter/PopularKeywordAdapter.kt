/*
 * Lists popular search keywords as ranked rows, one per string in popularList, numbered from 1.
 * Each bind writes the keyword into the row text and into the root layout's tag, styles the rank
 * badge according to position, and attaches a ClickHandler built from this adapter. setPopularList
 * refills the same list object the adapter was constructed with.
 */
package app.search.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.click.ClickHandler
import app.log.Logger2
import com.aldarix.app.R
import com.aldarix.app.view.search.SearchAct

class PopularKeywordAdapter(
    var searchAct: SearchAct,
    private val popularList: ArrayList<String>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return popularList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_split_search_popular_item, parent, false)
        return PopularItemHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only PopularItemHolder. It sits
        // outside the try, so a failed cast is not caught here.
        val popularHolder = holder as PopularItemHolder
        try {
            val keyword = popularList[position]
            val tvKeyword = popularHolder.keywordText
            if (tvKeyword != null) {
                tvKeyword.text = keyword
            }
            val layoutItem = popularHolder.rootLayout
            if (layoutItem != null) {
                layoutItem.setTag(keyword)
            }
            val tvNumber = popularHolder.numberText
            if (tvNumber != null) {
                // Ranks are 1-based: position 0 shows "1" and position 9 shows "10".
                tvNumber.text = (position + 1).toString()
            }
            // The top three ranks get a highlighted badge
            if (position < 3) {
                // Both branches set the background and the text color, so a recycled view that
                // last showed a top-three row is fully restyled when reused at position 3 or
                // later.
                popularHolder.numberLayout?.setBackgroundResource(R.drawable.number_blue)
                popularHolder.numberText?.setTextColor(Color.parseColor("#ffffffff"))
            } else {
                popularHolder.numberLayout?.setBackgroundResource(R.drawable.number_gray)
                popularHolder.numberText?.setTextColor(Color.parseColor("#ffcccccc"))
            }

            // A new listener is attached on every bind and replaces any listener left from an
            // earlier use of the recycled view.
            popularHolder.rootLayout?.setOnClickListener(
                ClickHandler(this, 8)
            )
        } catch (e: Exception) {}
    }

    /**
     * Contents are replaced inside the list passed to the constructor, so any other holder of that
     * list reference sees the new entries. Old rows are announced as removed, the new ones as
     * inserted.
     */
    fun setPopularList(list: java.util.ArrayList<String>) {
        try {
            val size = popularList.size
            if (size > 0) popularList.clear()
            // Removal is reported even when the list was already empty, as a range of zero rows.
            notifyItemRangeRemoved(0, size)
            popularList.addAll(list)
            notifyItemRangeInserted(0, list.size)
        } catch (e: Exception) {
            Logger2.getInstance().logException(e)
        }
    }

    internal class PopularItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The inflated root must be a RelativeLayout, and rl_number, tv_number and tv_text must
         * have the matching view types, or these casts throw when the holder is created.
         */
        var rootLayout: RelativeLayout? = view as RelativeLayout
        var numberLayout: RelativeLayout? = view.findViewById<View>(R.id.rl_number) as RelativeLayout
        var numberText: TextView? = view.findViewById<View>(R.id.tv_number) as TextView
        var keywordText: TextView? = view.findViewById<View>(R.id.tv_text) as TextView
    }
}
