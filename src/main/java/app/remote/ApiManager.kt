/*
 * Gathers the app's backend calls behind one shared object. Each request method reads the stored
 * terminal number from shared preferences, the login state in LoginStore and AppState, and device
 * details, then passes them to one of the ApiService instances taken from ApiServiceHolder. Most
 * Observable methods attach retryWhen with retryOnError, so a failing call is resubscribed up to
 * four times before its error reaches the subscriber. The suspend search and popup methods run on
 * the IO dispatcher and turn any failure into an empty result object. postRequest uses a plain
 * HttpURLConnection instead of a service, and setBaseUrl rebuilds only the URL service.
 */
package app.remote

import android.content.Context
import android.os.Build
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.aldarix.app.data.AppData
import com.aldarix.app.data.AppId
import com.aldarix.app.data.AutoCompleteV2Data
import com.aldarix.app.data.CalendarInfo
import com.aldarix.app.data.CommonJson
import com.aldarix.app.data.DeadlineAlarmData
import com.aldarix.app.data.ErrorLogNewRequest
import com.aldarix.app.data.ErrorLogResponse
import com.aldarix.app.data.LoginInfo
import com.aldarix.app.data.LoginSocialInfo
import com.aldarix.app.data.PushCommonJson
import com.aldarix.app.data.RecommendWord
import com.aldarix.app.data.RightMenuInterestInfo
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.link.AppState
import app.link.LoginStore
import app.log.AppUtils
import app.log.Logger2
import app.prefs.PreferenceUtil
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit
import push.PushResult as AlarmSettingResult

object ApiManager {
    @JvmField var mainService: ApiService = ApiServiceHolder.mainService
    @JvmField var apiService: ApiService = ApiServiceHolder.apiService
    @JvmField var urlService: ApiService = ApiServiceHolder.urlService
    @JvmField var altService: ApiService = ApiServiceHolder.altService
    @JvmField var pushService: ApiService = ApiServiceHolder.pushService


    // 오류와 재시도 회차 묶음
    data class ErrorAttempt(var error: Throwable, var retryCount: Int)

    // 오류마다 회차(1~5)를 붙여 1~4회차는 재시도 신호로, 5회차는 그 오류로 변환
    fun retryOnError(errors: Observable<Throwable>): Observable<Long> {
        /**
         * Pairs each error with a count from 1 to 5. For counts 1 to 4 it waits that many seconds
         * before resubscribing, so the waits are 1, 2, 3 and 4 s, 10 s in all. The fifth error is
         * passed on, so retryWhen ends the stream with it and the caller's error handler runs.
         */
        return Observable.zip(errors, Observable.range(1, 5),
            BiFunction<Throwable, Int, ErrorAttempt> { e, i -> ErrorAttempt(e, i) }
        ).flatMap { attempt ->
            if (attempt.retryCount > 4) Observable.error<Long>(attempt.error)
            else Observable.timer(attempt.retryCount.toLong(), TimeUnit.SECONDS)
        }
    }

    /**
     * Goes through pushService with no retryWhen, so the first failure reaches the subscriber
     * directly.
     */
    fun requestErrorReport(request: ErrorLogNewRequest): Observable<ErrorLogResponse> {
        Logger2.info("requestErrorReport")
        return pushService.reportError(request)
    }

