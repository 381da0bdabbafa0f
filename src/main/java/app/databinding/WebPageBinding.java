/*
 * Holds a web page layout's views as final fields that a concrete subclass supplies: left and
 * right icons, a title, top and bottom RelativeLayouts, a content LinearLayout and a JKWebView.
 * The 0 passed to ViewDataBinding reserves no observable-field slots, so this class observes no
 * data itself and only offers typed access to the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.aldarix.app.web.JKWebView;

public abstract class WebPageBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivLeft;

    @NonNull
    public final ImageView ivRight;

    @NonNull
    public final LinearLayout layoutContent;

    @NonNull
    public final RelativeLayout layoutTop;

    @NonNull
    public final RelativeLayout layoutBottom;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final JKWebView webView;

    public WebPageBinding(final Object bindingComponent, final View root, final ImageView ivLeft, final ImageView ivRight, final LinearLayout layoutContent, final RelativeLayout layoutTop, final RelativeLayout layoutBottom, final TextView tvTitle, final JKWebView webView) {
        super(bindingComponent, root, 0);
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.layoutContent = layoutContent;
        this.layoutTop = layoutTop;
        this.layoutBottom = layoutBottom;
        this.tvTitle = tvTitle;
        this.webView = webView;
    }
}
