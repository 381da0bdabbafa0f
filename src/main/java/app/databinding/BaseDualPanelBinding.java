/*
 * Abstract binding base that keeps two LinearLayout panels, set once by a subclass, with no
 * observed local fields because 0 is passed to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class BaseDualPanelBinding extends ViewDataBinding {
  public final LinearLayout panelFirst;
  public final LinearLayout panelSecond;

  public BaseDualPanelBinding(Object _bindingComponent, View _root,
      LinearLayout panelFirst, LinearLayout panelSecond) {
    super(_bindingComponent, _root, 0);
    this.panelFirst = panelFirst;
    this.panelSecond = panelSecond;
  }
}
