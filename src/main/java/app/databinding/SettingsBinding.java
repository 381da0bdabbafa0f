/*
 * Exposes the views of a settings screen and passes 0 observed fields to the base, so it tracks no
 * changes and holds no bound variables. Subclasses hand in 24 views: a logout button, seven arrow
 * icons, an info layout, eight item rows, an alarm switch and six text labels. Assignment is
 * purely positional, so argument order is the whole contract.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsBinding extends ViewDataBinding {
    public final Button logoutButton;
    /**
     * There are seven arrow icons but eight item layouts; nothing in this class pairs an icon with
     * a row.
     */
    public final ImageView arrowIcon1;
    public final ImageView arrowIcon2;
    public final ImageView arrowIcon3;
    public final ImageView arrowIcon4;
    public final ImageView arrowIcon5;
    public final ImageView arrowIcon6;
    public final ImageView arrowIcon7;
    public final LinearLayout infoLayout;
    public final RelativeLayout itemLayout1;
    public final RelativeLayout itemLayout2;
    public final RelativeLayout itemLayout3;
    public final RelativeLayout itemLayout4;
    public final RelativeLayout itemLayout5;
    public final RelativeLayout itemLayout6;
    public final RelativeLayout itemLayout7;
    public final RelativeLayout itemLayout8;
    /**
     * A SwitchCompat rather than a plain switch, so callers get its AppCompat API.
     */
    public final SwitchCompat alarmSwitch;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView versionText;
    public final TextView nameText;
    public final TextView emailText;
    public final TextView phoneText;

    /**
     * Many parameters share a type, such as the eight RelativeLayouts and six TextViews. Passing
     * two of them in swapped order still compiles and silently attaches the wrong view to a field.
     */
    public SettingsBinding(Object _bindingComponent, View _root, Button logoutButton,
                              ImageView arrowIcon1, ImageView arrowIcon2, ImageView arrowIcon3,
                              ImageView arrowIcon4, ImageView arrowIcon5, ImageView arrowIcon6,
                              ImageView arrowIcon7, LinearLayout infoLayout,
                              RelativeLayout itemLayout1, RelativeLayout itemLayout2,
                              RelativeLayout itemLayout3, RelativeLayout itemLayout4,
                              RelativeLayout itemLayout5, RelativeLayout itemLayout6,
                              RelativeLayout itemLayout7, RelativeLayout itemLayout8,
                              SwitchCompat alarmSwitch, TextView titleText, TextView subtitleText,
                              TextView versionText, TextView nameText, TextView emailText,
                              TextView phoneText) {
        super(_bindingComponent, _root, 0);
        this.logoutButton = logoutButton;
        this.arrowIcon1 = arrowIcon1;
        this.arrowIcon2 = arrowIcon2;
        this.arrowIcon3 = arrowIcon3;
        this.arrowIcon4 = arrowIcon4;
        this.arrowIcon5 = arrowIcon5;
        this.arrowIcon6 = arrowIcon6;
        this.arrowIcon7 = arrowIcon7;
        this.infoLayout = infoLayout;
        this.itemLayout1 = itemLayout1;
        this.itemLayout2 = itemLayout2;
        this.itemLayout3 = itemLayout3;
        this.itemLayout4 = itemLayout4;
        this.itemLayout5 = itemLayout5;
        this.itemLayout6 = itemLayout6;
        this.itemLayout7 = itemLayout7;
        this.itemLayout8 = itemLayout8;
        this.alarmSwitch = alarmSwitch;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.versionText = versionText;
        this.nameText = nameText;
        this.emailText = emailText;
        this.phoneText = phoneText;
    }
}
