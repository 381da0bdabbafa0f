/*
 * Deferred work that asks the retrier to retry one transport context at the next attempt number;
 * SchedulerTask queues it when no connected network is active.
 */
package app.worker;

import transport.TransportContext;

import sync.TaskRunner;

public final class RetryCallback implements TaskRunner.Work {
   public final StringMatch scheduler;
   public final TransportContext transportContext;
   public final int attempt;

   public RetryCallback(StringMatch scheduler, TransportContext transportContext, int attempt) {
      this.scheduler = scheduler;
      this.transportContext = transportContext;
      this.attempt = attempt;
   }

   @Override
   public final Object call() {
      StringMatch scheduler = this.scheduler;
      TransportContext transportContext = this.transportContext;
      int attempt = this.attempt;
      // The stored attempt is the one that just ran, so attempt 2 is retried as attempt 3.
      scheduler.retrier.retry(transportContext, attempt + 1);
      return null;
   }
}
