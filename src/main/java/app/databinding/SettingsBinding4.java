/*
 * Abstract base for a settings screen that holds nineteen view references: a Button, a login
 * button, a logo ImageView, six RelativeLayout rows, five SwitchCompat toggles and five TextView
 * labels. A concrete binding looks the views up and passes them through the constructor, which
 * stores each one once in a final field. Passing 0 to ViewDataBinding means the base watches no
 * observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.facebook.login.widget.LoginButton;

public abstract class SettingsBinding4 extends ViewDataBinding {

    @NonNull
    public final Button button;

    /**
     * Login button widget from the Facebook login library, stored like any other view.
     */
    @NonNull
    public final LoginButton loginButton;

    @NonNull
    public final TextView labelFifth;

    @NonNull
    public final TextView labelFourth;

    @NonNull
    public final TextView labelSecond;

    @NonNull
    public final TextView labelThird;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final RelativeLayout rowFifth;

    @NonNull
    public final RelativeLayout rowFirst;

    @NonNull
    public final RelativeLayout rowFourth;

    @NonNull
    public final RelativeLayout rowSecond;

    /**
     * There are six row fields and five switch fields; nothing in this class pairs a row with a
     * switch.
     */
    @NonNull
    public final RelativeLayout rowSixth;

    @NonNull
    public final RelativeLayout rowThird;

    @NonNull
    public final SwitchCompat switchFifth;

    @NonNull
    public final SwitchCompat switchFirst;

    @NonNull
    public final SwitchCompat switchFourth;

    @NonNull
    public final SwitchCompat switchSecond;

    @NonNull
    public final SwitchCompat switchThird;

    @NonNull
    public final TextView labelFirst;

    /**
     * Rows are passed first to sixth in order, then the switches first to fifth, then the labels
     * first to fifth, so the first TextView argument becomes labelFirst even though that field is
     * declared last.
     */
    public SettingsBinding4(Object obj, View view, Button button, LoginButton loginButton, ImageView imageView, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4, RelativeLayout relativeLayout5, RelativeLayout relativeLayout6, SwitchCompat switchCompat, SwitchCompat switchCompat2, SwitchCompat switchCompat3, SwitchCompat switchCompat4, SwitchCompat switchCompat5, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        super(obj, view, 0);
        this.button = button;
        this.loginButton = loginButton;
        this.logoImage = imageView;
        this.rowFirst = relativeLayout;
        this.rowSecond = relativeLayout2;
        this.rowThird = relativeLayout3;
        this.rowFourth = relativeLayout4;
        this.rowFifth = relativeLayout5;
        this.rowSixth = relativeLayout6;
        this.switchFirst = switchCompat;
        this.switchSecond = switchCompat2;
        this.switchThird = switchCompat3;
        this.switchFourth = switchCompat4;
        this.switchFifth = switchCompat5;
        this.labelFirst = textView;
        this.labelSecond = textView2;
        this.labelThird = textView3;
        this.labelFourth = textView4;
        this.labelFifth = textView5;
    }
}
