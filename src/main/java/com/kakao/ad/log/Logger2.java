/*
 * Fans each log call out to a fixed list of appenders: logcat first, then the ad tracker. Each
 * public level method checks the message is non-null and sends a numeric level code to dispatch.
 * The codes match those LogcatAppender maps to Android priorities. The appender list is built in
 * the static initializer, so loading this class also looks up the AdTracker singleton.
 */
package com.kakao.ad.log;

import com.kakao.ad.appender.Appender;
import com.kakao.ad.appender.LogcatAppender;
import com.kakao.ad.appender.TrackerAppender;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class Logger2 {
    public static final Logger2 INSTANCE;

    /**
     * Set once at class load and not changed after that. Iteration order is the order in which
     * appenders receive each message.
     */
    private static List<? extends Appender> appenders;

    /**
     * Calls every appender in turn on the calling thread. If one appender throws, the exception
     * propagates and later appenders are skipped for that message.
     */
    private final void dispatch(final int n, final String s, final Throwable t) {
        final Iterator<? extends Appender> iterator = Logger2.appenders.iterator();
        while (iterator.hasNext()) {
            iterator.next().log(n, s, t);
        }
    }

    // Default-argument bridges: bit 2 of the mask means the throwable was left out.
    public static void debug$default(final Logger2 logger, final String s, final Throwable t, final int mask, final Object unused) {
        logger.debug(s, (mask & 2) != 0 ? null : t);
    }

    public static void error$default(final Logger2 logger, final String s, final Throwable t, final int mask, final Object unused) {
        logger.error(s, (mask & 2) != 0 ? null : t);
    }

    public static void info$default(final Logger2 logger, final String s, final Throwable t, final int mask, final Object unused) {
        logger.info(s, (mask & 2) != 0 ? null : t);
    }

    public static void verbose$default(final Logger2 logger, final String s, final Throwable t, final int mask, final Object unused) {
        logger.verbose(s, (mask & 2) != 0 ? null : t);
    }

    public static void warn$default(final Logger2 logger, final String s, final Throwable t, final int mask, final Object unused) {
        logger.warn(s, (mask & 2) != 0 ? null : t);
    }

    public final void debug(final String s, final Throwable t) {
        Intrinsics.checkNotNullParameter(s, "message");
        // Debug uses code 16; error uses 2, info 8, verbose 32 and warn 4.
        this.dispatch(16, s, t);
    }

    public final void error(final String s, final Throwable t) {
        Intrinsics.checkNotNullParameter(s, "message");
        this.dispatch(2, s, t);
    }

    public final void info(final String s, final Throwable t) {
        Intrinsics.checkNotNullParameter(s, "message");
        this.dispatch(8, s, t);
    }

    public final void verbose(final String s, final Throwable t) {
        Intrinsics.checkNotNullParameter(s, "message");
        this.dispatch(32, s, t);
    }

    public final void warn(final String s, final Throwable t) {
        Intrinsics.checkNotNullParameter(s, "message");
        this.dispatch(4, s, t);
    }

    static {
        INSTANCE = new Logger2();
        // Logcat comes first, so a message reaches the console even if the tracker appender fails
        // afterward.
        Logger2.appenders = CollectionsKt.listOf(new Appender[] { new LogcatAppender(), new TrackerAppender() });
    }

    private Logger2() {
        super();
    }
}
