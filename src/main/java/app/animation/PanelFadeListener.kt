package app.animation

import android.animation.ValueAnimator
import app.databinding.ItemBaseBinding2

class PanelFadeListener(val owner: FloatingMenuDialog, val hidePanels: Boolean) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Frames are skipped while the owner is unbound.
        if (!owner.bound) return
        val value = animation.animatedValue as Float
        owner.getBinding<ItemBaseBinding2>().bottomLayout.alpha = value
        // With hidePanels set, only bottomLayout fades, and the other six layouts keep their
        // current alpha.
        if (!hidePanels) {
            owner.getBinding<ItemBaseBinding2>().footerLayout.alpha = value
            owner.getBinding<ItemBaseBinding2>().bannerLayout.alpha = value
            owner.getBinding<ItemBaseBinding2>().optionLayout.alpha = value
            owner.getBinding<ItemBaseBinding2>().itemLayout.alpha = value
            owner.getBinding<ItemBaseBinding2>().buttonLayout.alpha = value
            owner.getBinding<ItemBaseBinding2>().headerLayout.alpha = value
        }
    }
}
