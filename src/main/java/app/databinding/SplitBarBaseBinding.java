/*
 * Holds the five ConstraintLayouts of the split bar and a SplitBarViewModel slot. Subclasses
 * implement setViewModel, and SplitBarBinding3 stores the model in mViewModel, which its click
 * callback reads at click time.
 */
package app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.aldarix.app.view.main.split.viewmodel.SplitBarViewModel;

public abstract class SplitBarBaseBinding extends ViewDataBinding {

    /**
     * Field assignments follow parameter order, not the order of the slots a subclass maps the
     * views from.
     */
    public SplitBarBaseBinding(Object bindingComponent, android.view.View root, ConstraintLayout clSplitBottom, ConstraintLayout clSplitHigh, ConstraintLayout clSplitLow, ConstraintLayout clSplitMiddle, ConstraintLayout split) {
        super(bindingComponent, root, 0);
        this.clSplitBottom = clSplitBottom;
        this.clSplitHigh = clSplitHigh;
        this.clSplitLow = clSplitLow;
        this.clSplitMiddle = clSplitMiddle;
        this.split = split;
    }
    public abstract void setViewModel(SplitBarViewModel viewModel);
    public SplitBarViewModel mViewModel;
    public final ConstraintLayout clSplitBottom;
    public final ConstraintLayout clSplitHigh;
    public final ConstraintLayout clSplitLow;
    public final ConstraintLayout clSplitMiddle;
    public final ConstraintLayout split;
}
