/*
 * Abstract binding for a web screen that stores a progress image, a title bar, a container layout
 * and the web view, with no observable fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class WebBaseBinding extends ViewDataBinding {
    public final android.widget.ImageView ivProgress;
    public final android.widget.RelativeLayout rlTitle;
    public final android.widget.RelativeLayout rlWebContainer;
    public final com.aldarix.app.web.JKWebView webview;

    public WebBaseBinding(Object bindingComponent, View root, android.widget.ImageView ivProgress
        , android.widget.RelativeLayout rlTitle, android.widget.RelativeLayout rlWebContainer
        , com.aldarix.app.web.JKWebView webview
    ) {
        // Zero observable slots, so this base never registers for data changes.
        super(bindingComponent, root, 0);
        this.ivProgress = ivProgress;
        this.rlTitle = rlTitle;
        this.rlWebContainer = rlWebContainer;
        this.webview = webview;
    }
}
