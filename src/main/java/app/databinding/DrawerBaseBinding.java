/*
 * Abstract data-binding holder for a drawer screen. It keeps final references to the drawer, its
 * content and overlay frames, the menu, header, footer and top layouts, a title text, a close
 * icon, a web view and a nested title-bar binding. A concrete subclass finds the views and passes
 * them in, and this class only stores them for callers to use directly.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DrawerBaseBinding extends ViewDataBinding {
    public final android.widget.FrameLayout flContent;
    public final android.widget.FrameLayout flOverlay;
    public final com.aldarix.lib.view.FullDrawerLayout drawerLayout;
    public final android.widget.ImageView ivHeaderClose;
    public final android.widget.RelativeLayout layoutMenu;
    public final android.widget.RelativeLayout layoutHeader;
    public final android.widget.RelativeLayout layoutFooter;
    public final android.widget.RelativeLayout layoutTop;
    public final android.widget.TextView tvTitle;
    public final SplitMenuBaseBinding includeTitleBar;
    public final com.aldarix.app.web.JKWebView webview;

    public DrawerBaseBinding(Object bindingComponent, View root, android.widget.FrameLayout flContent
        , android.widget.FrameLayout flOverlay, com.aldarix.lib.view.FullDrawerLayout drawerLayout
        , android.widget.ImageView ivHeaderClose, android.widget.RelativeLayout layoutMenu
        , android.widget.RelativeLayout layoutHeader, android.widget.RelativeLayout layoutFooter
        , android.widget.RelativeLayout layoutTop, android.widget.TextView tvTitle
        , SplitMenuBaseBinding includeTitleBar
        , com.aldarix.app.web.JKWebView webview
    ) {
        // The last argument is the number of observable fields the binding can register, so the
        // base allocates room for one observable registration, under local field id 0.
        super(bindingComponent, root, 1);
        this.flContent = flContent;
        this.flOverlay = flOverlay;
        this.drawerLayout = drawerLayout;
        this.ivHeaderClose = ivHeaderClose;
        this.layoutMenu = layoutMenu;
        this.layoutHeader = layoutHeader;
        this.layoutFooter = layoutFooter;
        this.layoutTop = layoutTop;
        this.tvTitle = tvTitle;
        this.includeTitleBar = includeTitleBar;
        this.webview = webview;
    }
}
