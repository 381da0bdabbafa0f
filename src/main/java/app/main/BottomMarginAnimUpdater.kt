/*
 * Animates the main activity's bottom margin. On each frame it reads the stored animator's Int
 * value, not the callback's, and writes it as the CoordinatorLayout bottom margin of the included
 * root layout.
 */
package app.main

import android.animation.ValueAnimator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.aldarix.app.view.main.MainAct

class BottomMarginAnimUpdater(
        val activity: MainAct,
        val animator: ValueAnimator
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val mainAct: MainAct = activity
        val systemNavBarHeight: Int = (animator.animatedValue as Int)
        val params: CoordinatorLayout.LayoutParams = mainAct.binding.includedBinding.rootLayout.layoutParams as CoordinatorLayout.LayoutParams
        params.bottomMargin = systemNavBarHeight
        // Reassigning layoutParams makes the view apply the changed margin on its next layout.
        mainAct.binding.includedBinding.rootLayout.layoutParams = params
    }

}
