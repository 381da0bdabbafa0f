/*
 * Sends analytics hits two ways: a Firebase hit through AppServices.sendHit right away, and a
 * Google Analytics Measurement Protocol hit posted over HTTP once a client id is known. sendEvent
 * and sendPageView pass a ClientIdCallback to loadClientId. loadClientId resolves the id from
 * memory, then from preferences, then from the Firebase app instance id. The callback merges
 * buildHitParams with hit-specific fields and starts a HitSender thread, which keeps only
 * recognised keys and calls postHit. The object caches clientId, gaid and customDimensions in
 * fields that every caller and thread shares, backed by the preference keys
 * GOOGLE_CLIENT_SAVED_ID, GOOGLE_GAID and GOOGLE_GA_CUSTOM. syncCookies copies the client id and
 * GAID into WebView cookies for the given host and for two hosts chosen by environment.
 */
package app.analytics

import android.content.Context
import android.webkit.CookieManager
import android.webkit.WebView
import config.ServerConfig
import app.log.AppUtils
import app.log.Logger2
import app.link.LoginStore
import analytics.CustomDimension
import app.prefs.PreferenceUtil
import app.service.AppServices
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.aldarix.app.R
import java.io.DataOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.Locale
import org.json.JSONObject

/**
 * @overview google analytics
 */
object AnalyticsTracker {

    /**
     * Exposes the object itself as a static field, so Java code can write
     * AnalyticsTracker.instance.
     */
    @JvmField
    val instance: AnalyticsTracker = this

    /** Java callers that reach the object through its companion-style name. */
    @JvmField
    val Companion: AnalyticsTracker = this

    // Google Analytics 관련 필드
    private var customDimensions: ArrayList<CustomDimension>? = null

    /**
     * In-memory client id shared by all hits; a null or empty value makes getClientId and
     * loadClientId look it up again, so a failed Firebase lookup (stored as empty) is retried on
     * the next call.
     */
    @JvmField
    var clientId: String? = null
    /**
     * GAID cached from preferences by getGaid; as with clientId, an empty value counts as not
     * loaded.
     */
    private var gaid: String? = null


    @JvmStatic @JvmOverloads
    fun trackEvent(context: Context, category: String, action: String, label: String, url: String = "https://m.careers.example", title: String = "홈") = sendEvent(context, category, action, label, url, title)

    /**
     * 구글 트래킹 처리
     */
    @JvmOverloads
    fun sendEvent(context: Context, category: String, action: String, label: String, url: String = "https://m.careers.example", title: String = "홈") {

        // 구글 일련번호 채번
        loadClientId(context, EventHitCallback(context, category, action, label, url, title))

        // 파이어베이스 액션
        AppServices.sendHit(context, JSONObject().apply {
            // The Firebase hit is sent at once, whether or not a Google Analytics client id can be
            // resolved, so a failed id lookup still leaves this record.
            put("type", "E")
            put("event_name", "click_event")
            put("category", category)
            put("action", action)
            put("label", label)
        })
    }

    /**
     * Receives the resolved client id; loadClientId may call it synchronously on the caller's
     * thread or later from the Firebase completion listener, and passes an empty string when no id
     * could be obtained.
     */
    fun interface ClientIdCallback {

        fun onClientId(clientId: String)
    }

    /**
     * Holds the event fields until the client id arrives, then builds and sends the Google
     * Analytics event hit.
     */
    class EventHitCallback : ClientIdCallback {

        val category: String
        val action: String
        val label: String
        val url: String
        val title: String
        val context: Context

        /**
         * Stores the fields exactly as given; empty url and title are replaced with defaults only
         * when the hit is built.
         */
        constructor(context: Context, category: String, action: String, label: String, url: String, title: String) {
            this.context = context
            this.category = category
            this.action = action
            this.label = label
            this.url = url
            this.title = title
        }

