/*
 * Holds PointF keyframes in list mode and builds a PointKeyframeAnimation whose input and output
 * are both points, so each frame of that animation yields one PointF.
 */
package app.animation.value;

import android.graphics.PointF;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public final class AnimatablePointValue extends BaseAnimatableValue {

    public AnimatablePointValue(List<Keyframe<PointF>> list) {
        super(list, 0);
    }

    @Override
    public final BaseKeyframeAnimation<PointF, PointF> createAnimation() {
        return new PointKeyframeAnimation((List) data);
    }
}
