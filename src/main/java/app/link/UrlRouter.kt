/*
 * Turns web-view requests, push payloads and in-app links into screen changes. Each entry point
 * reads the incoming address's query into a Bundle, or hands the address to a MainAct tab.
 * Addresses bound for a page first pass through toAbsoluteUrl, addTsXmlParam and applyBetaDomain,
 * which resolve relative paths, set TS_XML=5 on server hosts and switch to or from the beta- host
 * prefix. Bundled requests end in routeByUiType, which picks an activity class from the uitype
 * value or, through isMatchingTarget, reloads the current screen in place. Before a start,
 * routeByUiType stores the bundle and calling activity in BaseAct.pendingBundle and
 * BaseAct.pendingParent. The static MainAct, SubAct, PopupAct and RecruitMngAct instances are read
 * throughout to decide which live screen receives a page, a script or a close.
 */
package app.link

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.UrlQuerySanitizer
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.os.SystemClock
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.net.toUri
import app.service.AppServices
import app.base.BaseAct
import app.callbacks2.AppEventCallbacks
import config.ServerConfig
import app.config.UrlConfig
import com.facebook.internal.instrument.crashshield.CrashShieldHandler as CrashGuard
import app.events.EventTracker
import app.fcm.TokenErrorListener
import helper.AppHelper
import app.log.AppUtils
import app.log.Logger2
import app.main.LoadUrlRunnable
import app.mapper.ResponseMappers
import app.remote.ApiManager
import app.retrofit.ResponseSubscribers
import app.runnable.LogicRunnable
import app.runnable.ReloadPageWithTitleRunnable
import app.sub.SubActShowDimRunnable
import app.ui.dialog.DialogFactory
import app.prefs.PreferenceUtil
import com.appsflyer.AppsFlyerLib
import com.braze.Braze
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.aldarix.app.R
import com.aldarix.app.data.CalendarInfo
import com.aldarix.app.data.DefaultKeyItem
import com.aldarix.app.data.MapData
import com.aldarix.app.view.event.DimAct
import com.aldarix.app.view.login.LoginAct
import com.aldarix.app.view.main.MainAct
import com.aldarix.app.view.map.MapActivity
import com.aldarix.app.view.order.AdsProductGuideAct
import com.aldarix.app.view.order.AdsRequestAct
import com.aldarix.app.view.order.AdsUseAct
import com.aldarix.app.view.order.OrderPayAct
import com.aldarix.app.view.outlink.OutLinkAct
import com.aldarix.app.view.photo.PhotoViewAct
import com.aldarix.app.view.recruit.PopupAct
import com.aldarix.app.view.recruit.RecruitDetailAct
import com.aldarix.app.view.recruit.RecruitInfoAct
import com.aldarix.app.view.recruit.WeakPopupAct
import com.aldarix.app.view.recruitmng.RecruitMngAct
import com.aldarix.app.view.search.SearchAct
import com.aldarix.app.view.search.SearchNewAct
import com.aldarix.app.view.setting.SettingAct
import com.aldarix.app.view.setting.SettingNewAct
import com.aldarix.app.view.setting.SettingNotificationAct
import com.aldarix.app.view.setting.SettingSimpleLoginAct
import com.aldarix.app.view.sub.SubAct
import com.aldarix.app.view.sub.SubPopupAct
import com.kakao.ad.common.json.CompleteRegistration
import com.kakao.ad.tracker.send
import java.net.URL
import java.net.URLDecoder
import java.net.URLEncoder
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import org.json.JSONObject

object UrlRouter {
    /** Set to let an OutLinkAct keep the next outside link in its own page once. */
    @JvmField var skipOutLinkOnce = false


    /**
     * Elapsed-realtime timestamp, in milliseconds, of the last RecruitInfoAct start from
     * routeByUiType; starts there within 1500 ms of it are dropped.
     */
    var lastNavTime = 0L
    var loading = false

    fun toAbsoluteUrl(url0: String): String {
        var url = url0
        val trimmedUrl = url.lowercase()
        if (!trimmedUrl.startsWith("http:/") && !trimmedUrl.startsWith("https:/")) {
            // One leading slash is dropped so it does not double up with the base URL's own
            // trailing slash; a lone "/" is kept, giving baseUrl() + "/".
            if (url.startsWith("/") && url.length > 1) {
                url = url.substring(1, url.length)
            }
            return ServerConfig.baseUrl() + url
        }
        return url
    }

    /**
     * Makes a server-host URL carry TS_XML=5: a blank or 4 value is first cut out, then "TS_XML=5"
     * is added as a query parameter in front of any fragment. Addresses on other hosts, and those
     * that already carry ts_xml=5 in any case, come back unchanged.
     */
    fun addTsXmlParam(mainUrl: String): String {
        var orgUrl = mainUrl
        try {
            val uri = mainUrl.toUri()
            val orgUrlLower = mainUrl.lowercase()
            val host = uri.host
            if (!ServerConfig.isServerHost(host)) return orgUrl
            // Path, query and fragment are read from the input before any TS_XML=4 is cut out, so
            // the placement choices below reflect the original query even after it has shrunk.
            val uriPath = uri.path
            val uriQuery = uri.query
            val uriFragment = uri.fragment
            val strTsXml = "TS_XML=4"

            // 기존 TS_XML 값(빈 값 또는 4)을 제거한다.
            if (uriQuery != null && orgUrlLower.contains("ts_xml=") && !orgUrlLower.contains("ts_xml=5")) {
                val index = orgUrlLower.indexOf("ts_xml=")
                if (orgUrlLower.endsWith("ts_xml=")) {
                    orgUrl = mainUrl.substring(0, index)
                } else if (orgUrlLower.contains("ts_xml=&")) {
                    if (mainUrl.contains("TS_XML=")) {
                        orgUrl = mainUrl.replace("TS_XML=", "")
                    } else if (mainUrl.contains("ts_xml=")) {
                        orgUrl = mainUrl.replace("ts_xml=", "")
                    }
                } else if (orgUrlLower.contains("ts_xml=4")) {
                    // A trailing TS_XML=4 is cut from the key on; one followed by "&" has only
                    // "TS_XML=4" removed, leaving its "&" behind.
                    if (!orgUrlLower.endsWith("ts_xml=4")) {
                        if (orgUrlLower.contains("ts_xml=4&")) {
                            if (mainUrl.contains(strTsXml)) {
                                orgUrl = mainUrl.replace(strTsXml, "")
                            } else if (mainUrl.contains("ts_xml=4")) {
                                orgUrl = mainUrl.replace("ts_xml=4", "")
                            }
                        }
                    } else {
                        orgUrl = mainUrl.substring(0, index)
                    }
                }
            }

            // Checked on the lowercased input, so a URL that already carries ts_xml=5 is returned
            // without a second copy.
            if (orgUrlLower.contains("ts_xml=5")) return orgUrl

            // "?" opens a new query; it becomes "&" only where a query already existed.
            var tsXmlParam = "?TS_XML=5"
            if (uriPath != null && uriPath != "" && uriPath != "/") {
                if (uriQuery != null && uriQuery != "") {
                    tsXmlParam = "&TS_XML=5"
                } else {
                    if (uriFragment != null && uriFragment != "") {
                        val endIndex = orgUrl.lastIndexOf("#$uriFragment")
                        val headUrl = orgUrl.substring(0, endIndex)
                        return "$headUrl?TS_XML=5#$uriFragment"
                    }
                    if (orgUrl.endsWith("#")) {
                        val endIndex = orgUrl.lastIndexOf("#")
                        val headUrl = orgUrl.substring(0, endIndex)
                        return "$headUrl?TS_XML=5#"
                    }
                    // A URL already ending in "?" or "&" only needs the pair appended, so no
                    // second separator is added.
                    if (orgUrl.endsWith("?") || orgUrl.endsWith("&")) {
                        return "${orgUrl}TS_XML=5"
                    }
                }
                return orgUrl + tsXmlParam
            }

            if (uriFragment == null || uriFragment == "") {
                if (orgUrl.endsWith("#")) {
                    val endIndex = orgUrl.lastIndexOf("#")
                    val headUrl = orgUrl.substring(0, endIndex)
                    return "$headUrl?TS_XML=5#"
                }
                if (orgUrl.endsWith("?") || orgUrl.endsWith("&")) {
                    return "${orgUrl}TS_XML=5"
                }
                if (uriQuery != null && uriQuery != "") {
                    tsXmlParam = "&TS_XML=5"
                }
                return orgUrl + tsXmlParam
            }

            val endIndex = orgUrl.lastIndexOf("#$uriFragment")
            val headUrl = orgUrl.substring(0, endIndex)
            return "$headUrl?TS_XML=5#$uriFragment"
        } catch (e: Exception) {
            // On any failure the URL is returned as far as the TS_XML cut-out had got, without the
            // new parameter.
            Logger2.instance.logException(e)
        }
        return orgUrl
    }

    /**
     * Adds or strips the "beta-" host prefix on server-host URLs to match the current base URL.
     * Other hosts and unparsable input come back as given.
     */
    fun applyBetaDomain(url: String): String {
        try {
            val uri = url.toUri()
            val host = uri.host
            if (!ServerConfig.isServerHost(host)) return url
            return when {
                ServerConfig.serverMode != 3 && ServerConfig.baseUrl().contains("beta-") -> {
                    when {
                        !url.contains("beta-") && url.contains("http://") -> url.replace("http://", "http://beta-")
                        !url.contains("beta-") && url.contains("https://") -> url.replace("https://", "https://beta-")
                        else -> url
                    }
                }

                // Otherwise every "beta-" anywhere in the string is removed, not only the one in
                // the host.
                url.contains("beta-") -> url.replace("beta-", "")
                else -> url
            }
        } catch (e: Exception) {
            // nothing to do
        }
        return url
    }

    /**
     * Tells routeByUiType whether a request targets the screen that is already showing, in which
     * case the page is loaded in place instead of starting a new activity. The request and the
     * current screen must agree on both values, and the current values and the new url type must
     * be non-empty. Example: ("1","gib","1","gib") gives true, ("1","gib","1","list") gives false.
     * A matching pair whose url type is "jobradar" also gives false, so that type always opens
     * fresh.
     */
    fun isMatchingTarget(newUitype: String?, newUrType: String?, currUitype: String?, currUrType: String?): Boolean {
        return if (newUitype == "" || currUitype == null || currUitype == "" || newUrType == null || newUrType == "" || currUrType == null || currUrType == "") false
        else if (newUitype == currUitype && currUrType == newUrType && currUrType == "jobradar") false
        else newUitype == currUitype && currUrType == newUrType
    }

    /**
     * Checks the URL against the gubun "2" and "3" entries in AppState.urlItems and returns true
     * if at least one entry acted on it. Each entry that matches posts its own
     * StartActivityRunnable or token update; the loop does not stop at the first.
     */
    fun openMatchedUrl(act: BaseAct, url: String, fromWeb: Boolean): Boolean {
        var returnUrl = false
        val encodedQuery = Uri.parse(url).encodedQuery
        var trimmedUrl = (if (encodedQuery == null) url else url.replace(encodedQuery, "")).lowercase()
        if (trimmedUrl.endsWith("?") || trimmedUrl.endsWith("&") || trimmedUrl.endsWith("/")) {
            trimmedUrl = trimmedUrl.substring(0, trimmedUrl.length - 1)
        }

        // A null item list is treated as empty, which makes the result false.
        for (item in AppState.urlItems.orEmpty()) {
            if (item.gubun != "2" && item.gubun != "3") continue

            // The entry's URL must contain the trimmed address, and neither may be the main path;
            // the main page is never opened through this runnable.
            if (trimmedUrl != UrlConfig.mainPath.lowercase() && item.url.lowercase().contains(trimmedUrl) && UrlConfig.mainPath.lowercase() != item.url.lowercase()) {
                // 일단 main_url과 비교한다.
                act.runOnUiThread(StartActivityRunnable(fromWeb, act, item, url))
            } else {
                // The trimmed address is run through the query strip once more before it is
                // compared with the current page path.
                val newQuery = Uri.parse(trimmedUrl).encodedQuery
                var newUrl = (if (newQuery == null) trimmedUrl else trimmedUrl.replace(newQuery, "")).lowercase()
                if (newUrl.endsWith("?") || newUrl.endsWith("&")) {
                    newUrl = newUrl.substring(0, newUrl.length - 1)
                }

                // When the current page is this address, the page is refreshed by setting its path
                // on a view-model token instead of opening anything. A live SubAct's menu view
                // model takes it first; MainAct's deadline view model takes it only if SubAct has
                // none.
                if (UrlConfig.currentPath().lowercase().contains(newUrl)) {
                    var isDeadlineRefreshed = false
                    val subAct = SubAct.instance

                    val subUserTokenSubject = subAct?.myMenuViewModel?.userToken
                    if (subUserTokenSubject != null) {
                        subUserTokenSubject.set(UrlConfig.currentPath())
                        isDeadlineRefreshed = true
                    }

                    if (!isDeadlineRefreshed) {
                        MainAct.instance?.deadlineViewModel?.userToken?.set(UrlConfig.currentPath())
                    }
                } else if (!trimmedUrl.contains("textuser/smartmatch") && !trimmedUrl.contains("recruit/gi_read")) {
                    // Entries that neither match nor belong to one of the two listed pages are
                    // skipped and do not count toward the result.
                    continue
                }
            }
            returnUrl = true
        }
        return returnUrl
    }

