/*
 * Shows autocomplete keyword suggestions in a RecyclerView, and each row uses either a data-bound
 * layout or a plain inflated layout depending on its AutoKeywordInfo's viewType. autoList is the
 * one backing store: getItemCount, getItemViewType and onBindViewHolder all index into it, and
 * replaceItems swaps its contents and reports the change. Plain rows bold the start of the keyword
 * using the text currently in the search activity's search field. They also keep the keyword in
 * the row's tag and send clicks through MenuItemClickListener. Data-bound rows receive both the
 * item and the view model through their binding.
 */
package app.search.adapter

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.announce.ui.MenuItemClickListener
import app.databinding.AutoKeywordItemBinding
import app.log.Logger2
import app.search.AutoKeywordViewModel
import com.aldarix.app.R
import com.aldarix.app.data.AutoKeywordInfo
import com.aldarix.app.view.search.SearchAct
import kotlin.text.isNullOrBlank

/**
 * autoList is changed in place by replaceItems, so any other holder of the same list reference
 * sees the new entries.
 */
class AutoKeywordAdapter(
    var searchAct: SearchAct,
    val autoList: ArrayList<AutoKeywordInfo>,
    private val clickListener: AutoKeywordViewModel,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return autoList.size
    }

    /**
     * Returns the item's own viewType. The value 1 selects the data-bound layout in
     * onCreateViewHolder, and any other value selects the plain layout.
     */
    override fun getItemViewType(position: Int): Int {
        var size = 0
        size = if (autoList.isEmpty()) {
            0
        } else {
            autoList[position].viewType
        }
        return size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null
        if (viewType == 1) {
            val keywordItemBinding = AutoKeywordItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            // The view model is set as the binding's keyword handler, so clicks in data-bound rows
            // go to it rather than to this adapter.
            keywordItemBinding.setKeywordHandler(clickListener)
            viewHolder = AutoBindingHolder(keywordItemBinding)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_split_search_auto_item, parent, false)
            viewHolder = AutoItemHolder(view)
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            // The holder's class decides how the row is filled. This matches the item's viewType
            // because onCreateViewHolder chose the holder class from that viewType.
            if (holder is AutoItemHolder) {
                val keyword = autoList[position].keyword
                if (keyword != null) {
                    val tvTextKeyword = holder.keywordText
                    if (tvTextKeyword != null) {
                        var searchKeyword = ""
                        try {
                            // The typed text is read at bind time, so each row reflects whatever
                            // the field holds when it is bound. If reading the field throws,
                            // searchKeyword stays empty and the bold range has zero length.
                            searchKeyword = searchAct.binding.etSearch.text.toString()
                        } catch (e: Exception) {}
                        val spannableString = SpannableStringBuilder()
                        spannableString.append(keyword)
                        // Bold the leading characters covered by the typed search text
                        if (searchKeyword != null) {
                            // Example: typing "ap" with the keyword "apple" bolds "ap". The span
                            // always starts at index 0 and spans the typed length; the keyword's
                            // content is not compared.
                            spannableString.setSpan(StyleSpan(Typeface.BOLD), 0, searchKeyword.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                        tvTextKeyword.text = spannableString
                    }
                    val layoutItem = holder.itemLayout
                    if (layoutItem != null) {
                        // The keyword is stored in the row's tag, so it travels with the view that
                        // receives the click.
                        layoutItem.tag = keyword
                    }
                }
                val layoutItem = holder.itemLayout
                if (layoutItem != null) {
                    layoutItem.setOnClickListener(MenuItemClickListener(this, 6))
                }
            } else if (holder is AutoBindingHolder) {
                holder.binding.keywordInfo = autoList[position]
                holder.binding.executePendingBindings()
            }
        } catch (e: Exception) {}
    }

    /**
     * Clears autoList and reports the removed range, then appends the given list and reports an
     * insert starting at 0. autoKeywordInfo is added to the end of the caller's own list, and only
     * when its keyword is not null or blank. Example: with 2 old rows, a list of 3 and an info
     * whose keyword is "ap", the adapter reports 2 rows removed at 0, the list grows to 4, and it
     * reports 4 rows inserted at 0.
     */
    fun replaceItems(list: java.util.ArrayList<AutoKeywordInfo>, autoKeywordInfo: AutoKeywordInfo) {
        try {
            val size = autoList.size
            if (size > 0) {
                autoList.clear()
                notifyItemRangeRemoved(0, size)
            }
            if (!autoKeywordInfo.keyword.isNullOrBlank()) {
                list.add(autoKeywordInfo)
            }
            autoList.addAll(list)
            notifyItemRangeInserted(0, list.size)
        } catch (e: Exception) {
            Logger2.getInstance().logException(e)
        }
    }

    internal class AutoBindingHolder(val binding: AutoKeywordItemBinding) : RecyclerView.ViewHolder(binding.root) {}

    internal class AutoItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The inflated root must itself be a LinearLayout, and tv_text must be a TextView, or
         * these casts throw when the holder is created.
         */
        var itemLayout: LinearLayout? = view as LinearLayout
        var keywordText: TextView? = view.findViewById<View>(R.id.tv_text) as TextView
    }
}
