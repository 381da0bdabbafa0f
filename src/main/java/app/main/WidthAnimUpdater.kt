/*
 * Animates a card's width from the animator's Int value. Kind 0 targets MainAct's cardView and any
 * other kind a FloatingMenuDialog's cardView.
 */
package app.main

import android.animation.ValueAnimator
import app.animation.FloatingMenuDialog
import app.databinding.ItemBaseBinding2
import com.aldarix.app.view.main.MainAct

class WidthAnimUpdater(
        val target: Any,
        val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> {
                val activity: MainAct = target as MainAct
                // Frames after the activity is finishing or destroyed are ignored; any other
                // exception is printed, not thrown.
                if (activity.isFinishing || activity.isDestroyed) {
                    return
                }
                try {
                    val width: Int = animator.animatedValue as Int
                    activity.binding.cardView.layoutParams.width = width
                    // Changing layoutParams.width in place does not relayout the view, so
                    // requestLayout is needed for the new width to show.
                    activity.binding.cardView.requestLayout()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> {
                val dialog: FloatingMenuDialog = target as FloatingMenuDialog
                if (dialog.view == null) return
                val value: Int = animator.animatedValue as Int
                val binding: ItemBaseBinding2 = dialog.binding() as ItemBaseBinding2
                // A dialog without a view returned above, so binding() is only reached while the
                // view exists.
                binding.cardView.layoutParams.width = value
                binding.cardView.requestLayout()
            }
        }
    }

}
