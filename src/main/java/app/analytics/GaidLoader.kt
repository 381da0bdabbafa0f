package app.analytics

import android.content.Context
import app.log.Logger2
import app.prefs.PreferenceUtil
import com.google.android.gms.ads.identifier.AdvertisingIdClient

/**
 * Looks up the advertising id off the main thread and stores it under GOOGLE_GAID, where
 * AnalyticsTracker.getGaid reads it.
 */
class GaidLoader(private val context: Context) : Runnable {

    override fun run() {
        try {
            val gaid = AdvertisingIdClient.getAdvertisingIdInfo(context).id ?: return
            PreferenceUtil.getPreferences(context).edit().putString("GOOGLE_GAID", gaid).apply()
        } catch (e: Exception) {
            Logger2.instance.logException(e)
        }
    }
}
