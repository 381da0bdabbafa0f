/*
 * Runnable that reports a checkout start to the Facebook app events logger. Whatever its value,
 * kind always runs the one default branch. Only the exact name "initiated_checkout" logs
 * "fb_mobile_initiated_checkout" through an AppEventsLogger built on the bridge's activity; any
 * other name, or null, does nothing.
 */
package app.background;

import com.facebook.appevents.AppEventsLogger;

import app.web.JsBridge;

import app.base.BaseAct;

import app.log.Logger2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs the checkout-event branch, with first as the event name and second as the bridge.
 */
public final class JobRunnable implements Runnable {

    // Selects which callback run() performs.
    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public final void run() {

        switch (this.kind) {
            default : {
                String eventName = (String)this.first;
                JsBridge bridge = (JsBridge)this.second;
                // Throws if the bridge is null, even when the event name would not match.
                Intrinsics.checkNotNullParameter(bridge, "this$0");
                if (eventName != null && Intrinsics.areEqual(eventName, "initiated_checkout")) {
                    try {
                        BaseAct activity = bridge.activity;
                        Intrinsics.checkNotNullParameter(activity, "context");
                        AppEventsLogger.newLogger(activity).logEvent("fb_mobile_initiated_checkout");
                    }
                    catch (Exception exception) {
                        // Logging failures are written to Logger2 and not rethrown, so the calling
                        // thread carries on.
                        Logger2.instance.info(Intrinsics.stringPlus("facebook_ad_event facebook ad event exception : ", exception));
                    }
                }
                return;
            }
        }

    }

    public JobRunnable(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

}
