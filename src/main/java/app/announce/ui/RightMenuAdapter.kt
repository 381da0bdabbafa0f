/*
 * Shows the right-side menu rows in a RecyclerView through ListAdapter, choosing one of three row
 * layouts from each item's celltype_code. Binding stores the item, and for high and low rows a
 * parent layout, in view tags, then attaches click listeners that read those tags back together
 * with the bound position. Those listeners call isInterest, addInterest and removeInterest, which
 * all work on AppState.rightMenuInterests. Add and remove send an analytics event, call the server
 * on an IO thread, and on the main thread pass the answer to applyInterests, which updates the
 * item's fvrt_off, the row icon and the menu view.
 */
package app.announce.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import app.base.BaseAct
import app.callbacks2.AppDataCallbacks
import app.callbacks2.AppEventCallbacks
import app.databinding.InterestItemBaseBinding
import app.log.Logger2
import app.log.ScreenScaler
import app.main.tab.TabItem
import app.menu2.RightMenuView
import app.remote.ApiManager
import app.link.AppState
import helper.AppHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.ui.click3.ClickDispatcher
import app.prefs.PreferenceUtil
import com.aldarix.app.R
import com.aldarix.app.data.RightMenuChildItem
import com.aldarix.app.data.RightMenuInterestInfo

