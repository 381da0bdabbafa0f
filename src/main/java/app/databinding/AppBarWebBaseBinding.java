/*
 * Holds the ten view references of a screen with an app bar and a JKWebView as public final
 * fields. The constructor stores each argument as given, and a subclass supplies them from its
 * inflated layout.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.aldarix.app.web.JKWebView;

public abstract class AppBarWebBaseBinding extends ViewDataBinding {
    public final AppBarLayout appBar;

    public final Button btnBack;

    public final Button btnClose;

    public final ImageView ivProgress;

    public final RelativeLayout rlInquiry;

    public final RelativeLayout rlProgress;

    public final RelativeLayout rlWebview;

    public final TextView tvLeftTitle;

    public final TextView tvTitle;

    public final JKWebView webView;

    /**
     * Argument order is the contract with subclasses. Swapping two same-typed parameters, such as
     * btnBack and btnClose or the three RelativeLayouts, still compiles but binds the wrong views.
     */
    public AppBarWebBaseBinding(Object _bindingComponent, View _root,
            AppBarLayout appBar, Button btnBack, Button btnClose, ImageView ivProgress,
            RelativeLayout rlInquiry, RelativeLayout rlProgress, RelativeLayout rlWebview,
            TextView tvLeftTitle, TextView tvTitle, JKWebView webView) {
        // Zero local fields, so no observable fields are tracked and no field listeners are set
        // up.
        super(_bindingComponent, _root, 0);
        this.appBar = appBar;
        this.btnBack = btnBack;
        this.btnClose = btnClose;
        this.ivProgress = ivProgress;
        this.rlInquiry = rlInquiry;
        this.rlProgress = rlProgress;
        this.rlWebview = rlWebview;
        this.tvLeftTitle = tvLeftTitle;
        this.tvTitle = tvTitle;
        this.webView = webView;
    }
}
