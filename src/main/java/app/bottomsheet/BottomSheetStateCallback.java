/*
 * Pairs a bottom sheet behavior with an expanded flag in two final fields; the class has no
 * methods.
 */
package app.bottomsheet;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetStateCallback {

    public final BottomSheetBehavior behavior;
    public final boolean expanded;

    public BottomSheetStateCallback(BottomSheetBehavior behavior, boolean expanded) {
        this.behavior = behavior;
        this.expanded = expanded;
    }
}
