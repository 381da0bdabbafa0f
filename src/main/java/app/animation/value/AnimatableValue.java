/*
 * Contract for values that report their keyframes, say whether they change over time, and create a
 * keyframe animation.
 */
package app.animation.value;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public  interface AnimatableValue<K, A> {

    BaseKeyframeAnimation<K, A> createAnimation();

    List<Keyframe<K>> getKeyframes();

    boolean isStatic();
}
