/*
 * Chains two animations on the activity's firstImage. When the animation this listener is attached
 * to starts, firstImage becomes visible. When that animation ends, firstImage starts the animation
 * returned by getPayHideAnimation. Repeat events do nothing beyond the null check, and every view
 * access goes through mViewDataBinding, which throws if it is unset.
 */
package app.ads;

import android.view.View;
import android.view.animation.Animation;

import com.aldarix.app.view.order.AdsRequestAct;

import app.databinding.OrderBaseBinding;
import kotlin.jvm.internal.Intrinsics;

public final class AnimationChainListener implements Animation.AnimationListener {

    public final AdsRequestAct activity;

    public AnimationChainListener(AdsRequestAct advertisement) {
        this.activity = advertisement;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        AdsRequestAct activity = this.activity;
        OrderBaseBinding orderBaseBinding = activity.mViewDataBinding;
        if (orderBaseBinding != null) {
            // Started from the end callback, so the hide animation begins only after the listened
            // animation has finished, never overlapping it.
            orderBaseBinding.firstImage.startAnimation(activity.getPayHideAnimation());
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
            // A view that is GONE or INVISIBLE shows no animation frames, so it is made visible
            // before the animation plays.
            orderBaseBinding.firstImage.setVisibility(View.VISIBLE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
            throw null;
        }
    }
}
