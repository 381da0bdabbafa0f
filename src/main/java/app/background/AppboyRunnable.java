/*
 * Runnable that passes the stored Braze instance to one of three static Braze methods picked by
 * mOpt: 0 calls f, 1 calls e, and every other value calls n.
 */
package app.background;

import com.braze.Braze;

public final class AppboyRunnable implements Runnable {
    // Selects which Braze callback run() performs.
    public final int mOpt;
    public final Braze mAppboy;

    public AppboyRunnable(Braze appboy, int opt) {
        this.mOpt = opt;
        this.mAppboy = appboy;
    }

    @Override
    public final void run() {
        switch (this.mOpt) {
            case 0:
                Braze.f(this.mAppboy);
                return;
            case 1:
                Braze.e(this.mAppboy);
                return;
            default:
                Braze.n(this.mAppboy);
                return;
        }
    }
}
