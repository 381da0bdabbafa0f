/*
 * Declares a three-view text row binding, and its inflate builds a TextItemBinding2 directly from
 * the viewholder_search_tag_item layout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextItemBaseBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final LinearLayout rootLayout;
  @NonNull
  public final TextView messageText;

  static {
    DEFAULT_VALUE = 0;
  }

  public TextItemBaseBinding(Object component, View view, TextView titleText,
      LinearLayout rootLayout, TextView messageText) {
    super(component, view, 0);
    this.titleText = titleText;
    this.rootLayout = rootLayout;
    this.messageText = messageText;
  }

  /** No mapper entry names TextItemBinding2, so the tag row is bound to it directly. */
  public static TextItemBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // Inflating with root but without attaching lets the layout take root's layout parameters.
    // Attaching is then done by hand, so root must not be null when attachToRoot is true.
    View view = inflater.inflate(com.aldarix.app.R.layout.viewholder_search_tag_item, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return new TextItemBinding2(null, view);
  }
}
