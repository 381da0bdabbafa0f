/*
 * Runs when the banner-shrink animation started by MainRunnable finishes. It clears the second
 * banner text and shows the search scope in the third text, using the default typeface in white.
 * It then rebuilds the banner's ConstraintSet so the header icon sits 15dp from the parent's start
 * and the third text follows it 10dp later, ending 10dp from the parent's end.
 */
package app.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintSet;

import com.aldarix.app.view.main.MainAct;

import app.base.BaseAct;
import app.databinding.MainBaseBinding;
import app.link.AppState;
import app.log.AppUtils;

public final class BannerAnimatorListener extends AnimatorListenerAdapter {
    public final MainAct activity;

    public BannerAnimatorListener(MainAct mainAct) {
        this.activity = mainAct;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        MainBaseBinding binding = this.activity.mViewDataBinding;
        binding.textSecond.setText("");
        TextView textView = binding.textThird;
        textView.setText(AppState.INSTANCE.getSearchScope());
        textView.setTypeface(Typeface.DEFAULT);
        textView.setTextColor(-1);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(binding.bannerLayout);
        // Constants 6 and 7 are ConstraintSet START and END. The old horizontal anchors of both
        // views are cleared first so they do not compete with the connections added below.
        constraintSet.clear(binding.textThird.getId(), 6);
        constraintSet.clear(binding.textThird.getId(), 7);
        constraintSet.clear(binding.ivHeader.getId(), 6);
        constraintSet.clear(binding.ivHeader.getId(), 7);
        int id = binding.textThird.getId();
        AppUtils appUtils = AppUtils.INSTANCE;
        BaseAct.ActivityHolder companion = BaseAct.holder;
        // Target 0 is PARENT_ID. Each margin is converted from dp to pixels using BaseAct's
        // current activity, not this listener's activity.
        constraintSet.connect(id, 7, 0, 7, appUtils.dpToPx(companion.getActivity(), 10));
        constraintSet.connect(binding.textThird.getId(), 6, binding.ivHeader.getId(), 7, appUtils.dpToPx(companion.getActivity(), 10));
        constraintSet.connect(binding.ivHeader.getId(), 6, 0, 6, appUtils.dpToPx(companion.getActivity(), 15));
        // Applying the cloned and edited set replaces the layout's constraints in one step.
        constraintSet.applyTo(binding.bannerLayout);
        super.onAnimationEnd(animator);
    }
}
