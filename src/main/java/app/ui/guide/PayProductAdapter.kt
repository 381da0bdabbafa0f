/*
 * Shows a purchase list of PayProductData entries in a RecyclerView using two row layouts. Entries
 * whose is_normal equals "일반" get a single-item row, and every other entry gets a grouped row that
 * inflates one detail child per product_items element into a LinearLayout. addProduct,
 * removeProduct and contains search productItems by item id, and the two mutators end by calling
 * notifyDataSetChanged and asking the activity to update its purchase bar. Cancel buttons and
 * detail views carry their bound PayProductDataInfo in tags, so click listeners and the duplicate
 * check during binding can read the item back from the view.
 */
package app.ui.guide

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.announce.ui.MenuItemClickListener
import app.log.Logger2
import app.main.MainClickListener
import app.ui.click3.ClickDispatcher
import app.ui.click3.ViewClickListener
import app.ui.detail.DetailClickListener
import app.ui.period.PeriodClickListener
import com.aldarix.app.R
import com.aldarix.app.data.PayProductData
import com.aldarix.app.data.PayProductDataInfo
import com.aldarix.app.view.order.AdsRequestAct
import java.text.NumberFormat

/**
 * The RecyclerView passed in is queried by addProduct and removeProduct for the holder currently
 * shown at a position, so it should be the view this adapter is attached to.
 */
