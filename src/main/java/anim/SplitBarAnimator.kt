package anim

import android.animation.Animator
import android.view.View

/** Moves the split bar (or the view that follows it) to a vertical position. */
object SplitBarAnimator {
    private const val DURATION = 200L

    @JvmStatic
    fun move(view: View?, position: Int, listener: Animator.AnimatorListener?, animate: Boolean) {
        if (view == null) return
        view.animate().cancel()
        if (!animate) {
            view.translationY = position.toFloat()
            listener?.onAnimationEnd(android.animation.ValueAnimator())
            return
        }
        view.animate().translationY(position.toFloat()).setDuration(DURATION).setListener(listener).start()
    }
}
