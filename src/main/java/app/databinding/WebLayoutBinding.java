/*
 * Abstract binding base that holds five web-page views and an InquiryViewModel reference. The
 * views are fixed at construction, while viewModel stays null until something assigns it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.aldarix.app.web.JKWebView;

import inquiry.InquiryViewModel;

public abstract class WebLayoutBinding extends ViewDataBinding {
    public final ImageView ivClose;
    public final LinearLayout llInquiry;
    public final RelativeLayout rlInquiry;
    public final TextView tvToolbar;
    public final JKWebView webview;
    public InquiryViewModel viewModel;

    
    public WebLayoutBinding(Object
            nonNullComponent, View root, ImageView ivClose,
            LinearLayout llInquiry, RelativeLayout rlInquiry, TextView tvToolbar, JKWebView webview) {
        // Reserves five slots for observed local fields that subclasses can register.
        super(nonNullComponent, root, 5);
        this.ivClose = ivClose;
        this.llInquiry = llInquiry;
        this.rlInquiry = rlInquiry;
        this.tvToolbar = tvToolbar;
        this.webview = webview;
    }

}
