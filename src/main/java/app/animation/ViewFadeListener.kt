/*
 * Applies each animated Float as the alpha of one given view, skipping frames while owner.bound is
 * false.
 */
package app.animation

import android.animation.ValueAnimator
import android.view.View

class ViewFadeListener(val owner: FloatingMenuDialog, val view: View) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (!owner.bound) return
        val value = animation.animatedValue as Float
        view.alpha = value
    }
}
