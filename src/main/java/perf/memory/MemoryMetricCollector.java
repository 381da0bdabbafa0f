package perf.memory;

import app.background.v_2;
import app.proto.r;

import pd.AndroidLogger;

import wd.Stopwatch;
import wd.g;

import xd.b_2;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Samples the used heap memory of the process on a single-thread scheduler.
 */
public final class MemoryMetricCollector {

    public static final AndroidLogger log = AndroidLogger.d();
    public final ScheduledExecutorService executor;
    public final ConcurrentLinkedQueue<b_2> pendingSamples;
    public ScheduledFuture collectFuture;
    public long intervalMillis;
    public final Runtime runtime;

    /**
     * Returns null for a null stopwatch. The sample time is the stopwatch start plus b(): a start
     * of 1,000,000 with 250 elapsed gives 1,000,250.
     */
    public final b_2 buildSample(Stopwatch stopwatch) {
        if (stopwatch == null) {
            return null;
        }
        
        long startTime = stopwatch.a;
        long durationMicro = stopwatch.b();
        long time = durationMicro + startTime;
        
        r.a_2 builder = b_2.E();
        builder.t();
        b_2.C((b_2) builder.b, time);
        
        // Used heap is total minus free. For example, 64 MiB total with 16 MiB free gives 48 MiB,
        // converted from bytes and passed through g.b to an int.
        int usedMemory = g.b(wd.e_2.BYTES.a(this.runtime.totalMemory() - this.runtime.freeMemory()));
        builder.t();
        b_2.D((b_2) builder.b, usedMemory);
        return (b_2) builder.r();
    }

    public MemoryMetricCollector() {
        ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor();
        Runtime runtime = Runtime.getRuntime();
        this.collectFuture = null;
        // -1 marks that no interval has been set yet.
        this.intervalMillis = -1L;
        this.executor = service;
        this.pendingSamples = new ConcurrentLinkedQueue<b_2>();
        this.runtime = runtime;
    }

    /**
     * The interval must be positive, or scheduleAtFixedRate throws IllegalArgumentException, which
     * is not caught here. The first sample runs at once. On rejection only the interval is
     * updated.
     */
    public final synchronized void startCollecting(long interval, Stopwatch stopwatch) {
        this.intervalMillis = interval;
        try {
            this.collectFuture = executor.scheduleAtFixedRate(new v_2(this, stopwatch, 3), 0L, interval, TimeUnit.MILLISECONDS);
        } catch (RejectedExecutionException e) {
            log.f("Unable to start collecting Memory Metrics: " + e.getMessage());
        }
    }
}
