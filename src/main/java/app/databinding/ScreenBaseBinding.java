/*
 * Declares an abstract binding base that holds references to one screen's views. These include
 * text inputs, a check box, a plain button and the Facebook SDK LoginButton, several frames,
 * ConstraintLayout groups, labels, a scroll view, and three nested bindings for included layouts.
 * A subclass locates the views and passes them all to the single constructor. The constructor
 * stores each one in a public final field without checking or changing it. All binding logic lives
 * in subclasses; this class only fixes the set of references and their types.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.facebook.login.widget.LoginButton;

public abstract class ScreenBaseBinding extends ViewDataBinding {
    public final TextView titleText;
    public final TextView subtitleText;
    public final CheckBox checkBox;
    public final ImageView closeIcon;
    public final Button loginButton;
    /**
     * Holds the Facebook SDK's login widget, typed separately from the plain Button in
     * loginButton.
     */
    public final LoginButton fbLoginButton;
    public final EditText emailInput;
    public final EditText passwordInput;
    public final FrameLayout topFrame;
    public final FrameLayout middleFrame;
    public final FrameLayout bottomFrame;
    public final FrameLayout extraFrame;
    public final FrameLayout footerFrame;
    /**
     * ConstraintLayout Group objects set the visibility of all the views they reference at once,
     * so showing or hiding a group affects several widgets together.
     */
    public final Group groupA;
    public final Group groupB;
    public final Group groupC;
    public final Group groupD;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final ImageView arrowIcon;
    public final ImageView iconImage;
    /**
     * Holds a nested binding object rather than a view. Its own fields give access to the views of
     * the included layout.
     */
    public final TabSwitchBinding includedBinding;
    public final LinearLayout contentLayout;
    public final RadioGroup optionGroup;
    public final RelativeLayout headerLayout;
    public final RelativeLayout footerLayout;
    public final NestedScrollView scrollView;
    public final TextView labelFirst;
    public final TextView labelSecond;
    public final TextView labelThird;
    public final TextView labelFourth;
    public final TextView labelFifth;
    public final TextView labelSixth;
    public final TextView labelSeventh;
    public final TextView labelEighth;
    public final TextView labelNinth;
    public final View dividerView;
    /**
     * Holds the nested bindings for two more included layouts. Callers reach those layouts' views
     * only through these objects.
     */
    public final LoginBaseBinding footerBinding;
    public final LoginHistoryBaseBinding2 rowBinding;

    public ScreenBaseBinding(Object bindingComponent, View view, TextView titleText, TextView subtitleText,
                         CheckBox checkBox, ImageView closeIcon, Button loginButton,
                         LoginButton fbLoginButton, EditText emailInput, EditText passwordInput,
                         FrameLayout topFrame, FrameLayout middleFrame, FrameLayout bottomFrame,
                         FrameLayout extraFrame, FrameLayout footerFrame,
                         Group groupA, Group groupB, Group groupC, Group groupD,
                         ImageView leftIcon, ImageView rightIcon, ImageView arrowIcon, ImageView iconImage,
                         TabSwitchBinding includedBinding, LinearLayout contentLayout, RadioGroup optionGroup,
                         RelativeLayout headerLayout, RelativeLayout footerLayout, NestedScrollView scrollView,
                         TextView labelFirst, TextView labelSecond, TextView labelThird,
                         TextView labelFourth, TextView labelFifth, TextView labelSixth,
                         TextView labelSeventh, TextView labelEighth, TextView labelNinth,
                         View dividerView, LoginBaseBinding footerBinding, LoginHistoryBaseBinding2 rowBinding) {
        // The 3 is the count of observable-field slots the base ViewDataBinding reserves for this
        // binding's subclasses.
        super(bindingComponent, view, 3);
        // The constructor assigns each argument to the field of the same name. Parameter order
        // must match what subclasses pass, because many parameters share a type and a swap would
        // compile without error.
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.checkBox = checkBox;
        this.closeIcon = closeIcon;
        this.loginButton = loginButton;
        this.fbLoginButton = fbLoginButton;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.topFrame = topFrame;
        this.middleFrame = middleFrame;
        this.bottomFrame = bottomFrame;
        this.extraFrame = extraFrame;
        this.footerFrame = footerFrame;
        this.groupA = groupA;
        this.groupB = groupB;
        this.groupC = groupC;
        this.groupD = groupD;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.arrowIcon = arrowIcon;
        this.iconImage = iconImage;
        this.includedBinding = includedBinding;
        this.contentLayout = contentLayout;
        this.optionGroup = optionGroup;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.scrollView = scrollView;
        this.labelFirst = labelFirst;
        this.labelSecond = labelSecond;
        this.labelThird = labelThird;
        this.labelFourth = labelFourth;
        this.labelFifth = labelFifth;
        this.labelSixth = labelSixth;
        this.labelSeventh = labelSeventh;
        this.labelEighth = labelEighth;
        this.labelNinth = labelNinth;
        this.dividerView = dividerView;
        this.footerBinding = footerBinding;
        this.rowBinding = rowBinding;
    }
}
