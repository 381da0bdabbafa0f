/*
 * Holds the web view screen's root ConstraintLayout and its JKWebView, passed in by a subclass.
 * The 0 passed to the base means no observable fields are watched.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.aldarix.app.web.JKWebView;

public abstract class WebViewBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final JKWebView wvMain;

    public WebViewBinding(Object obj,View root,ConstraintLayout rootLayout,JKWebView wvMain){
        super(obj,root,0);
        this.rootLayout=rootLayout;
        this.wvMain=wvMain;
    }
}
