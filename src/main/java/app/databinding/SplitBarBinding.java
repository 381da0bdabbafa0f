/*
 * Declares the view fields of a split bar layout, set once through the constructor: a FrameLayout
 * root; six each of image, RelativeLayout and ConstraintLayout views; two LinearLayouts; and seven
 * TextViews. It also declares the view-model hook that a concrete subclass implements.
 * MainWebBinding's executeBindings calls setViewModel on its splitBar and then runs that binding's
 * pending work, so a subclass's setViewModel is where the model enters.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.aldarix.app.view.main.split.viewmodel.SplitBarViewModel;

public abstract class SplitBarBinding extends ViewDataBinding {
    /**
     * Public and non-final like mViewModel; the constructor sets neither, so both start null until
     * something assigns them.
     */
    public SplitBarViewModel viewModel;

    /**
     * The image, RelativeLayout, ConstraintLayout and TextView fields share ordinal names from
     * first to sixth, and tvSeventh has no matching image or container.
     */
    @NonNull
    public final FrameLayout layoutRoot;

    @NonNull
    public final ImageView ivFirst;

    @NonNull
    public final ImageView ivSecond;

    @NonNull
    public final ImageView ivThird;

    @NonNull
    public final ImageView ivFourth;

    @NonNull
    public final ImageView ivFifth;

    @NonNull
    public final ImageView ivSixth;

    @NonNull
    public final LinearLayout layoutFirst;

    @NonNull
    public final LinearLayout layoutSecond;

    @NonNull
    public final RelativeLayout rlFirst;

    @NonNull
    public final RelativeLayout rlSecond;

    @NonNull
    public final RelativeLayout rlThird;

    @NonNull
    public final RelativeLayout rlFourth;

    @NonNull
    public final RelativeLayout rlFifth;

    @NonNull
    public final RelativeLayout rlSixth;

    @NonNull
    public final ConstraintLayout clFirst;

    @NonNull
    public final ConstraintLayout clSecond;

    @NonNull
    public final ConstraintLayout clThird;

    @NonNull
    public final ConstraintLayout clFourth;

    @NonNull
    public final ConstraintLayout clFifth;

    @NonNull
    public final ConstraintLayout clSixth;

    @NonNull
    public final TextView tvFirst;

    @NonNull
    public final TextView tvSecond;

    @NonNull
    public final TextView tvThird;

    @NonNull
    public final TextView tvFourth;

    @NonNull
    public final TextView tvFifth;

    @NonNull
    public final TextView tvSixth;

    @NonNull
    public final TextView tvSeventh;

    /** The model the subclass reads in executeBindings and at click time; set by setViewModel. */
    @Nullable
    public SplitBarViewModel mViewModel;

    /**
     * Unlike the other abstract bindings here, it passes 8 as the observable-field count, so a
     * subclass may register up to eight observables at local slots 0 to 7 through
     * updateRegistration.
     */
    public SplitBarBinding(final Object bindingComponent, final View root, final FrameLayout layoutRoot, final ImageView ivFirst, final ImageView ivSecond, final ImageView ivThird, final ImageView ivFourth, final ImageView ivFifth, final ImageView ivSixth, final LinearLayout layoutFirst, final LinearLayout layoutSecond, final RelativeLayout rlFirst, final RelativeLayout rlSecond, final RelativeLayout rlThird, final RelativeLayout rlFourth, final RelativeLayout rlFifth, final RelativeLayout rlSixth, final ConstraintLayout clFirst, final ConstraintLayout clSecond, final ConstraintLayout clThird, final ConstraintLayout clFourth, final ConstraintLayout clFifth, final ConstraintLayout clSixth, final TextView tvFirst, final TextView tvSecond, final TextView tvThird, final TextView tvFourth, final TextView tvFifth, final TextView tvSixth, final TextView tvSeventh) {
        super(bindingComponent, root, 8);
        this.layoutRoot = layoutRoot;
        this.ivFirst = ivFirst;
        this.ivSecond = ivSecond;
        this.ivThird = ivThird;
        this.ivFourth = ivFourth;
        this.ivFifth = ivFifth;
        this.ivSixth = ivSixth;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.rlFirst = rlFirst;
        this.rlSecond = rlSecond;
        this.rlThird = rlThird;
        this.rlFourth = rlFourth;
        this.rlFifth = rlFifth;
        this.rlSixth = rlSixth;
        this.clFirst = clFirst;
        this.clSecond = clSecond;
        this.clThird = clThird;
        this.clFourth = clFourth;
        this.clFifth = clFifth;
        this.clSixth = clSixth;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
        this.tvThird = tvThird;
        this.tvFourth = tvFourth;
        this.tvFifth = tvFifth;
        this.tvSixth = tvSixth;
        this.tvSeventh = tvSeventh;
    }

    /**
     * MainWebBinding calls this on its splitBar whenever its mask 80 fires, meaning on a full
     * invalidate or a new split-bar model, right before executeBindingsOn. A null value is passed
     * through when no model is set.
     */
    public abstract void setViewModel(@Nullable SplitBarViewModel viewModel);
}
