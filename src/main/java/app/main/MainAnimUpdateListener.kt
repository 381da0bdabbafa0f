/*
 * Animation listener whose kind picks the target. Kind 0 fades MainAct's textSecond with the Float
 * value as alpha. Any other kind sets the Int value as the left padding of a FloatingMenuDialog's
 * infoLayout.
 */
package app.main

import android.animation.ValueAnimator
import app.animation.FloatingMenuDialog
import app.databinding.ItemBaseBinding2
import com.aldarix.app.view.main.MainAct

class MainAnimUpdateListener(
    val target: Any,
    val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> {
                val activity: MainAct = target as MainAct
                // Frames that arrive once the activity is finishing or destroyed are dropped, so
                // its views are not touched.
                if (activity.isFinishing || activity.isDestroyed) {
                    return
                }
                try {
                    val alpha: Float = animator.animatedValue as Float
                    activity.binding.textSecond.alpha = alpha
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> {
                val dialog: FloatingMenuDialog = target as FloatingMenuDialog
                // A dialog whose view is null is skipped for that frame.
                if (dialog.view == null) return
                val value: Int = animator.animatedValue as Int
                val binding: ItemBaseBinding2 = dialog.binding() as ItemBaseBinding2
                binding.infoLayout.setPadding(value, 0, 0, 0)
            }
        }
    }

}
