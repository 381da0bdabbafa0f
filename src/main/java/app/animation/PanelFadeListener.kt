package app.animation

import android.animation.ValueAnimator

class PanelFadeListener(val owner: FloatingMenuDialog, val hidePanels: Boolean) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Frames are skipped while the owner is unbound.
        if (!owner.bound) return
        val value = animation.animatedValue as Float
        owner.getBinding().bottomLayout.alpha = value
        // With hidePanels set, only bottomLayout fades, and the other six layouts keep their
        // current alpha.
        if (!hidePanels) {
            owner.getBinding().footerLayout.alpha = value
            owner.getBinding().bannerLayout.alpha = value
            owner.getBinding().optionLayout.alpha = value
            owner.getBinding().itemLayout.alpha = value
            owner.getBinding().buttonLayout.alpha = value
            owner.getBinding().headerLayout.alpha = value
        }
    }
}
