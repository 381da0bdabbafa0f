/*
 * Forwards each animation frame's value, read as a float, to the OffsetListener held in the
 * behavior's i field, and skips the frame when that field is null.
 */
package app.bottomsheet;

import offset.OffsetListener;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final BottomSheetBehavior bottomSheetBehavior;

    public BottomSheetAnimatorListener(BottomSheetBehavior bottomSheetBehavior) {
        this.bottomSheetBehavior = bottomSheetBehavior;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float value = (float) valueAnimator.getAnimatedValue();
        // The listener is read on every frame rather than cached, so setting or clearing it
        // mid-animation applies from the next frame.
        OffsetListener offsetListener = bottomSheetBehavior.i;
        if (offsetListener != null) {
            offsetListener.onOffset(value);
        }
    }
}
