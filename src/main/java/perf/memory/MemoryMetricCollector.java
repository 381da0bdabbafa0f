package perf.memory;

import com.google.firebase.perf.logging.AndroidLogger;
import com.google.firebase.perf.util.StorageUnit;
import com.google.firebase.perf.util.Timer;
import com.google.firebase.perf.util.Utils;
import com.google.firebase.perf.v1.AndroidMemoryReading;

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

    public static final AndroidLogger log = AndroidLogger.getInstance();
    public final ScheduledExecutorService executor;
    public final ConcurrentLinkedQueue<AndroidMemoryReading> pendingSamples;
    public ScheduledFuture collectFuture;
    public long intervalMillis;
    public final Runtime runtime;

    /**
     * Returns null for a null stopwatch. The sample time is the stopwatch start plus getDurationMicros(): a start
     * of 1,000,000 with 250 elapsed gives 1,000,250.
     */
    public final AndroidMemoryReading buildSample(Timer stopwatch) {
        if (stopwatch == null) {
            return null;
        }
        
        long startTime = stopwatch.getMicros();
        long durationMicro = stopwatch.getDurationMicros();
        long time = durationMicro + startTime;
        
        AndroidMemoryReading.Builder builder = AndroidMemoryReading.newBuilder();
        builder.setClientTimeUs(time);
        
        // Used heap is total minus free. For example, 64 MiB total with 16 MiB free gives 48 MiB,
        // converted from bytes and passed through Utils.saturatedIntCast to an int.
        int usedMemory = Utils.saturatedIntCast(StorageUnit.BYTES.toKilobytes(this.runtime.totalMemory() - this.runtime.freeMemory()));
        builder.setUsedAppJavaHeapMemoryKb(usedMemory);
        return builder.build();
    }

    public MemoryMetricCollector() {
        ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor();
        Runtime runtime = Runtime.getRuntime();
        this.collectFuture = null;
        // -1 marks that no interval has been set yet.
        this.intervalMillis = -1L;
        this.executor = service;
        this.pendingSamples = new ConcurrentLinkedQueue<AndroidMemoryReading>();
        this.runtime = runtime;
    }

    /**
     * The interval must be positive, or scheduleAtFixedRate throws IllegalArgumentException, which
     * is not caught here. The first sample runs at once. On rejection only the interval is
     * updated.
     */
    public final synchronized void startCollecting(long interval, Timer stopwatch) {
        this.intervalMillis = interval;
        ScheduledFuture previous = this.collectFuture;
        try {
            this.collectFuture = executor.scheduleAtFixedRate(() -> {
                AndroidMemoryReading sample = buildSample(stopwatch);
                if (sample != null) {
                    pendingSamples.add(sample);
                }
            }, 0L, interval, TimeUnit.MILLISECONDS);
            if (previous != null) {
                previous.cancel(false);
            }
        } catch (RejectedExecutionException e) {
            log.warn("Unable to start collecting Memory Metrics: " + e.getMessage());
        }
    }
}
