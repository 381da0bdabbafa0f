/*
 * Holds ScaleXY keyframes, each carrying separate x and y scale factors, and builds a
 * ScaleKeyframeAnimation from the list the base class keeps when constructed with type 0.
 */
package app.animation.value;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ScaleKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.ScaleXY;

import java.util.List;

public final class AnimatableScaleValue extends BaseAnimatableValue {
    public AnimatableScaleValue(List<Keyframe<ScaleXY>> list) {
        super(list, 0);
    }

    @Override
    public final BaseKeyframeAnimation<ScaleXY, ScaleXY> createAnimation() {
        return new ScaleKeyframeAnimation((List) data);
    }
}