        /**
         * An empty id means the lookup failed, so no Google Analytics hit is sent; an exception
         * while building params is printed and the hit dropped.
         */
        override fun onClientId(uid: String) {
            if (uid.isNotEmpty()) {
                try {
                    val hitParams = buildHitParams(context, uid)
                    hitParams["t"] = "event"
                    hitParams["ec"] = category
                    hitParams["ea"] = action
                    hitParams["el"] = label
                    // Empty strings fall back to the same defaults sendEvent uses for omitted
                    // arguments, so an explicit "" is treated like a missing value.
                    hitParams["dl"] = if (url.isEmpty()) "https://m.careers.example" else url
                    hitParams["dt"] = if (title.isEmpty()) "홈" else title
                    // postHit blocks on the network, so each hit gets its own new thread.
                    Thread(HitSender(hitParams)).start()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * 구글 분석 공통 파라미터 생성
     */
    @JvmStatic
    fun buildHitParams(c: Context, uid: String): HashMap<String, String> {
        // Builds the fields shared by every hit: protocol version, property id, client id, data
        // source, IP anonymisation, language, screen size and app name, id and version, then
        // merges the custom dimensions into the same map.
        return HashMap<String, String>().apply {
            // The tid chosen next selects one property for environments 2 and 3 and the other for
            // every other value, including 0 and 1.
            put("v", "1")
            // environment 순서: 0 테스트, 1 스테이징, 2 운영
            put("tid", if (ServerConfig.environment == 2 || ServerConfig.environment == 3) "UA-XXXXXXXXX-3" else "UA-XXXXXXXXX-4")
            put("cid", uid)
            put("ds", "web")
            put("aip", "1")
            put("ul", Locale.getDefault().language ?: "ko")
            val screenWidth = AppUtils.getScreenWidth()
            val screenHeight = AppUtils.getScreenHeight()
            // Written as width x height, e.g. 1080 and 2400 give "1080x2400".
            put("sr", screenWidth.toString() + "x" + screenHeight.toString())
            put("an", c.getString(R.string.app_name_en))
            val appPackageName: String = AppUtils.getAppPackageName(c)
            put("aid", appPackageName)
            val appVersion: String = AppUtils.getAppVersion(c)
            put("av", appVersion)

            // 커스텀 디멘션
            var cdArray = HashMap<String, String>()
            // An exception in this block discards every custom field gathered so far (see the
            // catch), while the base fields above are kept.
            try {

                // 클라이언트 아이디
                cdArray["cd1"] = getClientId(c)

                // GAID
                cdArray["cd2"] = getGaid(c)

                // Device Type
                cdArray["cd4"] = "APP"

                // Sessioned User Id
                if (!LoginStore.loginInfo.isLogin) {
                    // Logging out clears the cached list, so the next logged-in hit reloads it
                    // from preferences.
                    customDimensions = null
                } else {
                    // Reads the JSON saved by saveCustomDimensions only while the cache is empty;
                    // a missing preference reads as an empty string and leaves the list null.
                    if (customDimensions.isNullOrEmpty()) {
                        var prev = PreferenceUtil.getPreferences(c).getString("GOOGLE_GA_CUSTOM", "")
                        if (prev == null) prev = ""
                        if (prev.isNotEmpty()) {
                            var type = CustomDimensionListToken().type
                            // Malformed JSON throws here, and the catch then drops all custom
                            // fields for this hit.
                            customDimensions = Gson().fromJson(prev, type)
                        }
                    }

                    // 커스텀 디멘션이 존재
                    customDimensions?.forEach { item ->

                        if (item.key.isNullOrEmpty() || item.value.isNullOrEmpty()) {
                            // Entries with a null or empty key or value are skipped rather than
                            // sent as empty fields.
                            return@forEach
                        }

                        var key: String = if (item.key == null) "" else item.key!!
                        var value: String = if (item.value == null) "" else item.value!!

                        // Each entry becomes a field named cd plus its key, e.g. key "7" and value
                        // "A" give cd7=A; because cd1, cd2 and cd4 are set earlier, an entry keyed
                        // 1, 2 or 4 replaces those values.
                        cdArray["cd" + key] = value

                        // The entry keyed 5 is also sent as the user id field uid.
                        if (item.key == "5") {
                            cdArray["uid"] = value
                        }
                    }
                }
                // Set after the loop, so cd19 reflects the current login state even if a stored
                // entry uses key 19.
                cdArray["cd19"] = if (LoginStore.loginInfo.isLogin) "Y" else "N"

            } catch (e: Exception) {
                // The map is replaced rather than partly kept, so after a failure no cd fields,
                // uid or cd19 are sent at all.
                cdArray = HashMap<String, String>()
            }
            // Merged last; no base key starts with cd or equals uid, so nothing set above is
            // overwritten.
            putAll(cdArray)
        }
    }

    /**
     * 구글 일련번호 체번
     */
    fun loadClientId(c: Context, callback: ClientIdCallback?) {
        // Resolves the id in three steps: the in-memory field, then the saved preference, then an
        // asynchronous Firebase app instance id request. The callback may therefore run before
        // this method returns or later from the listener.
        if (clientId.isNullOrEmpty() == true) {

            // 저장된 구글 일련번호 확인
            val uid = getClientId(c)
            // A saved id is cached and delivered synchronously, which avoids the Firebase request.
            if (uid.isNotEmpty()) {
                clientId = uid
                callback?.onClientId(uid)
            } else {

                // 파이어베이스 애널리틱스를 통한 일련번호 체번요청
                FirebaseAnalytics.getInstance(c).also { firebaseAnalytics ->
                    // The completion part of app/worker/SearchResultCallback (fused with transport
                    // internals, not built): a failed task gives an empty id, only a non-empty id is saved.
                    firebaseAnalytics.appInstanceId.addOnCompleteListener { task ->
                        clientId = if (task.isSuccessful) task.result else ""
                        if (!clientId.isNullOrEmpty()) {
                            PreferenceUtil.getPreferences(c).edit().putString("GOOGLE_CLIENT_SAVED_ID", clientId).apply()
                        }
                        // Both hit callbacks treat the empty string passed on failure as "send
                        // nothing".
                        callback?.onClientId(clientId ?: "")
                    }
                }
            }
        } else {
            // Cached path: the callback runs at once on the caller's thread.
            callback?.onClientId(if (clientId == null) "" else clientId!!)
        }
    }

    /**
     * 구글 애널리틱스: GAID 채번
     */
    fun getGaid(context: Context): String {
        // Returns the cached GAID and reads the GOOGLE_GAID preference only while the cache is
        // null or empty; this method never fetches a new GAID.
        if (gaid.isNullOrEmpty() == true) {
            gaid = PreferenceUtil.getPreferences(context).getString("GOOGLE_GAID", "")
            if (gaid == null) gaid = ""
        }
        return if (gaid == null) "" else gaid!!
    }

    /**
     * 구글 애널리틱스: 저장된 GAID가 없으면 별도 스레드에서 조회
     */
    @JvmStatic
    fun loadGaid(context: Context) {
        // A GaidLoader thread is started only when no GAID is stored; hits built while none is
        // stored carry an empty cd2.
        if (getGaid(context).isEmpty()) {
            Thread(GaidLoader(context)).start()
        }
    }

    /**
     * 구글 애널리틱스: 클라이언트 아이디 채번
     */
    fun getClientId(context: Context): String {
        // Same cache-then-preference lookup as getGaid, but for GOOGLE_CLIENT_SAVED_ID; unlike
        // loadClientId, it never asks Firebase and returns "" when nothing is saved.
        if (clientId.isNullOrEmpty() == true) {
            clientId = PreferenceUtil.getPreferences(context).getString("GOOGLE_CLIENT_SAVED_ID", "")
            if (clientId == null) clientId = ""
        }
        return if (clientId == null) "" else clientId!!
    }

    /**
     * GAID 및 구글 클라이언트 아이디를
     * 각 도메인의 쿠키로 기록하고 있음
     */
    fun syncCookies(c: Context, host: String, wvMain: WebView?) {
        // Does nothing without a WebView, because third-party cookie acceptance is set per
        // WebView.
        if (wvMain != null) {
            var enabled = true
            try {
                var config = AppServices.getRemoteConfig()
                // The production flag is used only for environment 2; if the remote config lookup
                // throws, syncing stays enabled.
                enabled = config.getBoolean(if (ServerConfig.environment == 2) "real_aos_ga_set_cookie" else "test_aos_ga_set_cookie")
            } catch (e: Exception) {
            }
            // Everything below runs only when the remote flag is true or could not be read.
            if (enabled) {
                try {
                    val cm = CookieManager.getInstance()

                    // Set Accept Cookies
                    if (!cm.acceptCookie()) {
                        // Cookies are switched on globally when off, so the writes below are
                        // accepted.
                        cm.setAcceptCookie(true)
                    }
                    // Third-party cookie acceptance is turned on for wvMain only, and only if it
                    // was off.
                    if (!cm.acceptThirdPartyCookies(wvMain)) {
                        cm.setAcceptThirdPartyCookies(wvMain, true)
                    }
                    val uid = getClientId(c)
                    val gaid = getGaid(c)

                    // 쿠키 문자열 생성
                    val cookie_uid = StringBuilder()
                    // Each cookie string has the form name=value; path=/, so it covers every path
                    // of the host; e.g. client id 123 gives "_ga_cid=123; path=/".
                    cookie_uid.append("_ga_cid")
                    cookie_uid.append("=$uid")
                    cookie_uid.append("; path=/")
                    val cookie_gaid = StringBuilder()
                    cookie_gaid.append("_ga_GAID")
                    cookie_gaid.append("=$gaid")
                    cookie_gaid.append("; path=/")

                    // 도메인별 GAID 동기화
                    var c1 = cm.getCookie(host)
                    // Writes when the host has no cookies yet, or when the id is non-empty and the
                    // cookie string lacks either the name or the id text. For example, an existing
                    // "_ga_cid=999" with uid 123 is rewritten. The check is a substring match, and
                    // an empty id is written only when the host has no cookies at all.
                    if (c1 == null || (uid.length > 0 && (!c1.contains("_ga_cid") || !c1.contains(uid)))) {
                        cm.setCookie(host, cookie_uid.toString())
                    }
                    if (c1 == null || (gaid.length > 0 && (!c1.contains("_ga_GAID") || !c1.contains(gaid)))) {
                        cm.setCookie(host, cookie_gaid.toString())
                    }

                    // 모바일 GAID 동기화
                    val m = when (ServerConfig.environment) {
                        // Mobile host prefix by environment: 0 and 1 each get their own prefix,
                        // and every other value, including 2 and 3, uses the production prefix.
                        0 -> "mts"
                        1 -> "stg-m"
                        else -> "m"
                    }.run {
                        "$this.parttime.example"
                    }
                    // Same write rule as for the given host.
                    var c5 = cm.getCookie(m)
                    if (c5 == null || (uid.length > 0 && (!c5.contains("_ga_cid") || !c5.contains(uid)))) {
                        cm.setCookie(m, cookie_uid.toString())
                    }
                    if (c5 == null || (gaid.length > 0 && (!c5.contains("_ga_GAID") || !c5.contains(gaid)))) {
                        cm.setCookie(m, cookie_gaid.toString())
                    }

                    // PC GAID 동기화
                    val w = when (ServerConfig.environment) {
                        // PC host prefix, chosen the same way as the mobile one.
                        0 -> "jts"
                        1 -> "stg-www"
                        else -> "www"
                    }.run {
                        "$this.careers.example"
                    }
                    var c7 = cm.getCookie(w)
                    if (c7 == null || (uid.length > 0 && (!c7.contains("_ga_cid") || !c7.contains(uid)))) {
                        cm.setCookie(w, cookie_uid.toString())
                    }
                    if (c7 == null || (gaid.length > 0 && (!c7.contains("_ga_GAID") || !c7.contains(gaid)))) {
                        cm.setCookie(w, cookie_gaid.toString())
                    }
                } catch (e: Exception) {
                    // All three hosts share one try, so a CookieManager failure is printed and the
                    // remaining writes are skipped.
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * 구글 분석 히트 전송
     */
    fun sendPageView(context: Context, title: String, url: String) {

        // 구글 일련번호 채번
        loadClientId(context, PageHitCallback(context, title, url))

        // 파이어베이스 액션
        AppServices.sendHit(context, JSONObject().apply {
            // Page views go to Firebase at once with type P; dimension4 mirrors the cd4=APP device
            // type sent to Google Analytics.
            put("type", "P")
            put("location", url)
            put("title", title)
            put("dimension4", "APP")
        })
    }

    /**
     * Page-view counterpart of EventHitCallback; unlike it, an empty title or url is sent as-is,
     * without defaults.
     */
    class PageHitCallback(val c: Context, val title: String, val url: String) : ClientIdCallback {

        /**
         * An empty id means the lookup failed, and no page-view hit is sent.
         */
        override fun onClientId(uid: String) {
            if (uid.isNotEmpty()) {
                try {
                    val hitParams = buildHitParams(c, uid)
                    hitParams["t"] = "pageview"
                    hitParams["dt"] = title
                    hitParams["dl"] = url
                    Thread(HitSender(hitParams)).start()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Copies only recognised Measurement Protocol keys into the request body, then posts it on the
     * current thread; a key that matches none of the checks is dropped.
     */
    class HitSender(params: Map<String, String>) : Runnable {

        /**
         * The constructor argument always replaces this placeholder in init.
         */
        var params: Map<String, String> = mapOf("NaN" to "NaN")

        init {
            this.params = params
        }

        override fun run() {
            try {
                // LinkedHashMap keeps the order in which keys are met, which becomes the field
                // order of the POST body.
                val ps = LinkedHashMap<String, String>()
                // Every check runs for every key, so one key can match several of them; all of
                // them write the same value, so the result is the same.
                for (key in params.keys) {

                    // 사용자 정의필드
                    if (key.contains("cd")) {
                        // Substring match: any key containing cd passes, covering cd1, cd2, cd4,
                        // cd19 and every cd field built from stored entries.
                        ps[key] = if (params[key] == null) "" else params[key]!!
                    }

                    // 측정항목
                    if (key.contains("cm")) {
                        // Substring match for metric fields, such as cm followed by an index.
                        ps[key] = if (params[key] == null) "" else params[key]!!
                    }

                    // 프로토콜 버전
                    if (key == "v") {
                        ps[key] = params[key] ?: ""
                    }

                    // tracking id
                    if (key == "tid") {
                        ps[key] = params[key] ?: ""
                    }

                    // client id
                    if (key == "cid") {
                        ps[key] = if (params[key] == null) "" else params[key]!!
                    }

                    // anonymize ip
                    if (key == "aip") {
                        ps[key] = params[key] ?: ""
                    }

                    // data source
                    if (key == "ds") {
                        ps[key] = if (params[key] == null) "" else params[key]!!
                    }

                    // hit type,  event, pageview, transaction, item, social, exception, timing
                    if (key == "t") {
                        ps[key] = params[key] ?: ""
                    }

                    // user id
                    if (key == "uid") {
                        ps[key] = params[key] ?: ""
                    }

                    // document location
                    if (key == "dl") {
                        ps[key] = params[key] ?: ""
                    }

                    // document title
                    if (key == "dt") {
                        ps[key] = params[key] ?: ""
                    }

                    // 이벤트 카테고리, 액션, 라벨
                    if (key == "ec") {
                        ps[key] = if (params[key] == null) "" else params[key]!!
                    }
                    if (key == "ea") {
                        ps[key] = if (params[key] == null) "" else params[key]!!
                    }
                    if (key == "el") {
                        ps[key] = if (params[key] == null) "" else params[key]!!
                    }

                    // 이벤트 값, 캠페인
                    if (key == "ev") {
                        ps[key] = if (params[key] == null) "" else params[key]!!
                    }
                    if (key == "cn") {
                        ps[key] = if (params[key] == null) "" else params[key]!!
                    }
                    if (key == "cs") {
                        ps[key] = if (params[key] == null) "" else params[key]!!
                    }
                    if (key == "cm") {
                        ps[key] = if (params[key] == null) "" else params[key]!!
                    }
                    if (key == "ck") {
                        ps[key] = if (params[key] == null) "" else params[key]!!
                    }
                    if (key == "cc") {
                        ps[key] = if (params[key] == null) "" else params[key]!!
                    }
                    if (key == "ci") {
                        ps[key] = if (params[key] == null) "" else params[key]!!
                    }

                    // screen resolution
                    if (key == "sr") {
                        ps[key] = if (params[key] == null) "" else params[key]!!
                    }

                    // user language
                    if (key == "ul") {
                        ps[key] = if (params[key] == null) "" else params[key]!!
                    }

                    // app name
                    if (key == "an") {
                        ps[key] = if (params[key] == null) "" else params[key]!!
                    }

                    // app id
                    if (key == "aid") {
                        ps[key] = if (params[key] == null) "" else params[key]!!
                    }

                    // app version
                    if (key == "av") {
                        ps[key] = if (params[key] == null) "" else params[key]!!
                    }

                    // currency unit
                    if (key == "cu") {
                        ps[key] = if (params[key] == null) "" else params[key]!!
                    }

                    // non interaction
                    if (key == "ni") {
                        ps[key] = if (params[key] == null) "" else params[key]!!
                    }

                    // product action
                    if (key == "pa") {
                        ps[key] = if (params[key] == null) "" else params[key]!!
                    }

                    // transaction id
                    if (key == "ti") {
                        ps[key] = if (params[key] == null) "" else params[key]!!
                    }

                    // transaction affiliation
                    if (key == "ta") {
                        ps[key] = if (params[key] == null) "" else params[key]!!
                    }

                    // transaction revenue
                    if (key == "tr") {
                        ps[key] = if (params[key] == null) "" else params[key]!!
                    }

                    // transaction Shipping
                    if (key == "ts") {
                        ps[key] = if (params[key] == null) "" else params[key]!!
                    }

                    // transaction tax
                    if (key == "tt") {
                        ps[key] = if (params[key] == null) "" else params[key]!!
                    }

                    // transaction currency Code
                    if (key == "tcc") {
                        ps[key] = if (params[key] == null) "" else params[key]!!
                    }

                    // product action list
                    if (key == "pal") {
                        ps[key] = if (params[key] == null) "" else params[key]!!
                    }

                    // checkout step
                    if (key == "cos") {
                        ps[key] = if (params[key] == null) "" else params[key]!!
                    }

                    // checkout option
                    if (key == "col") {
                        ps[key] = if (params[key] == null) "" else params[key]!!
                    }

                    // 상품 리스트
                    if (key.contains("il")) {
                        // Substring match, so any key containing il passes, such as product
                        // impression list fields.
                        ps[key] = if (params[key] == null) "" else params[key]!!
                    }

                    // 상품 리스트-상품
                    if (key.contains("pr")) {
                        // Substring match for product fields, i.e. keys containing pr.
                        ps[key] = if (params[key] == null) "" else params[key]!!
                    }
                }
                // Posted synchronously on this runnable's thread; a failure is printed and the hit
                // is lost.
                postHit(ps)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Form-encodes params as key=value pairs joined by &, URL-encoding both sides in UTF-8, and
     * posts them to the collect endpoint; a non-200 reply is only logged and never retried.
     */
    fun postHit(params: LinkedHashMap<String, String>) {
        try {
            //Append POST fields
            val buffer = StringBuilder()
            for ((key, value) in params) {
                buffer.append(URLEncoder.encode(key, "UTF-8")).append("=").append(URLEncoder.encode(value, "UTF-8")).append("&")
            }
            // Drops the trailing & left by the loop, e.g. "v=1&t=event&" becomes "v=1&t=event".
            buffer.setLength(buffer.length - 1)
            val http = URL("http://www.google-analytics.com/collect").openConnection() as HttpURLConnection
            http.requestMethod = "POST"
            val content = buffer.toString().toByteArray(Charsets.UTF_8)
            // Content-Length is the UTF-8 byte count of the body.
            http.setRequestProperty("Content-Length", content.size.toString())
            http.doOutput = true

            try {
                //Actual connection and post data
                DataOutputStream(http.outputStream).use { output ->
                    output.writeBytes(buffer.toString())
                }
                // Reading responseCode waits for the server's reply; any code other than 200 is
                // logged and otherwise ignored.
                if (http.responseCode != 200) {
                    Logger2.print("GoogleTracker", "Google Analytics tracking did not return OK 200")
                }
            } finally {
                // The connection is closed whether the write succeeds or throws.
                http.disconnect()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 커스텀 디멘션 저장
     */
    fun saveCustomDimensions(context: Context, cds: ArrayList<CustomDimension>?) {
        // Saves the list as JSON under GOOGLE_GA_CUSTOM and replaces the in-memory cache; null or
        // empty input stores an empty string, which buildHitParams reads as having no dimensions.
        var dimensions = cds
        try {
            val prev = if (dimensions == null || dimensions.isEmpty()) "" else Gson().toJson(dimensions)
            PreferenceUtil.getPreferences(context).edit().apply {
                putString("GOOGLE_GA_CUSTOM", prev)
            }.apply()
        } catch (e: Exception) {

            // 커스텀 디멘션 초기화
            PreferenceUtil.getPreferences(context).edit().apply {
                putString("GOOGLE_GA_CUSTOM", "")
            }.apply()
            // On a serialisation or write failure, both the preference and the cache are cleared
            // rather than left stale.
            dimensions = null
        }
        // Sets the cache directly, so the next hit uses the new list without re-reading
        // preferences.
        customDimensions = dimensions
    }
}
