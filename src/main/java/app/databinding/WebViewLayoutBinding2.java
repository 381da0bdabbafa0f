/*
 * Exposes a web view and three matching entries, each made of a ConstraintLayout, an ImageView and
 * a TextView. It also has an mViewModel field for a MyMenuViewModel. The constructor reserves 6
 * observed local fields, so a subclass may register observables under local ids 0 to 5.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.aldarix.app.web.JKWebView;

import app.mymenu.MyMenuViewModel;

public abstract class WebViewLayoutBinding2 extends ViewDataBinding {
    public final ConstraintLayout layoutFirst;
    public final ConstraintLayout layoutSecond;
    public final ConstraintLayout layoutThird;
    public final ImageView imageFirst;
    public final ImageView imageSecond;
    public final ImageView imageThird;
    public final TextView textFirst;
    public final TextView textSecond;
    public final TextView textThird;
    public final JKWebView webView;

    public MyMenuViewModel mViewModel;

    public WebViewLayoutBinding2(Object _bindingComponent, View _root,
                                    ConstraintLayout layoutFirst, ConstraintLayout layoutSecond, ConstraintLayout layoutThird,
                                    ImageView imageFirst, ImageView imageSecond, ImageView imageThird,
                                    TextView textFirst, TextView textSecond, TextView textThird, JKWebView webView) {
        super(_bindingComponent, _root, 6);
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.layoutThird = layoutThird;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.webView = webView;
    }

    /**
     * Takes an Object rather than a MyMenuViewModel, so callers get no compile-time type check.
     * The meaning of the boolean result is left to each subclass.
     */
    public abstract boolean setViewModel(Object viewModel);
}
