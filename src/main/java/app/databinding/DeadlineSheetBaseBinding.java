/*
 * Abstract base for the deadline sheet binding, holding final references to a coordinator root, a
 * constraint-layout bottom sheet, an arrow image, a RecyclerView and three TextViews. A subclass
 * looks the views up and passes them in, and the constructor only stores them; the 0 sent to
 * ViewDataBinding means no observable fields are watched.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DeadlineSheetBaseBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout bottomSheet;

    @NonNull
    public final CoordinatorLayout coordinatorRoot;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final TextView ivMore;

    @NonNull
    public final RecyclerView rvDeadline;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvToday;

    /**
     * Argument order differs from field order: the first argument becomes bottomSheet and the
     * second coordinatorRoot.
     */
    public DeadlineSheetBaseBinding(Object obj, View view, ConstraintLayout constraintLayout, CoordinatorLayout coordinatorLayout, ImageView imageView, TextView textView, RecyclerView recyclerView, TextView textView2, TextView textView3) {
        super(obj, view, 0);
        this.bottomSheet = constraintLayout;
        this.coordinatorRoot = coordinatorLayout;
        this.ivArrow = imageView;
        this.ivMore = textView;
        this.rvDeadline = recyclerView;
        this.tvTitle = textView2;
        this.tvToday = textView3;
    }
}
