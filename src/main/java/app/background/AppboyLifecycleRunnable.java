/*
 * Runnable that passes the stored Braze instance to one of three static Braze methods. mOpt 0
 * calls u, 1 calls y, and any other value falls to the default, which calls z.
 */
package app.background;

import com.braze.Braze;

public final class AppboyLifecycleRunnable implements Runnable {
    // Selects which Braze callback run() performs.
    public final int mOpt;
    public final Braze mAppboy;

    public AppboyLifecycleRunnable(Braze appboy, int opt) {
        this.mOpt = opt;
        this.mAppboy = appboy;
    }

    @Override
    public final void run() {
        switch (this.mOpt) {
            default:
                Braze.z(this.mAppboy);
                return;
            case 1:
                Braze.y(this.mAppboy);
                return;
            case 0:
                Braze.u(this.mAppboy);
                return;
        }
    }
}
