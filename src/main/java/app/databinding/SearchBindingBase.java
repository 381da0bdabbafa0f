package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

/** Base binding of the search screen: the included split bar, its container and the root; SearchLayoutBinding fills it. */
public abstract class SearchBindingBase extends ViewDataBinding {
    public final SplitMenuBaseBinding splitBar;
    public final RelativeLayout splitBarLayout;
    public final RelativeLayout rootLayout;

    public SearchBindingBase(Object bindingComponent, View root, SplitMenuBaseBinding splitBar,
            RelativeLayout splitBarLayout, RelativeLayout rootLayout) {
        super(bindingComponent, root, 1);
        this.splitBar = splitBar;
        this.splitBarLayout = splitBarLayout;
        this.rootLayout = rootLayout;
    }
}
