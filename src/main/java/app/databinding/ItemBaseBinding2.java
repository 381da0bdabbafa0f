/*
 * Holds final typed references to thirteen views of a layout: a CardView, eight ConstraintLayouts,
 * two FrameLayouts, an ImageView and a TextView. It also holds a click listener that can be
 * replaced. getClickListener returns whatever the listener field holds, while the abstract
 * setClickListener leaves it to a subclass how the listener is stored and applied.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBaseBinding2 extends ViewDataBinding {

    public final CardView cardView;

    public final ConstraintLayout btnCorpAnalyze;

    public final ConstraintLayout btnInterview;

    public final ConstraintLayout btnIntroduction;

    public final ConstraintLayout btnTalk;

    public final ConstraintLayout btnTest;

    public final ConstraintLayout btnTv;

    public final ConstraintLayout contentLayout;

    public final FrameLayout closeLayout;

    public final ImageView iconView;

    public final FrameLayout bottomLayout;

    public final ConstraintLayout infoLayout;

    public final TextView titleText;

    /**
     * Neither final nor private, so it is null until something assigns it, and any code can
     * replace it.
     */
    public View.OnClickListener mClickListener;

    /**
     * The seven ConstraintLayout parameters in a row share a type, so their order must match
     * exactly; swapping two of them compiles but binds the wrong view.
     */
    public ItemBaseBinding2(Object _bindingComponent, View _root, CardView cardView,
            ConstraintLayout btnCorpAnalyze, ConstraintLayout btnInterview,
            ConstraintLayout btnIntroduction, ConstraintLayout btnTalk,
            ConstraintLayout btnTest, ConstraintLayout btnTv,
            ConstraintLayout contentLayout, FrameLayout closeLayout, ImageView iconView,
            FrameLayout bottomLayout, ConstraintLayout infoLayout, TextView titleText) {
        // Zero local fields: the listener is a plain field, not an observed one.
        super(_bindingComponent, _root, 0);
        this.cardView = cardView;
        this.btnCorpAnalyze = btnCorpAnalyze;
        this.btnInterview = btnInterview;
        this.btnIntroduction = btnIntroduction;
        this.btnTalk = btnTalk;
        this.btnTest = btnTest;
        this.btnTv = btnTv;
        this.contentLayout = contentLayout;
        this.closeLayout = closeLayout;
        this.iconView = iconView;
        this.bottomLayout = bottomLayout;
        this.infoLayout = infoLayout;
        this.titleText = titleText;
    }

    /**
     * Returns the field directly, so the result reflects a subclass setter or a direct write to
     * the public field, and may be null.
     */
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    /**
     * Each subclass decides whether to attach the listener to views; getClickListener only sees it
     * if the subclass also writes mClickListener.
     */
    public abstract void setClickListener(View.OnClickListener clickListener);
}
