/*
 * Holds the views shared by web-view screen bindings: the title and progress images and layouts,
 * the title text and the web view, all set once through the constructor. It also holds the
 * non-final shareLayout, which stays null unless a subclass assigns it after calling this
 * constructor.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class WebViewBaseBinding extends ViewDataBinding {

    public final android.widget.ImageView leftImage;
    public final android.widget.ImageView progressImage;
    public final android.widget.RelativeLayout titleLayout;
    public final android.widget.RelativeLayout webViewLayout;
    public final android.widget.RelativeLayout progressLayout;
    public final android.widget.TextView titleText;
    public final com.aldarix.app.web.JKWebView webView;
    /** Holder of the share button (ll_right); set by the layouts that have one. */
    public android.view.View shareLayout;

    public WebViewBaseBinding(Object bindingComponent, android.view.View root
        , android.widget.ImageView leftImage
        , android.widget.ImageView progressImage
        , android.widget.RelativeLayout titleLayout
        , android.widget.RelativeLayout webViewLayout
        , android.widget.RelativeLayout progressLayout
        , android.widget.TextView titleText
        , com.aldarix.app.web.JKWebView webView
    ) {
        // The 0 is the count of observable local fields; none is tracked here.
        super(bindingComponent, root, 0);
        this.leftImage = leftImage;
        this.progressImage = progressImage;
        this.titleLayout = titleLayout;
        this.webViewLayout = webViewLayout;
        this.progressLayout = progressLayout;
        this.titleText = titleText;
        this.webView = webView;
    }

}
