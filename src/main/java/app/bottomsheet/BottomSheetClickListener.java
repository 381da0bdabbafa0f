package app.bottomsheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import action.ClickAction;

/**
 * Moves the bottom sheet to the given state when invoked.
 */
public final class BottomSheetClickListener implements ClickAction {

    public final BottomSheetBehavior behavior;
    public final int state;

    public BottomSheetClickListener(BottomSheetBehavior behavior, int state) {
        this.behavior = behavior;
        this.state = state;
    }

    /**
     * Passes the stored state to behavior.E on every click and always returns true.
     */
    @Override
    public final boolean onClick(View dialogView) {
        behavior.E(state);
        return true;
    }
}
