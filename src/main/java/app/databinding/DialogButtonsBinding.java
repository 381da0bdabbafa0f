/*
 * Holds the views of a two-button dialog layout, with an icon and a message text, as final fields
 * that a concrete subclass supplies through the constructor. The third ViewDataBinding argument is
 * 0, which reserves no slots for observable fields, so this class tracks no data changes itself.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogButtonsBinding extends ViewDataBinding {

    @NonNull
    public final Button btnFirst;       // 1번째 버튼

    @NonNull
    public final Button btnSecond;      // 2번째 버튼

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final RelativeLayout layoutRoot;

    @NonNull
    public final TextView tvMessage;    // 메시지

    public DialogButtonsBinding(final Object bindingComponent, final View root, final Button btnFirst, final Button btnSecond, final ImageView ivIcon, final RelativeLayout layoutRoot, final TextView tvMessage) {
        super(bindingComponent, root, 0);
        this.btnFirst = btnFirst;
        this.btnSecond = btnSecond;
        this.ivIcon = ivIcon;
        this.layoutRoot = layoutRoot;
        this.tvMessage = tvMessage;
    }
}
