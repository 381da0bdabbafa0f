/*
 * Scans the ActivityManager's processes in error state for this app's own uid in a not-responding
 * state, then saves an AnrReport with the short message and the main thread's stack as a JSON
 * array string. lastStack holds the last saved stack so one hang is saved once.
 */
package app.anr

import android.app.ActivityManager
import android.os.Looper
import android.os.Process
import app.crash.CrashGuard
import app.report.AnrReport
import app.thread.ThreadUtils
import org.json.JSONArray
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

object AnrReporter {
    val ownUid = Process.myUid()
    val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    var lastStack = ""
    val checkTask = AnrCheckTask

    fun reportAnr(am: ActivityManager) {
        if (CrashGuard.isObjectCrashing(AnrReporter::class.java)) return
        try {
            // processesInErrorState can be null when no process is in error, hence the safe call.
            am.processesInErrorState?.forEach { proc ->
                // condition 2 = NOT_RESPONDING (ANR)
                if (proc.condition == 2 && proc.uid == ownUid) {
                    val thread = Looper.getMainLooper().thread
                    val stackArr = JSONArray()
                    for (frame in thread.stackTrace) {
                        stackArr.put(frame.toString())
                    }
                    val stackStr = stackArr.toString()
                    // A stack equal to the last saved one is skipped, and the main thread must
                    // also pass ThreadUtils.isRelevantThread.
                    if (stackStr != lastStack && ThreadUtils.isRelevantThread(thread)) {
                        lastStack = stackStr
                        AnrReport(proc.shortMsg, stackStr).save()
                    }
                }
            }
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, AnrReporter::class.java)
        }
    }
}
