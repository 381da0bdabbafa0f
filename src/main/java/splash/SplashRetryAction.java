/*
 * Zero-argument Kotlin function that makes the splash activity check Play services again, passing
 * false, and returns Unit.
 */
package splash;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import com.aldarix.app.view.splash.SplashAct;

import kotlin.Unit;

public final class SplashRetryAction extends Lambda implements Function0 {
    public final SplashAct activity;

    public SplashRetryAction(SplashAct activity) {
        // Arity 0 matches the Function0 interface it implements.
        super(0);
        this.activity = activity;
    }


    @Override
    public final Object invoke() {
        SplashAct activity = this.activity;

        activity.checkPlayServicesAndProceed(false);
        return Unit.INSTANCE;
    }
}
