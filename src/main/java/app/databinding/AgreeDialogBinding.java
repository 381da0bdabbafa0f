/*
 * Holds typed references to the agree dialog's button, no-agree text and progress overlay with its
 * image, which a subclass looks up and passes in.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AgreeDialogBinding extends ViewDataBinding {

    public final Button btAgree;
    public final ImageView ivProgress;
    public final RelativeLayout rlProgress;
    public final TextView tvNoagree;

    /**
     * The arguments are positional and must match the subclass call. The 0 passed up means no
     * observable fields are watched.
     */
    public AgreeDialogBinding(Object obj,View root,Button button,ImageView imageView,RelativeLayout rl,TextView textView){
        super(obj,root,0);
        this.btAgree=button;
        this.ivProgress=imageView;
        this.rlProgress=rl;
        this.tvNoagree=textView;
    }
}
