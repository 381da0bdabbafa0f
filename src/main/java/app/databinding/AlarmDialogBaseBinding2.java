/*
 * Holds final typed references to fourteen views of a layout: two Buttons, a FrameLayout, two
 * ImageViews, four LinearLayouts and five TextViews. Being abstract, it gets every view from a
 * subclass; AlarmDialogBinding5 supplies them from its mapped array, and no observable fields are
 * tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AlarmDialogBaseBinding2 extends ViewDataBinding {

    public final Button btnAlarmCancel;

    public final FrameLayout alarmCloseLayout;

    public final Button btnAlarmOk;

    public final ImageView ivDialogIcon;

    public final ImageView ivLine;

    public final LinearLayout layoutAgreeOnly;

    public final LinearLayout llAlarmButton;

    public final LinearLayout llRefuseDialogBottomContent;

    /**
     * AlarmDialogBinding5 fills this from slot 0, so it is the same view as the binding's root.
     */
    public final LinearLayout rootLayout;

    public final TextView tvAgreeDialogBottomMsg;

    public final TextView tvAgreeDialogMsg;

    public final TextView tvDialogMsg;

    public final TextView tvRefuseDialogBottomMsg;

    public final TextView tvRefuseDialogMsg;

    /**
     * Parameter order matches field order, with the FrameLayout placed between the two Buttons;
     * same-typed neighbours such as the five TextViews can be swapped without a compile error, so
     * a subclass must follow this order exactly.
     */
    public AlarmDialogBaseBinding2(Object _bindingComponent, View _root, Button btnAlarmCancel,
            FrameLayout alarmCloseLayout, Button btnAlarmOk, ImageView ivDialogIcon,
            ImageView ivLine, LinearLayout layoutAgreeOnly, LinearLayout llAlarmButton, LinearLayout llRefuseDialogBottomContent,
            LinearLayout rootLayout, TextView tvAgreeDialogBottomMsg, TextView tvAgreeDialogMsg,
            TextView tvDialogMsg, TextView tvRefuseDialogBottomMsg, TextView tvRefuseDialogMsg) {
        // Zero local fields: this binding watches no observable fields for changes.
        super(_bindingComponent, _root, 0);
        this.btnAlarmCancel = btnAlarmCancel;
        this.alarmCloseLayout = alarmCloseLayout;
        this.btnAlarmOk = btnAlarmOk;
        this.ivDialogIcon = ivDialogIcon;
        this.ivLine = ivLine;
        this.layoutAgreeOnly = layoutAgreeOnly;
        this.llAlarmButton = llAlarmButton;
        this.llRefuseDialogBottomContent = llRefuseDialogBottomContent;
        this.rootLayout = rootLayout;
        this.tvAgreeDialogBottomMsg = tvAgreeDialogBottomMsg;
        this.tvAgreeDialogMsg = tvAgreeDialogMsg;
        this.tvDialogMsg = tvDialogMsg;
        this.tvRefuseDialogBottomMsg = tvRefuseDialogBottomMsg;
        this.tvRefuseDialogMsg = tvRefuseDialogMsg;
    }
}
