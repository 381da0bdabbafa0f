/*
 * Runnable with two shared instances. logLevelCheck (mOpt 0) calls
 * BrazeLogger.checkForSystemLogLevelProperty, while alarmReceiverLoad (mOpt 1), like any other
 * value, returns without doing anything.
 */
package app.background;

import com.braze.support.BrazeLogger;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

public final class LoggerRunnable implements Runnable {
    public static final LoggerRunnable logLevelCheck = new LoggerRunnable(0);
    public static final LoggerRunnable alarmReceiverLoad = new LoggerRunnable(1);
    // Selects which callback run() performs.
    public final int mOpt;

    /**
     * mOpt is final, so a given instance always takes the same branch.
     */
    public LoggerRunnable(int opt) {
        this.mOpt = opt;
    }

    @Override
    public final void run() {
        switch (this.mOpt) {
            case 0:
                BrazeLogger.checkForSystemLogLevelProperty();
                return;
            default:
                return;
        }
    }
}
