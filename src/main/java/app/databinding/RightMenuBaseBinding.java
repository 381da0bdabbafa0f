/*
 * Abstract base for the right menu whose public final fields are set once in the constructor and
 * never replaced. A subclass resolves the views from the layout and passes them in. The base
 * declares none of the dirty-flag or rebind methods and only holds the views.
 */
package app.databinding;

/**
 * Base holding eleven views of the right menu layout. Subclasses supply them in this constructor's
 * parameter order.
 */
public abstract class RightMenuBaseBinding extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final android.widget.FrameLayout homeContainer;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout gnbLayout;
    @androidx.annotation.NonNull
    public final android.widget.ImageView rightCloseIcon;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout clearAllLayout;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout masterLayout;
    /**
     * interestBottomLayout, clearLayout, toastClearLayout and progressLayout all share the
     * RelativeLayout type. The compiler cannot catch these four being passed in the wrong order.
     */
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout interestBottomLayout;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout clearLayout;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout toastClearLayout;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView interestMenuList;
    @androidx.annotation.NonNull
    public final android.widget.TextView menuClearText;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout progressLayout;


    /**
     * Arguments are stored as given with no null check. The NonNull markers are annotations only.
     */
    public RightMenuBaseBinding(java.lang.Object bindingComponent, android.view.View root_
        , android.widget.FrameLayout homeContainer
        , androidx.constraintlayout.widget.ConstraintLayout gnbLayout
        , android.widget.ImageView rightCloseIcon
        , android.widget.LinearLayout clearAllLayout
        , android.widget.LinearLayout masterLayout
        , android.widget.RelativeLayout interestBottomLayout
        , android.widget.RelativeLayout clearLayout
        , android.widget.RelativeLayout toastClearLayout
        , androidx.recyclerview.widget.RecyclerView interestMenuList
        , android.widget.TextView menuClearText
        , android.widget.RelativeLayout progressLayout
    ) {
        // Zero observable local fields, so ViewDataBinding tracks nothing for this base.
        super(bindingComponent, root_, 0);
        this.homeContainer = homeContainer;
        this.gnbLayout = gnbLayout;
        this.rightCloseIcon = rightCloseIcon;
        this.clearAllLayout = clearAllLayout;
        this.masterLayout = masterLayout;
        this.interestBottomLayout = interestBottomLayout;
        this.clearLayout = clearLayout;
        this.toastClearLayout = toastClearLayout;
        this.interestMenuList = interestMenuList;
        this.menuClearText = menuClearText;
        this.progressLayout = progressLayout;
    }

}
