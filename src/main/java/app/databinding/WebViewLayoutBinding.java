/*
 * Abstract base that holds final references to six views of a web page layout: a button, an icon,
 * two relative layouts, a title text and a JKWebView. A subclass constructor supplies them once,
 * and they never change afterward.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.aldarix.app.web.JKWebView;

public abstract class WebViewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final JKWebView webView;

  public WebViewLayoutBinding(Object _bindingComponent, View _root,
      Button actionButton, ImageView iconView, RelativeLayout progressLayout,
      RelativeLayout topLayout, TextView titleView, JKWebView webView) {
    // The final 0 is the count of observable slots passed to ViewDataBinding; this base reserves
    // none.
    super(_bindingComponent, _root, 0);
    this.actionButton = actionButton;
    this.iconView = iconView;
    this.progressLayout = progressLayout;
    this.topLayout = topLayout;
    this.titleView = titleView;
    this.webView = webView;
  }
}
