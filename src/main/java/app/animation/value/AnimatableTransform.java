package app.animation.value;

import android.graphics.PointF;

import anchor.AnchorValue;
import content.Content;
import drawable.CompositionDrawable;
import layer.AnimationLayer;
import model.ContentModel;

public final class AnimatableTransform implements ContentModel {

    public final AnchorValue anchor;
    public final AnimatableValue<PointF, PointF> position;
    public final AnimatableScaleValue scale;
    public final AnimatableFloatValue rotation;
    public final AnimatableIntegerValue skew;
    public final AnimatableFloatValue skewAngle;
    public final AnimatableFloatValue opacity;
    public final AnimatableFloatValue startOpacity;
    public final AnimatableFloatValue endOpacity;

    @Override
    public final Content toContent(CompositionDrawable lottieDrawable, AnimationLayer layer) {
        // Always returns null, so callers must not expect drawable content from a transform.
        return null;
    }

    public AnimatableTransform() {
        // Every part is null, so readers of these fields must check for null.
        this(null, null, null, null, null, null, null, null, null);
    }

    public AnimatableTransform(AnchorValue anchor, AnimatableValue<PointF, PointF> position, AnimatableScaleValue scale, AnimatableFloatValue rotation, AnimatableIntegerValue skew, AnimatableFloatValue skewAngle, AnimatableFloatValue opacity, AnimatableFloatValue startOpacity, AnimatableFloatValue endOpacity) {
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
