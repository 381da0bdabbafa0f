/*
 * Marks one entry in a RightMenuView's master list as selected and, when asked, shows the fragment
 * for that entry. The public constructor stores the item idx as arg and the show-fragment switch
 * (isInitialLaunch) as isEnableScroll. kind1 has only an else branch, so every kind takes the same
 * path. run first resets the top menu items, then scans the children for a RightMenuItem tag whose
 * idx matches and restyles only that child.
 */
package app.background

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.menu2.RightMenuView
import com.aldarix.app.R
import com.aldarix.app.data.RightMenuItem

/** 오른쪽 메뉴 항목 선택 */
class ViewTaskRunnable private constructor(
    private val any: Any,
    private val arg: Any,
    private val isEnableScroll: Boolean,
    private val kind1: Int,
) : Runnable {

    /**
     * appboy must be a RightMenuView and url the idx of the item to
     * select. isInitialLaunch then decides whether the matching fragment is shown.
     */
    constructor(
        appboy: Any,
        url: String,
        isInitialLaunch: Boolean,
        kind: Int
    ) : this(
        any = appboy,
        arg = url,
        isEnableScroll = isInitialLaunch,
        kind1 = kind
    )

    override fun run() {
        when (kind1) {
            else -> {
                any as RightMenuView
                arg as String

                // Any exception in the task is ignored, including one from a missing view under
                // the !! assertions, so the restyle may be left half done.
                try {
                    (any as RightMenuView).resetTopMenuItems()

                    (any as RightMenuView).mViewDataBinding.masterLayout.run {
                        (any as RightMenuView).act.run {
                            // Children without a RightMenuItem tag are skipped; the first one
                            // whose idx equals arg is restyled, and the loop breaks there.
                            for (i in 0 until childCount) {
                                val childView = getChildAt(i)
                                val tag = childView.getTag()
                                if (tag is RightMenuItem) {
                                    val item: RightMenuItem? = tag
                                    if (item!!.idx == arg
                                    ) {
                                        val tvName = childView.findViewById<TextView>(R.id.tv_name)!!
                                        tvName.text = item.name
                                        // Items with an empty default icon URL get the dark text
                                        // colour; the others get the blue one.
                                        if (item.defIconUrl.isEmpty()) {
                                            tvName.setTextColor(Color.parseColor("#333333"))
                                        } else {
                                            tvName.setTextColor(Color.parseColor("#3399ff"))
                                        }
                                        val imgIcon = childView.findViewById<ImageView>(R.id.imgIcon)!!
                                        val selImgIcon = childView.findViewById<ImageView>(R.id.selectImgIcon)!!
                                        // The normal icon is hidden in every case; the selected
                                        // icon shows only if the item has a select icon URL.
                                        imgIcon.visibility = View.GONE

                                        if (item.selectIconUrl.isNotEmpty()) {
                                            selImgIcon.visibility = View.VISIBLE
                                        } else {
                                            selImgIcon.visibility = View.GONE
                                        }
                                        tvName.setTypeface(null, Typeface.BOLD)

                                        // The entry titled leftmenu_master_title1 gets the
                                        // top-variant selected background; every other entry gets
                                        // the plain one.
                                        if (item.name == getString(R.string.leftmenu_master_title1)) {
                                            childView.setBackgroundResource(R.drawable.leftmenu_master_bg_select_top)
                                        } else {
                                            childView.setBackgroundResource(R.drawable.leftmenu_master_bg_select)
                                        }
                                        break
                                    }
                                }
                            } // end for
                        }
                    }

                    // When no adapter is set, no fragment is shown, even on the initial launch.
                    if (isEnableScroll) {
                        val adapter = (any as RightMenuView).rightMenuFragmentAdapter
                        adapter?.let {
                            // The fragment found for the idx is shown before the adapter is
                            // notified of the tab change.
                            val frag = adapter.findTab(arg)
                            (any as RightMenuView).showFragment(frag)
                            adapter.notifyTabChanged(arg)
                        }
                    }
                } catch (e: Exception) {
                    // 예외는 무시한다
                }
            }
        }
    }
}
