/*
 * Holds the eight view references of the login form (a button, a password field, two images and
 * four text views) as public final fields for a subclass to supply.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LoginBaseBinding extends ViewDataBinding {
    public final Button btnLogin;

    public final EditText etPassword;

    public final ImageView ivLoginTag;

    public final ImageView ivProfile;

    public final TextView tvAlert;

    public final TextView tvId;

    public final TextView tvReturn;

    public final TextView tvSearchPw;

    /**
     * Same-typed arguments, the two ImageViews and the four TextViews, are told apart only by
     * position.
     */
    public LoginBaseBinding(Object _bindingComponent, View _root,
            Button btnLogin, EditText etPassword, ImageView ivLoginTag, ImageView ivProfile,
            TextView tvAlert, TextView tvId, TextView tvReturn, TextView tvSearchPw) {
        // Zero local fields: no observable fields are tracked, so no view here is updated by data
        // binding.
        super(_bindingComponent, _root, 0);
        this.btnLogin = btnLogin;
        this.etPassword = etPassword;
        this.ivLoginTag = ivLoginTag;
        this.ivProfile = ivProfile;
        this.tvAlert = tvAlert;
        this.tvId = tvId;
        this.tvReturn = tvReturn;
        this.tvSearchPw = tvSearchPw;
    }
}