class RightMenuAdapter(var activity: BaseAct,
                       var menuView: RightMenuView,
                       var fragment: TabItem) :
    ListAdapter<RightMenuChildItem, RecyclerView.ViewHolder>(
        object : DiffUtil.ItemCallback<RightMenuChildItem>() {
            /**
             * Identity compares idx, name, url and celltype_code, so a changed fvrt_off rebinds the
             * same row. Contents also compare fvrt_off, fvrt_stat and icon_type.
             */
            override fun areItemsTheSame(
                oldItem: RightMenuChildItem, newItem: RightMenuChildItem
            ): Boolean = oldItem.idx == newItem.idx &&
                    oldItem.name == newItem.name &&
                    oldItem.url == newItem.url &&
                    oldItem.celltype_code == newItem.celltype_code

            override fun areContentsTheSame(
                oldItem: RightMenuChildItem, newItem: RightMenuChildItem
            ): Boolean = oldItem.idx == newItem.idx &&
                    oldItem.name == newItem.name &&
                    oldItem.url == newItem.url &&
                    oldItem.fvrt_off == newItem.fvrt_off &&
                    oldItem.fvrt_stat == newItem.fvrt_stat &&
                    oldItem.icon_type == newItem.icon_type &&
                    oldItem.celltype_code == newItem.celltype_code
        }
    ) {

    // View type for rows whose celltype_code is "2"; high rows use the literal 0, and every other
    // row is typeLowItem.
    val typeUrlNotItem = 1
    val typeLowItem = 2

    // Exposed so the click listeners can read the bound item.
    public override fun getItem(position: Int): RightMenuChildItem = super.getItem(position)

    // Maps celltype_code to a layout: "2" gives typeUrlNotItem (1), "3" gives 0 for a high row,
    // and any other value, null included, gives typeLowItem (2). For example, a code of "5"
    // renders as a low row.
    override fun getItemViewType(position: Int): Int {


        return if (getItem(position).celltype_code != null && getItem(position).celltype_code == "2")
            typeUrlNotItem
        else if (getItem(position).celltype_code != null && getItem(position).celltype_code == "3")
            0
        else
            typeLowItem
    }

    // Looks up the high-row views once per holder, so rebinding a recycled row reuses them.
    class HighItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var rootLayout: RelativeLayout = view.findViewById<View>(R.id.rl_all) as RelativeLayout
        var titleText: TextView = view.findViewById<View>(R.id.tv_item) as TextView
        var lineImage: ImageView = view.findViewById<View>(R.id.iv_line) as ImageView
        var interestIcon: ImageView = view.findViewById<View>(R.id.iv_interest) as ImageView
        var interestLayout: RelativeLayout = view.findViewById<View>(R.id.rl_interest) as RelativeLayout
        var newIcon: ImageView = view.findViewById<View>(R.id.iv_new) as ImageView
    }

    // Holds only the root and title of a row that is drawn without an interest icon, a new badge
    // or listeners.
    class UrlNotItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var rootLayout: RelativeLayout = view.findViewById<View>(R.id.rl_all) as RelativeLayout
        var titleText: TextView = view.findViewById<View>(R.id.tv_item) as TextView
    }

    // Wraps the data-bound low-row layout; its root becomes the holder's item view.
    inner class LowItemViewHolder(
        val binding: app.databinding.InterestItemBaseBinding
    ) : RecyclerView.ViewHolder(binding.root)

    // Inflates one of three layouts for the type from getItemViewType and runs
    // ScreenScaler.adjustGroup on it once, at creation, so rebinding a recycled holder does not
    // scale it again.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        Logger2.info("onCreateViewHolder fragment.type : " + fragment.code)

        if (viewType == 0) {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.layout_right_high_item,
                parent, false
            )
            ScreenScaler.adjustGroup(activity, view.findViewById<View>(R.id.rl_all) as ViewGroup)
            return HighItemViewHolder(view)

        } else if (viewType == typeUrlNotItem) {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.layout_right_high_item_url_not,
                parent, false
            )

            ScreenScaler.adjustGroup(activity, view.findViewById<View>(R.id.rl_all) as ViewGroup)
            return UrlNotItemViewHolder(view)
        } else {
            val binding = androidx.databinding.DataBindingUtil.inflate<app.databinding.InterestItemBaseBinding>(
                LayoutInflater.from(parent.context), R.layout.layout_right_low_item, parent, false
            )
            ScreenScaler.adjustGroup(activity, binding.interestContainer)
            return LowItemViewHolder(binding)
        }
    }

    // Fills a row according to its view type; any exception while binding is logged, and that row
    // stays as far as binding got.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        try {
            Logger2.info("onBindViewHolder position : " + position)

            if (holder.itemViewType == typeUrlNotItem) {
                val holder = holder as UrlNotItemViewHolder

                holder.rootLayout.tag = getItem(position)
                holder.titleText.text = getItem(position).name

                val lp: ViewGroup.LayoutParams
                // Every url-not row gets a scaled height of 146 except the open_competitive_report
                // row, which gets 80; both branches set the height because a recycled row still
                // carries its previous one.
                if( getItem(position).name != activity.getString(R.string.open_competitive_report)){

                    lp = holder.rootLayout.layoutParams
                    lp.height = ScreenScaler.scaledSize(activity, 146.0f)
                }else{

                    lp = holder.rootLayout.layoutParams
                    lp.height = ScreenScaler.scaledSize(activity, 80.0f)
                }
                // Reassigning the params makes the new height take effect.
                holder.rootLayout.layoutParams = lp


                Logger2.info("onBindViewHolder TYPE_HIGH_URL_NOT_ITEM itemList[position].name : " + getItem(position).name)
            } else if (holder.itemViewType == 0) {
                val holder = holder as HighItemViewHolder

                // Tag chain read by the listeners: the root and the icon carry the item, and the
                // interest area carries the root, from which HighItemLayoutClickListener reads the
                // item and the icon.
                holder.rootLayout.tag = getItem(position)
                holder.interestIcon.tag = getItem(position)
                holder.interestLayout.tag = holder.rootLayout

                holder.rootLayout.setOnClickListener(ClickDispatcher(this, 2))
                holder.titleText.text = getItem(position).name

                // The personality_test row pins title and icon to the top; other rows centre them
                // vertically with zero margins. Each branch removes the other's rule because a
                // recycled holder keeps the rules from its previous row.
                if( getItem(position).name == activity.getString(R.string.personality_test)) {

                    val iconLayoutParams = holder.interestIcon.layoutParams as RelativeLayout.LayoutParams
                    val titleTextLayoutParams = holder.titleText.layoutParams as RelativeLayout.LayoutParams

                    titleTextLayoutParams.removeRule(RelativeLayout.CENTER_VERTICAL)
                    titleTextLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
                    iconLayoutParams.removeRule(RelativeLayout.CENTER_VERTICAL)
                    iconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)

                    holder.titleText.layoutParams = titleTextLayoutParams
                    holder.interestIcon.layoutParams = iconLayoutParams

                    val layoutParams = holder.rootLayout.layoutParams

                    holder.rootLayout.layoutParams = layoutParams
                }else{

                    val iconLayoutParams = holder.interestIcon.layoutParams as RelativeLayout.LayoutParams
                    val titleTextLayoutParams = holder.titleText.layoutParams as RelativeLayout.LayoutParams

                    titleTextLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP)
                    titleTextLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)
                    iconLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP)
                    iconLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)

                    val layoutParams = holder.rootLayout.layoutParams

                    titleTextLayoutParams.bottomMargin = 0
                    titleTextLayoutParams.topMargin = 0
                    iconLayoutParams.bottomMargin = 0
                    iconLayoutParams.topMargin = 0

                    holder.titleText.layoutParams = titleTextLayoutParams
                    holder.interestIcon.layoutParams = iconLayoutParams

                    holder.rootLayout.layoutParams = layoutParams
                }

                // The icon shows only when fvrt_stat is "1"; then fvrt_off "0" draws the off image
                // and any other value draws the on image, matching the values applyInterests
                // writes.
                if (getItem(position).fvrt_stat == "1") {
                    holder.interestIcon.visibility = View.VISIBLE
                    if (getItem(position).fvrt_off == "0") {//등록안된 메뉴
                        holder.interestIcon.setImageResource(R.drawable.menu_interest_off);
                    } else {//등록된 메뉴
                        holder.interestIcon.setImageResource(R.drawable.menu_interest_on);
                    }
                } else {
                    holder.interestIcon.visibility = View.GONE;
                }

                // Both listeners capture the bind-time position and look the item up by it when
                // tapped.
                holder.interestLayout.setOnClickListener(HighItemLayoutClickListener(this, position))
                holder.interestIcon.setOnClickListener(HighItemIconClickListener(this, position))
                if (getItem(position) != null) {
                    // An icon_type of "4" shows the new badge; other values hide it, clearing a
                    // badge left on a recycled holder.
                    if (getItem(position).icon_type == "4") {
                        holder.newIcon.visibility = View.VISIBLE
                    } else {
                        holder.newIcon.visibility = View.GONE
                    }
                }
                Logger2.info("onBindViewHolder TYPE_HIGH_ITEM itemList[position].name : " + getItem(position).name)
            } else {
                val holder = holder as LowItemViewHolder
                val item = getItem(position)

                // Tag chain read by LowItemClickListener: rlInterest holds interestContainer,
                // which holds the item.
                holder.binding.apply {
                    interestContainer.tag = item
                    ivInterest.tag = item
                    rlInterest.tag = interestContainer
                    tvItem.text = item.name

                    // Same visibility and image rules as the high row's interest icon.
                    if( getItem(position).fvrt_stat == "1"){

                        ivInterest.visibility = View.VISIBLE

                        if( getItem(position).fvrt_off  == "0"){ //등록안된 메뉴

                            ivInterest.setImageResource(R.drawable.menu_interest_off);
                        }else{//등록된 메뉴

                            ivInterest.setImageResource(R.drawable.menu_interest_on);
                        }

                    }else{
                        ivInterest.visibility = View.GONE;
                    }

                    // The container listener is given 0 rather than the row position, while the
                    // interest area and icon listeners get the bound position.
                    interestContainer.setOnClickListener(MenuItemClickListener(this@RightMenuAdapter, 0))
                    rlInterest.setOnClickListener(LowItemClickListener(this@RightMenuAdapter, position))
                    ivInterest.setOnClickListener(InterestToggleClickListener(this@RightMenuAdapter, position))

                    // The divider hides on the last row and whenever the next row is also low, so
                    // it shows only before a high or url-not row. With itemCount 3 and types [low,
                    // low, high], position 0 hides it and position 1 shows it.
                    if (position >= itemCount - 1 || getItemViewType(position + 1) == typeLowItem) {
                        ivLine.visibility = View.GONE
                    } else {
                        ivLine.visibility = View.VISIBLE
                    }

                    Logger2.info("onBindViewHolder lower itemList[position].name : " + getItem(position).name)
                }
            }
        } catch (exp: Exception) {
            Logger2.logException(exp)
        }
    }

    // Scans the shared interest list by idx; two null idx values count as a match, and a null list
    // throws NullPointerException.
    fun isInterest(item: RightMenuChildItem): Boolean {
        val menuList = AppState.rightMenuInterests!!
        for (menuItem in menuList) {
            if (item.idx == menuItem.idx) return true
        }
        return false
    }

    // Sends the analytics event first, so it goes out even when idx is null and no delete request
    // follows.
    fun removeInterest(item: RightMenuChildItem, imgView: ImageView) {
        val tracker = AnalyticsTracker
        val newEvent = "즐겨찾기_해제_" + (item.name ?: "")
        tracker.sendEvent(activity, "햄버거_MO", "lnb", newEvent, BaseAct.analyticsPageLocation ?: "", BaseAct.analyticsPageTitle ?: "")


        val idx = item.idx ?: return
        val appContext = activity.applicationContext
        // The delete call runs on an IO thread and its answer reaches applyInterests on the main
        // thread with registered false; errors go to AppEventCallbacks.GG_MENU_RECENT_DEL_ERROR.
        ApiManager.requestRightMenuInterestDelete(appContext, "D", idx)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { applyInterests(it, item, imgView, false) },
                AppEventCallbacks.GG_MENU_RECENT_DEL_ERROR
            )

    }

    // Mirrors removeInterest for registration: the event is sent first, and nothing more happens
    // when idx is null.
    fun addInterest(item: RightMenuChildItem, imgView: ImageView) {
        val tracker = AnalyticsTracker
        val newEvent = "즐겨찾기_등록_" + (item.name ?: "")
        tracker.sendEvent(activity, "햄버거_MO", "lnb", newEvent, BaseAct.analyticsPageLocation ?: "", BaseAct.analyticsPageTitle ?: "")


        val idx = item.idx ?: return
        val appContext = activity.applicationContext
        Logger2.info("requestRightMenuInterestOk")
        val api = ApiManager.apiService

        // The save request sends the TS_No preference, or an empty string when it is missing, and
        // is retried through ApiManager.retryOnError before success reaches applyInterests with
        // registered true; errors go to AppDataCallbacks.ERROR_LOG_RESPONSE.
        api.saveRecentCategoryMenu(
            "YOUR_API_KEY",
            "10",
            PreferenceUtil.getPreferences(appContext).getString("TS_No", "") ?: "",
            idx
        )
            .retryWhen { ApiManager.retryOnError(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { applyInterests(it, item, imgView, true) },
                AppDataCallbacks.ERROR_LOG_RESPONSE
            )
    }

    // The server answers an add or a remove with the new interest list: it is stored, the row's
    // icon and flag follow, and the interest list above the menu is redrawn.
    private fun applyInterests(info: RightMenuInterestInfo, item: RightMenuChildItem, imgView: ImageView, registered: Boolean) {
        // Runs on the main thread from either subscribe call; any exception is logged, so a failed
        // update does not crash the callback.
        try {
            AppHelper.handleLoginResult(activity, 14, info)
            // Writes "1" after an add and "0" after a remove, the values onBindViewHolder reads to
            // choose the icon.
            item.fvrt_off = if (registered) "1" else "0"
            // Identity check: a view recycled to another item since the tap has a different tag
            // and keeps its image, while the changed fvrt_off still shows when this item is next
            // bound.
            if (imgView.tag === item) imgView.setImageResource(if (registered) R.drawable.menu_interest_on else R.drawable.menu_interest_off)
            // updateInterestMenuLayout runs even when the row icon was left as it was.
            menuView.updateInterestMenuLayout()
        } catch (e: Exception) {
            Logger2.logException(e)
        }
    }
}