    // =================================================
    // [1. 앱 실행/로그인 관련]
    // =================================================
    fun requestAppStart(context: Context, adid: String): Observable<AppData> {
        Logger2.info("requestAppStart")
        var id: String = LoginStore.loginInfo.id
        var pw: String = LoginStore.loginInfo.pw
        var aa: String? = LoginStore.loginInfo.aadata
        var bb: String? = LoginStore.loginInfo.bbdata
        // Only one credential pair is sent. If either aadata or bbdata is null or empty, both
        // become "" and id/pw are kept. Otherwise id/pw are blanked and aa/bb are sent. Example:
        // aadata "x" with bbdata null gives aa "" and bb "", and the stored id and pw go out.
        if (aa.isNullOrEmpty() || bb.isNullOrEmpty()) {
            aa = ""; bb = ""
        } else {
            id = ""; pw = ""
        }
        // The terminal number falls back to "" when the preference is absent, and ?: "" also
        // covers a null from getString. noCryptLogin decides which of the two id slots carries the
        // id, and the other slot gets "". A rooted device is sent as "1", otherwise "0".
        return apiService.startApp(
            "YOUR_API_KEY", "10",
            PreferenceUtil.getPreferences(context).getString("TS_No", "") ?: "",
            AppUtils.getAppVersion(context), Build.VERSION.RELEASE, Build.MODEL,
            "1", AppUtils.getDeviceId(context), if(AppUtils.isDeviceRooted(context)) "1" else "0",
            LoginStore.loginInfo.type,
            LoginStore.loginInfo.gubun,
            if (LoginStore.loginInfo.noCryptLogin) "" else id,
            if (LoginStore.loginInfo.noCryptLogin) id else "",
            pw, aa, bb,
            AppUtils.getSignatureHash(context), adid
        ).retryWhen { retryOnError(it) }
    }
    fun requestLogin(context: Context): Observable<LoginInfo> {
        Logger2.info("requestLogin")
        var id: String = LoginStore.loginInfo.id
        var pw: String = LoginStore.loginInfo.pw
        var aa: String? = LoginStore.loginInfo.aadata
        var bb: String? = LoginStore.loginInfo.bbdata
        // When both aadata and bbdata are present, id/pw are blanked so only the aa/bb pair is
        // sent.
        if (!aa.isNullOrEmpty() && !bb.isNullOrEmpty()) {
            id = ""; pw = ""
        }
        // This check runs after the one above and overrides it. When pEncryptLogin is false, all
        // four encrypted fields are blanked, and the plain id_normal and the typed password from
        // inputboxPassword are sent instead.
        if (!LoginStore.loginInfo.pEncryptLogin) {
            id = ""; pw = ""; aa = ""; bb = ""
        }
        val res = apiService.login(
            "YOUR_API_KEY", "10",
            PreferenceUtil.getPreferences(context).getString("TS_No", "") ?: "",
            LoginStore.loginInfo.type,
            if (!LoginStore.loginInfo.pEncryptLogin) LoginStore.loginInfo.id_normal else "",
            if (!LoginStore.loginInfo.pEncryptLogin) LoginStore.inputboxPassword.get() else "",
            id, pw,
            if (LoginStore.loginInfo.autoLogin) "1" else "0",
            aa ?: "", bb ?: "",
            LoginStore.loginInfo.gubun, AppState.serverUrl
        ).retryWhen { retryOnError(it) }
        // The arguments were already evaluated when login() was called above, so clearing the
        // typed password here does not change the request that gets sent.
        LoginStore.inputboxPassword.clear()
        return res
    }
    fun requestLogout(context: Context): Observable<CommonJson> {
        Logger2.info("requestLogout")
        return apiService.logout("YOUR_API_KEY", "10",
            PreferenceUtil.getPreferences(context).getString("TS_No", "") ?: ""
        ).retryWhen { retryOnError(it) }
    }
    fun requestAppNo(context: Context): Observable<AppId> {
        Logger2.info("requestAppNo")
        return apiService.createAppId("YOUR_API_KEY", "10",
            AppUtils.getDeviceId(context)
        ).retryWhen { retryOnError(it) }
    }
    /**
     * userId is forwarded as given and may be null.
     */
    fun requestAutoLoginInfo(context: Context, userId: String?): Observable<CommonJson> {
        Logger2.info("requestAutoLoginInfo")
        return apiService.setPushLoginSetting("YOUR_API_KEY", "10",
            PreferenceUtil.getPreferences(context).getString("TS_No", "") ?: "",
            userId
        ).retryWhen { retryOnError(it) }
    }
    /**
     * The social login fields are read from AppState at call time, so they must be filled before
     * this is called. data is forwarded unchanged.
     */
    fun requestSocialLogin(context: Context, data: HashMap<String, String>): Observable<LoginSocialInfo> {
        Logger2.info("requestSocialLogin")
        return apiService.socialLogin("YOUR_API_KEY", "10",
            PreferenceUtil.getPreferences(context).getString("TS_No", "") ?: "",
            LoginStore.loginInfo.type,
            AppState.snsType, AppState.snsEnc, AppState.snsId,
            AppState.snsAccessToken, AppState.snsName, AppState.snsEmail, AppState.snsGender,
            AppState.snsBizToken, AppState.snsFacebookIds, AppState.snsFacebookJson,
            data
        ).retryWhen { retryOnError(it) }
    }
    fun requestEasySNSConnect(context: Context, gubun: String): Observable<CommonJson> {
        Logger2.info("requestEasySNSConnect")
        return apiService.connectEasySns("YOUR_API_KEY", "10",
            PreferenceUtil.getPreferences(context).getString("TS_No", "") ?: "",
            "1", gubun,
            AppState.snsId, AppState.snsEnc, AppState.snsAccessToken,
            AppState.snsEmail, AppState.snsName, AppState.snsGender
        ).retryWhen { retryOnError(it) }
    }

