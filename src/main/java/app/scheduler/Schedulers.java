/*
 * Provides a HandlerScheduler bound to the main Looper. The nested holder builds it in its own
 * static initializer, which runs when Schedulers' static block first reads mainScheduler. The
 * result is kept in MAIN_THREAD, and mainThread() returns it after a null check.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Looper;

import java.util.Objects;

import io.reactivex.Scheduler;
import io.reactivex.exceptions.Exceptions;

public final class Schedulers {
    public static final HandlerScheduler MAIN_THREAD;

    /**
     * The holder is initialized the first time mainScheduler is read, which here is during
     * Schedulers' own static initialization.
     */
    public static final class MainThreadHolder {
        public static final HandlerScheduler mainScheduler;

        static {
            mainScheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()));
        }
    }

    static {
        // Any failure while building the scheduler, including a null, is passed to Exceptions.propagate and the
        // result is thrown, so Schedulers fails to initialize.
        HandlerScheduler handlerScheduler;
        try {
            handlerScheduler = MainThreadHolder.mainScheduler;
            if (handlerScheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable error) {
            throw Exceptions.propagate(error);
        }
        MAIN_THREAD = handlerScheduler;
    }

    public static Scheduler mainThread() {
        HandlerScheduler scheduler = MAIN_THREAD;
        // Throws NullPointerException with "scheduler == null" if MAIN_THREAD is null; otherwise
        // it returns the one stored scheduler.
        Objects.requireNonNull(scheduler, "scheduler == null");
        return scheduler;
    }
}
