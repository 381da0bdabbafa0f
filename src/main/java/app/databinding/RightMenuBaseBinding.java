package app.databinding;

/**
 * Base holding ten views of the right menu layout. Subclasses supply them in this constructor's
 * parameter order.
 */
public abstract class RightMenuBaseBinding extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final android.widget.FrameLayout flSlave;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout gnbLayout;
    @androidx.annotation.NonNull
    public final android.widget.ImageView ivRightClose;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llClear;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llMaster;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout rlBottomLine;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout rlClose;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout rlToastClear;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView rvInterestMenu;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvMenuClear;


    public RightMenuBaseBinding(java.lang.Object bindingComponent, android.view.View root_
        , android.widget.FrameLayout flSlave
        , androidx.constraintlayout.widget.ConstraintLayout gnbLayout
        , android.widget.ImageView ivRightClose
        , android.widget.LinearLayout llClear
        , android.widget.LinearLayout llMaster
        , android.widget.RelativeLayout rlBottomLine
        , android.widget.RelativeLayout rlClose
        , android.widget.RelativeLayout rlToastClear
        , androidx.recyclerview.widget.RecyclerView rvInterestMenu
        , android.widget.TextView tvMenuClear
    ) {
        // The zero is the local field count, so no observable fields are tracked.
        super(bindingComponent, root_, 0);
        // Each argument is stored as given. The non-null marks on the fields depend on the caller
        // passing real views.
        this.flSlave = flSlave;
        this.gnbLayout = gnbLayout;
        this.ivRightClose = ivRightClose;
        this.llClear = llClear;
        this.llMaster = llMaster;
        this.rlBottomLine = rlBottomLine;
        this.rlClose = rlClose;
        this.rlToastClear = rlToastClear;
        this.rvInterestMenu = rvInterestMenu;
        this.tvMenuClear = tvMenuClear;
    }

}
