/*
 * Schedules a retry on the main thread that waits for connectivity. schedule and cancel flip the
 * atomic flag and post checkRunnable only when the flag really changes. checkRunnable reads the
 * flag and then subscribes to NetworkInfo or disposes the existing subscription. The subscription,
 * connected and the pending retry are touched only from main-looper runnables.
 */
package com.kakao.ad.tracker

import android.os.Handler
import android.os.Looper
import com.kakao.ad.util.NetworkInfo
import java.util.concurrent.atomic.AtomicBoolean

// While scheduled, watches connectivity and calls onRetry 5 seconds after the network comes back.
class RetryTimer(private val onRetry: () -> Unit) {

    private val handler = Handler(Looper.getMainLooper())

    private val scheduled = AtomicBoolean()
    private var subscription: Disposable? = null
    private var connected = false

    private val checkRunnable = Runnable {
        // The flag is read at run time, so after schedule then cancel both posted runs see false
        // and only dispose.
        subscription = if (!scheduled.get()) {
            subscription?.dispose()
            null
        } else if (subscription != null) {
            return@Runnable
        } else {
            // Resetting to false makes the first true report start the delay.
            connected = false
            NetworkInfo.observe { _, connected ->
                if (this.connected != connected) {
                    this.connected = connected
                    if (connected) {
                        // Removing the pending retry first means each reconnect restarts the 5000
                        // ms delay instead of queuing extra retries.
                        handler.removeCallbacks(retryRunnable)
                        handler.postDelayed(retryRunnable, 5000L)
                    } else {
                        handler.removeCallbacks(retryRunnable)
                    }
                }
            }
        }
    }

    private val retryRunnable = Runnable {
        onRetry()
    }

    fun schedule() {
        if (scheduled.compareAndSet(false, true)) {
            handler.post(checkRunnable)
        }
    }

    // Stops watching and runs the retry right away.
    fun cancel() {
        if (scheduled.compareAndSet(true, false)) {
            handler.post(checkRunnable)
        }
        // This runs even when nothing was scheduled, so cancel always triggers onRetry.
        handler.removeCallbacks(retryRunnable)
        handler.post(retryRunnable)
    }
}
