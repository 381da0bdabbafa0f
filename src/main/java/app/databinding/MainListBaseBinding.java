/*
 * Declares the twenty view fields and the inflate entry points for bindings of the search fragment
 * layout. A subclass maps the views and passes them to the constructor in parameter order. Both
 * inflate overloads go through DataBindingUtil, which picks the concrete binding registered for
 * that layout. The result is cast to this type, so the layout must resolve to a subclass of it.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class MainListBaseBinding extends ViewDataBinding {

    /**
     * Set in a static block rather than inline, so it is not a compile-time constant and other
     * classes read it at run time instead of copying 0.
     */
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public final android.widget.ImageView bannerImage;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView moreText;
    public final android.widget.ImageView arrowImage;
    public final android.widget.TextView countText;
    public final android.widget.FrameLayout frameLayout;
    public final android.widget.LinearLayout linearLayout;
    public final android.widget.TextView labelText;
    public final android.widget.TextView valueText;
    public final android.widget.TextView badgeText;
    public final androidx.recyclerview.widget.RecyclerView firstList;
    public final androidx.recyclerview.widget.RecyclerView secondList;
    public final androidx.recyclerview.widget.RecyclerView thirdList;
    public final androidx.recyclerview.widget.RecyclerView fourthList;
    public final androidx.constraintlayout.widget.ConstraintLayout footerLayout;
    public final android.widget.TextView footerTitle;
    public final android.widget.TextView footerSubtitle;
    public final android.widget.TextView footerText;

    public MainListBaseBinding(Object bindingComponent, android.view.View root
        , android.widget.ImageView bannerImage
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.TextView moreText
        , android.widget.ImageView arrowImage
        , android.widget.TextView countText
        , android.widget.FrameLayout frameLayout
        , android.widget.LinearLayout linearLayout
        , android.widget.TextView labelText
        , android.widget.TextView valueText
        , android.widget.TextView badgeText
        , androidx.recyclerview.widget.RecyclerView firstList
        , androidx.recyclerview.widget.RecyclerView secondList
        , androidx.recyclerview.widget.RecyclerView thirdList
        , androidx.recyclerview.widget.RecyclerView fourthList
        , androidx.constraintlayout.widget.ConstraintLayout footerLayout
        , android.widget.TextView footerTitle
        , android.widget.TextView footerSubtitle
        , android.widget.TextView footerText
    ) {
        // The 0 tells ViewDataBinding that this binding observes no local fields. Views of the
        // same type are told apart only by position, so a subclass that swaps two list arguments
        // still compiles but fills the wrong fields.
        super(bindingComponent, root, 0);
        this.bannerImage = bannerImage;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.moreText = moreText;
        this.arrowImage = arrowImage;
        this.countText = countText;
        this.frameLayout = frameLayout;
        this.linearLayout = linearLayout;
        this.labelText = labelText;
        this.valueText = valueText;
        this.badgeText = badgeText;
        this.firstList = firstList;
        this.secondList = secondList;
        this.thirdList = thirdList;
        this.fourthList = fourthList;
        this.footerLayout = footerLayout;
        this.footerTitle = footerTitle;
        this.footerSubtitle = footerSubtitle;
        this.footerText = footerText;
    }


    /**
     * With attachToRoot true the inflated view is added to root; with false, root only supplies
     * layout parameters for the inflated view.
     */
    public static MainListBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.aldarix.app.R.layout.fragment_search, root, attachToRoot);
    }

    /**
     * Inflates without a parent, so the root's layout_ attributes are not turned into layout
     * parameters; the caller must supply them when adding the view.
     */
    public static MainListBaseBinding inflate(android.view.LayoutInflater inflater) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.aldarix.app.R.layout.fragment_search, null, false);
    }
}
