/*
 * Supplies the advertising id and limit-ad-tracking flag to a callback, keeping them in Prefs
 * together with the time of the last fetch attempt. A stored value less than five minutes old is
 * returned at once. Otherwise one background task queries Play services and stores the result on
 * the main thread. A second task waits up to five seconds for it and then delivers whatever is
 * stored, also on the main thread.
 */
package com.kakao.ad.tracker

import android.content.Context
import android.os.RemoteException
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.kakao.ad.core.AdTracker
import com.kakao.ad.log.Logger2
import com.kakao.ad.util.Prefs
import com.kakao.ad.util.Threads
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

internal object AdIdProvider {

    private fun getTransient(key: String, defValue: String?): String? =
        Prefs.getString(key, defValue)
    private fun setTransient(key: String, value: String?) = Prefs.putString(key, value)
    private fun getTransient(key: String, defValue: Long): Long = 
        Prefs.getLong(key, defValue)
    private fun setTransient(key: String, value: Long) = Prefs.putLong(key, value)
    private fun getTransient(key: String, defValue: Boolean): Boolean =
        Prefs.getBoolean(key, defValue)
    private fun setTransient(key: String, value: Boolean) = Prefs.putBoolean(key, value)

    private const val KEY_CACHED_TIME = "kakao_ad_tracker_cached_time"
    private const val KEY_ADID = "kakao_ad_tracker_adid"
    private const val KEY_LIMITED = "kakao_ad_tracker_limited"
 
    private val saveCachedTime: (Long) -> Unit = { cachedTime: Long -> setTransient(KEY_CACHED_TIME, cachedTime) }
    private val loadCachedTime: () -> Long = { getTransient(KEY_CACHED_TIME, 0) }
    private val saveAdId: (String?) -> Unit = { adId: String? -> setTransient(KEY_ADID, adId) }
    private val loadAdId: () -> String? = { getTransient(KEY_ADID, null) }
    private val saveLimited: (Boolean) -> Unit = { limited: Boolean -> setTransient(KEY_LIMITED, limited) }
    /**
     * With nothing stored, the id is null and tracking counts as limited.
     */
    private val loadLimited: () -> Boolean = { getTransient(KEY_LIMITED, true) }

    fun fetchAdId(context: Context, callback: (String?, Boolean) -> Unit) {
        val cachedTime = loadCachedTime()
        val age = System.currentTimeMillis() - cachedTime
        // A missing time loads as 0, giving a huge age and a fetch; a negative age (clock set
        // back) also refetches. Example: saved at 1,000,000 ms, now 1,200,000 ms, age 200,000, so
        // the cached pair is used.
        if (0 <= age && 300000 >= age) {  // cached value is at most 5 minutes old
            callback(loadAdId(), loadLimited())
            return
        } else {
            val latch = CountDownLatch(1)
            Threads.runInBackground {
                var adIdInfo: AdvertisingIdClient.Info? = null
                try {
                    // Blocking call, hence run off the main thread.
                    adIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                } catch (e: ClassNotFoundException) {
                    Logger2.error("Failed to get advertising id: Could not find Google Play services API class.")
                } catch (e: Throwable) {
                    if (isPlayServicesUnavailable(e)) {
                        Logger2.error("Failed to get advertising id: Google Play services is not available.")
                    } else {
                        Logger2.error("Failed to get advertising id: $e")
                        if (!isTransientError(e)) {
                            AdTracker.getInstance().report(RuntimeException("Failed to get advertising id", e))
                        }
                    }
                }
                val finalAdIdInfo = adIdInfo
                Threads.runOnMainThread {
                    // The attempt time is saved even when the fetch failed, so a failure keeps the
                    // previous id and flag and blocks another try for five minutes.
                    saveCachedTime(System.currentTimeMillis())
                    if (finalAdIdInfo != null) {
                        saveAdId(finalAdIdInfo.id)
                        saveLimited(finalAdIdInfo.isLimitAdTrackingEnabled)
                    }
                    latch.countDown()
                }
            }
            // wait up to 5 seconds for the fetch, then answer with whatever is stored
            Threads.runInBackground {
                // The await result is ignored: on timeout the callback still fires with older
                // stored values or the defaults, and a late fetch only updates Prefs.
                latch.await(5, TimeUnit.SECONDS)
                Threads.runOnMainThread { callback(loadAdId(), loadLimited()) }
            }
        }
    }

    private fun isPlayServicesUnavailable(cause: Throwable): Boolean {
        return try {
            // Looked up by name first, so if this class is absent at runtime the check returns
            // false instead of failing.
            Class.forName("y8.f")
            cause is y8.f
        } catch (ignored: Throwable) {
            false
        }
    }

    /**
     * Errors of these kinds are only logged, not reported.
     */
    private fun isTransientError(cause: Throwable): Boolean {
        return cause is IOException || cause is RemoteException || cause is TimeoutException
    }
}
