/*
 * Abstract base holding an icon, a NestedScrollView and three nested bindings as public final
 * fields, each assigned once from the constructor arguments in parameter order.
 */
package app.databinding;

public abstract class ScrollContentBaseBinding extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final android.widget.ImageView ivMainIcon;
    /**
     * layoutTop, layoutEtcEtc and viewTransparent hold binding objects rather than views, so their
     * own views are reached through those bindings.
     */
    @androidx.annotation.NonNull
    public final app.databinding.TabSwitchBinding layoutTop;
    @androidx.annotation.NonNull
    public final app.databinding.RegisterBindingBase layoutEtcEtc;
    @androidx.annotation.NonNull
    public final app.databinding.RegisterSnsBaseBinding viewTransparent;
    @androidx.annotation.NonNull
    public final androidx.core.widget.NestedScrollView nsvScroll;


    public ScrollContentBaseBinding(java.lang.Object bindingComponent, android.view.View root_
        , android.widget.ImageView ivMainIcon
        , app.databinding.TabSwitchBinding layoutTop
        , app.databinding.RegisterBindingBase layoutEtcEtc
        , app.databinding.RegisterSnsBaseBinding viewTransparent
        , androidx.core.widget.NestedScrollView nsvScroll
    ) {
        // Passes 3 as the local field count, where the other bases here pass 0. The count sizes
        // what ViewDataBinding can track for this layout.
        super(bindingComponent, root_, 3);
        this.ivMainIcon = ivMainIcon;
        this.layoutTop = layoutTop;
        this.layoutEtcEtc = layoutEtcEtc;
        this.viewTransparent = viewTransparent;
        this.nsvScroll = nsvScroll;
    }

}
