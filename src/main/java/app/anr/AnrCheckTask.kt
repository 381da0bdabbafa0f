/*
 * Runnable that takes the ActivityManager from the application context and passes it to
 * AnrReporter.reportAnr, unless CrashGuard already flags this object as crashing.
 */
package app.anr

import android.app.ActivityManager
import android.content.Context
import app.context.AppContextHolder
import app.crash.CrashGuard

object AnrCheckTask : Runnable {

    override fun run() {
        if (CrashGuard.isObjectCrashing(this)) return
        try {
            val am = AppContextHolder.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            AnrReporter.reportAnr(am)
        } catch (e: Exception) {
            // 보고 실패 시 조용히 넘어감
        } catch (e: Throwable) {
            // Errors that are not Exceptions go to CrashGuard along with this object.
            CrashGuard.handleThrowable(e, this)
        }
    }
}