class PayProductAdapter(
    act: AdsRequestAct,
    val recyclerView: RecyclerView
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var activity: AdsRequestAct = act

    var productItems: ArrayList<PayProductData> = ArrayList()
    /**
     * Set to true only in addProduct, just before a programmatic cancel click; nothing in this
     * class sets it back to false.
     */
    var autoClicking = false
    /**
     * getItemViewType returns this for every non-normal entry and onBindViewHolder matches on it,
     * so it must stay different from 0 or grouped rows would be bound as normal ones.
     */
    var jobViewType = 1

    override fun getItemCount(): Int {
        return productItems.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = productItems[position]
        // Only exact string equality selects type 0; any other value, including null, selects the
        // grouped type.
        return if (item.is_normal == "일반") 0 else jobViewType
    }

    /**
     * Any viewType other than 0 inflates the grouped layout, so this works whatever value
     * jobViewType holds.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> {
                val v1 = LayoutInflater.from(parent.context).inflate(R.layout.layout_paynormal_item, parent, false)
                return ItemNormalViewHolder(v1)
            }
            else -> {
                val v1 = LayoutInflater.from(parent.context).inflate(R.layout.layout_paynotnormal_item, parent, false)
                return ItemJobViewHolder(v1)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            0 -> {
                val service = productItems[position]
                val holderItem = holder as ItemNormalViewHolder
                // The row's adapter position is stored as its tag.
                holderItem.itemLayout.tag = position
                // Normal rows show only the first element of product_items; an empty list throws
                // here.
                val item = service.product_items[0]

                holderItem.titleView.text = item.title
                // The period number gets a fixed suffix, e.g. period 30 shows "30" followed by the
                // suffix.
                holderItem.periodView.text = "" + item.period + "일"
                holderItem.periodDetailView.text = item.period_detail
                holderItem.periodDetailView.tag = item
                holderItem.detailLayout.tag = item
                holderItem.detailLayout.setOnClickListener(ClickDispatcher(this, 6))
                holderItem.periodDetailView.setOnClickListener(PeriodClickListener(this, 6))

                // With equal amounts the struck-through original price is hidden; otherwise both
                // are shown, e.g. amount 9000 and original 12000 show "9,000" and a struck
                // "12,000" under a locale that groups with commas.
                if(item.amount == item.original_amount) {
                    holderItem.amountView.text = formatAmount(item.amount) + "원"
                    holderItem.originalAmountView.visibility = View.GONE
                }else {
                    holderItem.amountView.text = formatAmount(item.amount) + "원"
                    holderItem.originalAmountView.text = formatAmount(item.original_amount) + "원"
                    holderItem.originalAmountView.visibility = View.VISIBLE
                }

                // The tag lets the cancel listener know which product the button belongs to.
                holderItem.cancelButton.tag = item
                holderItem.cancelButton.setOnClickListener(ViewClickListener(this, 2))
            }
            // This branch is matched against the runtime value of jobViewType, not a constant.
            jobViewType -> {
                val holderitem = holder as ItemJobViewHolder
                val service = productItems[position]
                if (service.product_items == null || service.product_items.size <= 0) {
                    holderitem.itemLayout.visibility = View.GONE
                    return
                }

                holderitem.itemLayout.tag = position
                holderitem.titleView.text = service.product_title

                // Counts the detail items of this entry so that every child after the first gets
                // extra top spacing.
                var i = 0
                for (item in service.product_items) {
                    // A fresh detail view is inflated without a parent on each pass; it is
                    // attached only if the scan below finds no child with the same id and subId.
                    val detailView = LayoutInflater.from(activity).inflate(R.layout.layout_paynotnormal_detail_item, null, false)
                    val holderView = ItemDetailViewHolder(detailView)

                    holderView.titleView.text = item.title
                    holderView.periodView.text = "" + item.period + "일"
                    holderView.periodDetailView.text = item.period_detail
                    holderView.periodDetailView.tag = item
                    holderView.detailLayout.tag = item
                    holderView.detailLayout.setOnClickListener(MenuItemClickListener(this, 3))
                    holderView.periodDetailView.setOnClickListener(DetailClickListener(this, 4))

                    if(item.original_amount == item.amount) {
                        holderView.originalAmountView.visibility = View.GONE
                        holderView.amountView.text = formatAmount(item.amount) + "원"
                    }else {
                        holderView.originalAmountView.visibility = View.VISIBLE
                        holderView.originalAmountView.text = formatAmount(item.original_amount) + "원"
                        holderView.amountView.text = formatAmount(item.amount) + "원"
                    }

                    holderView.cancelButton.tag = item
                    holderView.cancelButton.setOnClickListener(MainClickListener(this, holderitem, 1))

                    // The scan reads each existing child's cancel button tag, set when that child
                    // was added. A child with the same id and subId sets samejob and the new view
                    // is dropped; any child with another id sets diffjob and all children are
                    // cleared first. Example: children for id 5 with subIds a and b, rebinding id
                    // 5 subId a, gives samejob and nothing is added; a recycled row holding id 7
                    // children gives diffjob, so it is cleared and the id 5 child is added.
                    var samejob = false
                    var diffjob = false
                    for (i2 in 0 until holderitem.productInfoLayout.childCount) {
                        val view = holderitem.productInfoLayout.getChildAt(i2)
                        val po = ItemDetailViewHolder(view)
                        val info = po.cancelButton.tag as PayProductDataInfo
                        if (item.id == info.id && item.subId == info.subId) {
                            samejob = true
                            break
                        }
                        if (item.id != info.id) {
                            diffjob = true
                        }
                    }

                    if (!samejob) {
                        if (i > 0) {
                            // The cast requires the parent of rl_item_toplayout in the detail
                            // layout to be a LinearLayout; 38 is added in pixels to the existing
                            // top margin.
                            val param = holderView.itemLayout.layoutParams as LinearLayout.LayoutParams
                            param.setMargins(param.leftMargin, param.topMargin+38, param.rightMargin, param.bottomMargin)
                            holderView.itemLayout.layoutParams = param
                        }

                        // a different product is shown in this row, so its details are replaced
                        if (diffjob) {
                            holderitem.productInfoLayout.removeAllViews()
                        }
                        holderitem.productInfoLayout.addView(detailView)
                    }

                    i++
                }
            }
        }
    }

    /**
     * Uses the default locale's NumberFormat, e.g. 1234567 becomes "1,234,567" with comma
     * grouping; 20 integer digits covers the 19 digits a Long can have, and any exception falls
     * back to plain digits.
     */
    private fun formatAmount(amount: Long): String {
        return try{
            val nf = NumberFormat.getInstance()
            nf.maximumIntegerDigits = 20
            nf.format(amount)
        }catch(e: Exception){
            amount.toString()
        }
    }

    /**
     * Replaces the first entry that shares any item id with product, inserting product at the same
     * index; without an overlap removeindex ends at productItems.size and product is appended.
     * Example: list [A, B] with product overlapping B removes B at 1 and inserts product at 1;
     * with no overlap it is inserted at 2.
     */
    fun addProduct(product: PayProductData) {
        try {
            var findoverlap = false
            var removeindex = 0
            for (p in productItems) {
                for (i in p.product_items) {
                    for (i2 in product.product_items) {
                        if (i.id == i2.id) {
                            findoverlap = true
                            break
                        }
                    }
                }
                if (findoverlap) {
                    // The removal inside the for-each is followed at once by break, so the
                    // iterator is not advanced over the changed list.
                    productItems.removeAt(removeindex)
                    break
                }
                removeindex++
            }

            if (findoverlap) {
                // If the replaced row is visible as a normal row, its cancel button is clicked
                // with autoClicking set, so its listener runs on the old item's tag; the old entry
                // is already out of productItems at this point.
                if (recyclerView.findViewHolderForAdapterPosition(removeindex) != null && recyclerView.findViewHolderForAdapterPosition(removeindex)!!.itemViewType == 0) {
                    val holder = recyclerView.findViewHolderForAdapterPosition(removeindex) as ItemNormalViewHolder
                    val btnremove = holder.cancelButton
                    if (btnremove != null) {
                        autoClicking = true
                        btnremove.performClick()
                    }
                    productItems.add(removeindex, product)
                    this.notifyDataSetChanged()
                    activity.updatePurchaseBar()
                    return
                } else if (recyclerView.findViewHolderForAdapterPosition(removeindex) != null && recyclerView.findViewHolderForAdapterPosition(removeindex)!!.itemViewType == jobViewType) {
                    // Clearing a visible grouped row's children makes the rebind rebuild them
                    // instead of keeping the old details or skipping new ones as duplicates.
                    val holder = recyclerView.findViewHolderForAdapterPosition(removeindex) as ItemJobViewHolder
                    holder.productInfoLayout.removeAllViews()
                }

            }

            productItems.add(removeindex, product)
            this.notifyDataSetChanged()
            activity.updatePurchaseBar()
        } catch (e: Exception) {
            Logger2.instance.logException(e)
        }

    }

    /**
     * True when any item id in product matches any id in any entry, so `product in adapter` works;
     * subId is not compared.
     */
    operator fun contains(product: PayProductData): Boolean {
        try {
            for (p in productItems) {
                for (i in p.product_items) {
                    for (i2 in product.product_items) {
                        if (i.id == i2.id) {
                            return true
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger2.instance.logException(e)
        }

        return false
    }

    /**
     * With both ids non-empty, removes the detail matching id and subId and drops the whole entry
     * only if that empties it; with child_id null, drops the whole entry holding item_id. Example:
     * an entry with subIds a and b, called with (5, "a"), keeps the entry with b; a second call
     * (5, "b") removes the entry. item_id must parse as a Long, otherwise toLong throws and the
     * exception is logged.
     */
    fun removeProduct(item_id: String?, child_id: String?) {
        try {
            var findoverlap = false
            var onechild = false
            var removeindex = 0
            for (p in productItems) {
                // Both flags are reset for each entry so that only a match in the current entry
                // decides its fate.
                findoverlap = false
                onechild = false
                val iterInfo = p.product_items.iterator()
                while (iterInfo.hasNext()) {
                    val i = iterInfo.next()
                    if (item_id != "" && i.id == item_id?.toLong() && child_id != "" && i.subId == child_id) {
                        findoverlap = true
                        break
                    } else if (item_id != "" && i.id == item_id?.toLong() && child_id == null) {
                        onechild = true
                        break
                    }
                }
                if (findoverlap) {
                    // Removes the detail from the entry's own product_items through its iterator.
                    iterInfo.remove()
                    if (p.product_items.size > 0) {
                        break
                    }
                } else if (!onechild) {
                    removeindex++
                    continue
                }
                // Reached when the match emptied the entry or when child_id was null.
                productItems.removeAt(removeindex)
                break
            }

            // A visible normal row at removeindex gets a programmatic cancel click without
            // autoClicking being set; a visible grouped row has its children cleared so the rebind
            // rebuilds them.
            if (recyclerView.findViewHolderForAdapterPosition(removeindex) != null && recyclerView.findViewHolderForAdapterPosition(removeindex)!!.itemViewType == 0) {
                val holder = recyclerView.findViewHolderForAdapterPosition(removeindex) as ItemNormalViewHolder
                val btnremove = holder.cancelButton
                btnremove.performClick()
            } else if (recyclerView.findViewHolderForAdapterPosition(removeindex) != null && recyclerView.findViewHolderForAdapterPosition(removeindex)!!.itemViewType == jobViewType) {
                val holder = recyclerView.findViewHolderForAdapterPosition(removeindex) as ItemJobViewHolder
                holder.productInfoLayout.removeAllViews()
            }

            this.notifyDataSetChanged()
            activity.updatePurchaseBar()
            // The activity is asked to refresh only once the list is empty.
            if (productItems.size <= 0) activity.refreshOnUiThread()
        } catch (e: Exception) {
            Logger2.instance.logException(e)
        }

    }

    /**
     * The inflated root must be a RelativeLayout and every looked-up id must exist, or the cast or
     * !! throws; the strike-through flag is set once when the holder is created.
     */
    class ItemNormalViewHolder(convertView: View) : RecyclerView.ViewHolder(convertView) {
        var titleView: TextView
        var periodView: TextView
        var periodDetailView: TextView
        var detailLayout: RelativeLayout
        var amountView: TextView
        var originalAmountView: TextView
        var cancelButton: Button
        var itemLayout: RelativeLayout

        init {
            itemLayout = convertView as RelativeLayout
            titleView = convertView.findViewById<TextView>(R.id.tv_title_detail)!!
            periodView = convertView.findViewById<TextView>(R.id.tv_period)!!
            periodDetailView = convertView.findViewById<TextView>(R.id.tv_period_detail)!!
            detailLayout = convertView.findViewById<RelativeLayout>(R.id.rl_period_detail)!!
            amountView = convertView.findViewById<TextView>(R.id.tv_amount)!!
            originalAmountView = convertView.findViewById<TextView>(R.id.tv_originalamount)!!
            cancelButton = convertView.findViewById<Button>(R.id.bt_cancel)!!

            originalAmountView.paintFlags = originalAmountView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }

    /**
     * Besides wrapping freshly inflated details, this holder is built around existing children
     * during the duplicate scan just to reach their tagged cancel button; unlike the normal
     * holder, its itemLayout is the inner rl_item_toplayout, not the root.
     */
    class ItemDetailViewHolder(convertView: View) : RecyclerView.ViewHolder(convertView) {
        var titleView: TextView
        var periodView: TextView
        var periodDetailView: TextView
        var detailLayout: RelativeLayout
        var amountView: TextView
        var originalAmountView: TextView
        var cancelButton: Button
        var itemLayout: RelativeLayout

        init {
            // the detail item root is expected to be a RelativeLayout
            convertView as RelativeLayout
            titleView = convertView.findViewById<TextView>(R.id.tv_title_detail)!!
            periodView = convertView.findViewById<TextView>(R.id.tv_period)!!
            periodDetailView = convertView.findViewById<TextView>(R.id.tv_period_detail)!!
            detailLayout = convertView.findViewById<RelativeLayout>(R.id.rl_period_detail)!!
            itemLayout = convertView.findViewById<RelativeLayout>(R.id.rl_item_toplayout)!!
            amountView = convertView.findViewById<TextView>(R.id.tv_amount)!!
            originalAmountView = convertView.findViewById<TextView>(R.id.tv_originalamount)!!
            cancelButton = convertView.findViewById<Button>(R.id.bt_cancel)!!

            originalAmountView.paintFlags = originalAmountView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }

    /**
     * productInfoLayout keeps its detail children across rebinds, which the duplicate scan in
     * onBindViewHolder relies on.
     */
    class ItemJobViewHolder(convertView: View) : RecyclerView.ViewHolder(convertView) {
        var titleView: TextView
        var productInfoLayout: LinearLayout
        var itemLayout: RelativeLayout

        init {
            itemLayout = convertView as RelativeLayout
            titleView = convertView.findViewById<TextView>(R.id.tv_title)!!
            productInfoLayout = convertView.findViewById<LinearLayout>(R.id.ll_product_info)!!
        }
    }
}
