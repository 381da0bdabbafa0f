/*
 * Stateless touch listener reused through its single INSTANCE.
 */
package app.login.handler;

import android.view.MotionEvent;
import android.view.View;

import com.aldarix.app.view.setting.SettingSimpleLoginAct;

public final class SettingTouchFilterListener implements View.OnTouchListener {
    public static final SettingTouchFilterListener INSTANCE = new SettingTouchFilterListener();

    // Consumes every touch event except down and up.
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The unmasked action is compared, so pointer down and up from additional fingers are
        // consumed as well.
        int action = motionEvent.getAction();
        return (action == 0 || action == 1) ? false : true;
    }
}
