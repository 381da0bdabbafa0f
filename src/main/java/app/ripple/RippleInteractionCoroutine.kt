package app.ripple

import androidx.compose.animation.core.AnimationSpec

internal class RippleInteractionCoroutine(
    private val stateLayer: StateLayer,
    private val animationSpec: AnimationSpec<Float>,
) {
    // Fades the state layer's alpha out to 0 using the given spec.
    suspend operator fun invoke() {
        // Suspends until alpha reaches 0; cancelling the calling coroutine stops the fade.
        stateLayer.animatedAlpha.animateTo(0f, animationSpec)
    }
}
