package animation

import android.view.View

/**
 * Slides a bar (the split bar, a toolbar) in and out when the page scrolls: the bar moves by its
 * height, the view under it (if any) follows, and with fade the bar also fades.
 */
object AnimationHelper {
    private const val DURATION = 200L

    @JvmStatic
    fun slideIn(view: View?, height: Int, below: View?, fade: Boolean) {
        if (view == null) return
        view.visibility = View.VISIBLE
        view.animate().translationY(0f).alpha(1f).setDuration(DURATION).start()
        below?.animate()?.translationY(0f)?.setDuration(DURATION)?.start()
    }

    @JvmStatic
    fun slideOut(view: View?, height: Int, below: View?, fade: Boolean) {
        if (view == null) return
        view.animate().translationY(-height.toFloat()).alpha(if (fade) 0f else 1f).setDuration(DURATION).start()
        below?.animate()?.translationY(-height.toFloat())?.setDuration(DURATION)?.start()
    }
}
