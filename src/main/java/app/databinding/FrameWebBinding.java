/*
 * Exposes a frame layout and a web view to subclasses. It passes 0 observed fields and declares no
 * bound variables.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameWebBinding extends ViewDataBinding {
    public final FrameLayout frameLayout;
    public final WebView webView;

    public FrameWebBinding(Object _bindingComponent, View _root, FrameLayout frameLayout, WebView webView) {
        super(_bindingComponent, _root, 0);
        this.frameLayout = frameLayout;
        this.webView = webView;
    }
}
