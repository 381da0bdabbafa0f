package app.main.tab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.announce.ui.RightMenuAdapter
import app.base.BaseAct
import app.databinding.ListBinding
import app.link.AppState
import app.menu2.RightMenuView
import com.aldarix.app.R

/**
 * One tab of the right menu: the child items of the menu whose idx is [code], listed by a
 * [RightMenuAdapter]. Added to the menu's fl_slave under the tag [code].
 */
class TabItem : Fragment() {
    var mainAct: BaseAct? = null
    var menuView: RightMenuView? = null
    var code: String = ""
    var adapter: RightMenuAdapter? = null
    var contentView: View? = null

    /** A touch inside this tab's list while the menu is open: keep the drawer from taking it as a drag. */
    fun handleTouch(event: MotionEvent) {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) contentView?.parent?.requestDisallowInterceptTouchEvent(true)
    }

    fun init(act: BaseAct, type: String, menuView: RightMenuView) {
        this.mainAct = act
        this.code = type
        this.menuView = menuView
    }

    /** The name of this tab's menu, used as the title of the pages its items open. */
    fun getTabName(): String = AppState.rightMenuItems.firstOrNull { it.idx == code }?.name ?: ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<ListBinding>(inflater, R.layout.fragment_right, container, false)
        val act = mainAct
        val view = menuView
        if (act != null && view != null) {
            val listAdapter = RightMenuAdapter(act, view, this)
            adapter = listAdapter
            binding.recyclerView.layoutManager = LinearLayoutManager(act)
            binding.recyclerView.adapter = listAdapter
            view.rightMenuFragmentAdapter?.populateChildren(listAdapter, code)
        }
        contentView = binding.root
        return binding.root
    }
}
