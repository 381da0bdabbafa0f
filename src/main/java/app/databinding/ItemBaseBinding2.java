package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the item card's views plus a click listener. How the listener reaches the views is left to
 * the subclass's setClickListener.
 */
public abstract class ItemBaseBinding2 extends ViewDataBinding {

    public final CardView cardView;

    public final ConstraintLayout buttonLayout;

    public final ConstraintLayout bannerLayout;

    public final ConstraintLayout optionLayout;

    public final ConstraintLayout itemLayout;

    public final ConstraintLayout subLayout;

    public final ConstraintLayout footerLayout;

    public final ConstraintLayout contentLayout;

    public final FrameLayout closeLayout;

    public final ImageView iconView;

    public final FrameLayout bottomLayout;

    public final ConstraintLayout infoLayout;

    public final TextView titleText;

    /**
     * Left mutable, unlike the view fields, so it can change after construction. It starts null.
     */
    public View.OnClickListener mClickListener;

    public ItemBaseBinding2(Object _bindingComponent, View _root, CardView cardView,
            ConstraintLayout buttonLayout, ConstraintLayout bannerLayout,
            ConstraintLayout optionLayout, ConstraintLayout itemLayout,
            ConstraintLayout subLayout, ConstraintLayout footerLayout,
            ConstraintLayout contentLayout, FrameLayout closeLayout, ImageView iconView,
            FrameLayout bottomLayout, ConstraintLayout infoLayout, TextView titleText) {
        // Zero tracked local fields. The listener is not observed, so setting it does not trigger
        // a rebind by itself.
        super(_bindingComponent, _root, 0);
        this.cardView = cardView;
        this.buttonLayout = buttonLayout;
        this.bannerLayout = bannerLayout;
        this.optionLayout = optionLayout;
        this.itemLayout = itemLayout;
        this.subLayout = subLayout;
        this.footerLayout = footerLayout;
        this.contentLayout = contentLayout;
        this.closeLayout = closeLayout;
        this.iconView = iconView;
        this.bottomLayout = bottomLayout;
        this.infoLayout = infoLayout;
        this.titleText = titleText;
    }

    /**
     * Subclasses decide where the listener is stored and which views receive it.
     */
    public abstract void setClickListener(View.OnClickListener clickListener);
}
