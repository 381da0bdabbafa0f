package app.background;

import com.appboy.Appboy;

public final class AppboyLifecycleRunnable implements Runnable {
    // Selects which Appboy callback run() performs.
    public final int mOpt;
    public final Appboy mAppboy;

    public AppboyLifecycleRunnable(Appboy appboy, int opt) {
        this.mOpt = opt;
        this.mAppboy = appboy;
    }

    @Override
    public final void run() {
        // Default is listed first, but it still matches only values other than 0 and 1. Case order
        // does not affect dispatch.
        switch (this.mOpt) {
            default:
                Appboy.z(this.mAppboy);
                return;
            case 1:
                Appboy.y(this.mAppboy);
                return;
            case 0:
                Appboy.u(this.mAppboy);
                return;
        }
    }
}
