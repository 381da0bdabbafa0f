/*
 * Declares the main screen binding: a constraint root, a content layout, a tab layout and a swipe
 * pager, plus a MainViewModel variable that subclasses set through setViewModel(). The 2 passed to
 * the superclass reserves two observable fields that are tracked for changes.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.aldarix.app.view.main.custom.JKSwipePager;
import com.aldarix.app.view.main.viewmodel.MainViewModel;

public abstract class MainBinding extends ViewDataBinding
{
    public final RelativeLayout contentLayout;
    public final ConstraintLayout rootLayout;
    public final JKSwipePager viewPager;
    public final TabLayout tabLayout;
    /**
     * This field is only assigned through the subclass setter, so it stays null until
     * setViewModel() runs.
     */
    public MainViewModel viewModel;
    
    public MainBinding(final Object o, final View view, final ConstraintLayout rootLayout, final RelativeLayout contentLayout, final TabLayout tabLayout, final JKSwipePager viewPager) {
        super(o, view, 2);
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
    
    public abstract void setViewModel(final MainViewModel p0);
}
