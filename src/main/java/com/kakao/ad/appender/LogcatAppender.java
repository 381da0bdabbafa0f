/*
 * Writes SDK log messages to Android's logcat under one fixed tag, choosing the log priority from
 * the numeric level code that Logger2 passes in.
 */
package com.kakao.ad.appender;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

/**
 * Maps level codes 2, 4, 8, 16 and 32 to error, warn, info, debug and verbose. Any other code is
 * dropped without output.
 */
public final class LogcatAppender implements Appender {
    private final String tag;

    @Override
    public void log(final int n, final String s, final Throwable t) {
        // For example, n = 8 fails the checks for 2 and 4, matches 8, and goes to Log.i.
        Intrinsics.checkNotNullParameter(s, "message");
        if (n != 2) {
            if (n != 4) {
                if (n != 8) {
                    if (n != 16) {
                        if (n == 32) {
                            Log.v(this.tag, s, t);
                        }
                    }
                    else {
                        Log.d(this.tag, s, t);
                    }
                }
                else {
                    Log.i(this.tag, s, t);
                }
            }
            else {
                Log.w(this.tag, s, t);
            }
        }
        else {
            Log.e(this.tag, s, t);
        }
    }

    public LogcatAppender() {
        this.tag = "KakaoAdTracker";
    }
}
