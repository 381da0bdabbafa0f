/*
 * Fades the close layout and title text of the floating menu dialog together, setting both alphas
 * to each animated Float while owner.bound is true.
 */
package app.animation

import android.animation.ValueAnimator
import app.databinding.ItemBaseBinding2

class ToolbarFadeListener(val owner: FloatingMenuDialog) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (!owner.bound) return
        val value = animation.animatedValue as Float
        owner.getBinding<ItemBaseBinding2>().closeLayout.alpha = value
        owner.getBinding<ItemBaseBinding2>().titleText.alpha = value
    }
}
