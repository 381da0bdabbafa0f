package app.background;

import com.appboy.Appboy;

/**
 * Options 0 and 1 pick specific calls. Any other value falls to the default call.
 */
public final class AppboyRunnable implements Runnable {
    // Selects which Appboy callback run() performs.
    public final int mOpt;
    public final Appboy mAppboy;

    public AppboyRunnable(Appboy appboy, int opt) {
        this.mOpt = opt;
        this.mAppboy = appboy;
    }

    @Override
    public final void run() {
        switch (this.mOpt) {
            case 0:
                Appboy.f(this.mAppboy);
                return;
            case 1:
                Appboy.e(this.mAppboy);
                return;
            default:
                Appboy.n(this.mAppboy);
                return;
        }
    }
}
