/*
 * Clears the activity's backPressedOnce flag two seconds after the timer is started.
 */
package app.main;

import android.os.CountDownTimer;

import com.aldarix.app.view.main.MainAct;

public final class MainHideTimer extends CountDownTimer {

    public final MainAct activity;

    public MainHideTimer(MainAct activity) {
        // Runs for 2000 ms with 1500 ms ticks; onTick is empty, so only the finish matters.
        super(2000, 1500);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        activity.backPressedOnce = false;
    }

}
