/*
 * Acts only when the slide-out animation on the activity's thirdLayout ends. It hides the layout,
 * then shifts it by an offset that scales with the screen height. Start and repeat events only
 * check their argument for null. A missing binding throws UninitializedPropertyAccessException at
 * either of its two reads.
 */
package app.ads;

import android.view.View;
import android.view.animation.Animation;

import com.aldarix.app.view.order.AdsRequestAct;

import app.databinding.OrderBaseBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ViewSlideOutListener implements Animation.AnimationListener {

    public final AdsRequestAct activity;

    public ViewSlideOutListener(AdsRequestAct advertisement) {
        this.activity = advertisement;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        OrderBaseBinding orderBaseBinding = this.activity.mViewDataBinding;
        if (orderBaseBinding != null) {
            orderBaseBinding.thirdLayout.setVisibility(View.GONE);
            // offset scaled against a 1280px reference screen height
            float scale = this.activity.getResources().getDisplayMetrics().heightPixels / 1280.0f;
            OrderBaseBinding orderBaseBinding2 = this.activity.mViewDataBinding;
            if (orderBaseBinding2 != null) {
                // Offset is twice 60 scaled pixels, truncated to int. On a 1920px-high screen
                // scale is 1.5, giving 90 + 90 = 180px; on a 1280px screen it gives 120px. A
                // positive value moves the layout down.
                orderBaseBinding2.thirdLayout.offsetTopAndBottom((int) ((scale * 60.0f) + (scale * 60.0f)));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                throw null;
            }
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
    }
}