    /**
     * Handles a tapped push: it reports receipt or confirmation to the server, checks the device's
     * push token when one is supplied, and then opens the push target. The network calls and the
     * token fetch run asynchronously, so the screen change below does not wait for them.
     */
    fun requestPushResult(
        act: BaseAct,
        pushType: String?,
        eventNo: String?,
        pushDate: String?,
        deviceToken: String?,
        eventOption: String?,
        url: String?
    ) {
        // Used only when push type 6 arrives without a URL; a null type gives "push=null".
        val tempPushUrl = "push=$pushType"
        val appPath = ServerConfig.baseUrl() + "app/AppGateWay.asp"

        // These four push types confirm the event through confirmPushLink, and only when an event
        // number came with the push. Every other type records receipt through
        // savePushReceiveResult.
        if ("5" == pushType || "105" == pushType || "155" == pushType || "185" == pushType) {
            if (eventNo != null) {
                val context: Context = act.applicationContext
                Logger2.instance.info("requestEventConfirm")

                // The stored TS_No value is sent as an empty string when it is missing.
                val t_No = PreferenceUtil.preferences(context).getString("TS_No", "")
                ApiManager.apiService.confirmPushLink(
                    "YOUR_API_KEY",
                    "10",
                    t_No ?: "",
                    eventNo
                )
                    .map(ResponseMappers.eventConfirm)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        ResponseSubscribers.subscriber,
                        AppEventCallbacks.SILENT_ERROR_A,
                    )
            }
        } else {
            val context: Context = act.applicationContext
            Logger2.instance.info("requestPushAppInResult")
            // Date sent with the receipt: a null pushDate sends "", an empty one sends today as
            // yyyy-MM-dd in the device's locale, and any other value is sent as given.
            val selectedDate = when {
                pushDate == null -> ""
                pushDate == "" -> SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(System.currentTimeMillis()))
                else -> pushDate
            }