    // =================================================
    // [2. 푸시 및 알림 관련]
    // =================================================
    fun requestDeviceToken(context: Context, token: String): Observable<CommonJson> {
        Logger2.info("requestDeviceToken token : $token")
        return apiService.registerDeviceToken("YOUR_API_KEY", "10",
            PreferenceUtil.getPreferences(context).getString("TS_No", "") ?: "", token
        ).retryWhen { retryOnError(it) }
    }
    /**
     * The argument order differs from the parameter order: alarmItemYn goes first, then
     * push_type_code, then alarmItemId.
     */
    fun requestSetAlarmInfo(context: Context, push_type_code: String, alarmItemId: String?, alarmItemYn: String?): Observable<AlarmSettingResult> {
        Logger2.info("requestSetAlarmInfo")
        return apiService.updatePushSettings("YOUR_API_KEY", "10",
            PreferenceUtil.getPreferences(context).getString("TS_No", "") ?: "",
            alarmItemYn, push_type_code, alarmItemId
        ).retryWhen { retryOnError(it) }
    }
    fun requestSetEventInfo(context: Context, evtType: String?): Observable<AlarmSettingResult> {
        Logger2.info("requestSetEventInfo")
        // Login types C, H and S each map to their own code. Any other type, including an empty
        // one, maps to "5".
        val eventType = when (LoginStore.loginInfo.type) {
            "C" -> "105"
            "H" -> "185"
            "S" -> "155"
            else -> "5"
        }
        // evtType fills both the first and the third slot. These are the slots where
        // requestSetAlarmInfo sends the flag and the item id.
        return apiService.updatePushSettings("YOUR_API_KEY", "10",
            PreferenceUtil.getPreferences(context).getString("TS_No", "") ?: "",
            evtType, eventType, evtType
        ).retryWhen { retryOnError(it) }
    }
    fun requestPushReceiveResult(context: Context, token: String, campaignKey: String, receivedText: String?, isOpened: Boolean): Observable<PushCommonJson> {
        Logger2.info("requestPushReceiveResult")
        // Uses pushService, and campaignKey and token come before the terminal number. isOpened
        // true sends "1", false sends "".
        return pushService.receivePush(campaignKey, token,
            PreferenceUtil.getPreferences(context).getString("TS_No", "") ?: "",
            LoginStore.loginInfo.id_normal,
            receivedText, "10", if (isOpened) "1" else ""
        ).retryWhen { retryOnError(it) }
    }

