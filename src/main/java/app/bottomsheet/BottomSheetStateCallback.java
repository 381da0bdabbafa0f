package app.bottomsheet;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import state.StateSource;

/**
 * Pairs a bottom sheet behavior with an expanded flag; the class adds no callback logic of its
 * own.
 */
public final class BottomSheetStateCallback implements StateSource.Listener {

    public final BottomSheetBehavior behavior;
    public final boolean expanded;

    public BottomSheetStateCallback(BottomSheetBehavior behavior, boolean expanded) {
        this.behavior = behavior;
        this.expanded = expanded;
    }
}
