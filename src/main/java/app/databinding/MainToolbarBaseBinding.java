/*
 * Abstract binding for the main toolbar. It stores the app bar, the toolbar, the left, right and
 * title layouts, several icons, and a badge frame with its count text, plus the MainViewModel that
 * the bound expressions read. The subclass supplies the views and implements setViewModel, which
 * is how the view model reaches the binding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MainToolbarBaseBinding extends ViewDataBinding {
    /**
     * Non-final and null until setViewModel runs. The subclass reads it each time bindings execute
     * and on every click.
     */
    public com.aldarix.app.view.main.viewmodel.MainViewModel mViewModel;

    public final com.google.android.material.appbar.AppBarLayout appBar;
    public final android.widget.ImageView ivAlarm;
    public final android.widget.ImageView ivCall;
    public final android.widget.FrameLayout frameBadge;
    public final android.widget.ImageView ivMenu;
    public final android.widget.RelativeLayout layoutLeft;
    public final android.widget.RelativeLayout layoutRight;
    public final android.widget.RelativeLayout layoutTitle;
    public final android.widget.ImageView ivNotice;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final android.widget.TextView tvBadgeCount;

    public MainToolbarBaseBinding(Object bindingComponent, View root, com.google.android.material.appbar.AppBarLayout appBar
        , android.widget.ImageView ivMenu, android.widget.ImageView ivNotice
        , android.widget.ImageView ivAlarm, android.widget.ImageView ivCall
        , android.widget.RelativeLayout layoutTitle, android.widget.FrameLayout frameBadge
        , android.widget.RelativeLayout layoutLeft, android.widget.RelativeLayout layoutRight
        , androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView tvBadgeCount
    ) {
        // Allocates three observable field slots, which the subclass uses for the message,
        // login-check and login-status observables under ids 0, 1 and 2.
        super(bindingComponent, root, 3);
        this.appBar = appBar;
        this.ivMenu = ivMenu;
        this.ivNotice = ivNotice;
        this.ivAlarm = ivAlarm;
        this.ivCall = ivCall;
        this.layoutTitle = layoutTitle;
        this.frameBadge = frameBadge;
        this.layoutLeft = layoutLeft;
        this.layoutRight = layoutRight;
        this.toolbar = toolbar;
        this.tvBadgeCount = tvBadgeCount;
    }

    public abstract void setViewModel(com.aldarix.app.view.main.viewmodel.MainViewModel viewModel);
}
