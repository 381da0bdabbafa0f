package app.animation.value;

import android.graphics.Path;

import keyframe.BaseKeyframeAnimation;
import keyframe.PathKeyframeAnimation;
import model.ShapeData;
import value.Keyframe;

import java.util.List;

public final class AnimatablePathValue extends BaseAnimatableValue {
    public AnimatablePathValue(List<Keyframe<ShapeData>> list) {
        super(list, 0);
    }

    @Override
    public final BaseKeyframeAnimation<ShapeData, Path> createAnimation() {
        // Keyframes hold ShapeData, but the animation produces Path values for drawing.
        return new PathKeyframeAnimation((List) data);
    }
}
