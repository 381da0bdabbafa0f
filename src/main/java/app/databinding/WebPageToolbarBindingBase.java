/*
 * Holds the thirteen views of the toolbar web page layout as final public fields, filled once by
 * ToolbarWebPageBinding from its mapped views; it declares no observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.aldarix.app.web.JKWebView;

public abstract class WebPageToolbarBindingBase extends ViewDataBinding {
  public final Button backButton;

  public final ImageView closeIcon;

  public final ImageView interestIcon;

  /**
   * Filled from the view with id iv_line.
   */
  public final ImageView lineIcon;

  public final ImageView progressIcon;

  public final ImageView shareIcon;

  public final RelativeLayout progressLayout;

  /**
   * Holds the layout root, slot 0, not an AppBarLayout widget; ToolbarWebPageBinding clears its
   * tag after construction.
   */
  public final ConstraintLayout appBarLayout;

  public final RelativeLayout webViewLayout;

  public final TextView pageCountText;

  public final TextView titleText;

  /**
   * The plain view with id view_appbar, slot 1.
   */
  public final View appBarView;

  /**
   * The web view from id webview, slot 10.
   */
  public final JKWebView webView;

  public WebPageToolbarBindingBase(Object _bindingComponent, View _root,
      Button backButton, ImageView closeIcon, ImageView interestIcon, ImageView lineIcon,
      ImageView progressIcon, ImageView shareIcon, RelativeLayout progressLayout,
      ConstraintLayout appBarLayout, RelativeLayout webViewLayout, TextView pageCountText,
      TextView titleText, View appBarView, JKWebView webView) {
    // Zero local fields: nothing here is observed, so field changes never trigger rebinding.
    super(_bindingComponent, _root, 0);
    this.backButton = backButton;
    this.closeIcon = closeIcon;
    this.interestIcon = interestIcon;
    this.lineIcon = lineIcon;
    this.progressIcon = progressIcon;
    this.shareIcon = shareIcon;
    this.progressLayout = progressLayout;
    this.appBarLayout = appBarLayout;
    this.webViewLayout = webViewLayout;
    this.pageCountText = pageCountText;
    this.titleText = titleText;
    this.appBarView = appBarView;
    this.webView = webView;
  }
}
