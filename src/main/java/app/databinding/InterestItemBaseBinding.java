/*
 * Abstract base that stores two ImageViews, two RelativeLayouts and a TextView for an interest
 * list item, all filled in once by a subclass constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class InterestItemBaseBinding extends ViewDataBinding {

    /**
     * Constant 0, assigned in the static block below rather than at the declaration.
     */
    public static final int DEFAULT_VALUE;

    @NonNull
    public final ImageView ivInterest;

    @NonNull
    public final ImageView ivLine;

    @NonNull
    public final RelativeLayout interestContainer;

    @NonNull
    public final RelativeLayout rlInterest;

    @NonNull
    public final TextView tvItem;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The first RelativeLayout argument becomes interestContainer and the second rlInterest; the
     * super call passes 0, so no observable fields are watched.
     */
    public InterestItemBaseBinding(Object obj, View view, ImageView imageView, ImageView imageView2, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, TextView textView) {
        super(obj, view, 0);
        this.ivInterest = imageView;
        this.ivLine = imageView2;
        this.interestContainer = relativeLayout;
        this.rlInterest = relativeLayout2;
        this.tvItem = textView;
    }
}
