/*
 * Abstract binding for a list item row that stores a root ConstraintLayout, six text views and a
 * divider view, all handed in by a concrete subclass. It registers no observables, so it only
 * exposes those views for callers to fill in.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.widget.TextView tvFirst;
    public final android.view.View divider;
    public final android.widget.TextView tvSecond;
    public final android.widget.TextView tvThird;
    public final android.widget.TextView tvFourth;
    public final android.widget.TextView tvFifth;
    public final android.widget.TextView tvSixth;

    static {
        // DEFAULT_VALUE is fixed at 0 once, when the class is first loaded.
        DEFAULT_VALUE = 0;
    }

    public ItemBaseBinding(Object bindingComponent, View root, androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.TextView tvFirst, android.view.View divider
        , android.widget.TextView tvSecond, android.widget.TextView tvThird
        , android.widget.TextView tvFourth, android.widget.TextView tvFifth
        , android.widget.TextView tvSixth
    ) {
        // Zero observable fields are allocated, so this binding never reacts to data changes on
        // its own.
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.tvFirst = tvFirst;
        this.divider = divider;
        this.tvSecond = tvSecond;
        this.tvThird = tvThird;
        this.tvFourth = tvFourth;
        this.tvFifth = tvFifth;
        this.tvSixth = tvSixth;
    }
}
