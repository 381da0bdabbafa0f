// Stand-in for the Kakao ad tracker facade (not served by any reachable registry): init once per
// process and hand events to send(). No network: events are only logged.
package com.kakao.ad.tracker

import android.content.Context
import android.util.Log
import com.kakao.ad.common.json.Event

object KakaoAdTracker {
    @JvmStatic
    var isInitialized: Boolean = false
        private set

    var trackId: String? = null
        private set

    @JvmStatic
    fun init(context: Context, trackId: String) {
        this.trackId = trackId
        isInitialized = true
    }
}

/** Sends one event under the tracker's id; ignored before KakaoAdTracker.init. */
fun send(event: Event) {
    if (!KakaoAdTracker.isInitialized) return
    Log.d("KakaoAdTracker", "${event::class.java.simpleName} ${event.tag ?: ""} -> ${KakaoAdTracker.trackId}")
}
