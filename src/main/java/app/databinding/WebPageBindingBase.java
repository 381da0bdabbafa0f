/*
 * Holds eight views of a web page layout (two frames, an icon, three bars, a title and a web view)
 * as final fields assigned once in the constructor, with no observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.aldarix.app.web.JKWebView;

public abstract class WebPageBindingBase extends ViewDataBinding {
  public final FrameLayout leftFrame;

  public final FrameLayout rightFrame;

  public final ImageView pageIcon;

  public final RelativeLayout topBar;

  public final RelativeLayout shareBar;

  public final RelativeLayout bottomBar;

  public final TextView titleText;

  /**
   * Typed as JKWebView, the app's own web view class.
   */
  public final JKWebView webView;

  public WebPageBindingBase(Object _bindingComponent, View _root,
      FrameLayout leftFrame, FrameLayout rightFrame, ImageView pageIcon, RelativeLayout topBar,
      RelativeLayout shareBar, RelativeLayout bottomBar, TextView titleText, JKWebView webView) {
    // The trailing 0 is the local field count, so no observable fields are tracked for this
    // binding.
    super(_bindingComponent, _root, 0);
    this.leftFrame = leftFrame;
    this.rightFrame = rightFrame;
    this.pageIcon = pageIcon;
    this.topBar = topBar;
    this.shareBar = shareBar;
    this.bottomBar = bottomBar;
    this.titleText = titleText;
    this.webView = webView;
  }
}
