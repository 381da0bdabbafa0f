/*
 * Runs one-time SDK startup. It stores the application context and a ForegroundTracker in
 * AppContext, then initializes and starts the AdTracker. An atomic flag ensures only the first
 * caller does this work, even when several threads call at once.
 */
package com.kakao.ad.util;

import android.content.Context;

import com.kakao.ad.tracker.ForegroundTracker;
import com.kakao.ad.tracker.AdTracker;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Intrinsics;

public final class SdkInitializer {
    public static final SdkInitializer INSTANCE;

    private static final AtomicBoolean initialized;

    public final void initialize(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The flag is set before any setup runs. If setup later throws, further calls still return
        // here and setup is not retried.
        if (!SdkInitializer.initialized.compareAndSet(false, true)) {
            return;
        }
        final AppContext instance = AppContext.INSTANCE;
        final Context context2 = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context2, "context.applicationContext");
        // AppContext is filled first so that code run by the tracker's initialize and start can
        // already read the context and observer.
        instance.setContext(context2);
        instance.setAppLifecycleObserver(ForegroundTracker.Companion.getInstance(context));
        final AdTracker tracker = AdTracker.getInstance();
        tracker.initialize(context, "YOUR_TRACKER_APP_KEY");
        tracker.start();
    }

    static {
        INSTANCE = new SdkInitializer();
        initialized = new AtomicBoolean(false);
    }

    private SdkInitializer() {
        super();
    }
}
