/*
 * Turns a campaign link into one analytics hit once a client id arrives. onClientId takes base hit
 * parameters from AnalyticsTracker and sets a default page location. splitQuery then copies UTM
 * values from the link into campaign fields, the push type labels the hit, and the hit is sent on
 * a new thread. Push-type values are written after splitQuery, so they replace any source and
 * medium taken from the link.
 */
package app.analytics

import android.content.Context
import android.net.Uri
import app.log.Logger2
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

class UtmCampaignReceiver(
    private val context: Context,
    private val uri: Uri,
    private val pushType: String
) : AnalyticsTracker.ClientIdCallback {

    /**
     * An empty client id sends nothing, and any exception while building or sending the hit is
     * printed and dropped.
     */
    override fun onClientId(clientId: String) {
        if (clientId.isNotEmpty()) {
            try {
                val params = AnalyticsTracker.buildHitParams(context, clientId)

                params["dl"] = "m.aldarix.co.kr"
                splitQuery(uri, params)

                when (pushType) {
                    "type_jk_push" -> {
                        params["dt"] = "앱푸시"
                        params["cm"] = "apppush"
                        params["cs"] = "mpush.aldarix.co.kr"
                    }
                    "type_braze_push" -> {
                        params["dt"] = "앱푸시"
                        params["cm"] = "apppush"
                        params["cs"] = "braze"
                    }
                    else -> {
                        params["dt"] = "딥링크"
                    }
                }

                Logger2.instance.info("GA splitQuery: $params")

                Thread(
                    AnalyticsTracker.HitSender(
                        params
                    )
                ).start()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @Throws(UnsupportedEncodingException::class)
    private fun splitQuery(url: Uri, params: MutableMap<String, String>) {
        // fix url from deep link text is contains scheme. ("://")
        val temp = url.toString()
        // A full URL contributes only its encoded query, or an empty string when it has none; text
        // without a scheme is parsed as the query itself.
        val query = if (temp.contains("://")) {
            url.encodedQuery ?: ""
        } else {
            temp
        }
        for (param in query.split("&".toRegex()).toTypedArray()) {
            // For "utm_source=news" the equals sign is at index 10, so the value starts at 11 and
            // is "news"; a pair without "=" gives 0 and decodes the whole pair.
            var equal = param.indexOf("=") + 1
            // Keys match as substrings anywhere in the pair, checked in this order, and the first
            // match wins.
            if (param.contains("utm_source")) {
                params["cs"] = URLDecoder.decode(param.substring(equal), "UTF-8")
            } else if (param.contains("utm_medium")) {
                params["cm"] = URLDecoder.decode(param.substring(equal), "UTF-8")
            } else if (param.contains("utm_term")) {
                params["ck"] = URLDecoder.decode(param.substring(equal), "UTF-8")
            } else if (param.contains("utm_content")) {
                params["cc"] = URLDecoder.decode(param.substring(equal), "UTF-8")
            } else if (param.contains("utm_campaign")) {
                params["cn"] = URLDecoder.decode(param.substring(equal), "UTF-8")
            } else if (param.contains("url")) {
                equal = param.indexOf("=")
                val urlEncodeUrl = URLDecoder.decode(param.substring(equal + 1), "UTF-8")
                // An empty decoded url keeps the earlier page location.
                if (urlEncodeUrl.isNotEmpty()) {
                    params["dl"] = urlEncodeUrl //original url
                }
            }
        }
    }
}
