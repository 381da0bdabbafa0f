/*
 * Declares a binding that holds an included split bar binding, a content layout and an overlay
 * layout, all given once by a subclass. The 1 passed to the superclass reserves one observable
 * field that is watched for changes.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class SplitBarBaseBinding2 extends ViewDataBinding
{
    public final RelativeLayout contentLayout;
    public final RelativeLayout overlayLayout;
    public final SplitMenuBaseBinding splitBar;
    
    public SplitBarBaseBinding2(final Object o, final View view, final SplitMenuBaseBinding splitBar, final RelativeLayout contentLayout, final RelativeLayout overlayLayout) {
        super(o, view, 1);
        this.splitBar = splitBar;
        this.contentLayout = contentLayout;
        this.overlayLayout = overlayLayout;
    }
}
