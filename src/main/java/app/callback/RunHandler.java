/*
 * A Runnable whose mode picks the action: mode 0 hides the in-app message on screen through
 * Braze's manager, and any other mode, as used by secondRun, returns without acting.
 */
package app.callback;

import com.braze.ui.inappmessage.BrazeInAppMessageManager;

public final class RunHandler implements Runnable {

    public final int mode;

    public static final RunHandler firstRun = new RunHandler(0);
    public static final RunHandler secondRun = new RunHandler(1);

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                BrazeInAppMessageManager manager = BrazeInAppMessageManager.getInstance();
                manager.hideCurrentlyDisplayingInAppMessage(true);
                return;

            default:
                return;
        }
    }

    public RunHandler(int modeX) {
        mode = modeX;
    }
}
