/*
 * An RxJava Scheduler that runs tasks on the thread of a given Android Handler. scheduleDirect
 * posts a ScheduledRunnable straight to the handler. Workers from createWorker instead post
 * Messages tagged with the worker, so disposing a worker drops all its pending tasks at once. Each
 * posted task is wrapped in a ScheduledRunnable, which can be cancelled on its own by removing it
 * from the handler queue and which routes task exceptions to RxJavaPlugins.onError.
 */
package app.scheduler;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.plugins.RxJavaPlugins;

public final class HandlerScheduler extends Scheduler {

    public final Handler handler;

    public static final class HandlerWorker extends Scheduler.Worker {

        public final Handler handler;

        public final boolean async;
        /**
         * Marked volatile so that a dispose() on another thread is seen by both disposed checks in
         * schedule().
         */
        public volatile boolean disposed;

        public HandlerWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.async = async;
        }

        @Override // Scheduler.Worker
        @SuppressLint("NewApi")
        public final Disposable schedule(Runnable runnable, long delay, TimeUnit unit) {
            EmptyDisposable empty = EmptyDisposable.INSTANCE;
            Objects.requireNonNull(runnable, "run == null");
            Objects.requireNonNull(unit, "unit == null");
            if (this.disposed) {
                return empty;
            }
            ScheduledRunnable scheduledRunnable = new ScheduledRunnable(this.handler, runnable);
            // Message.obtain(handler, runnable) sets the message's callback, so the handler runs
            // scheduledRunnable when the message is delivered.
            Message message = Message.obtain(this.handler, scheduledRunnable);
            // Tagging the message with the worker lets dispose() remove all of this worker's pending
            // messages in one call.
            message.obj = this;
            if (this.async) {
                // Asynchronous messages are not held back by the looper's synchronization
                // barriers; createWorker passes false, so its workers never take this branch.
                message.setAsynchronous(true);
            }
            this.handler.sendMessageDelayed(message, unit.toMillis(delay));
            if (!this.disposed) {
                return scheduledRunnable;
            }
            // Disposed while posting: take the message back out.
            this.handler.removeCallbacks(scheduledRunnable);
            return empty;
        }

        @Override // Scheduler.Worker
        public final void dispose() {
            // The flag is set before the removal, so a concurrent schedule() that posts afterwards sees
            // it and withdraws its own message.
            this.disposed = true;
            this.handler.removeCallbacksAndMessages(this);
        }

        @Override // Scheduler.Worker
        public final boolean isDisposed() {
            return this.disposed;
        }
    }

    public static final class ScheduledRunnable implements Runnable, Disposable {

        public final Handler handler;

        public final Runnable delegate;

        /**
         * Volatile so that isDisposed() on any thread sees a dispose() made on another.
         */
        public volatile boolean disposed;

        public ScheduledRunnable(Handler handler, Runnable runnable) {
            this.handler = handler;
            this.delegate = runnable;
        }

        @Override // Disposable
        public final void dispose() {
            // removeCallbacks only drops the runnable while it is still queued; a task already
            // running or finished is unaffected, and run() itself never reads the flag.
            this.handler.removeCallbacks(this);
            this.disposed = true;
        }

        @Override // Disposable
        public final boolean isDisposed() {
            return this.disposed;
        }

        @Override // java.lang.Runnable
        public final void run() {
            // Errors from the task go to RxJavaPlugins.onError instead of being thrown on the handler thread.
            try {
                this.delegate.run();
            } catch (Throwable error) {
                RxJavaPlugins.onError(error);
            }
        }
    }

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override // Scheduler
    public final Scheduler.Worker createWorker() {
        // Each call returns a new worker over the shared handler, with async messages off;
        // disposing one worker removes only the messages tagged with it.
        return new HandlerWorker(this.handler, false);
    }

    @Override // Scheduler
    public final Disposable scheduleDirect(Runnable runnable, long delay, TimeUnit unit) {
        Objects.requireNonNull(unit, "unit == null");
        ScheduledRunnable scheduledRunnable = new ScheduledRunnable(this.handler, runnable);
        // Posted without a worker tag, so no worker's dispose() removes it; the returned
        // ScheduledRunnable is the only way to cancel it.
        this.handler.postDelayed(scheduledRunnable, unit.toMillis(delay));
        return scheduledRunnable;
    }
}
