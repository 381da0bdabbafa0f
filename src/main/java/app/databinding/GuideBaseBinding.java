/*
 * Holds five view references of the guide screen (a button, a top image, two RelativeLayouts and a
 * login name label) as public final fields set once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class GuideBaseBinding extends ViewDataBinding {
    public final Button btnComplete;

    public final ImageView ivTopImage;

    public final RelativeLayout rlBody;

    public final RelativeLayout rlContent;

    public final TextView tvLoginName;

    public GuideBaseBinding(Object _bindingComponent, View _root,
            Button btnComplete, ImageView ivTopImage, RelativeLayout rlBody, RelativeLayout rlContent,
            TextView tvLoginName) {
        // No observable fields are tracked, since the local field count is zero.
        super(_bindingComponent, _root, 0);
        this.btnComplete = btnComplete;
        this.ivTopImage = ivTopImage;
        this.rlBody = rlBody;
        this.rlContent = rlContent;
        this.tvLoginName = tvLoginName;
    }
}