            val t_No = PreferenceUtil.preferences(context).getString("TS_No", "")
            val osVersion = Build.VERSION.RELEASE
            val deviceModel = Build.MODEL
            ApiManager.apiService.savePushReceiveResult(
                "YOUR_API_KEY",
                "10",
                t_No ?: "",
                "3.7.4",
                osVersion,
                deviceModel,
                "1",
                pushType ?: "",
                "1",
                selectedDate
            )
                .map(ResponseSubscribers.mapper)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResponseSubscribers.subscriber, AppEventCallbacks.PUSH_RECEIVE_RESULT_ERROR)
        }

        // The live token is fetched from Firebase Messaging and handed, with the token from the
        // push and the stored Device_Token, to InAppMessageSession on success or to
        // TokenErrorListener on failure.
        if (deviceToken != null) {
            val context: Context = act.applicationContext
            val deviceTokenSaved = PreferenceUtil.preferences(context).getString("Device_Token", "") ?: ""
            FirebaseMessaging.getInstance().token
                .addOnSuccessListener(
                    InAppMessageSession(act, deviceToken, eventNo, deviceTokenSaved)
                )
                .addOnFailureListener(
                    TokenErrorListener(
                        act,
                        deviceTokenSaved,
                        deviceToken,
                        eventNo
                    )
                )
        }

        // The listed types always open through openPushUrl, even with no URL; a null URL becomes
        // "" there, which posts the push code to the gateway page.
        if ("5" == pushType || "9" == pushType || "15" == pushType || "18" == pushType ||
            "19" == pushType || "20" == pushType || "21" == pushType || "101" == pushType ||
            "102" == pushType || "105" == pushType || "151" == pushType || "152" == pushType ||
            "153" == pushType || "155" == pushType || "181" == pushType || "182" == pushType ||
            "185" == pushType
        ) {
            openPushUrl(act, pushType, url ?: "")
        } else if (pushType != "" && pushType != "0") {
            if (!url.isNullOrEmpty()) {
                openPushUrl(act, pushType, url)
            } else {
                if ("6" == pushType) {
                    openUrlInPage(act, "POST", appPath, null, "$tempPushUrl&Send_No=$eventOption", true)
                } else {
                    openUrlWithMethod(act, appPath, null, true)
                }
            }
        } else {
            // Types "" and "0" go to openPushUrl as well.
            openPushUrl(act, pushType, url ?: "")
        }
    }

    // InApp 또는 푸쉬로 인한 화면 이동 처리용
    fun openGubunUrl(act: BaseAct, url: String, title: String?, method: String?, params: String?, checkActBefore: Boolean) {
        // Everything throwing inside is logged and swallowed, so a bad URL simply opens nothing.
        try {
            val encodedQuery = Uri.parse(url).encodedQuery
            // The query is removed and the rest lowercased for matching; the full original url,
            // query included, is still what is loaded.
            val trimmedUrl = (if (encodedQuery == null) url else url.replace(encodedQuery, "")).lowercase()
            var newUrl = when {
                trimmedUrl.endsWith("?") -> trimmedUrl.dropLast(1)
                trimmedUrl.endsWith("&") -> trimmedUrl.dropLast(1)
                else -> trimmedUrl
            }
            // Matching is done on the https form, so an http push link still finds an https entry.
            if (newUrl.startsWith("http://")) {
                newUrl = newUrl.replace("http://", "https://")
            }

            var urlSet = false
            // Only gubun "1" entries are considered here. An entry matches when its URL equals the
            // address or is contained in it.
            for (item in AppState.urlItems.orEmpty()) {
                if (item.gubun == "1" && (item.url.lowercase() == newUrl || newUrl.contains(item.url.lowercase()))) {
                    // A match is honoured only when the address is the main path or contains one
                    // of the six listed section paths; other gubun "1" matches fall through to the
                    // generic open below.
                    if (UrlConfig.mainPath.lowercase() == newUrl || listOf(
                            UrlConfig.subPath, UrlConfig.gibPath, UrlConfig.calendarPath, UrlConfig.settingPath, UrlConfig.tabPath, UrlConfig.recruitPath
                        ).any {
                            newUrl.contains(it.lowercase())
                        }
                    ) {
                        if (checkActBefore) {
                            // InApp 또는 푸쉬로 인한 화면 이동 처리인 경우 다른 모든의 화면을 먼저 처리 한다.
                            act.finishStaleActivities()
                        }

                        // The branches are tested in order and the first hit wins, so an address
                        // containing both the sub path and the gib path goes to tab 1. Main and
                        // sub use tabs 0 and 1, gib and calendar both use 2, then setting 3, tab 4
                        // and recruit 5. Only main and sub also close a running SubAct.
                        if (newUrl == UrlConfig.mainPath.lowercase()) {
                            // 메인 화면의 경우
                            MainAct.instance?.hideBottomSheetAndFloating()
                            MainAct.instance?.openUrlOnUi(0, method, url, params)
                            SubAct.instance?.finishWithAnim(-1)
                        } else if (newUrl.contains(UrlConfig.subPath.lowercase())) {
                            // 서브 화면의 경우
                            MainAct.instance?.hideBottomSheetAndFloating()
                            MainAct.instance?.openUrlOnUi(1, method, url, params)
                            SubAct.instance?.finishWithAnim(-1)
                        } else if (newUrl.contains(UrlConfig.gibPath.lowercase())) {
                            MainAct.instance?.hideBottomSheetAndFloating()
                            MainAct.instance?.openUrlOnUi(2, method, url, params)
                        } else if (newUrl.contains(UrlConfig.calendarPath.lowercase())) {
                            MainAct.instance?.hideBottomSheetAndFloating()
                            MainAct.instance?.openUrlOnUi(2, method, url, params)
                        } else if (newUrl.contains(UrlConfig.settingPath.lowercase())) {
                            MainAct.instance?.hideBottomSheetAndFloating()
                            MainAct.instance?.openUrlOnUi(3, method, url, params)
                        } else if (newUrl.contains(UrlConfig.tabPath.lowercase())) {
                            MainAct.instance?.hideBottomSheetAndFloating()
                            MainAct.instance?.openUrlOnUi(4, method, url, params)
                        } else if (newUrl.contains(UrlConfig.recruitPath.lowercase())) {
                            MainAct.instance?.hideBottomSheetAndFloating()
                            MainAct.instance?.openUrlOnUi(5, method, url, params)
                        }
                        // Set for every qualifying entry, so later entries that also qualify load
                        // their tab again.
                        urlSet = true
                    }
                }
            }

            // No tab claimed the address, so it opens as a new page through MainThreadRunnable,
            // posted on act's handler after the SubAct refresh and the optional stale-screen
            // cleanup.
            if (!urlSet) {
                // 현재 실행 중인 sub가 있는 경우 새로고침을 해서 모든 sub를 정리한다.
                val currSubAct = SubAct.instance
                if (currSubAct != null) {
                    currSubAct.reloadPage()
                }

                if (checkActBefore) {
                    act.finishStaleActivities()
                }

                act.handler.post(MainThreadRunnable(act, method, url, title, params))
            }
        } catch (e: Exception) {
            Logger2.instance.logException(e)
        }
    }

    /**
     * Opens a push target: an empty URL posts the push code to the gateway page, a URL without
     * uitype opens as a normal page, and one with uitype opens in the screen routeByUiType picks.
     */
    fun openPushUrl(act: BaseAct, pushCode: String?, pushUrl: String?) {
        if (pushUrl == null || pushUrl == "") {
            val pushParam = "push=$pushCode"
            val gatewayUrl = ServerConfig.baseUrl() + "app/AppGateWay.asp"
            openUrlInPage(act, "POST", gatewayUrl, null, pushParam, true)
        } else {
            val uri = pushUrl.toUri()
            // uitype and urltype are read from a lowercased copy, so their keys and values match
            // in any case. title, subtitle and submain come from the original URI and keep their
            // case.
            val orgUrlLower = pushUrl.lowercase()
            val uriLower = orgUrlLower.toUri()

            var uitype: String? = uriLower.getQueryParameter("uitype")
            val urltype: String? = uriLower.getQueryParameter("urltype")
            val title: String? = uri.getQueryParameter("title")
            val subtitle: String? = uri.getQueryParameter("subtitle")
            val submain: String? = uri.getQueryParameter("submain")

            // The beta prefix is aligned once here; the no-uitype branch below runs it again after
            // TS_XML is added.
            val url: String = applyBetaDomain(pushUrl)

            // An absent title stays null except for uitype 10, which uses the recruitmng_title
            // string; an explicitly empty title stays "". For uitype 10 the string also replaces
            // any title that came with the push.
            val popTitle: String? = if (title == null || title != "") {
                if (uitype != null && uitype == "10") {
                    act.getString(R.string.recruitmng_title)
                } else {
                    title
                }
            } else {
                ""
            }

            // Only the exact value "true" forces uitype 15, since submain is read with its case
            // kept.
            if (submain == "true") {
                uitype = "15"
            }

            // Without uitype the address is resolved, given TS_XML and beta-aligned before it is
            // opened through openUrlWithMethod, replacing stale screens first.
            if (uitype == null) {
                openUrlWithMethod(act, applyBetaDomain(addTsXmlParam(toAbsoluteUrl(url))), null, true)
            } else {
                val bundle = Bundle()
                bundle.putString("uitype", uitype)
                bundle.putString("urltype", urltype)
                if (popTitle != null) bundle.putString("title", popTitle)
                if (subtitle != null) bundle.putString("subtitle", subtitle)
                bundle.putString("url", url)
                // routeByUiType reads run_from; for uitype 16 the value "noti" closes an open
                // SubPopupAct of the same types before starting a new one.
                bundle.putString("run_from", "noti")
                BaseAct.pendingBundle = bundle
                val parent = act.parentAct
                // The parent activity's types decide whether the current screen is reused; with no
                // parent both are null and a new screen opens.
                routeByUiType(act, bundle, parent?.uiType, parent?.urlType, -1)
            }
        }
    }

    /**
     * Returns false when the URL opened as a web popup (submain=true) and true when it went
     * through openGubunUrl. No other result is produced.
     */
    fun openUrlInPage(act: BaseAct, method: String?, url: String, title: String?, params: String?, checkActBefore: Boolean): Boolean {
        var retVal = true
        val orgUrlLower = url.lowercase()
        Uri.parse(url)
        val uriLower = orgUrlLower.toUri()
        // Read from the lowercased URL, so "SubMain=TRUE" also counts.
        val isSubMain: String? = uriLower.getQueryParameter("submain")
        if (isSubMain == "true") {

            if (checkActBefore) {
                // 실행 중인 SubAct 가 있으면 reload 해서 히스토리를 정리한다.
                val currSubAct = SubAct.instance
                if (currSubAct != null) {
                    currSubAct.reloadPage()
                }

                // 다른 모든의 화면을 먼저 처리 한다.
                act.finishStaleActivities()
            }

            // The popup opens after the SubAct refresh and cleanup, so it lands on a trimmed
            // stack.
            openWebPopup(act, method, url, title, params)
            return false
        } else {
            openGubunUrl(act, url, title, method, params, checkActBefore)
            return retVal
        }
    }

    /**
     * Shows any URL in a SubAct by routing a uitype 15 bundle: a SubAct caller reloads itself with
     * it, and any other caller starts a new SubAct.
     */
    fun openWebPopup(act: BaseAct, method: String?, url: String, title: String?, params: String?) {
        val bundle = Bundle()
        bundle.putString("uitype", "15")
        bundle.putString("url", url)
        bundle.putString("title", title)
        // Request method and params go into the bundle only for POST; for every other method the
        // page is opened with GET.
        if (method == "POST") {
            bundle.putString("RequestMethod", "POST")
            bundle.putString("RequestParams", params)
        }
        BaseAct.pendingBundle = bundle
        routeByUiType(act, bundle, act.uiType, act.urlType, -1)
    }

    fun openLink(act: BaseAct, url: String, title: String, checkActBefore: Boolean) {
        if (url.isEmpty()) return

        val requestUrl = url.lowercase()
        val uri = url.toUri()
        val host = uri.host
        val uriLower = requestUrl.toUri()
        val uiType: String? = uriLower.getQueryParameter("uitype")

        if (uiType != null && uiType != "") {
            openSubPage(url, act)
        } else if (requestUrl.startsWith("toapp://")) {
            val endUrl = uri.getQueryParameter("url")
            if (endUrl != null) {
                val targetUrl = if (endUrl.isNotBlank()) toAbsoluteUrl(endUrl) else endUrl
                shouldOverrideUrl(act, url, targetUrl, requestUrl, uri, uriLower, ServerConfig.isServerHost(host))
            }
        } else {
            // A title containing either of the two listed words is replaced by the third fixed
            // title before the page opens.
            val newTitle = when {
                title.contains("이벤트") -> "고객센터"
                title.contains("설문") -> "고객센터"
                else -> title
            }
            openUrlWithMethod(act, url, newTitle, checkActBefore)
        }
    }

    /**
     * Opens a URL in the nearest sub screen. The beta prefix is aligned and the method and params
     * come from the ispost and params query values. Any failure is logged and ignored.
     */
    fun openUrlAsSub(act: BaseAct, openUrl: String) {
        try {
            if (openUrl == "") return
            val baseUrl = applyBetaDomain(openUrl)
            val requestUrl = baseUrl.lowercase()
            val uriLower = requestUrl.toUri()

            // Only ispost=true gives POST; params is read from the lowercased URL, so its value
            // arrives lowercased.
            val method = if (uriLower.getQueryParameter("ispost") == "true") "POST" else "GET"
            val params = uriLower.getQueryParameter("params")

            // runOnUiThread returns Unit, so the run block runs only when there is no parent
            // activity; then a live SubAct, failing that MainAct, opens the page. With neither,
            // nothing opens.
            act.parentAct?.runOnUiThread(SubActShowDimRunnable(act, method, baseUrl, params))
                ?: run {
                    // 현재 실행 중인 sub가 있는 경우 해당 SubAct 로 오픈 없으면 MainAct 로 오픈
                    val currSubAct = SubAct.instance
                    if (currSubAct != null) {
                        openGubunUrl(currSubAct, baseUrl, null, method, params, false)
                    } else {
                        val currMainAct = MainAct.instance
                        if (currMainAct != null) {
                            openGubunUrl(currMainAct, baseUrl, null, method, params, false)
                        }
                    }
                }
        } catch (e: Exception) {
            Logger2.instance.logException(e)
        }
    }

    /**
     * Returns to the main content: with a parent activity, SubRunnable code 1 runs on the parent;
     * without one, a live SubAct closes itself, and only when there is none does MainAct reload.
     */
    fun goHome(act: BaseAct) {
        try {
            val parent = act.parentAct
            if (parent != null) {
                parent.runOnUiThread(SubRunnable(act, 1))
            } else {
                // 현재 실행 중인 sub가 있는 경우 해당 SubAct 로 오픈 없으면 MainAct 로 오픈
                val currSubAct = SubAct.instance
                if (currSubAct != null) {
                    currSubAct.closeAndFinish()
                } else {
                    MainAct.instance?.reloadPage()
                }
            }
        } catch (e: Exception) {
            Logger2.instance.logException(e)
        }
    }

    /**
     * Runs page script on the main content using the same order as goHome: parent activity first
     * through LogicRunnable code 6, then a live SubAct, then MainAct.
     */
    fun runPageScript(act: BaseAct, script: String) {
        act.parentAct?.runOnUiThread(LogicRunnable(act, script, 6))
            ?: run {
                // 현재 실행 중인 sub가 있는 경우 해당 SubAct 로 오픈 없으면 MainAct 로 오픈
                val currSubAct = SubAct.instance
                if (currSubAct != null) {
                    currSubAct.runJavascript(script)
                } else {
                    MainAct.instance?.runPageScript(script)
                }
            }
    }

    /**
     * Sends the code as a "javascript:...;" URL in message 2090 to act's own handler; a script
     * that already ends in ";" ends up with two.
     */
    fun runJavascript(act: BaseAct, code: String) {
        val msg = Message.obtain()
        msg.obj = "javascript:$code;"
        msg.what = 2090
        act.handler.sendMessage(msg)
    }

    /**
     * Reports a completed registration, tagged with the given name, to the Kakao ad tracker.
     */
    fun sendRegistrationEvent(tag: String) {
        val message = CompleteRegistration()
        message.tag = tag
        send(message)
    }

    fun resolveAppLink(act: BaseAct, url: String): String {
        val tempUrl: String
        try {
            // Lowercased only for the prefix tests; the parameters below are read from the
            // original URL so their case survives.
            tempUrl = when {
                url != "" -> url.lowercase()
                else -> ""
            }

            if (tempUrl.startsWith("http") && !tempUrl.contains("toapp://")) {
                return addTsXmlParam(url)
            } else if (tempUrl.startsWith("http")) {
                return ""
            } else if (!tempUrl.contains("toapp://")) return ""
        } catch (e: Exception) {
            Logger2.instance.info("showLinkMove e : $e")
            return ""
        }

        try {
            // gomain returns its url parameter made absolute with TS_XML, or "" when the parameter
            // is missing or empty.
            if (tempUrl.contains("toapp://gomain")) {
                val linkUri = url.toUri()

                var getUrl: String? = ""
                try {
                    getUrl = linkUri.getQueryParameter("url")
                } catch (e: Exception) {
                    Logger2.instance.info("showLinkMove getQueryParameter exception $e")
                    getUrl = ""
                }
                if (getUrl == null) getUrl = ""
                return if (getUrl != "") addTsXmlParam(toAbsoluteUrl(getUrl)) else getUrl
            }

            var finalUrl: String? = url
            if (!tempUrl.contains("toapp://gosub")) {
                if (tempUrl.contains("toapp://gibread")) {
                    val linkUri = url.toUri()

                    var gno: String? = null
                    try {
                        gno = linkUri.getQueryParameter("gno")
                    } catch (e: Exception) {
                        Logger2.instance.info("showLinkMove getQueryParameter exception $e")
                        gno = ""
                    }
                    // gibread is rebuilt as a gosub link with uitype=1 and urltype=gib, a
                    // URL-encoded fixed title, and the encoded gib page address for the gno value.
                    // The rebuilt link is then shown as a popup.
                    val botLink = "toapp://goSub?" + "uitype=1&" + "urltype=gib&" + "title=" + URLEncoder.encode(
                        "채용공고",
                        "UTF-8"
                    ) + "&" + "url=" + URLEncoder.encode(
                        addTsXmlParam(
                            UrlConfig.gibBase() + gno
                        ), "UTF-8"
                    )
                    finalUrl = botLink
                } else if (tempUrl.contains("toapp://login")) {
                    val linkUri = url.toUri()
                    val linkUriLower = url.lowercase().toUri()

                    var lt: String? = ""
                    try {
                        lt = linkUri.getQueryParameter("url")
                    } catch (e: Exception) {
                        Logger2.instance.info("showLinkMove getQueryParameter exception $e")
                        lt = ""
                    }

                    // A login link that carries uitype opens as a popup page instead of returning
                    // its url parameter.
                    val uitype = linkUriLower.getQueryParameter("uitype")
                    if (uitype != null && uitype != "") {
                        // 팝업 화면을 띄우고 "" 을 반환한다.
                        showPopupPage(act, url)
                        return ""
                    }
                    if (lt == null) lt = ""
                    // Without uitype, the url parameter is returned absolute with TS_XML, or ""
                    // when absent.
                    return if (lt != "") addTsXmlParam(toAbsoluteUrl(lt)) else lt
                } else {
                    return ""
                }
            }

            // Any failure while handling these links is swallowed and "" is returned.
            showPopupPage(act, finalUrl)
        } catch (e: Exception) {
        }

        return ""
    }

    /**
     * Opens the page named in a link's url parameter in the screen its uitype selects. All
     * parameters except url are read from the lowercased link.
     */
    fun showPopupPage(act: BaseAct, popUrl: String?) {
        try {
            val orgUrlLower = popUrl?.lowercase()
            val uri = Uri.parse(popUrl)
            val uriLower = Uri.parse(orgUrlLower)

            var lt: String? = ""
            try {
                // A missing or unreadable url parameter becomes "", which toAbsoluteUrl turns into
                // the base URL itself.
                lt = uri.getQueryParameter("url")
            } catch (e: Exception) {
                Logger2.instance.info("showPopupPage getQueryParameter exception $e")
                lt = null
            }

            if (lt == null) lt = ""

            val url = addTsXmlParam(toAbsoluteUrl(lt))

            // The app, include and login checks run on the resolved address. A match stops the
            // method after the bundle is built, so such pages are never routed from here.
            val isApp = if (url.contains("/app/")
                || url.contains("/include/")
                || url.contains("/login/")
            ) true else false

            var uitype: String? = ""
            var urltype: String? = ""
            var title: String? = ""
            var subtitle: String? = ""
            var align: String? = ""
            var btnshare: String? = ""
            var needlogin: String? = ""
            var keyword: String? = ""
            var searchUrl: String? = ""

            // The "1" default applies only when the parsed URI is null; otherwise a missing uitype
            // stays null and routeByUiType opens nothing.
            if (uriLower == null) {
                uitype = "1"
            } else {
                uitype = uriLower.getQueryParameter("uitype")
                urltype = uriLower.getQueryParameter("urltype")
                title = uriLower.getQueryParameter("title")
                subtitle = uriLower.getQueryParameter("subtitle")
                align = uriLower.getQueryParameter("align")
                btnshare = uriLower.getQueryParameter("btnshare")
                needlogin = uriLower.getQueryParameter("needlogin")
                keyword = uriLower.getQueryParameter("keyword") ?: ""
                searchUrl = uriLower.getQueryParameter("url") ?: ""
            }

            // reload=true is always set in this bundle, along with keyword and searchUrl, which
            // are "" rather than null when absent.
            val bundle = Bundle()

            bundle.putString("uitype", uitype)
            bundle.putString("urltype", urltype)
            bundle.putString("url", url)
            bundle.putString("title", title)
            bundle.putString("subtitle", subtitle)
            bundle.putString("align", align)
            bundle.putString("btnshare", btnshare)
            bundle.putString("needlogin", needlogin)
            bundle.putString("keyword", keyword)
            bundle.putString("searchUrl", searchUrl)
            bundle.putBoolean("reload", true)

            if (isApp) return
            val parent = act.parentAct
            routeByUiType(act, bundle, parent?.uiType, parent?.urlType, -1)
        } catch (e: Exception) {
            Logger2.instance.info("showPopupPage exception e : $e")
        }
    }

    /**
     * Opens a link whose own query names the target screen. The inner page comes from its url
     * parameter or is rebuilt from the remaining query. It is made absolute, and its routing
     * parameters are stripped before it is routed.
     */
    fun openSubPage(url: String, act: BaseAct) {
        try {
            val orgUrlLower = url.lowercase()
            val uri = url.toUri()
            val uriLower = orgUrlLower.toUri()

            val scheme = uri.scheme
            val authority = uri.authority
            val uriHost = uri.host
            val uriPath = uri.path
            val uriQuery = uri.encodedQuery

            // A url parameter that is present but blank is rebuilt from the query as well, like a
            // missing one.
            var lt: String? = uri.getQueryParameter("url")

            // url 파라미터가 없으면 uitype, urltype, title 을 뺀 나머지 쿼리로 url 을 만든다.
            if (lt.isNullOrBlank() && uriQuery != null) {
                var newLt = url.replace(uriQuery, "")

                if (newLt.endsWith("?")) {
                    newLt = newLt.substring(0, newLt.length - 1)
                }

                val queries = uriQuery.split("&")
                var cnt = 0
                for (item in queries) {
                    // The test is a substring match on the whole item, so any key or value
                    // containing "title", such as subtitle, is dropped too.
                    if (!item.lowercase().contains("uitype") && !item.lowercase().contains("urltype") && !item.lowercase().contains("title")) {
                        newLt += if (cnt == 0) "?" else "&"
                        newLt += item
                        cnt++
                    }
                }
                lt = newLt
            }

            Logger2.instance.info("host =$uriHost")
            Logger2.instance.info("path =$uriPath")
            Logger2.instance.info("query =$uriQuery")

            var isApp = false
            if (lt != null) {
                // An empty result stays empty; anything else is made absolute, given TS_XML and
                // beta-aligned.
                val absoluteLt = if (lt != "") applyBetaDomain(addTsXmlParam(toAbsoluteUrl(lt))) else lt

                // The app, include and login check runs on the address before it is made absolute;
                // a match stops the method before routing.
                if (lt.contains("/app/")
                    || lt.contains("/include/")
                    || lt.contains("/login/")
                )
                    isApp = true

                lt = absoluteLt
            }

            try {
                if (scheme != null && (scheme.lowercase() == "http" || scheme.lowercase() == "https")) {

                    val sanitizer = UrlQuerySanitizer()
                    sanitizer.allowUnregisteredParamaters = true
                    // Unregistered parameters are allowed so the sanitizer keeps every pair from
                    // the target address.
                    sanitizer.parseUrl(lt)

                    val uiType = uriLower.getQueryParameter("uitype")
                    val urlType = uriLower.getQueryParameter("urltype")

                    val listItr: MutableListIterator<UrlQuerySanitizer.ParameterValuePair> = sanitizer.parameterList.listIterator()
                    var item: UrlQuerySanitizer.ParameterValuePair
                    while (listItr.hasNext()) {
                        item = listItr.next()
                        // A pair is removed only when both its name and value equal the link's own
                        // uitype or urltype, so a differing value survives.
                        if (item.mParameter == "uitype" && item.mValue == uiType ||
                            item.mParameter == "urltype" && item.mValue == urlType
                        ) {
                            listItr.remove()
                        }
                    }
                    // The rebuilt address takes its scheme, authority and path from the incoming
                    // link and only its query pairs from the target address.
                    val builder = Uri.Builder().scheme(scheme)
                        .encodedAuthority(authority)
                        .encodedPath(uriPath)
                    for (param in sanitizer.parameterList) {
                        builder.appendQueryParameter(param.mParameter, param.mValue)
                    }
                    lt = builder.build().toString()
                }
            } catch (e: Exception) {
                Logger2.instance.logException(e)
            }

            // The pending parent is set before the app-page check, so it is left set even when
            // nothing is routed.
            BaseAct.pendingParent = act
            val bundle = Bundle()
            bundle.putString("uitype", uriLower.getQueryParameter("uitype"))
            bundle.putString("urltype", uriLower.getQueryParameter("urltype"))
            bundle.putString("url", lt)
            // title and subtitle keep their case; the other values come from the lowercased link.
            bundle.putString("title", uri.getQueryParameter("title"))
            bundle.putString("subtitle", uri.getQueryParameter("subtitle"))
            bundle.putString("align", uriLower.getQueryParameter("align"))
            bundle.putString("btnshare", uriLower.getQueryParameter("btnshare"))
            bundle.putString("needlogin", uriLower.getQueryParameter("needlogin"))

            if (isApp) return
            val parent = act.parentAct
            routeByUiType(act, bundle, parent?.uiType, parent?.urlType, -1)
        } catch (e: Exception) {
        }
    }

    /**
     * Opens or reuses the screen named by the bundle's uitype. Reusable types load the page in the
     * current screen when isMatchingTarget holds; the others start their activity. A requestCode
     * of 0 or more starts it for a result, and -1 uses the default start.
     */
    fun routeByUiType(act: BaseAct, bundle: Bundle, currUiType: String?, currUrlType: String?, requestCode: Int = -1) {
        val uiType = bundle.getString("uitype")
        val urlType = bundle.getString("urltype")
        val title = bundle.getString("title")
        val runFrom = bundle.getString("run_from") ?: ""

        var newAppLink: String? = ""

        // Both pending fields are set before any branch runs, even when the uitype matches none
        // and nothing starts.
        BaseAct.pendingBundle = bundle
        BaseAct.pendingParent = act

        // A null or unlisted uitype matches no branch, so nothing opens and newAppLink stays "".
        when (uiType) {
            "0" -> {
                try {
                    if (requestCode > -1) {
                        act.startActivityWithClass(act, SearchNewAct::class.java, bundle, requestCode, -1, 0)
                    } else {
                        act.startActivityWithDefaults(SearchNewAct::class.java, bundle, -1)
                    }
                } catch (e: Exception) {
                    Logger2.instance.logException(e)
                }
            }

            "1", "11" -> {
                // An OutLinkAct caller never reuses itself, so a link from it always opens a new
                // screen.
                if (act !is OutLinkAct && isMatchingTarget(uiType, urlType, currUiType, currUrlType)) {
                    newAppLink = bundle.getString("url", "")
                } else {
                    // 1.5초 이내의 중복 이동은 무시한다.
                    if (SystemClock.elapsedRealtime() > 0) {
                        // Starts within 1500 ms of the previous one are dropped without opening
                        // anything: one at 10000 ms after 9200 ms is ignored, one at 10800 ms goes
                        // through. Reuses in place are not limited.
                        if (SystemClock.elapsedRealtime() - lastNavTime < 1500) return
                        lastNavTime = SystemClock.elapsedRealtime()
                    }

                    if (requestCode > -1) {
                        act.startActivityWithClass(act, RecruitInfoAct::class.java, bundle, requestCode, -1, 0)
                    } else {
                        act.startActivityWithDefaults(RecruitInfoAct::class.java, bundle, -1)
                    }
                }
            }

            "2" -> {
                if (act !is OutLinkAct && isMatchingTarget(uiType, urlType, currUiType, currUrlType)) {
                    newAppLink = bundle.getString("url", "")
                } else {
                    if (requestCode > -1) {
                        act.startActivityWithClass(act, RecruitDetailAct::class.java, bundle, requestCode, -1, 0)
                    } else {
                        act.startActivityWithDefaults(RecruitDetailAct::class.java, bundle, -1)
                    }
                }
            }

            "3" -> {
                if (requestCode > -1) {
                    act.startActivityWithClass(act, OutLinkAct::class.java, bundle, requestCode, -1, 0)
                } else {
                    act.startActivityWithDefaults(OutLinkAct::class.java, bundle, -1)
                }
            }

            "4" -> {
                val anim = bundle.getString("anim")
                // The anim value is mapped to one of four animation codes, or -1 when absent or
                // unknown. The code goes into the bundle and is also passed to the start call.
                val animationCode = when (anim) {
                    "top" -> 6
                    "left" -> 7
                    "right" -> 4
                    "down" -> 3
                    else -> -1
                }
                bundle.putInt("animation", animationCode)

                if (act !is OutLinkAct && isMatchingTarget(uiType, urlType, currUiType, currUrlType)) {
                    newAppLink = bundle.getString("url", "")
                } else {
                    if (requestCode > -1) {
                        act.startActivityWithClass(act, PopupAct::class.java, bundle, requestCode, animationCode, 0)
                    } else {
                        act.startActivityWithDefaults(PopupAct::class.java, bundle, animationCode)
                    }
                }
            }

            "6" -> {
                // A RecruitMngAct caller opens menu item "3" before AdsRequestAct starts on top of
                // it.
                if (act is RecruitMngAct) {
                    act.openMenuItem("3")
                }
                if (requestCode > -1) {
                    act.startActivityWithClass(act, AdsRequestAct::class.java, bundle, requestCode, -1, 0)
                } else {
                    act.startActivityWithDefaults(AdsRequestAct::class.java, bundle, -1)
                }
            }

            "7" -> {
                if (requestCode > -1) {
                    // OrderPayAct always starts with animation code 3.
                    act.startActivityWithClass(act, OrderPayAct::class.java, bundle, requestCode, 3, 0)
                } else {
                    act.startActivityWithDefaults(OrderPayAct::class.java, bundle, 3)
                }
            }

            "8" -> {
                if (requestCode > -1) {
                    act.startActivityWithClass(act, AdsUseAct::class.java, bundle, requestCode, -1, 0)
                } else {
                    act.startActivityWithDefaults(AdsUseAct::class.java, bundle, -1)
                }
            }

            "9" -> {
                if (requestCode > -1) {
                    act.startActivityWithClass(act, AdsProductGuideAct::class.java, bundle, requestCode, -1, 0)
                } else {
                    act.startActivityWithDefaults(AdsProductGuideAct::class.java, bundle, -1)
                }
            }

            "10", "12" -> {
                val userInfo = LoginStore.instance.loginInfo
                // A logged-in member of type "M" gets a non-cancelable confirm dialog instead, and
                // routing stops.
                if (userInfo.isLogin && userInfo.type == "M") { // 기업회원으로 로그인 유도
                    try {
                        DialogFactory(act).createConfirmDialog(
                            "기업회원만 접근 가능합니다.\n 기업회원으로 로그인 하시겠습니까?", ReviewPopupClickListener(act, 1), NoOpClickListener.instance
                        ).setCancelable(false)
                    } catch (e: Exception) {
                        Logger2.instance.logException(e)
                    }
                    return
                }

                // An OrderPayAct caller reloads the open PopupAct after a delay and closes itself.
                // Any other caller closes the running RecruitMngAct, or itself when it is a
                // RecruitMngAct and no instance is registered. Only then is the new RecruitMngAct
                // started.
                if (act is OrderPayAct) {
                    PopupAct.instance?.reloadDelayed()
                    act.finishWithAnim(-1)
                } else {
                    // 실행 중이던 인재채용관 정리
                    val currRecruitmngAct = RecruitMngAct.instance
                    if (currRecruitmngAct == null) {
                        if (act is RecruitMngAct) {
                            act.finishWithAnim(-1)
                        }
                    } else {
                        currRecruitmngAct.finishWithAnim(-1)
                    }
                }

                if (requestCode > -1) {
                    act.startActivityWithClass(act, RecruitMngAct::class.java, bundle, requestCode, -1, 0)
                } else {
                    act.startActivityWithDefaults(RecruitMngAct::class.java, bundle, -1)
                }
            }

            "13" -> {
                val anim = bundle.getString("anim")
                val animationCode = when (anim) {
                    "top" -> 6
                    "left" -> 7
                    "right" -> 4
                    "down" -> 3
                    else -> -1
                }
                bundle.putInt("animation", animationCode)

                if (act !is OutLinkAct && isMatchingTarget(uiType, urlType, currUiType, currUrlType)) {
                    newAppLink = bundle.getString("url", "")
                } else {
                    if (requestCode > -1) {
                        act.startActivityWithClass(act, DimAct::class.java, bundle, requestCode, animationCode, 0)
                    } else {
                        act.startActivityWithDefaults(DimAct::class.java, bundle, animationCode)
                    }
                }
            }

            "15" -> {
                // A SubAct reloads in place with the bundle through ReloadPageWithTitleRunnable
                // and closes any open RecruitMngAct. It never starts another SubAct.
                if (act is SubAct) {
                    act.runOnUiThread(ReloadPageWithTitleRunnable(act, bundle, 4))
                    RecruitMngAct.instance?.finishWithAnim(-1)
                } else {
                    if (requestCode > -1) {
                        act.startActivityWithClass(act, SubAct::class.java, bundle, requestCode, -1, 0)
                    } else {
                        act.startActivityWithDefaults(SubAct::class.java, bundle, -1)
                    }
                }
            }

            "16" -> {
                if (act !is OutLinkAct && isMatchingTarget(uiType, urlType, currUiType, currUrlType)) {
                    newAppLink = bundle.getString("url", "")
                } else {
                    // Only pushes do this: an open SubPopupAct with the same types closes before a
                    // new one starts.
                    if (runFrom == "noti") {
                        // 푸쉬로 열 때 같은 화면이 이미 열려 있으면 닫는다.
                        val sPopupAct = SubPopupAct.instance
                        if (sPopupAct != null) {
                            if (sPopupAct.urlType == urlType && sPopupAct.uiType == uiType) {
                                sPopupAct.finish()
                            }
                        }
                    }

                    if (requestCode > -1) {
                        act.startActivityWithClass(act, SubPopupAct::class.java, bundle, requestCode, -1, 0)
                    } else {
                        act.startActivityWithDefaults(SubPopupAct::class.java, bundle, -1)
                    }
                }
            }

            "18" -> {
                if (requestCode > -1) {
                    // CLEAR_TOP with SINGLE_TOP brings an existing WeakPopupAct in the task
                    // forward instead of stacking a second one.
                    act.startActivityWithClass(act, WeakPopupAct::class.java, bundle, requestCode, -1, Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                } else {
                    act.startActivityWithDefaults(WeakPopupAct::class.java, bundle, -1, flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                }
            }

            "99" -> {
                // Hands the URL to whatever outside app handles ACTION_VIEW in a new task; a
                // failure, such as no such app, is swallowed.
                try {
                    val i = Intent(Intent.ACTION_VIEW)
                    i.data = Uri.parse(bundle.getString("url"))
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    act.startActivity(i)
                } catch (e: Exception) {
                }
            }
        }

        // Set only by the reuse branches. The address gets TS_XML and is loaded by the current
        // activity's own load method; types not listed ignore it.
        if (newAppLink != "") {
            val url = addTsXmlParam(newAppLink ?: "")
            try {
                if (url != "") {
                    when (act) {
                        is RecruitInfoAct -> {
                            act.openPage(null, url, null, title)
                        }

                        is RecruitDetailAct -> {
                            act.openPage(null, url, null, title)
                        }

                        is RecruitMngAct -> {
                            act.loadPageWithTitle(null, url, null, title)
                        }

                        is SearchAct -> {
                            act.loadUrlWithTitle(null, url, null, title)
                        }

                        is PopupAct -> {
                            act.loadRequest(null, url, null, title)
                        }

                        is OutLinkAct -> {
                            act.loadWithMethod(null, url, null, title)
                        }

                        is AdsUseAct -> {
                            act.openPage(null, url, null, title)
                        }

                        is OrderPayAct -> {
                            act.loadUrlWithTitle(null, url, null, title)
                        }

                        is AdsRequestAct -> {
                            act.loadWebUrl(null, url, null, title)
                        }

                        is AdsProductGuideAct -> {
                            act.loadContent(null, url, null, title)
                        }

                        is DimAct -> {
                            act.loadRequest(null, url, null, title)
                        }

                        is MainAct -> {
                            // MainAct loads through a LoadUrlRunnable on its UI thread.
                            act.runOnUiThread(LoadUrlRunnable(url, act))
                        }

                        is SubAct -> {
                            act.loadPage(null, url, title, null)
                        }

                        is SubPopupAct -> {
                            act.loadRequest(null, url, title, null)
                        }
                    }
                }
            } catch (e: Exception) {
                Logger2.instance.logException(e)
            }
        }
    }

    /**
     * Handles a URL the web page tried to load, with requestUrl as the lowercased form. Prefixes
     * are matched in order and the first hit wins, which is why reloadpop precedes reload,
     * social_connect_login precedes social_connect and logoutquiet precedes logout. A handled
     * request gives true, an unknown one false, and a thrown exception is logged and gives true.
     */
    fun shouldOverrideUrl(act: BaseAct, originalUrl: String?, openUrl: String, requestUrl: String, uri: Uri, uriLower: Uri, isServerHost: Boolean): Boolean {
        try {
            if (requestUrl.startsWith("toapp://gosub?")) {
                Logger2.instance.info("shouldOverrideUrlLoading gosub---->")
                val bundle = Bundle()

                val uiType: String? = uriLower.getQueryParameter("uitype")
                if (uiType != null) {
                    bundle.putString("uitype", uiType)
                    // Search screens also get the keyword and the resolved address as searchUrl.
                    if (uiType == "0") {
                        bundle.putString("keyword", uriLower.getQueryParameter("keyword"))
                        bundle.putString("searchUrl", openUrl)
                    }
                }

                bundle.putString("urltype", uriLower.getQueryParameter("urltype"))
                bundle.putString("url", openUrl)
                bundle.putString("title", uri.getQueryParameter("title"))
                bundle.putString("subtitle", uri.getQueryParameter("subtitle"))
                bundle.putString("align", uriLower.getQueryParameter("align"))
                bundle.putString("btnshare", uriLower.getQueryParameter("btnshare"))
                bundle.putString("anim", uriLower.getQueryParameter("anim"))

                val reload: String? = uriLower.getQueryParameter("reload")
                val repage: String? = uriLower.getQueryParameter("repage")

                // reload and repage are copied only when present; reload is stored under
                // reload_parent.
                if (reload != null) {
                    bundle.putString("reload_parent", reload)
                }
                if (repage != null) {
                    bundle.putString("repage", repage)
                }

                var currUiType: String? = ""
                var currUrlType: String? = ""
                // MainAct sends empty types, so isMatchingTarget is false and a gosub from it
                // always opens a new screen.
                if (act !is MainAct) {
                    currUiType = act.uiType
                    currUrlType = act.urlType
                }

                routeByUiType(act, bundle, currUiType, currUrlType)
                loading = false
                return true
            } else if (requestUrl.startsWith("toapp://closepop?")) {
                try {
                    val urlType: String? = uriLower.getQueryParameter("urltype")
                    if (!urlType.isNullOrBlank()) {
                        // Only a non-blank urltype takes effect; closing and reloading popups by
                        // type are left to act.
                        act.closePopupsOfType(urlType)
                    }
                } catch (e: Exception) {
                    // nothing to do
                }
                return true
            } else if (requestUrl.startsWith("toapp://reloadpop?")) {
                try {
                    val urlType: String? = uriLower.getQueryParameter("urltype")
                    if (!urlType.isNullOrBlank()) {
                        act.reloadPopupsOfType(urlType)
                    }
                } catch (e: Exception) {
                    // nothing to do
                }
                return true
            } else if (requestUrl.startsWith("toapp://closesub?")) {
                val closeLevel: String? = uriLower.getQueryParameter("closelevel")
                val isSubMain: String? = uriLower.getQueryParameter("submain")
                val isReload: String? = uriLower.getQueryParameter("reload")
                var uiType: String? = uriLower.getQueryParameter("uitype")
                var urlType: String? = uriLower.getQueryParameter("urltype")
                var title: String? = uri.getQueryParameter("title")
                val script: String? = uri.getQueryParameter("script")

                val orgUrlLower = openUrl.lowercase()
                val openUriLower = orgUrlLower.toUri()

                try {
                    if (uiType == null) {
                        uiType = openUriLower.getQueryParameter("uitype")
                    }
                    if (urlType == null) {
                        urlType = openUriLower.getQueryParameter("urltype")
                    }
                    if (title == null) {
                        title = openUriLower.getQueryParameter("title")
                    }
                } catch (e: Exception) {
                    Logger2.instance.info("shouldOverrideUrlLoading getQueryParameter exception $e")
                }

                if (uiType != null && uiType != "") {
                    val bundle = Bundle()
                    bundle.putString("uitype", uiType)
                    bundle.putString("urltype", urlType)
                    bundle.putString("url", openUrl)
                    bundle.putString("title", title)
                    // "self" posts empty message 2043 to act; "all" closes the running SubAct and
                    // stale activities and sets close=false in the bundle.
                    if (closeLevel == "self") {
                        act.postEmptyMessage(2043)
                    } else if (closeLevel == "all") {
                        bundle.putBoolean("close", false)
                        val subAct = SubAct.instance
                        if (subAct != null) {
                            subAct.finishWithAnim(-1)
                        }
                        act.finishStaleActivities()
                    }

                    // With reload=true the main content is reset through goHome before the
                    // optional script runs.
                    if (isReload == "true") {
                        goHome(act)
                        if (!script.isNullOrBlank()) {
                            runPageScript(act, script)
                        }
                    } else if (!script.isNullOrBlank()) {
                        runPageScript(act, script)
                    }

                    // The target screen opens from the parent activity when there is one, with its
                    // types. Otherwise it opens from act with empty types, which always starts a
                    // new screen.
                    val currentMainAct = act.parentAct
                    if (currentMainAct != null) {
                        routeByUiType(currentMainAct, bundle, currentMainAct.uiType, currentMainAct.urlType)
                    } else {
                        routeByUiType(act, bundle, "", "")
                    }
                } else {
                    // Without a uitype, the same close levels apply. Then a non-empty submain
                    // opens openUrl as a link, reload=true resets the main content and runs the
                    // optional script, and a script alone is run. Otherwise a non-empty openUrl is
                    // tried against the URL table and falls back to opening as a sub page.
                    if (closeLevel == "self") {
                        act.postEmptyMessage(2043)
                    } else if (closeLevel == "all") {
                        val subAct = SubAct.instance
                        if (subAct != null) {
                            subAct.finishWithAnim(-1)
                        }
                        act.finishStaleActivities()
                    }
                    if (isSubMain != null && isSubMain != "") {
                        openLink(act, openUrl, "", false)
                    } else if (isReload == "true") {
                        goHome(act)
                        if (!script.isNullOrBlank()) {
                            runPageScript(act, script)
                        }
                    } else if (!script.isNullOrBlank()) {
                        runPageScript(act, script)
                    } else {
                        if (act is PopupAct) {
                            if (openUrl.isNotEmpty()) {
                                if (!openMatchedUrl(act, openUrl, false)) {
                                    openUrlAsSub(act, openUrl)
                                }
                            }
                        } else if (openUrl.isNotEmpty()) {
                            if (!openMatchedUrl(act, openUrl, false)) {
                                openUrlAsSub(act, openUrl)
                            }
                        }
                    }
                }

                return true
            } else if (requestUrl.startsWith("toapp://closeallsub")) {
                // Closes all sub activities through act.
                act.finishSubActivities()
                return true
            } else if (requestUrl.startsWith("toapp://ui?")) {
                // The page's screen settings are bundled and sent to act as message 2044. Values
                // are read from the lowercased request except title and subtitle, which keep their
                // case.
                val bundle = Bundle()
                bundle.putString("uitype", uriLower.getQueryParameter("uitype"))
                bundle.putString("title", uri.getQueryParameter("title"))
                bundle.putString("subtitle", uri.getQueryParameter("subtitle"))
                bundle.putString("align", uriLower.getQueryParameter("align"))
                bundle.putString("btnshare", uriLower.getQueryParameter("btnshare"))
                bundle.putString("showbackbtn", uriLower.getQueryParameter("showbackbtn"))
                bundle.putString("showclosebtn", uriLower.getQueryParameter("showclosebtn"))
                bundle.putString("showinquirybtn", uriLower.getQueryParameter("showinquirybtn"))
                // The parameter name is read lowercased and stored under its mixed-case bundle
                // key.
                bundle.putString("goHistoryBackWhenCloseSub", uriLower.getQueryParameter("gohistorybackwhenclosesub"))
                bundle.putString("cnt_current", uriLower.getQueryParameter("cnt_current"))
                bundle.putString("cnt_max", uriLower.getQueryParameter("cnt_max"))

                val msg: Message = Message.obtain()
                msg.obj = bundle
                msg.what = 2044
                act.postMessage(msg)
                return true
            } else if (requestUrl.startsWith("toapp://gomain")) {
                val title = uri.getQueryParameter("title")
                if (title == null || title.isEmpty()) {
                    // An empty or missing title is passed as "".
                    openLink(act, openUrl, "", true)
                } else {
                    openLink(act, openUrl, title, true)
                }

                return true
            } else if (requestUrl.startsWith("toapp://reload")) {
                // The original URL is passed so the script text keeps its case; the lowercased URI
                // supplies only target.
                handleTargetScript(act, uriLower, originalUrl)
                return true
            } else if (requestUrl.startsWith("toapp://category?on")) {
                val categoryValue: String? = uriLower.getQueryParameter("on")
                val bundle = Bundle()
                if (categoryValue != null) {
                    bundle.putString("on", categoryValue)
                }

                // Only a SubAct receives message 2040; other screens ignore the request.
                if (act is SubAct) {
                    val msg: Message = Message.obtain()
                    msg.what = 2040
                    msg.obj = bundle
                    act.postMessage(msg)
                }

                return true
            } else if (requestUrl.startsWith("toapp://aldarix_regist")) {
                // The target address goes to act in message 2048.
                val bundle = Bundle()
                bundle.putString("url", openUrl)
                val msg: Message = Message.obtain()
                msg.what = 2048
                msg.obj = bundle
                act.postMessage(msg)
                return true
            } else if (requestUrl.startsWith("toapp://facebook_regist")) {
                // Only PopupAct can start the Facebook login; other screens ignore it.
                if (act is PopupAct) {
                    act.startFacebookLogin()
                }
                return true
            } else if (requestUrl.startsWith("toapp://social_regist")) {
                val gubun: String? = uri.getQueryParameter("gubun")
                val exp: String? = uriLower.getQueryParameter("registchk_exp")

                // With registchk_exp the registration check login runs; gubun is uppercased in
                // both paths.
                if (exp != null) {
                    if (act is PopupAct) {
                        act.startRegistCheckLogin(gubun?.uppercase(), exp)
                    }
                } else if (act is PopupAct) {
                    val url = URL(requestUrl.replace("toapp://", "https://"))
                    act.startSocialLogin(gubun?.uppercase(), url.query.toString())
                }

                return true
            } else if (requestUrl.startsWith("toapp://social_connect_login?")) {
                val id: String? = uriLower.getQueryParameter("id")

                // Acts only while a LoginAct is alive and id is non-empty. A PopupAct caller
                // closes as cancelled and the id is shown in LoginAct.
                if (LoginAct.instance != null && id != null && id != "") {
                    if (act is PopupAct) {
                        act.finishAsCancelled()
                    }

                    LoginAct.instance?.showMessage(id)
                }

                return true
            } else if (requestUrl.startsWith("toapp://searchkeyword?")) {
                if (originalUrl != null && requestUrl.contains("keyword")) {
                    var keyword = if (originalUrl.indexOf("=") + 1 < originalUrl.length) originalUrl.substring(originalUrl.indexOf("=") + 1, originalUrl.length) else ""
                    if (keyword.contains("%")) {
                        keyword = URLDecoder.decode(keyword, "UTF-8")
                    }

                    // Only the two search screens use the keyword, and only when it is non-empty.
                    if (act is SearchAct && keyword != "") {
                        act.performSearch(keyword)
                    } else if (act is SearchNewAct && keyword != "") {
                        act.searchKeyword(keyword)
                    }
                }

                return true
            } else if (requestUrl.startsWith("toapp://photo?")) {
                val headHost = uri.getQueryParameter("headhost")

                val bundlePhoto = Bundle()
                // The insecure prefix is swapped for "https:" so the viewer never loads it over
                // plain http.
                val url = if (openUrl.startsWith(ServerConfig.insecurePrefix())) openUrl.replace(ServerConfig.insecurePrefix(), "https:") else openUrl
                bundlePhoto.putString("url", url)
                if (headHost != null) {
                    bundlePhoto.putString("headhost", headHost)
                }

                // PhotoViewAct starts for a result with request code 2076.
                act.startActivityWithResultDefaults(act, PhotoViewAct::class.java, bundlePhoto, 2076, -1)
                return true
            } else if (requestUrl.startsWith("toapp://goback")) {
                // "all" broadcasts ACTION_CLOSE_POPUP, limited to this app's package and carrying
                // the caller's class name. Any other value posts empty message 2049.
                if (uriLower.getQueryParameter("closelevel") == "all") {
                    val closePopupAct = Intent("ACTION_CLOSE_POPUP")
                    closePopupAct.setPackage("com.aldarix.app")
                    closePopupAct.putExtra("notclosed_classname", act.localClassName)
                    act.sendBroadcast(closePopupAct)
                } else {
                    // 히스토리 없는 경우 화면 종료
                    act.postEmptyMessage(2049)
                }
                return true
            } else if (requestUrl.startsWith("toapp://login") ||
                requestUrl.startsWith("toapp://memberjoin") ||
                (isServerHost && requestUrl.contains("/login/login.asp"))
            ) {
                try {
                    // Only used to find the query; tabstat is read from it when the request does
                    // not carry one.
                    val decodedUri = Uri.parse(Uri.decode(originalUrl))
                    val query: String? = decodedUri.query

                    val tabStat = uriLower.getQueryParameter("tabstat")
                    val memtype = uriLower.getQueryParameter("memtype")

                    var ignorelogin: String? = uriLower.getQueryParameter("ignorelogin")
                    // A missing or empty ignorelogin counts as "0", which allows the logged-in
                    // path.
                    if (ignorelogin == null || ignorelogin == "") ignorelogin = "0"

                    val tabStatus = (if ((tabStat != null && tabStat != "") || query == null) {
                        tabStat
                    } else {
                        query.lowercase().toUri().getQueryParameter("tabstat")
                    }) ?: ""

                    val memberType = memtype ?: ""

                    val argsForLoginAct = Bundle()
                    if (requestUrl.startsWith("toapp://memberjoin")) {
                        argsForLoginAct.putBoolean("memberjoin", true)
                    }
                    argsForLoginAct.putString("tabstat", tabStatus)
                    argsForLoginAct.putString("memtype", memberType)

                    val userInfo = LoginStore.instance.loginInfo
                    userInfo.noCryptLogin = AppHelper.getBooleanPref(act, "NoCrypt_Login")

                    val tempId: String
                    val tempPw: String

                    // The NoCrypt_Login flag picks where ID and password were saved: secure
                    // storage when false, plain preferences when true.
                    if (!userInfo.noCryptLogin) {
                        tempId = AppHelper.getSecurePref(act, "Mem_ID")
                        tempPw = AppHelper.getSecurePref(act, "Mem_Passwd")
                    } else {
                        tempId = AppHelper.getStringPref(act, "Mem_ID", "") ?: ""
                        tempPw = AppHelper.getStringPref(act, "Mem_Passwd", "") ?: ""
                    }

                    val tempMemtype = AppHelper.getStringPref(act, "Mem_Type", "") ?: ""

                    // An empty member type on either side counts as a match, and the comparison
                    // ignores case.
                    if ((ignorelogin != "1") && (userInfo.isLogin) && (tempId != "") && (tempPw != "")) {
                        // 현재 사용자와 토스트링크로 넘어온 사용자 타입이 같으면 로그인 사용자로 처리한다.
                        if (memberType.isBlank() || tempMemtype.isBlank() || (memberType.lowercase() == tempMemtype.lowercase())) {

                            try {
                                if (tempId != "" && tempPw != "") {
                                    val bundle = Bundle()

                                    var appVersion: String? = ""
                                    try {
                                        appVersion = "3.7.4"
                                    } catch (ignored: Exception) {
                                        // nothing to do
                                    }

                                    bundle.putString("info", "u:$originalUrl,av: $appVersion,ov: " + Build.VERSION.RELEASE + ",m: " + Build.MODEL)
                                }
                            } catch (e: Exception) {
                                Logger2.instance.logException(e)
                            }

                            // The logged-in path posts message 2083 with the tabstat, memtype and
                            // memberjoin bundle and returns before any URL is stored.
                            val msgLogin: Message = Message.obtain()
                            msgLogin.obj = argsForLoginAct
                            msgLogin.what = 2083
                            act.postMessage(msgLogin)
                            return true
                        }
                    }

                    // Any open LoginAct closes so the following message can show login again.
                    LoginAct.instance?.finish()

                    if (query != null) {
                        val login2 = uri.getQueryParameter("url")
                        val resume = uri.getQueryParameter("re_url")
                        val salary = uri.getQueryParameter("subpopup_url")

                        // url wins and is made absolute. With neither url nor re_url, subpopup_url
                        // is stored through setServerUrl, or both stores are set to "" when it is
                        // missing too. A re_url alone is made absolute and passed to setDeviceId.
                        if (!login2.isNullOrEmpty()) {
                            AppState.store.setDeviceId(toAbsoluteUrl(login2))
                        } else if (resume.isNullOrEmpty()) {

                            var isSalary = false
                            if (!resume.isNullOrEmpty() && resume.lowercase().contains("salary")) {
                                var urlValue = toAbsoluteUrl(resume)
                                if (urlValue.length > urlValue.indexOf("salary")) {
                                    urlValue = urlValue.substring(urlValue.indexOf("salary"), urlValue.length)
                                }
                                isSalary = true

                                AppState.store.setDeviceId(UrlConfig.salaryBase() + urlValue)
                            }

                            if (!isSalary) {
                                if (!salary.isNullOrEmpty()) {
                                    AppState.store.setServerUrl(toAbsoluteUrl(salary))
                                } else {
                                    AppState.store.setDeviceId("")
                                    AppState.store.setServerUrl("")
                                }
                            }
                        } else {
                            AppState.store.setDeviceId(toAbsoluteUrl(resume))
                        }
                    }

                    // Message 2021 carries the same bundle as the logged-in path.
                    val msgLogin: Message = Message.obtain()
                    msgLogin.obj = argsForLoginAct
                    msgLogin.what = 2021
                    act.postMessage(msgLogin)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return true
            } else if (requestUrl.startsWith("toapp://logoutquiet") || (isServerHost && requestUrl.contains("logoutquiet.asp"))) {
                // Tested before logout, whose prefix it starts with; server-host logoutquiet.asp
                // addresses count too.
                act.postEmptyMessage(2051)
                return true
            } else if (requestUrl.startsWith("toapp://logout") || (isServerHost && requestUrl.contains("logout.asp"))) {
                act.postEmptyMessage(2002)
                return true
            } else if (requestUrl.startsWith("toapp://facebook_ad_event?")) {
                // A missing id is sent as "". viewcontent, addtocart and purchase log their own
                // event with the product parameters and return. The three named renames log
                // through the crash-shielded call below. Unknown names, or a missing name, log
                // nothing.
                val name: String? = uriLower.getQueryParameter("name")
                var id: String? = uriLower.getQueryParameter("id")
                if (id == null) {
                    id = ""
                }

                val logger = EventTracker(act.applicationContext, null)
                if (name != null) {
                    var postName = ""
                    var params: Bundle? = null
                    when (name) {
                        "initiated_checkout" -> postName = "fb_mobile_initiated_checkout"
                        "viewcontent" -> {
                            params = Bundle()
                            params.putString("fb_content_id", id)
                            params.putString("fb_currency", "KRW")
                            params.putString("fb_content_type", "product")
                            logger.logEvent("fb_mobile_content_view", params)
                            return true
                        }

                        "addtocart" -> {
                            params = Bundle()
                            params.putString("fb_content_id", id)
                            params.putString("fb_currency", "KRW")
                            params.putString("fb_content_type", "product")
                            logger.logEvent("fb_mobile_add_to_cart", params)
                            return true
                        }

                        "addtowishlist" -> postName = "Resume_Complete"
                        "completeregistration" -> postName = "fb_mobile_complete_registration"
                        "purchase" -> {
                            params = Bundle()
                            params.putString("fb_num_items", "1")
                            params.putString("fb_content_id", id)
                            params.putString("fb_currency", "KRW")
                            params.putString("fb_content_type", "product")
                            logger.logEvent("fb_mobile_purchase", params)
                            return true
                        }

                        else -> return true
                    }

                    // Skips logging once the crash shield has marked this logger, and routes a
                    // throw from it back to the shield.
                    if (CrashGuard.isObjectCrashing(logger)) return true
                    try {
                        logger.logEvent(postName, params)
                    } catch (t: Throwable) {
                        CrashGuard.handleThrowable(t, logger)
                    }
                }

                return true
            } else if (requestUrl.startsWith("toapp://adbrix_event?") ||
                requestUrl.startsWith("toapp://firsttimeexperience?") ||
                requestUrl.startsWith("toapp://retention?")
            ) {
                // These requests are consumed without any action.
                return true
            } else if (requestUrl.startsWith("toapp://brazeattribute")) {
                // A missing name ends the request. method defaults to "set", so only "unset"
                // removes the attribute; any other value sets it with its value, data type and
                // array method.
                val attKey = uri.getQueryParameter("name") ?: return true
                var method = uri.getQueryParameter("method")
                if (method == null)
                    method = "set"

                if (method != "unset") {
                    val value = uri.getQueryParameter("value") ?: ""
                    val type = uri.getQueryParameter("data_type") ?: ""
                    val arrMethod = uri.getQueryParameter("arr_method") ?: ""
                    BrazeManager.setUserAttribute(act, attKey, value, type, arrMethod)
                } else {
                    try {
                        val braze = Braze.getInstance(act)
                        // Without a current Braze user there is nothing to unset.
                        val brazeUser = braze.currentUser ?: return true
                        brazeUser.unsetCustomUserAttribute(attKey)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                return true
            } else if (requestUrl.startsWith("toapp://brazeevent")) {
                val eventName = uri.getQueryParameter("name") ?: return true
                val attr = uri.getQueryParameter("param")
                // A missing param is parsed as "", which yields null items.
                BrazeManager.logCustomEvent2(act, eventName, parseDefaultKeyItems(attr ?: ""))
                return true
            } else if (requestUrl.startsWith("toapp://showshareui")) {
                Logger2.instance.info("shouldOverrideUrlLoading showshareui---->")
                val btnSaveCalendar = uriLower.getQueryParameter("btnsavecalendar")
                // btnsavecalendar is passed only when present. Message 2054 is posted before 2053.
                val bundleShare = Bundle()
                if (btnSaveCalendar != null) {
                    bundleShare.putString("btnsavecalendar", btnSaveCalendar)
                }

                val msgShare = Message.obtain()
                msgShare.what = 2054
                msgShare.obj = bundleShare
                act.postMessage(msgShare)

                // 2053 hands the screen the page's share data, which it keeps in AppState before the sheet opens.
                val bundleData = Bundle()
                // Missing keys are stored as null values.
                for (key in arrayOf("logourl", "gno", "title", "content", "shortenurl", "script")) {
                    bundleData.putString(key, uri.getQueryParameter(key))
                }
                val msgData = Message.obtain()
                msgData.what = 2053
                msgData.obj = bundleData
                act.postMessage(msgData)
                return true
            } else if (requestUrl.startsWith("toapp://share?")) {
                Logger2.instance.info("shouldOverrideUrlLoading share---->")

                val subject: String = uri.getQueryParameter("title") ?: ""
                val content: String = uri.getQueryParameter("content") ?: ""
                val shortenurl: String = uri.getQueryParameter("shortenurl") ?: ""

                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
                // The shared text is the content, a newline and the short URL; the chooser title
                // is the subject.
                shareIntent.putExtra(Intent.EXTRA_TEXT, content + "\n" + shortenurl)
                shareIntent.type = "text/plain"
                act.startActivity(Intent.createChooser(shareIntent, subject))
                return true
            } else if (requestUrl.startsWith("toapp://init_payproduct")) {
                Logger2.instance.info("shouldOverrideUrlLoading init_payproduct")
                // Pay-product requests only forward their parameters: init as 2058, select as
                // 2055, delete as 2059, weblayer as 2056 and rep_info as 2057.
                val msgProduct = Message.obtain()
                msgProduct.what = 2058
                act.postMessage(msgProduct)
                return true
            } else if (requestUrl.startsWith("toapp://select_payproduct?")) {
                Logger2.instance.info("shouldOverrideUrlLoading select_payproduct---->")
                val bundlePayProduct = Bundle()
                bundlePayProduct.putString("json", uri.getQueryParameter("json"))

                val msgProduct = Message.obtain()
                msgProduct.obj = bundlePayProduct
                msgProduct.what = 2055
                act.postMessage(msgProduct)
                return true
            } else if (requestUrl.startsWith("toapp://delete_payproduct?")) {
                Logger2.instance.info("shouldOverrideUrlLoading delete_payproduct---->")
                val bundlePayProduct = Bundle()
                bundlePayProduct.putString("id", uri.getQueryParameter("id"))
                bundlePayProduct.putString("subid", uri.getQueryParameter("subid"))

                val msgProduct = Message.obtain()
                msgProduct.obj = bundlePayProduct
                msgProduct.what = 2059
                act.postMessage(msgProduct)
                return true
            } else if (requestUrl.startsWith("toapp://weblayer?")) {
                Logger2.instance.info("shouldOverrideUrlLoading weblayer---->")
                val bundlePayProduct = Bundle()
                bundlePayProduct.putString("name", uri.getQueryParameter("name"))
                bundlePayProduct.putString("state", uri.getQueryParameter("state"))

                val msgProduct = Message.obtain()
                msgProduct.obj = bundlePayProduct
                msgProduct.what = 2056
                act.postMessage(msgProduct)
                return true
            } else if (requestUrl.startsWith("toapp://rep_info?")) {
                Logger2.instance.info("shouldOverrideUrlLoading rep_info---->")
                val bundlePayProduct = Bundle()

                var jsonInfo: String? = uri.getQueryParameter("json")
                bundlePayProduct.putString("json", jsonInfo)

                val msgProduct = Message.obtain()
                msgProduct.obj = bundlePayProduct
                msgProduct.what = 2057
                act.postMessage(msgProduct)
                return true
            } else if (requestUrl.startsWith("toapp://alarm")) {
                // A logged-out user goes to LoginAct for a result with request code 2045 instead
                // of the notification settings.
                if (!LoginStore.instance.loginInfo.isLogin) {
                    act.startActivityWithResultDefaults(act, LoginAct::class.java, null, 2045, -1)
                    return true
                }
                act.startActivityWithDefaults(SettingNotificationAct::class.java, null, -1)
                return true
            } else if (requestUrl.startsWith("toapp://kakao") || requestUrl.startsWith("toapp://cacao")) {
                try {
                    // Message 2027 goes out before the share attempt, whether or not KakaoTalk
                    // opens.
                    act.postEmptyMessage(2027)
                    val tempUri = Uri.parse(originalUrl)
                    val subject = tempUri.getQueryParameter("subject")
                    val surl = tempUri.getQueryParameter("surl")
                    val kakaoIntent = Intent(Intent.ACTION_SEND)
                    kakaoIntent.type = "text/plain"
                    kakaoIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
                    kakaoIntent.putExtra(Intent.EXTRA_TEXT, surl)
                    // Restricted to the KakaoTalk package; if it cannot start, startActivity
                    // throws and the dialog below is shown instead.
                    kakaoIntent.setPackage("com.kakao.talk")
                    kakaoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    act.startActivity(kakaoIntent)
                } catch (e: Exception) {
                    Logger2.instance.logException(e)
                    val errorMsg = act.getString(R.string.kakaotalk_error_msg)
                    val okText = act.getString(R.string.ok)
                    AlertDialog.Builder(act)
                        .setTitle(null)
                        .setCancelable(false)
                        .setMessage(errorMsg)
                        .setPositiveButton(okText, KakaoErrorClickListener(act, 0))
                        .setNeutralButton(null, null)
                        .setNegativeButton(null, null)
                        .show()
                }
                return true
            } else if (requestUrl.startsWith("toapp://change_alarm")) {
                // stat comes from the original URL and is sent to MainAct only; nothing happens
                // without it.
                val stat = Uri.parse(originalUrl).getQueryParameter("stat")
                if (stat != null && stat.isNotEmpty()) {
                    val msgAlarm = Message.obtain()
                    msgAlarm.what = 2025
                    msgAlarm.obj = stat
                    MainAct.instance?.postMessage(msgAlarm)
                }
                return true
            } else if (requestUrl.startsWith("toapp://goapporstore") || requestUrl.startsWith("goapporstore?")) {
                // Read from the original URL because package names are case-sensitive. The
                // installed check passes 1 for installed, else 0.
                val packageName = Uri.parse(originalUrl).getQueryParameter("packageName") ?: return true
                AppUtils.openAppOrStore(
                    act.applicationContext,
                    packageName,
                    if (AppUtils.isPackageInstalled(act.applicationContext, packageName)) 1 else 0
                )
                return true
            } else if (requestUrl.startsWith("toapp://calendar")) {
                val gno = Uri.parse(originalUrl).getQueryParameter("gno") ?: return true
                // Calendar details are fetched on the IO scheduler and handed to addToCalendar on
                // the main thread; errors go to the silent handler.
                ApiManager.requestReadCalendar(act, gno)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ info -> addToCalendar(act, info) }, AppEventCallbacks.SILENT_ERROR_A)
                return true
            } else if (requestUrl.startsWith("toapp://setting")) {
                // company (C) and search-firm (S) members get their own settings hub
                val corp = LoginStore.loginInfo.type == "C" || LoginStore.loginInfo.type == "S"
                act.startActivityWithDefaults(if (corp) SettingNewAct::class.java else SettingAct::class.java, null, -1)
                return true
            } else if (requestUrl.startsWith("toapp://social_connect")) {
                act.startActivityWithDefaults(SettingSimpleLoginAct::class.java, null, -1)
                return true
            } else if (requestUrl.startsWith("toapp://printcurrentpage")) {
                Logger2.instance.info("shouldOverrideUrlLoading printcurrentpage---->")
                // Runs SubRunnable with code 0 on act's UI thread.
                act.runOnUiThread(SubRunnable(act, 0))
                return true
            } else if (requestUrl.startsWith("toapp://requestappreview")) {
                // Without msg nothing shows. With allow_review_popup false it never shows.
                val reviewMsg = Uri.parse(originalUrl).getQueryParameter("msg") ?: return true
                val closeDate = PreferenceUtil.preferences(act.applicationContext)
                    .getString("close_review_popup_date", "") ?: ""

                if (PreferenceUtil.preferences(act.applicationContext).getBoolean("allow_review_popup", true)) {
                    // 닫은 날로부터 6개월이 지나야 다시 보여준다.
                    if (closeDate.trim().isNotEmpty()) {
                        // Shows only when now is past the close date plus six months: closed on
                        // the 10th of a month, it returns from the 10th six months later. A date
                        // that will not parse counts as not yet expired.
                        val isExpired = try {
                            val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(closeDate)
                            val calendar = Calendar.getInstance()
                            calendar.time = date
                            calendar.add(Calendar.MONTH, 6)
                            System.currentTimeMillis() > calendar.time.time
                        } catch (e: ParseException) {
                            Logger2.instance.logException(e)
                            false
                        }
                        if (!isExpired) return true
                    }

                    // The dialog is not built for a finishing activity.
                    if (!act.isFinishing) {
                        val reviewText = act.getString(R.string.review)
                        val closeText = act.getString(R.string.close)
                        AlertDialog.Builder(act)
                            .setTitle(null)
                            .setCancelable(false)
                            .setMessage(reviewMsg)
                            .setPositiveButton(reviewText, ReviewPopupClickListener(act, 0))
                            .setNeutralButton(null, null)
                            .setNegativeButton(closeText, ReviewCloseClickListener(act, 0))
                            .show()
                    }
                }
                return true
            } else if (requestUrl.startsWith("toapp://attachphoto")) {
                val tempUri = Uri.parse(originalUrl)
                // The upload target, script and type are kept in FileAttachHelper's shared fields
                // for the picker's result handler. A non-numeric x or y is logged and leaves the
                // earlier position in place.
                FileAttachHelper.uploadUrl = tempUri.getQueryParameter("url")
                FileAttachHelper.script = tempUri.getQueryParameter("script")
                FileAttachHelper.type = tempUri.getQueryParameter("type")
                val x = tempUri.getQueryParameter("x")
                val y = tempUri.getQueryParameter("y")
                if (x != null) {
                    try {
                        FileAttachHelper.positionX = x.toInt()
                    } catch (e: NumberFormatException) {
                        Logger2.instance.logException(e)
                    }
                }
                if (y != null) {
                    try {
                        FileAttachHelper.positionY = y.toInt()
                    } catch (e: NumberFormatException) {
                        Logger2.instance.logException(e)
                    }
                }
                // attachphoto opens the picker without the extra flag that commonfileattach
                // passes.
                FileAttachHelper.openPicker(act, AttachResultHandler)
                return true
            } else if (requestUrl.startsWith("toapp://sendfirebaseeventlog")) {
                val tempUri = Uri.parse(originalUrl)
                // Without an event name nothing is logged.
                val eventName = tempUri.getQueryParameter("name")
                if (eventName == null || eventName.isEmpty()) return true

                val eventValues = HashMap<String, Any>()
                val eventBundle = Bundle()
                // Every other parameter is sent with the event, only the first value of each name.
                for (key in tempUri.queryParameterNames) {
                    if (key != "name") {
                        val value = tempUri.getQueryParameter(key) ?: continue
                        eventValues[key] = value
                        eventBundle.putString(key, value)
                    }
                }
                // Despite the scheme name, the event goes to AppsFlyer; the two sign-up names are
                // also sent to the Kakao tracker.
                AppsFlyerLib.getInstance().logEvent(act, eventName, eventValues)
                if (eventName == "signup_jk_complete" || eventName == "signup_all") {
                    sendRegistrationEvent(eventName)
                }
                return true
            } else if (requestUrl.startsWith("toapp://showinterestbtn")) {
                val tempUri = Uri.parse(originalUrl)
                val state = tempUri.getQueryParameter("state")
                val script = tempUri.getQueryParameter("script")
                val bundleInterest = Bundle()
                if (state != null) {
                    bundleInterest.putString("state", state)
                }
                if (script != null) {
                    bundleInterest.putString("script", script)
                }
                val msgInterest = Message.obtain()
                // state and script are passed only when present, in message 2092.
                msgInterest.what = 2092
                msgInterest.obj = bundleInterest
                act.postMessage(msgInterest)
                return true
            } else if (requestUrl.startsWith("toapp://userinfo")) {
                // Ignored when logged out or without m_name; m_photo is optional.
                if (!LoginStore.instance.loginInfo.isLogin) return true
                val tempUri = Uri.parse(originalUrl)
                val memberName = tempUri.getQueryParameter("m_name")
                val memberPhoto = tempUri.getQueryParameter("m_photo")
                if (memberName == null || memberName.isEmpty()) return true
                val bundleUser = Bundle()
                bundleUser.putString("m_name", memberName)
                if (memberPhoto != null) {
                    bundleUser.putString("m_photo", memberPhoto)
                }
                val msgUser = Message.obtain()
                msgUser.what = 2095
                msgUser.obj = bundleUser
                act.postMessage(msgUser)
                return true
            } else if (requestUrl.startsWith("toapp://viewinterlogin")) {
                val post = Uri.parse(originalUrl).getQueryParameter("post")
                // Without post nothing is sent; otherwise it goes out as message 2096.
                if (post == null || post.isEmpty()) return true
                val bundlePost = Bundle()
                bundlePost.putString("post", post)
                val msgPost = Message.obtain()
                msgPost.what = 2096
                msgPost.obj = bundlePost
                act.postMessage(msgPost)
                return true
            } else if (requestUrl.startsWith("toapp://gomap")) {
                val tempUri = Uri.parse(originalUrl)
                val lat = tempUri.getQueryParameter("lat")
                val lng = tempUri.getQueryParameter("lng")
                val pinTitle = tempUri.getQueryParameter("pintitle")
                // All three values must be non-blank. A non-numeric lat or lng throws and is
                // caught below, which still returns true.
                if (!lat.isNullOrBlank() && !lng.isNullOrBlank() && !pinTitle.isNullOrBlank()) {
                    val bundleMap = Bundle()
                    bundleMap.putParcelable("map_data", MapData(lat.toDouble(), lng.toDouble(), pinTitle))
                    act.startActivityWithDefaults(MapActivity::class.java, bundleMap, -1)
                }
                return true
            } else if (requestUrl.startsWith("toapp://showmainsubfloatingbtn")) {
                val msgFloating = Message.obtain()
                msgFloating.what = 2098
                msgFloating.obj = Bundle()
                act.postMessage(msgFloating)
                return true
            } else if (requestUrl.startsWith("toapp://searchclosesub")) {
                val tempUri = Uri.parse(originalUrl)
                val keyword = tempUri.getQueryParameter("keyword")
                val closeLevel = tempUri.getQueryParameter("closelevel")
                val bundleSearch = Bundle()
                if (keyword != null) {
                    bundleSearch.putString("keyword", keyword)
                    // With a keyword the address gets ts_search through addSearchParam; otherwise
                    // it is sent as given.
                    bundleSearch.putString("url", addSearchParam(openUrl, keyword))
                } else {
                    bundleSearch.putString("url", openUrl)
                }
                // Close levels are applied before message 2097 goes out, as in closesub.
                if (closeLevel != null) {
                    if (closeLevel == "self") {
                        act.postEmptyMessage(2043)
                    } else if (closeLevel == "all") {
                        val subAct = SubAct.instance
                        if (subAct != null) {
                            subAct.finishWithAnim(-1)
                        }
                        act.finishStaleActivities()
                    }
                }
                val msgSearch = Message.obtain()
                msgSearch.what = 2097
                msgSearch.obj = bundleSearch
                act.postMessage(msgSearch)
                return true
            } else if (requestUrl.startsWith("toapp://commonfileattach")) {
                val tempUri = Uri.parse(originalUrl)
                FileAttachHelper.uploadUrl = tempUri.getQueryParameter("url")
                FileAttachHelper.script = tempUri.getQueryParameter("script")
                FileAttachHelper.type = tempUri.getQueryParameter("type")
                val x = tempUri.getQueryParameter("x")
                val y = tempUri.getQueryParameter("y")
                if (x != null) {
                    try {
                        FileAttachHelper.positionX = x.toInt()
                    } catch (e: NumberFormatException) {
                        Logger2.instance.logException(e)
                    }
                }
                if (y != null) {
                    try {
                        FileAttachHelper.positionY = y.toInt()
                    } catch (e: NumberFormatException) {
                        Logger2.instance.logException(e)
                    }
                }
                // Same fields as attachphoto; the extra true is what distinguishes this picker
                // call.
                FileAttachHelper.openPicker(act, AttachResultHandler, true)
                return true
            } else if (requestUrl.contains("toapp://hidesplitbar", true)) {
                // Only "true" in any case gives true; a missing value gives false. Each of the
                // three screen types hides its own bar.
                val isHidden = java.lang.Boolean.parseBoolean(uri.getQueryParameter("ishidden"))
                if (act is SubAct) {
                    act.updateTopBar(isHidden)
                } else if (act is MainAct) {
                    act.setSplitBarHidden(isHidden)
                } else if (act is RecruitMngAct) {
                    act.setLoginBarHidden(isHidden)
                }
                return true
            } else if (requestUrl.startsWith("toapp://updateGoogleAnalyticsPageInfo", true)) {
                // Matched case-insensitively because requestUrl is lowercase while the literal is
                // mixed case. Missing dt and dl become "".
                val pageTitle = uriLower.getQueryParameter("dt") ?: ""
                val pageLocation = uriLower.getQueryParameter("dl") ?: ""
                if (act is SubAct || act is MainAct || act is RecruitMngAct) {
                    act.updateAnalyticsPageInfo(pageTitle, pageLocation)
                }
                return true
            } else if (requestUrl.startsWith("toapp://updateMemProperty", true)) {
                val info = LoginStore.instance.loginInfo
                if (info.isLogin) {
                    val value = uriLower.getQueryParameter("value") ?: ""
                    val method = uriLower.getQueryParameter("method")
                    // "add" replaces the whole property with value, while "delete" removes every
                    // occurrence of value, so "ab,cd" minus "cd" leaves "ab,". MainAct is told and
                    // refreshes home when logged in, whatever the method.
                    if (method == "add") {
                        info.mem_property = value
                    } else if (method == "delete") {
                        info.mem_property = info.mem_property?.replace(value, "")
                    }
                    MainAct.instance?.onMemPropertyChanged()
                    MainAct.instance?.refreshHome()
                }
                return true
            } else if (requestUrl.startsWith("toapp://ga4event", true)) {
                // param must be a JSON object; bad JSON is printed and the request still counts as
                // handled.
                val param = uri.getQueryParameter("param") ?: return true
                try {
                    AppServices.logGa4Event(act, JSONObject(param))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return true
            } else if (requestUrl.startsWith("toapp://brazeid", true)) {
                val value = uri.getQueryParameter("value") ?: return true
                try {
                    Braze.getInstance(act).changeUser(value)
                    // Outside server mode 3 the new Braze ID is also logged and shown in a toast.
                    if (ServerConfig.serverMode != 3) {
                        val text = "Braze External Id = $value"
                        Logger2.instance.info(text)
                        Toast.makeText(act, text, Toast.LENGTH_LONG).show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return true
            }

            // No prefix matched, so false is returned.
            return false
        } catch (e: Exception) {
            Logger2.instance.logException(e)
        }
        return true
    }

    fun addSearchParam(url: String, keyword: String): String {
        val uri = url.toUri()

        // 기존의 쿼리 파라미터 정보를 가져옴
        val queryParams = uri.queryParameterNames

        // 새로운 URI를 생성하기 위해 Uri.Builder를 생성
        val newUriBuilder = url.toUri().buildUpon()

        // 기존의 쿼리 파라미터는 삭제
        newUriBuilder.clearQuery()

        // 검색 키워드 추가
        newUriBuilder.appendQueryParameter("ts_search", keyword)

        // 기존의 쿼리 파라미터를 새로운 URI에 추가 (ts_search 빼고)
        for (param in queryParams) {
            if (param.lowercase(Locale.getDefault()) != "ts_search") {
                // getQueryParameter keeps only the first value of a repeated name, and the name
                // set holds each name once, so repeats collapse to one.
                newUriBuilder.appendQueryParameter(param, uri.getQueryParameter(param))
            }
        }

        // URL 빌드
        return newUriBuilder.build().toString()
    }

    /**
     * Picks POST when ispost=true and GET otherwise, aligns the beta prefix and opens through
     * openUrlInPage, whose result it returns.
     */
    fun openUrlWithMethod(act: BaseAct, url: String, title: String?, checkActBefore: Boolean): Boolean {
        val uriLower = url.lowercase().toUri()
        val isPost = uriLower.getQueryParameter("ispost")
        // Read from the lowercased URL, so the params value arrives lowercased.
        val params = uriLower.getQueryParameter("params")
        val requestUrl = applyBetaDomain(url)
        return openUrlInPage(act, if (isPost == "true") "POST" else "GET", requestUrl, title, params, checkActBefore)
    }

    fun handleTargetScript(act: BaseAct, linkUri: Uri, url: String?) {
        try {
            val target: String? = linkUri.getQueryParameter("target")
            // The decoded parameter is replaced below whenever the URL has a query, so it is kept
            // only for a URL without one.
            var scripts: String? = Uri.parse(url).getQueryParameter("script")

            var textQuery: String? = Uri.parse(url).encodedQuery

            // 스크립트안에서 ',",= 같은 특수문자가 포함될 경우 동작에서 오류가 발생한다. 파싱 룰을 적용하여 처리해야한다.
            var startIdx = 0
            var lastIdx = 0
            // The raw script is everything after "script=" up to and including the last ")", or to
            // the end when there is none. "target=main&script=fn('a=b')&x=1" gives "fn('a=b')",
            // and a query without "script=" gives "".
            if (textQuery != null) {
                val id = "script="
                val idx = textQuery.indexOf(id)
                if (idx == -1) {
                    scripts = ""
                } else {
                    textQuery = textQuery.substring(idx + id.length)
                    lastIdx = textQuery.lastIndexOf(")")
                    if (lastIdx == -1) {
                        lastIdx = textQuery.length - 1
                    }
                    scripts = textQuery.substring(startIdx, lastIdx + 1)
                }
            }

            // 스크립트의 줄바꿈(%0A)을 \r\n 문자열로 치환한다.
            if (scripts != null) {
                // Only %0A is rewritten, to a literal backslash-r backslash-n; other percent
                // escapes in the raw text stay encoded.
                scripts = scripts.replace("%0A", "\\r\\n")
            }

            // With no script, opener resets the main content, search reloads SearchAct's web view,
            // main closes SubAct or reloads MainAct, and company refreshes recruit popups. Every
            // other target, and a missing one, posts empty message 2039; a blank target does
            // nothing.
            if (scripts == null || scripts.isBlank()) {
                if (target != null) {
                    if (!target.isBlank()) {
                        when (target) {
                            "opener" -> goHome(act)
                            "search" -> {
                                SearchAct.instance?.webView?.reload()
                            }

                            "main" -> {
                                // 현재 실행 중인 sub가 있는 경우 해당 SubAct 로 오픈 없으면 MainAct 로 오픈
                                val currSubAct = SubAct.instance
                                if (currSubAct != null) {
                                    currSubAct.closeAndFinish()
                                } else {
                                    MainAct.instance?.reloadPage()
                                }
                            }

                            "company" -> act.refreshRecruitPopups()
                            "self" -> act.postEmptyMessage(2039) // 현재 창을 새로고침
                            else -> act.postEmptyMessage(2039) // 현재 창을 새로고침
                        }
                    }
                } else {
                    act.postEmptyMessage(2039) // 현재 창을 새로고침
                }
            } else {
                if (target == null) {
                    if (scripts == null) return
                } else if (target.isBlank() || scripts == null) {
                    return
                } else {
                    when (target) {
                        "opener" -> {
                            runPageScript(act, scripts)
                            return
                        }

                        "search" -> {
                            val mSearchAct = SearchAct.instance
                            if (mSearchAct == null) return
                            mSearchAct.runJavascript2(scripts)
                            return
                        }

                        "main" -> {
                            val currSubAct = SubAct.instance
                            if (currSubAct != null) {
                                currSubAct.runJavascript(scripts)
                            } else {
                                MainAct.instance?.runPageScript(scripts)
                            }
                            return
                        }
                    }
                }
                runJavascript(act, scripts)
            }
        } catch (e: Exception) {
            Logger2.instance.logException(e)
        }
    }

    /** toapp://calendar: opens the calendar's insert screen for the first item, from now until noon of its date. */
    private fun addToCalendar(act: BaseAct, info: CalendarInfo) {
        try {
            // Only the first item is used; a missing or empty list does nothing.
            val item = info.items?.firstOrNull() ?: return
            val cal = Calendar.getInstance()
            // The item date is read as yyyyMMdd; a date that will not parse raises and is logged
            // below, and nothing opens.
            cal.time = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(item.date ?: "")!!
            val started = try {
                // Begins now and ends 43200000 ms, or 12 hours, after the date's midnight, which
                // is noon of that day.
                act.startActivity(Intent(Intent.ACTION_INSERT).setData(android.provider.CalendarContract.Events.CONTENT_URI)
                    .putExtra("beginTime", System.currentTimeMillis()).putExtra("endTime", cal.timeInMillis + 43200000)
                    .putExtra("allDay", true).putExtra("title", item.subject)
                    .putExtra("description", item.desc).putExtra("eventLocation", item.addr))
                true
            } catch (e: Exception) {
                false
            }
            // A failed calendar start, such as no handler for the insert intent, shows the failure
            // toast.
            if (!started) Toast.makeText(act, act.getString(R.string.toast_shareCalendar_failed1), Toast.LENGTH_LONG).show()
        } catch (e: Exception) {
            Logger2.instance.logException(e)
        }
    }

    /**
     * Parses a JSON array into DefaultKeyItem objects. An empty string, "[]", "[{}]" and malformed
     * JSON all return null, so callers must accept null instead of an empty list.
     */
    fun parseDefaultKeyItems(code: String): ArrayList<DefaultKeyItem>? {
        var keyList: ArrayList<DefaultKeyItem>? = null
        if (code.isNotEmpty() && code != "[]" && code != "[{}]") {
            try {
                keyList = Gson().fromJson(code, object : TypeToken<ArrayList<DefaultKeyItem>>() {}.type)
            } catch (e: Exception) {
            }
        }
        return keyList
    }
}
