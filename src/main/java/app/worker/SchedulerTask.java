/*
 * Runs a RequestHandler on the event store through the task runner, then checks connectivity.
 * Without a connected network it queues a RetryCallback; otherwise it calls scheduleNow. A
 * TaskRunnerException from any of these steps causes a direct retry at the next attempt, and the
 * completion runnable runs on every exit.
 */
package app.worker;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import persistence.EventStore;

import app.dispatch.RequestHandler;

import transport.TransportContext;

import sync.TaskRunner;
import sync.TaskRunnerException;

import java.util.Objects;

public final class SchedulerTask implements Runnable {
   public final StringMatch scheduler;
   public final TransportContext transportContext;
   public final int attempt;
   public final Runnable completion;

   @Override
   public final void run() {
      StringMatch scheduler = this.scheduler;
      TransportContext transportContext = this.transportContext;
      int attempt = this.attempt;
      Runnable completion = this.completion;
      Objects.requireNonNull(scheduler);

      try {
         TaskRunner taskRunner = scheduler.taskRunner;
         EventStore store = scheduler.store;
         Objects.requireNonNull(store);
         // A null store fails the check before the handler is built; that NullPointerException is
         // not caught here, but completion still runs through finally.
         taskRunner.execute(new RequestHandler(store, 1));
         NetworkInfo activeNetworkInfo = ((ConnectivityManager) scheduler.context.getSystemService("connectivity"))
               .getActiveNetworkInfo();
         if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
            // No connection: schedule a later retry.
            scheduler.taskRunner.execute(new RetryCallback(scheduler, transportContext, attempt));
         } else {
            scheduler.scheduleNow(transportContext, attempt);
         }
      } catch (TaskRunnerException e) {
         // Unlike the no-connection path, this retry is called directly rather than queued on the
         // task runner.
         scheduler.retrier.retry(transportContext, attempt + 1);
      } finally {
         completion.run();
      }
   }

   public SchedulerTask(StringMatch scheduler, TransportContext transportContext, int attempt, Runnable completion) {
      this.scheduler = scheduler;
      this.transportContext = transportContext;
      this.attempt = attempt;
      this.completion = completion;
   }
}
