package app.animation.value;

import keyframe.BaseKeyframeAnimation;
import keyframe.IntegerKeyframeAnimation;
import value.Keyframe;

import java.util.List;

public final class AnimatableIntegerValue extends BaseAnimatableValue {
    public AnimatableIntegerValue(List<Keyframe<Integer>> list) {
        // Type 0 makes toString list the keyframes; data must stay a List for the casts.
        super(list, 0);
    }

    @Override
    public final BaseKeyframeAnimation<Integer, Integer> createAnimation() {
        return new IntegerKeyframeAnimation((List) data);
    }
}
