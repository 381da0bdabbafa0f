/*
 * Holds float keyframes and builds a FloatKeyframeAnimation from them; the no-argument form wraps
 * the constant 0.0 as a single keyframe, so the value starts with exactly one keyframe.
 */
package app.animation.value;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public final class AnimatableFloatValue extends BaseAnimatableValue {
    public AnimatableFloatValue() {
        super(Float.valueOf(0.0F));
    }

    public AnimatableFloatValue(List<Keyframe<Float>> list) {
        super(list, 0);
    }

    @Override
    public final BaseKeyframeAnimation<Float, Float> createAnimation() {
        return new FloatKeyframeAnimation((List) data);
    }
}
