/*
 * One listener class serving two dialogs, selected by kind. Kind 0 treats sess as an UpdateDialog
 * and turns its cancelButton white while a touch is inside it and grey otherwise. Any other kind
 * treats sess as a FloatingMenuDialog and counts move events in the view's tag while tapCounting
 * is set. Past 500 moves it opens TestActivity by class name.
 */
package app.ui.touch;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.aldarix.app.view.main.dialog.UpdateDialog;

import app.animation.FloatingMenuDialog;

import app.databinding.AlarmDialogBindingBase;

public final class MultiTouchListener implements View.OnTouchListener {

    public final int kind;
    /**
     * Its runtime type must match kind, or the cast in onTouch throws.
     */
    public final Object sess;

    public MultiTouchListener(final Object sess, final int kind) {
        super();

        this.kind = kind;
        this.sess = sess;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        int action;

        switch (kind) {
            case 0:
                final UpdateDialog dialog = (UpdateDialog) sess;
                AlarmDialogBindingBase mViewDataBinding;

                if ((event.getAction() == MotionEvent.ACTION_DOWN) ||
                        (event.getAction() == MotionEvent.ACTION_MOVE)) {
                    mViewDataBinding = dialog.binding;
                    final TextView btn = mViewDataBinding.cancelButton;
                    btn.getDrawingRect(dialog.hitRect);

                    final Rect rect = dialog.hitRect;
                    if ((rect == null) || !rect.contains((int) event.getX(), (int) event.getY())) {
                        mViewDataBinding = dialog.binding;
                        mViewDataBinding.cancelButton.setTextColor(Color.parseColor("#ff666666"));
                    } else {
                        mViewDataBinding = dialog.binding;
                        mViewDataBinding.cancelButton.setTextColor(Color.parseColor("#ffffffff"));
                    }
                } else {
                    mViewDataBinding = dialog.binding;
                    mViewDataBinding.cancelButton.setTextColor(Color.parseColor("#ff666666"));
                }

                // Kind 0 does not consume the event, so the button's click still fires.
                return false;
            default:
                final FloatingMenuDialog obj = (FloatingMenuDialog) sess;

                action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // A press starts a new count: the flag is set and the tag is reset to 1.
                        obj.tapCounting = true;
                        v.setTag(1);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Held long enough while moving: open the test screen
                        if (obj.tapCounting) {
                            // The tag holds the count as an Integer; the nth move makes it n + 1,
                            // so it first exceeds 500 on the 500th move.
                            int i = Integer.parseInt(v.getTag().toString());
                            v.setTag(++i);

                            if (i > 500) {
                                // The flag is cleared first, so the activity opens only once per
                                // press.
                                obj.tapCounting = false;
                                obj.startActivity(new Intent().setClassName(obj.requireContext(),
                                        "com.aldarix.app.view.setting.TestActivity"));
                            }
                        }
                        break;
                    default:
                        // Up, cancel and any other action stop counting until the next down.
                        obj.tapCounting = false;
                        break;
                }
                // Consuming the event keeps the later move events of the gesture coming to this
                // view.
                return true;
        }
    }
}
