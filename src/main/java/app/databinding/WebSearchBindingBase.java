/*
 * Holds the search result layout's views, including a search field, icons, a result list and a web
 * view, as final fields, and offers a helper that inflates that layout without a parent.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aldarix.app.web.JKWebView;

public abstract class WebSearchBindingBase extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  public final ImageView searchIcon;

  public final ConstraintLayout rootLayout;

  public final RelativeLayout searchBarLayout;

  public final EditText searchEdit;

  public final FrameLayout contentFrame;

  public final ImageView resetIcon;

  public final ImageView clearIcon;

  public final AppCompatImageView voiceIcon;

  public final RelativeLayout resultLayout;

  public final RecyclerView resultList;

  public final JKWebView webView;

  public WebSearchBindingBase(Object _bindingComponent, View _root,
      ImageView searchIcon, ConstraintLayout rootLayout, RelativeLayout searchBarLayout,
      EditText searchEdit, FrameLayout contentFrame, ImageView resetIcon, ImageView clearIcon,
      AppCompatImageView voiceIcon, RelativeLayout resultLayout, RecyclerView resultList,
      JKWebView webView) {
    // No observable fields are tracked, since the local field count is 0.
    super(_bindingComponent, _root, 0);
    this.searchIcon = searchIcon;
    this.rootLayout = rootLayout;
    this.searchBarLayout = searchBarLayout;
    this.searchEdit = searchEdit;
    this.contentFrame = contentFrame;
    this.resetIcon = resetIcon;
    this.clearIcon = clearIcon;
    this.voiceIcon = voiceIcon;
    this.resultLayout = resultLayout;
    this.resultList = resultList;
    this.webView = webView;
  }

  /**
   * Inflates fragment_search_result with a null parent and attachToRoot false, so the root's
   * layout_ attributes have no parent to apply to and the caller must add the returned root to a
   * container itself.
   */
  public static WebSearchBindingBase inflate(android.view.LayoutInflater inflater) {
    // The layout's generated binding must extend WebSearchBindingBase, or the unchecked generic
    // result fails its cast at this return.
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.aldarix.app.R.layout.fragment_search_result, null, false);
  }
}
