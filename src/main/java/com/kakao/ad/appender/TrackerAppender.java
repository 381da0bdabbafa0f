/*
 * Forwards each SDK log message, along with any throwable's stack trace, to the AdTracker
 * singleton. The level code is ignored, so every level is forwarded.
 */
package com.kakao.ad.appender;

import android.util.Log;

import com.kakao.ad.tracker.AdTracker;

import kotlin.jvm.internal.Intrinsics;

public final class TrackerAppender implements Appender {
    private final AdTracker tracker;

    @Override
    public void log(final int n, final String s, final Throwable t) {
        Intrinsics.checkNotNullParameter(s, "message");
        final AdTracker tracker = this.tracker;
        if (t == null) {
            tracker.log(s);
        }
        else {
            // With a throwable, the message and its stack trace are joined by a newline, so one
            // tracker entry holds both.
            final StringBuilder sb = new StringBuilder();
            sb.append(s);
            sb.append('\n');
            sb.append(Log.getStackTraceString(t));
            tracker.log(sb.toString());
        }
    }

    public TrackerAppender() {
        // The tracker is looked up once, when the object is built; Logger2 builds this during its
        // own static initialization.
        this.tracker = AdTracker.getInstance();
    }
}
