/*
 * Disk-backed queue of timestamped string entries, with every disk operation run on one background
 * thread. Writes append to an EventJournal and then may schedule a trim. scheduleRead hands the
 * next stored entry to handleData, wrapped in an Entry. The owner of that Entry must later call
 * remove2 to delete it or abort to release it. Both of those also re-check whether a trim is
 * needed.
 */
package com.kakao.ad.tracker

import android.content.Context
import com.kakao.ad.core.AdTracker
import com.kakao.ad.log.Logger2
import java.io.IOException
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

internal class AdCacheStore @Throws(IOException::class) constructor(context: Context, private val handleData: (Entry) -> Unit) {
    private val diskCache = EventJournal(context.filesDir.toString() + "/kakaoad_cache")
    /**
     * Zero core threads, at most one, and an unbounded queue: tasks run one at a time in
     * submission order, and the idle thread ends after 60 seconds.
     */
    private val executor: ThreadPoolExecutor = ThreadPoolExecutor(0, 1, 60, TimeUnit.SECONDS, LinkedBlockingQueue())
    fun scheduleRead() {
        // Repeated calls while a read is still queued collapse into one; the flag is cleared
        // before reading, so a call arriving mid-read queues another.
        if (readScheduled.compareAndSet(false, true)) {
            executor.execute {
                readScheduled.set(false)
                val reader = diskCache.readNext()
                if (reader != null) {
                    handleData(Entry(reader))
                }
            }
        }
    }

    private val readScheduled = AtomicBoolean(false)
    private val trimScheduled = AtomicBoolean(false)
    private fun scheduleTrim() {
        if (diskCache.needsTrim()) {
            // Same coalescing as reads: at most one trim waits in the queue at a time.
            if (trimScheduled.compareAndSet(false, true)) {
                executor.execute {
                    trimScheduled.set(false)
                    try {
                        diskCache.trim()
                    } catch (e: IOException) {
                        Logger2.warn("Failed to trim the cache", e)
                        AdTracker.getInstance().report(RuntimeException("Failed to trim the cache", e))
                    }
                }
            }
        }
    }

    fun writeData(getData: () -> String?) {
        // The timestamp is taken at call time, while the data itself is produced later on the
        // executor; a null result writes nothing and schedules no trim.
        val now = System.currentTimeMillis()
        executor.execute {
            val data = getData()
            if (data != null) {
                try {
                    diskCache.addEntry(now, data)
                } catch (e: IOException) {
                    Logger2.error("Failed to write data", e)
                    AdTracker.getInstance().report(RuntimeException("Failed to write data", e))
                    // A failed write skips the trim check.
                    return@execute
                }
                scheduleTrim()
            }
        }
    }

    internal inner class Entry(private val reader: EventJournal.EntryReader) {
        fun read(): String? = reader.data
        fun remove2() {
            executor.execute {
                try {
                    reader.remove()
                } catch (e: IOException) {
                    Logger2.warn("Failed to remove data", e)
                    AdTracker.getInstance().report(RuntimeException("Failed to remove data", e))
                    return@execute
                }
                scheduleTrim()
            }
        }

        fun abort() {
            executor.execute {
                try {
                    reader.close()
                } catch (e: IOException) {
                    Logger2.warn("Failed to abort data", e)
                    AdTracker.getInstance().report(RuntimeException("Failed to abort data", e))
                    return@execute
                }
                scheduleTrim()
            }
        }

    }

}
