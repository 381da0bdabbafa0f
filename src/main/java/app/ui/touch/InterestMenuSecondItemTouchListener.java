/*
 * Colours btNegative in the ConfirmDialogBinding while a touch is held on it. The button's bounds
 * are stored in the dialog's shared hitRect, the same one the positive-button listener uses.
 */
package app.ui.touch;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.aldarix.app.view.main.dialog.InterestMenuDialog;

import app.databinding.ConfirmDialogBinding;

/**
 * While a touch is down or moving inside btNegative, its text is white; otherwise, and on up
 * or cancel, it is grey. viewDataBinding must be a ConfirmDialogBinding.
 */
public final class InterestMenuSecondItemTouchListener implements View.OnTouchListener {

    /**
     * Cast to ConfirmDialogBinding on each event; a different binding type throws
     * ClassCastException.
     */
    public final ViewDataBinding viewDataBinding;
    public final InterestMenuDialog dialog;

    public InterestMenuSecondItemTouchListener(ViewDataBinding viewDataBinding, InterestMenuDialog dialog) {
        this.viewDataBinding = viewDataBinding;
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Only down and move check the position; every other action restores grey.
        if (event.getAction() == MotionEvent.ACTION_DOWN ||
            event.getAction() == MotionEvent.ACTION_MOVE) {
            ((ConfirmDialogBinding)viewDataBinding).btNegative.getDrawingRect(dialog.hitRect);
            // The rectangle is in btNegative's local coordinates and is tested against the event's
            // x and y.
            if (dialog.hitRect == null || !dialog.hitRect.contains((int) event.getX(), (int) event.getY())) {
                ((ConfirmDialogBinding)viewDataBinding).btNegative.setTextColor(Color.parseColor("#ff666666"));
            } else {
                ((ConfirmDialogBinding)viewDataBinding).btNegative.setTextColor(Color.parseColor("#ffffffff"));
            }
        } else {
            ((ConfirmDialogBinding)viewDataBinding).btNegative.setTextColor(Color.parseColor("#ff666666"));
        }
        // The event is not consumed, so click handling on the view continues.
        return false;
    }
}
