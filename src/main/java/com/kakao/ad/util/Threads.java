/*
 * Helpers that run Kotlin blocks on the main thread or on AsyncTask's shared thread pool. Each one
 * decides whether to run inline or queue the block by comparing the current thread with the main
 * looper's thread.
 */
package com.kakao.ad.util;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class Threads {
    public static final Threads INSTANCE;

    private static final Executor backgroundExecutor;

    private static final Handler mainHandler;

    private static final Thread mainThread;

    public final void runOnMainThread(final Function0<Unit> function0) {
        Intrinsics.checkNotNullParameter(function0, "block");
        // Already on the main thread, the block runs synchronously before this returns. Otherwise
        // it is posted and runs later.
        if (this.isMainThread()) {
            function0.invoke();
        }
        else {
            Threads.mainHandler.post(new BlockRunnable(function0));
        }
    }

    public final boolean isMainThread() {
        return Intrinsics.areEqual(Thread.currentThread(), Threads.mainThread);
    }

    public final void runInBackground(final Function0<Unit> function0) {
        Intrinsics.checkNotNullParameter(function0, "block");
        // Always queues the block on the pool, even when the caller is already a background
        // thread.
        Threads.backgroundExecutor.execute(new BlockRunnable(function0));
    }

    public final boolean isOffMainThread() {
        return Intrinsics.areEqual(Thread.currentThread(), Threads.mainThread) ^ true;
    }

    public final void runOffMainThread(final Function0<Unit> function0) {
        Intrinsics.checkNotNullParameter(function0, "block");
        // On the main thread the block is queued to the pool; on any other thread it runs inline
        // at once.
        if (!this.isOffMainThread()) {
            Threads.backgroundExecutor.execute(new BlockRunnable(function0));
        }
        else {
            function0.invoke();
        }
    }

    static {
        INSTANCE = new Threads();
        final Looper mainLooper = Looper.getMainLooper();
        Intrinsics.checkNotNullExpressionValue(mainLooper, "Looper.getMainLooper()");
        mainThread = mainLooper.getThread();
        mainHandler = new Handler(Looper.getMainLooper());
        // AsyncTask.THREAD_POOL_EXECUTOR is shared across the process, so blocks here compete with
        // any other work submitted to it.
        final Executor thread_POOL_EXECUTOR = AsyncTask.THREAD_POOL_EXECUTOR;
        Intrinsics.checkNotNullExpressionValue(thread_POOL_EXECUTOR, "AsyncTask.THREAD_POOL_EXECUTOR");
        backgroundExecutor = thread_POOL_EXECUTOR;
    }

    private Threads() {
        super();
    }
}
