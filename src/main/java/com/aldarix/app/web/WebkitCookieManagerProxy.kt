/*
 * Routes cookie reads and writes for both java.net's CookieManager API and OkHttp's CookieJar to
 * Android's WebView cookie manager, so both share one cookie store. The CookieJar methods convert
 * OkHttp types and delegate to get and put, which call the platform manager fetched once in init.
 * If that fetch fails, reads return no cookies and writes are dropped.
 */
package com.aldarix.app.web

import java.io.IOException
import java.net.CookieManager
import java.net.CookiePolicy
import java.net.CookieStore
import java.net.URI
import app.log.Logger2
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class WebkitCookieManagerProxy @JvmOverloads constructor(store: CookieStore? = null, cookiePolicy: CookiePolicy? = null) :
    CookieManager(null, cookiePolicy), CookieJar {

    private var webkitCookieManager: android.webkit.CookieManager? = null

    init {
        try {
            webkitCookieManager = android.webkit.CookieManager.getInstance()
        } catch (e: Exception) {
            Logger2.instance.logException(e)
        }

    }

    @Throws(IOException::class)
    override fun get(uri: URI?, requestHeaders: Map<String, List<String>>?): Map<String, List<String>> {
        if (uri == null || requestHeaders == null) throw IllegalArgumentException("Argument is null")
        val uriStr = uri.toString()
        val cookies = HashMap<String, List<String>>()

        val cookie = webkitCookieManager?.getCookie(uriStr)
        // The platform returns all cookies as one string, such as "a=1; b=2", so it becomes the
        // single value of a Cookie header.
        if (cookie != null) cookies["Cookie"] = listOf(cookie)
        return cookies
    }

    override fun getCookieStore(): CookieStore {
        // Callers cannot reach the superclass store; all state lives in the platform manager.
        throw UnsupportedOperationException()
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val cookies = mutableListOf<Cookie>()
        try {
            // An empty header map passes get's null check.
            val map = get(url.toUri(), mutableMapOf())
            for (list in map.values) {
                for (str in list) {
                    // A single header value can hold several cookies separated by ';'
                    val parts = Regex(";").split(str).dropLastWhile { it.isEmpty() }.toTypedArray()
                    for (part in parts) {
                        // "a=1; b=2" is split into "a=1" and " b=2"; any part OkHttp cannot parse
                        // is skipped.
                        val cookie = Cookie.parse(url, part) ?: continue
                        cookies.add(cookie)
                    }
                }
            }
        } catch (e: IOException) {
        }
        return cookies
    }

    @Throws(IOException::class)
    override fun put(uri: URI?, responseHeaders: Map<String, List<String>>?) {
        // Null input is ignored here, while get throws on it.
        if (uri == null || responseHeaders == null) return
        val uriStr = uri.toString()
        for (key in responseHeaders.keys) {
            // Only Set-Cookie and Set-Cookie2 headers are matched, ignoring case; null keys are
            // skipped.
            if (key == null || !(key.equals("Set-Cookie2", ignoreCase = true) || key.equals("Set-Cookie", ignoreCase = true))) continue
            for (value in responseHeaders[key].orEmpty()) {
                webkitCookieManager?.setCookie(uriStr, value)
            }
        }
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        try {
            val map = mutableMapOf<String, List<String>>()
            // Each cookie is turned back into Set-Cookie header text for put.
            map["Set-Cookie"] = cookies.map { it.toString() }
            put(url.toUri(), map)
        } catch (e: IOException) {
        }
    }
}
