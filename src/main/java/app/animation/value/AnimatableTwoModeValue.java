/*
 * Stores one keyframe list that is read either as gradient colors or as text, depending on the
 * mode set at construction.
 */
package app.animation.value;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.GradientColorKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.TextKeyframeAnimation;

import java.util.List;

public final class AnimatableTwoModeValue extends BaseAnimatableValue {

    public final int mode;

    @Override
    public final BaseKeyframeAnimation createAnimation() {
        // Mode 0 builds a gradient color animation; every other mode, for example 1, builds a text
        // animation over the same list.
        switch (mode) {
            case 0:
                    return new GradientColorKeyframeAnimation((List) data);

        default:
            return new TextKeyframeAnimation((List) data);
        }
    }

    public AnimatableTwoModeValue(List data, int type) {
        super(data, 0);
        mode = type;
    }
}
