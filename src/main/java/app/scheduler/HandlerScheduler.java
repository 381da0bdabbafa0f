package app.scheduler;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import wi.g;

public final class HandlerScheduler extends g {

    public final Handler handler;

    public static final class HandlerWorker extends g.c_2 {

        public final Handler handler;

        public final boolean async;
        public volatile boolean disposed;

        public HandlerWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.async = async;
        }

        @Override // wi.g.c_2
        @SuppressLint("NewApi")
        public final zi.b_2 d(Runnable runnable, long delay, TimeUnit unit) {
            cj.c_2 empty = cj.c_2.INSTANCE;
            Objects.requireNonNull(runnable, "run == null");
            Objects.requireNonNull(unit, "unit == null");
            if (this.disposed) {
                return empty;
            }
            ScheduledRunnable scheduledRunnable = new ScheduledRunnable(this.handler, runnable);
            Message message = Message.obtain(this.handler, scheduledRunnable);
            // Tagging the message with the worker lets a() remove all of this worker's pending
            // messages in one call.
            message.obj = this;
            // Asynchronous messages are not held back by synchronization barriers.
            if (this.async) {
                message.setAsynchronous(true);
            }
            // toMillis truncates, so a 500-microsecond delay becomes 0 ms.
            this.handler.sendMessageDelayed(message, unit.toMillis(delay));
            if (!this.disposed) {
                return scheduledRunnable;
            }
            // Disposed while posting: take the message back out.
            this.handler.removeCallbacks(scheduledRunnable);
            return empty;
        }

        @Override // wi.g.c_2
        public final void a() {
            // The flag is set before the removal, so a concurrent d() that posts afterwards sees
            // it and withdraws its own message.
            this.disposed = true;
            this.handler.removeCallbacksAndMessages(this);
        }
    }

    public static final class ScheduledRunnable implements Runnable, zi.b_2 {

        public final Handler handler;

        public final Runnable delegate;

        public ScheduledRunnable(Handler handler, Runnable runnable) {
            this.handler = handler;
            this.delegate = runnable;
        }

        @Override // zi.b_2
        public final void a() {
            // Removes this runnable only if it is still pending. A task that is running or
            // finished is not affected.
            this.handler.removeCallbacks(this);
        }

        @Override // java.lang.Runnable
        public final void run() {
            // Errors from the task go to mj.a_2.b instead of being thrown on the handler thread.
            try {
                this.delegate.run();
            } catch (Throwable error) {
                mj.a_2.b(error);
            }
        }
    }

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override // wi.g
    public final g.c_2 a() {
        // Workers created here never post asynchronous messages.
        return new HandlerWorker(this.handler, false);
    }

    @Override // wi.g
    public final zi.b_2 c(Runnable runnable, long delay, TimeUnit unit) {
        Objects.requireNonNull(unit, "unit == null");
        ScheduledRunnable scheduledRunnable = new ScheduledRunnable(this.handler, runnable);
        // There is no disposed check and no message tag here. Cancel only through the returned
        // handle.
        this.handler.postDelayed(scheduledRunnable, unit.toMillis(delay));
        return scheduledRunnable;
    }
}
