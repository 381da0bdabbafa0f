/*
 * Holds final typed references to five views of a layout: a RelativeLayout, a Button, two
 * ImageViews and a TextView. TimeNoticeBinding supplies them, and it sets rootLayout to the root
 * view itself.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TimeNoticeBaseBinding extends ViewDataBinding {

    public final RelativeLayout rootLayout;

    public final Button layoutButton;

    public final ImageView ivClose;

    public final ImageView ivTitle;

    public final TextView tvTime;

    /**
     * The two ImageView parameters sit side by side, so their order must match; zero local fields
     * means no observed fields.
     */
    public TimeNoticeBaseBinding(Object _bindingComponent, View _root, RelativeLayout rootLayout,
            Button layoutButton, ImageView ivClose, ImageView ivTitle, TextView tvTime) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.layoutButton = layoutButton;
        this.ivClose = ivClose;
        this.ivTitle = ivTitle;
        this.tvTime = tvTime;
    }
}
