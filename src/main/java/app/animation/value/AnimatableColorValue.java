/*
 * Holds integer color keyframes and builds a ColorKeyframeAnimation from them; type 0 passed to
 * the base constructor keeps data as the keyframe list that createAnimation reads.
 */
package app.animation.value;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ColorKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public final class AnimatableColorValue extends BaseAnimatableValue {
    public AnimatableColorValue(List<Keyframe<Integer>> list) {
        super(list, 0);
    }

    @Override
    public final BaseKeyframeAnimation<Integer, Integer> createAnimation() {
        return new ColorKeyframeAnimation((List) data);
    }
}
