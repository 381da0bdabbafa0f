/*
 * Listener that clears the animation from one RelativeLayout as soon as an animation it is
 * attached to ends; start and repeat events do nothing.
 */
package animation;

import android.view.animation.Animation;
import android.widget.RelativeLayout;

public final class ClearAnimationListener implements Animation.AnimationListener {


    public final RelativeLayout layout;

    public ClearAnimationListener(RelativeLayout layout) {
        this.layout = layout;
    }


    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Detaches the finished animation from the layout, so the view no longer holds it.
        this.layout.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

}
