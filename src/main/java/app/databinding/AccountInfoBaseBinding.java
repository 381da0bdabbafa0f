/*
 * Gives typed, final access to thirteen views of a layout: one FrameLayout, three ImageViews, five
 * RelativeLayouts and four TextViews. Being abstract, it gets its views only through a subclass
 * constructor, such as AccountInfoBinding, which finds them by id and passes them in this
 * constructor's order.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AccountInfoBaseBinding extends ViewDataBinding {

    public final FrameLayout btBack;

    public final ImageView ivAutoLogin;

    public final ImageView ivDeveloper;

    public final ImageView ivProgress;

    public final RelativeLayout rlAutologin;

    public final RelativeLayout rlDeveloper;

    public final RelativeLayout rlInfoDiff;

    public final RelativeLayout rlLogout;

    public final RelativeLayout rlProgress;

    public final TextView tvCurInfo;

    public final TextView tvId;

    public final TextView tvInfoDiffMsg;

    public final TextView tvRecInfo;

    /**
     * Each argument is stored once and cannot be reassigned, so a subclass must pass views in
     * exactly this order; swapping two arguments of the same type, such as two TextViews, still
     * compiles but binds the wrong view.
     */
    public AccountInfoBaseBinding(Object _bindingComponent, View _root, FrameLayout btBack,
            ImageView ivAutoLogin, ImageView ivDeveloper, ImageView ivProgress,
            RelativeLayout rlAutologin, RelativeLayout rlDeveloper, RelativeLayout rlInfoDiff,
            RelativeLayout rlLogout, RelativeLayout rlProgress, TextView tvCurInfo,
            TextView tvId, TextView tvInfoDiffMsg, TextView tvRecInfo) {
        // The 0 tells ViewDataBinding that this binding tracks no observable local fields, so no
        // change listeners are set up for them.
        super(_bindingComponent, _root, 0);
        this.btBack = btBack;
        this.ivAutoLogin = ivAutoLogin;
        this.ivDeveloper = ivDeveloper;
        this.ivProgress = ivProgress;
        this.rlAutologin = rlAutologin;
        this.rlDeveloper = rlDeveloper;
        this.rlInfoDiff = rlInfoDiff;
        this.rlLogout = rlLogout;
        this.rlProgress = rlProgress;
        this.tvCurInfo = tvCurInfo;
        this.tvId = tvId;
        this.tvInfoDiffMsg = tvInfoDiffMsg;
        this.tvRecInfo = tvRecInfo;
    }
}
