/*
 * Animates a point whose x and y come from two independent float values instead of one point
 * keyframe list. createAnimation builds both float animations and hands them to
 * SplitDimensionPathKeyframeAnimation, which produces the PointF.
 */
package app.animation.value;

import android.graphics.PointF;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.SplitDimensionPathKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public final class AnimatableSplitDimensionPathValue implements AnimatableValue<PointF, PointF> {
    public final AnimatableFloatValue xValue;
    public final AnimatableFloatValue yValue;

    @Override
    public final BaseKeyframeAnimation<PointF, PointF> createAnimation() {
        return new SplitDimensionPathKeyframeAnimation(xValue.createAnimation(), yValue.createAnimation());
    }

    /**
     * No combined keyframe list exists, so a caller that reads keyframes must handle this type
     * separately or catch the exception.
     */
    @Override
    public final List<Keyframe<PointF>> getKeyframes() {
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public final boolean isStatic() {
        return xValue.isStatic() && yValue.isStatic();
    }

    public AnimatableSplitDimensionPathValue(AnimatableFloatValue x, AnimatableFloatValue y) {
        xValue = x;
        yValue = y;
    }
}
