/*
 * Sends tracked events as JSON in HTTP POST requests. enqueue turns a Tracker into a JSON string
 * and hands it to a DataDispatchQueue, whose entries come back through handleEvent. Each send runs
 * off the main thread, and the entry is removed on success or aborted on failure. A RetryTimer
 * built around the dispatcher's fetchAsync is cancelled after a success and scheduled after a
 * failure.
 */
package com.kakao.ad.tracker

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.kakao.ad.common.json.Tracker
import com.kakao.ad.log.Logger2
import com.kakao.ad.tracker.AdTracker
import com.kakao.ad.util.AppContext
import com.kakao.ad.util.Threads
import java.io.IOException
import java.net.HttpURLConnection
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.URL
import java.net.UnknownHostException
import javax.net.ssl.HttpsURLConnection

internal class EventSender @Throws(IOException::class) constructor() {
    private val userAgent = "${System.getProperty("http.agent")} AdSdk/0.3.9"
    private val timeoutMs = 5_000 // 5s
    private val dispatcher = DataDispatchQueue(AppContext.context, this::handleEvent)
    private val queue = RetryTimer(dispatcher::fetchAsync)

    private fun handleEvent(entry: DataDispatchQueue.Entry) {
        Threads.runOffMainThread {
            val dispatched = trySend(entry.data)
            if (dispatched) {
                queue.cancel()
                entry.remove()
            } else {
                queue.schedule()
                entry.abort()
            }
        }
    }

    private fun postJson(json: String) {
        // The connection is wrapped by Firebase Performance instrumentation; for HTTPS, the socket
        // factory is replaced with the one held by AlarmSettingsHolder.
        val conn = FirebasePerfUrlConnection.instrument(URL("https://bc.adsdk.example/bc").openConnection()) as HttpURLConnection
        (conn as? HttpsURLConnection)
            ?.apply {
            this.sslSocketFactory = AlarmSettingsHolder.validatingSocketFactory
        }
        conn.setRequestProperty("User-Agent", userAgent)
        conn.setRequestProperty("Content-Type", "application/json; charset=utf-8")
        conn.connectTimeout = timeoutMs
        conn.readTimeout = timeoutMs
        conn.useCaches = false
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.doInput = false

        try {
            val content = json.toByteArray(Charsets.UTF_8)
            // Fixed-length mode sends a Content-Length header and streams the body without
            // buffering it whole.
            conn.setFixedLengthStreamingMode(content.size)
            conn.outputStream.use {
                it.write(content)
            }

            val httpStatus = conn.responseCode
            // Any 2xx status passes: 204 is accepted, while 302 or 500 throws and trySend reports
            // failure.
            if (httpStatus != HttpURLConnection.HTTP_OK && (HttpURLConnection.HTTP_OK > httpStatus || HttpURLConnection.HTTP_MULT_CHOICE <= httpStatus)) {
                throw IOException("Invalid HTTP response [$httpStatus, ${conn.responseMessage}]")
            }
        } finally {
            conn.disconnect()
        }
    }

    private fun trySend(json: String): Boolean {
        // Every exception becomes false, so handleEvent sees no throw; unknown-host and timeout
        // failures log as warnings, others as errors.
        return try {
            this.postJson(json)
            true
        } catch (e: UnknownHostException) {
            Logger2.warn("Failed to send a event :: Unknown Host")
            false
        } catch (e: SocketTimeoutException) {
            Logger2.warn("Failed to send a event :: Socket Timeout")
            false
        } catch (e: SocketException) {
            Logger2.error("Failed to send a event :: $e")
            false
        } catch (e: Exception) {
            Logger2.error("Failed to send a event", e)
            false
        }
    }

    fun enqueue(parameters: Tracker) {
        // The lambda returns the JSON string, or null when conversion fails; the failure is also
        // reported through AdTracker.trackError.
        dispatcher.enqueue {
            try {
                return@enqueue parameters.toJson().toString()
            } catch (e: Exception) {
                Logger2.error("Failed to export to JSON", e)
                AdTracker.instance()
                    .trackError(
                        RuntimeException(
                            "Failed to export to JSON",
                            e
                        )
                    )
            }
            null
        }
        // fetchAsync follows every enqueue, even when the lambda produced null.
        dispatcher.fetchAsync()
    }
}
