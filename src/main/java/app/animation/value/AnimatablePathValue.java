/*
 * Holds ShapeData keyframes and builds a ShapeKeyframeAnimation that yields an
 * android.graphics.Path; AnimatableTransform imports the library class of the same name, which
 * shadows this one there.
 */
package app.animation.value;

import android.graphics.Path;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ShapeKeyframeAnimation;
import com.airbnb.lottie.model.content.ShapeData;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public final class AnimatablePathValue extends BaseAnimatableValue {
    public AnimatablePathValue(List<Keyframe<ShapeData>> list) {
        super(list, 0);
    }

    @Override
    public final BaseKeyframeAnimation<ShapeData, Path> createAnimation() {
        return new ShapeKeyframeAnimation((List) data);
    }
}
