/*
 * Declares a binding for a two-tab switcher inside a constraint root. Each tab, user and company,
 * is made of a layout, a text and an indicator view. A subclass hands in the found views once, and
 * the 0 passed to the superclass means no observable fields are watched.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TabSwitchBinding extends ViewDataBinding
{
    public final LinearLayout companyTabLayout;
    public final TextView companyTabText;
    public final View companyTabIndicator;
    public final ConstraintLayout mainTabLayout;
    public final View userTabIndicator;
    public final LinearLayout userTabLayout;
    public final TextView userTabText;
    
    /**
     * The parameter order differs from the field order: the company tab layout comes first and the
     * two indicators come last.
     */
    public TabSwitchBinding(final Object o, final View view, final LinearLayout companyTabLayout, final ConstraintLayout mainTabLayout, final LinearLayout userTabLayout, final TextView companyTabText, final TextView userTabText, final View companyTabIndicator, final View userTabIndicator) {
        super(o, view, 0);
        this.companyTabLayout = companyTabLayout;
        this.mainTabLayout = mainTabLayout;
        this.userTabLayout = userTabLayout;
        this.companyTabText = companyTabText;
        this.userTabText = userTabText;
        this.companyTabIndicator = companyTabIndicator;
        this.userTabIndicator = userTabIndicator;
    }
}
