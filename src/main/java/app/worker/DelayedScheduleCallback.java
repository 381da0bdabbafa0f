/*
 * Deferred work that records in the event store the next call time for one transport context, as
 * the clock's current time plus a fixed delay.
 */
package app.worker;

import transport.TransportContext;

import sync.TaskRunner;

public final class DelayedScheduleCallback implements TaskRunner.Work {
   public final StringMatch scheduler;
   public final TransportContext transportContext;
   public final long delayMillis;

   public DelayedScheduleCallback(StringMatch scheduler, TransportContext transportContext, long delayMillis) {
      this.scheduler = scheduler;
      this.transportContext = transportContext;
      this.delayMillis = delayMillis;
   }

   @Override
   public final Object call() {
      StringMatch scheduler = this.scheduler;
      TransportContext transportContext = this.transportContext;
      long delayMillis = this.delayMillis;
      // The time is read when call() runs, not at construction; with the clock at 10000 and
      // delayMillis 5000, the stored time is 15000.
      scheduler.store.recordNextCallTime(transportContext, scheduler.clock.now() + delayMillis);
      return null;
   }
}
