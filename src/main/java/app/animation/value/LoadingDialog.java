/*
 * Shows a cancelable progress dialog with a message and a Lottie animation. The Context
 * constructor builds the dialog, inflates its layout and finds both views; show fills the message
 * from a string resource, starts the animation and opens the dialog, and hide stops the animation
 * and closes it. show and hide cast the four Object fields to dialog, context and view types, so
 * they require an instance built from a Context.
 */
package app.animation.value;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.aldarix.app.R;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingDialog {

    public Object messageView;
    public Object animationView;
    public Object context;
    public Object dialog;

    public final void hide() {
        AppCompatDialog activedialog = (AppCompatDialog) dialog;
        // Does nothing when the dialog is not showing, so calling hide twice or before show is
        // harmless.
        if (activedialog.isShowing()) {
            LottieAnimationView aniview = (LottieAnimationView) animationView;
            if (aniview != null) aniview.cancelAnimation();
            activedialog.dismiss();
        }
    }

    public final void show() {
        String message = ((Context)context).getResources().getString(R.string.naveroauthlogin_string_getting_token);
        Intrinsics.checkNotNullExpressionValue(message, "context.resources.getString(resourceId)");
        TextView view = (AppCompatTextView) messageView;
        // findViewById returns null when the layout lacks the id, so each view is checked before
        // use.
        if (view != null) {
            view.setText((CharSequence)message);
        }

        LottieAnimationView aniview = (LottieAnimationView) animationView;
        if (aniview != null) {
            aniview.playAnimation();
        }
        ((AppCompatDialog)dialog).show();
    }

    public LoadingDialog(Context contx) {
        Intrinsics.checkNotNullParameter(contx, "context");
        context = contx;
        dialog = new AppCompatDialog(contx, 0);
        ((AppCompatDialog)dialog).setCancelable(true);
        Window window = ((AppCompatDialog)dialog).getWindow();
        // Color 0 is fully transparent, so only the layout's own background is visible around the
        // content.
        if (window != null) window.setBackgroundDrawable(new ColorDrawable(0));
        ((AppCompatDialog)dialog).setContentView(R.layout.nid_progress_dialog);
        messageView = (AppCompatTextView) ((AppCompatDialog)dialog).findViewById(R.id.nid_progress_dialog_message);
        animationView = (LottieAnimationView) ((AppCompatDialog)dialog).findViewById(R.id.nid_progress_dialog_animation);
    }

    // The same four slots also hold a group of animatable values.
    public LoadingDialog(AnimatableTwoModeValue modeValue, AnimatableTwoModeValue otherModeValue, AnimatableFloatValue floatValue, AnimatableFloatValue otherFloatValue) {
        this.context = modeValue;
        this.dialog = otherModeValue;
        this.messageView = floatValue;
        this.animationView = otherFloatValue;
    }
}