    // =================================================
    // [3. 캘린더 및 기타 서비스]
    // =================================================
    fun requestReadCalendar(context: Context, gno: String, memTypeCode: String = ""): Observable<CalendarInfo> {
        // memTypeCode defaults to "", so callers may leave it out.
        Logger2.info("requestReadCalendar")
        return apiService.getCalendarInfo("YOUR_API_KEY", "10",
            PreferenceUtil.getPreferences(context).getString("TS_No", "") ?: "",
            gno, memTypeCode
        ).retryWhen { retryOnError(it) }
    }
    fun requestLogAnalysis(context: Context, evtid: String?, kwd: String, scType: String): Observable<CommonJson> {
        Logger2.info("requestLogAnalysis")
        // The pixel sizes stay 0 unless display metrics can be read.
        var wPixels = 0; var hPixels = 0; var language: String?; var locale: String
        try {
            val dm = context.resources.displayMetrics
            val configuration = context.resources.configuration
            val current: Locale? = configuration.locale
            if (dm != null) { wPixels = dm.widthPixels; hPixels = dm.heightPixels }
            // Example: language "ko" with country "KR" gives "ko-kr". A null locale gives "".
            if (current == null) locale = "" else { language = current.language; locale = language + "-" + current.country.lowercase(Locale.ROOT) }
        } catch (e: java.lang.Exception) { Logger2.logException(e); locale = "" }
        // Locale, keyword and search type are URL-encoded here, so a space becomes "+". This call
        // has no retryWhen, so the first error goes straight to the subscriber.
        return apiService.trackDevice("YOUR_API_KEY", "10",
            PreferenceUtil.getPreferences(context).getString("TS_No", "") ?: "",
            evtid, Build.VERSION.RELEASE, Build.MODEL,
            wPixels.toString(), hPixels.toString(),
            URLEncoder.encode(locale, "UTF-8"),
            URLEncoder.encode(kwd, "UTF-8"),
            URLEncoder.encode(scType, "UTF-8")
        )
    }
    fun requestSNSOK(context: Context, kind: String?): Observable<CommonJson> {
        Logger2.info("requestSNSOK")
        // The push token is read from AppState when the call is made.
        return apiService.reportSnsShare("YOUR_API_KEY", "10",
            PreferenceUtil.getPreferences(context).getString("TS_No", "") ?: "",
            AppState.pushToken, kind
        ).retryWhen { retryOnError(it) }
    }
    fun requestRightMenuInterest(context: Context): Observable<RightMenuInterestInfo> {
        Logger2.info("requestRightMenuInterest")
        return apiService.getRecentCategoryMenu("YOUR_API_KEY", "10",
            PreferenceUtil.getPreferences(context).getString("TS_No", "") ?: ""
        ).retryWhen { retryOnError(it) }
    }
    fun requestRightMenuInterestDelete(context: Context, code: String?, kind: String?): Observable<RightMenuInterestInfo> {
        Logger2.info("requestRightMenuInterestDelete")
        return apiService.deleteRecentCategoryMenu("YOUR_API_KEY", "10",
            PreferenceUtil.getPreferences(context).getString("TS_No", "") ?: "", code, kind
        ).retryWhen { retryOnError(it) }
    }
    fun requestParsingErrorLog(context: Context, json: String?): Observable<CommonJson> {
        Logger2.info("requestParsingErrorLog")
        // Unlike the other apiService calls, the first argument is the stored login id rather than
        // the key string.
        return apiService.reportParsingErrorLog(LoginStore.loginInfo.id, "10",
            PreferenceUtil.getPreferences(context).getString("TS_No", "") ?: "", json
        ).retryWhen { retryOnError(it) }
    }

