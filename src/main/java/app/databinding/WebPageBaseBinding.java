/*
 * Abstract base keeping a close icon, top and bottom bars and a JKWebView as public final fields,
 * each set once from the constructor in parameter order.
 */
package app.databinding;

public abstract class WebPageBaseBinding extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final android.widget.ImageView ivWebClose;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout rlWebBottom;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout rlWebTop;
    @androidx.annotation.NonNull
    public final com.aldarix.app.web.JKWebView webView;


    public WebPageBaseBinding(java.lang.Object bindingComponent, android.view.View root_
        , android.widget.ImageView ivWebClose
        , android.widget.RelativeLayout rlWebBottom
        , android.widget.RelativeLayout rlWebTop
        , com.aldarix.app.web.JKWebView webView
    ) {
        // Zero observable local fields, since the base only holds views.
        super(bindingComponent, root_, 0);
        this.ivWebClose = ivWebClose;
        this.rlWebBottom = rlWebBottom;
        this.rlWebTop = rlWebTop;
        this.webView = webView;
    }

}
