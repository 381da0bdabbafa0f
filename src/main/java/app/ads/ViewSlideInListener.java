/*
 * Listens to an animation on the activity's thirdLayout. At start it makes the layout visible, and
 * at end it calls offsetTopAndBottom with 0. Repeat events do nothing beyond the null check, and a
 * missing binding throws UninitializedPropertyAccessException.
 */
package app.ads;

import android.view.View;
import android.view.animation.Animation;

import com.aldarix.app.view.order.AdsRequestAct;

import app.databinding.OrderBaseBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ViewSlideInListener implements Animation.AnimationListener {

    public final AdsRequestAct activity;

    public ViewSlideInListener(AdsRequestAct advertisement) {
        this.activity = advertisement;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        OrderBaseBinding orderBaseBinding = this.activity.mViewDataBinding;
        if (orderBaseBinding != null) {
            // offsetTopAndBottom adds its argument to the view's current top and bottom, here 0
            // pixels.
            orderBaseBinding.thirdLayout.offsetTopAndBottom(0);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
            throw null;
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        OrderBaseBinding orderBaseBinding = this.activity.mViewDataBinding;
        if (orderBaseBinding != null) {
            // Made visible at start so the layout is drawn while it slides in;
            // ViewSlideOutListener leaves it GONE after sliding out.
            orderBaseBinding.thirdLayout.setVisibility(View.VISIBLE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
            throw null;
        }
    }
}
