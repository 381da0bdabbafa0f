/*
 * Holds nine view references of a web view layout (two top buttons, a frame container, two images,
 * three RelativeLayouts and a JKWebView) as public final fields set once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.aldarix.app.web.JKWebView;

public abstract class WebViewBaseBinding2 extends ViewDataBinding {
    public final Button btnBackTop;

    public final Button btnCloseTop;

    public final FrameLayout flContainer;

    public final ImageView ivLogo;

    public final ImageView ivClose;

    public final RelativeLayout rlTop;

    public final RelativeLayout rlBottom;

    public final RelativeLayout rlOverlay;

    public final JKWebView webView;

    /**
     * The three RelativeLayouts and the two ImageViews are told apart only by position, so a
     * caller that swaps them still compiles.
     */
    public WebViewBaseBinding2(Object _bindingComponent, View _root,
            Button btnBackTop, Button btnCloseTop, FrameLayout flContainer, ImageView ivLogo,
            ImageView ivClose, RelativeLayout rlTop, RelativeLayout rlBottom,
            RelativeLayout rlOverlay, JKWebView webView) {
        // Zero local fields, so no observable field is tracked for these views.
        super(_bindingComponent, _root, 0);
        this.btnBackTop = btnBackTop;
        this.btnCloseTop = btnCloseTop;
        this.flContainer = flContainer;
        this.ivLogo = ivLogo;
        this.ivClose = ivClose;
        this.rlTop = rlTop;
        this.rlBottom = rlBottom;
        this.rlOverlay = rlOverlay;
        this.webView = webView;
    }
}
