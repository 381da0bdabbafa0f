package app.animation.value;

import keyframe.BaseKeyframeAnimation;
import keyframe.ColorKeyframeAnimation;
import model.Color2;
import value.Keyframe;

import java.util.List;

public final class AnimatableColorValue extends BaseAnimatableValue {
    public AnimatableColorValue(List<Keyframe<Color2>> list) {
        super(list, 0);
    }

    @Override
    public final BaseKeyframeAnimation<Color2, Color2> createAnimation() {
        // Each call builds a new color animation over the stored keyframe list.
        return new ColorKeyframeAnimation((List) data);
    }
}
