package app.animation.value;

import android.graphics.PointF;

import com.airbnb.lottie.model.animatable.AnimatablePathValue;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.model.content.ContentModel;

/**
 * Groups the animatable values of a layer transform: anchor, position, scale, rotation, skew, skew
 * angle and three opacity values. Every field is final and set once by the full constructor; the
 * no-argument constructor leaves all nine null, so code that reads a field must treat it as
 * optional.
 */
public final class AnimatableTransform implements ContentModel {

    /**
     * Uses the imported library AnimatablePathValue, because a single-type import shadows the
     * same-named class in this package.
     */
    public final AnimatablePathValue anchor;
    /**
     * Typed as the interface so either a point keyframe value or a split x/y value can supply the
     * position.
     */
    public final AnimatableValue<PointF, PointF> position;
    public final AnimatableScaleValue scale;
    public final AnimatableFloatValue rotation;
    public final AnimatableIntegerValue skew;
    public final AnimatableFloatValue skewAngle;
    public final AnimatableFloatValue opacity;
    public final AnimatableFloatValue startOpacity;
    public final AnimatableFloatValue endOpacity;

    @Override
    public final Content toContent(LottieDrawable lottieDrawable, LottieComposition composition, BaseLayer layer) {
        return null;
    }

    public AnimatableTransform() {
        this(null, null, null, null, null, null, null, null, null);
    }

    public AnimatableTransform(AnimatablePathValue anchor, AnimatableValue<PointF, PointF> position, AnimatableScaleValue scale, AnimatableFloatValue rotation, AnimatableIntegerValue skew, AnimatableFloatValue skewAngle, AnimatableFloatValue opacity, AnimatableFloatValue startOpacity, AnimatableFloatValue endOpacity) {
        this.anchor = anchor;
        this.position = position;
        this.scale = scale;
        this.rotation = rotation;
        this.skew = skew;
        this.skewAngle = skewAngle;
        this.opacity = opacity;
        this.startOpacity = startOpacity;
        this.endOpacity = endOpacity;
    }
}
