/*
 * Reads the app's install referrer through the Play Install Referrer client and passes it to a
 * callback. fetch builds a new instance on the application context and starts a connection. The
 * setup listener reads the referrer on OK, passes null when the API is unsupported, and closes the
 * connection after any setup result. The callback may not run at all: it is skipped when the
 * service is unavailable, for other codes, when the client is not ready, or when reading throws.
 */
package com.kakao.ad.tracker

import android.content.Context
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.kakao.ad.log.Logger2
import com.kakao.ad.tracker.AdTracker
import com.kakao.ad.util.AppContext

/**
 * 설치참조자 정보를 가져온다.
 * ## Usage
 * ```
 * InstallReferrerFetcher.fetch {
 *     Logger2.debug("Install referrer = $it")
 *     // do something
 * }
 * ```
 *
 * @param context 애플리케이션 컨텍스트
 */
internal class InstallReferrerFetcher private constructor(context: Context) {
    companion object {
        /**
         * Each call creates its own client, so repeated calls open separate connections.
         */
        fun fetch(block: (installReferrer: String?) -> Unit) {
            InstallReferrerFetcher(AppContext.context).fetchReferrer(block)
        }
    }

    /**
     * The client is built on the application context of whatever context is passed in.
     */
    private val client = InstallReferrerClient.newBuilder(context.applicationContext).build()

    private fun fetchReferrer(block: (installReferrer: String?) -> Unit) {
        Logger2.verbose("Connect install referrer service.")
        client.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                Logger2.verbose("Install referrer service connection setup is finished. responseCode = $responseCode")
                when (responseCode) {
                    InstallReferrerClient.InstallReferrerResponse.OK -> {
                        Logger2.debug("Install referrer service is connected.")
                        try {
                            // If the client is not ready, block is not called and nothing is
                            // logged.
                            if (client.isReady) {
                                val response = client.installReferrer
                                val referrer = response.installReferrer
                                Logger2.debug("Install referrer = $referrer")
                                block(referrer)
                            }
                        } catch (e: Exception) {
                            // Read failures go to trackError, and block is not called.
                            AdTracker.instance()
                                .trackError(
                                    RuntimeException(
                                        "Failed to get install referrer.",
                                        e
                                    )
                                )
                        }
                    }
                    InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                        Logger2.warn("Install referrer API is not supported.")
                        // Only this branch calls block with null.
                        block(null)
                    }
                    InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                        Logger2.warn("Install referrer service is unavailable.")
                    }
                    else -> {
                        Logger2.warn("Failed to connect install referrer service.")
                    }
                }
                Logger2.verbose("Disconnect install referrer service.")
                // Closing is attempted after every setup result, and any exception is ignored so
                // the listener returns normally.
                try {
                    client.endConnection()
                } catch (ignored: Exception) {}
            }

            override fun onInstallReferrerServiceDisconnected() {
                // This is only logged; no reconnect is attempted here.
                Logger2.warn("Install referrer service is disconnected.")
            }
        })
    }
}
