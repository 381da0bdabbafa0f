/*
 * Drives the fade of the floating menu dialog's bottom panel from a ValueAnimator, copying each
 * animated Float onto the bottom layout's alpha and, unless hidePanels is set, onto the six
 * buttons as well.
 */
package app.animation

import android.animation.ValueAnimator
import app.databinding.ItemBaseBinding2

class PanelFadeListener(val owner: FloatingMenuDialog, val hidePanels: Boolean) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Frames that arrive after owner.bound turns false change no view.
        if (!owner.bound) return
        val value = animation.animatedValue as Float
        owner.getBinding<ItemBaseBinding2>().bottomLayout.alpha = value
        if (!hidePanels) {
            owner.getBinding<ItemBaseBinding2>().btnTv.alpha = value
            owner.getBinding<ItemBaseBinding2>().btnInterview.alpha = value
            owner.getBinding<ItemBaseBinding2>().btnIntroduction.alpha = value
            owner.getBinding<ItemBaseBinding2>().btnTalk.alpha = value
            owner.getBinding<ItemBaseBinding2>().btnCorpAnalyze.alpha = value
            owner.getBinding<ItemBaseBinding2>().btnTest.alpha = value
        }
    }
}
