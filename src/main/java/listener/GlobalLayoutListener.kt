package listener

import android.app.Activity
import android.view.View
import android.view.ViewTreeObserver
import app.log.Logger2
import com.aldarix.app.R

/**
 * Keyboard watcher of the out-link screen (the same measure as the search and sub screens'
 * listeners: the root view is more than 200dp shorter than the window while the keyboard is open).
 * While it is open the title bar (rl_title) is hidden so the page keeps its room.
 */
class GlobalLayoutListener(private val activityRootView: View, private val act: Activity) :
    ViewTreeObserver.OnGlobalLayoutListener {

    private var keyboardOpen = false

    override fun onGlobalLayout() {
        try {
            val height = activityRootView.rootView.height - activityRootView.height
            val threshold = act.applicationContext.resources.displayMetrics.densityDpi.toFloat() / 160 * 200
            val open = height > threshold.toInt()
            if (open == keyboardOpen) return
            keyboardOpen = open
            act.findViewById<View>(R.id.rl_title)?.visibility = if (open) View.GONE else View.VISIBLE
        } catch (e: Exception) {
            Logger2.logException(e)
        }
    }
}