    // =================================================
    // [4. 백엔드 유틸]
    // =================================================
    fun setBaseUrl(url: String) {
        // baseUrl changes the shared builder before build(), so the new service uses url. Any
        // later build() from the holder's builder also gets url. Only urlService is replaced, and
        // the other four services keep their existing base URL.
        ApiServiceHolder.retrofit.baseUrl(url)
        urlService = ApiServiceHolder.retrofit.build().create(ApiService::class.java)
        ApiServiceHolder.urlService = urlService
    }
    // POST 요청 후 응답 본문을 줄 단위로 읽어 반환
    fun postRequest(_url: String): String? {
        // A malformed URL throws here, and network failures in connect or responseCode throw
        // IOException to the caller. The call blocks the calling thread for up to 30 s on connect
        // and another 30 s on read.
        val url = URL(_url)
        // instrument wraps the connection for Firebase Performance monitoring. The cast assumes an
        // http or https URL.
        val conn = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
        conn.connectTimeout = 30000; conn.readTimeout = 30000; conn.requestMethod = "POST"
        conn.useCaches = false; conn.setRequestProperty("Accept-Charset", "UTF-8")
        conn.setRequestProperty("Accept_Language", "ko-kr,ko;q=0;en-us;q=0,en;q=0.3")
        // No request body is written, so the POST carries only the URL and headers.
        conn.connect()
        // Any status other than 200, including other 2xx codes, is logged and returns null after
        // disconnecting.
        if (conn.responseCode != 200) {
            val msg = conn.responseMessage
            Logger2.info("Http Response error: $msg")
            conn.disconnect()
            return null
        } else {
            val bufReader = BufferedReader(InputStreamReader(conn.inputStream))
            try {
                val it2: Iterator<String?> = bufReader.lineSequence().iterator()
                val strBuilder = StringBuffer()
                // Every line gets "\r\n" appended. A body "a\nb" comes back as "a\r\nb\r\n", and
                // an empty body yields "".
                while (it2.hasNext()) { strBuilder.append(it2.next()); strBuilder.append("\r\n") }
                return strBuilder.toString()
            } finally {
                // Runs even if reading throws, so the reader and the connection are released
                // before the exception propagates.
                bufReader.close(); conn.disconnect()
            }
        }
    }

    // =================================================
    // [5. 검색 관련]
    // =================================================
    // 새 자동완성 (코루틴 방식)
    suspend fun requestNewSearchAutoComplete(word: String, TS_NO: String): AutoCompleteV2Data = withContext(Dispatchers.IO) {
        // Runs on Dispatchers.IO so the blocking request stays off the caller's thread.
        try {
            val response = apiService.getAutoCompleteWords("YOUR_API_KEY", "10", TS_NO, word)
            // A non-success status and a null body both give a default-constructed
            // AutoCompleteV2Data. The caller therefore sees an empty result and cannot tell it
            // from a real empty answer.
            if (response.isSuccessful) response.body() ?: AutoCompleteV2Data() else AutoCompleteV2Data()
        } catch (e: Exception) {
            // Network and parsing exceptions are logged and mapped to the same empty default, so
            // nothing is thrown to the caller.
            Logger2.logException(e)
            AutoCompleteV2Data()
        }
    }

    // 새 추천 검색어 (코루틴 방식)
    suspend fun requestNewSearchRecommendWord(TS_NO: String, recentKeyword: String): ArrayList<RecommendWord> = withContext(Dispatchers.IO) {
        try {
            val response = apiService.getRecommendWords("YOUR_API_KEY", "10", TS_NO, recentKeyword)
            // Follows the same fallback rule as the autocomplete call, returning a new empty
            // ArrayList on any failure.
            if (response.isSuccessful) response.body() ?: ArrayList() else ArrayList()
        } catch (e: Exception) {
            Logger2.logException(e)
            ArrayList()
        }
    }

    // =================================================
    // [6. 추가 기능]
    // =================================================
    // 마감 임박 팝업 조회
    suspend fun requestDeadLineAlarmPopupData(context: Context): DeadlineAlarmData = withContext(Dispatchers.IO) {
        try {
            // The terminal number is read inside the IO block, so the preference read also happens
            // off the caller's thread.
            val response = apiService.getDeadlineAlarm(
                "YOUR_API_KEY",
                "10",
                PreferenceUtil.getPreferences(context).getString("TS_No", "") ?: ""
            )

            // A failed status or a null body yields a default DeadlineAlarmData. Callers must
            // treat that default as "nothing to show".
            if (response.isSuccessful) {
                response.body() ?: DeadlineAlarmData()
            } else {
                DeadlineAlarmData()
            }
        } catch (e: Exception) {
            // Exceptions are logged and turned into the same default object, so this function
            // never throws to its caller.
            Logger2.logException(e)
            DeadlineAlarmData()
        }
    }
}
