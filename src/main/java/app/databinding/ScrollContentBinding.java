/*
 * Holds a nested scroll view and a content view that a subclass supplies once; the 0 passed to the
 * superclass means no observable fields are watched.
 */
package app.databinding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class ScrollContentBinding extends ViewDataBinding
{
    public final View contentView;
    public final NestedScrollView scrollView;
    
    public ScrollContentBinding(final Object o, final View view, final NestedScrollView scrollView, final View contentView) {
        super(o, view, 0);
        this.scrollView = scrollView;
        this.contentView = contentView;
    }
}
