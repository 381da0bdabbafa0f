/*
 * Builds each URL on every read, from ServerConfig.baseUrl and the path constants. A new base
 * value therefore shows up in every later read. Most page URLs are base + path. The tab URLs also
 * add the query TS_XML=5. The host getters and the tool-page fields do not use base.
 */
package app.config

import app.prefs.PreferenceUtil
import config.ServerConfig

/** Page paths and URLs on the server; every URL follows ServerConfig.baseUrl. */
object UrlConfig {
    /**
     * A getter, not a stored copy, so every URL below picks up the current baseUrl.
     */
    private val base: String get() = ServerConfig.baseUrl

    // Paths the router recognises in menu links
    const val mainPath = "main/"
    const val subPath = "sub/"
    const val gibPath = "gib/"
    const val calendarPath = "calendar/"
    const val settingPath = "setting/"
    const val tabPath = "tab/"
    const val recruitPath = "recruit/"

    // Main screen tabs
    @JvmStatic val URL_TAB0: String get() = base + mainPath + "?TS_XML=5"
    @JvmStatic val URL_TAB1: String get() = base + recruitPath + "?TS_XML=5"
    @JvmStatic val URL_TAB2: String get() = base + gibPath + "?TS_XML=5"
    /**
     * Career variant of tab 2: career/ sits between gib/ and the query.
     */
    @JvmStatic val URL_TAB2_CAREER: String get() = base + gibPath + "career/?TS_XML=5"
    @JvmStatic val URL_TAB3: String get() = base + calendarPath + "?TS_XML=5"
    @JvmStatic val URL_TAB4: String get() = base + tabPath + "?TS_XML=5"
    @JvmStatic val URL_TAB5: String get() = base + subPath + "?TS_XML=5"

    @JvmStatic val mainUrl: String get() = base + mainPath
    /** Results page; the search query is appended to it as is. */
    @JvmStatic val searchUrl: String get() = base + "SM/?"
    @JvmStatic val webDomain: String get() = ServerConfig.getWebHost()
    @JvmStatic val settingPageUrl: String get() = base + settingPath
    @JvmStatic val appleLoginUrl: String get() = base + "login/apple_login.asp"
    @JvmStatic val appFileAttachPath: String get() = base + "App/File_Attach.asp"
    @JvmStatic val appCoFormAttachPath: String get() = base + "App/CoForm_Attach.asp"
    @JvmStatic val scrapUrl: String get() = base + "scrap/"
    @JvmStatic val resumeManageUrl: String get() = base + "resume/manage/"
    @JvmStatic val recruitInfoUrl: String get() = base + recruitPath + "info/"
    @JvmStatic val positionOfferUrl: String get() = base + "position/offer/"
    @JvmStatic val mySearchUrl: String get() = base + "my/search/"
    @JvmStatic val myResumeReadUrl: String get() = base + "my/resume/read/"
    @JvmStatic val interestUrl: String get() = base + "my/interest/"
    @JvmStatic val inquiryPageUrl: String get() = base + "help/inquiry/"
    @JvmStatic val jk_main_video: String get() = base + "video/"
    @JvmStatic val RECRUITMNG_SETTING_USER_URL: String get() = base + "RecrtMng/Setting/User"
    @JvmStatic val MICT_BASE_URL: String get() = base + "mict/"
    @JvmStatic val ACTION_POPUP_URL: String get() = base + "popup/"
    /** Pages under this URL bring their own header: SubAct hides its top bar on them. */
    @JvmStatic val hideTopBarUrl: String get() = base + "SM/"

    // Tool pages a server menu may replace
    @JvmStatic var newsUrl = ""
    @JvmStatic var countingUrl = ""
    @JvmStatic var spellCheckUrl = ""
    @JvmStatic var converterUrl = ""
    @JvmStatic var salaryUrl = ""
    @JvmStatic var severanceUrl = ""

    @JvmStatic fun aldarix(): String = base
    /**
     * Recruit view prefix ending in gno=. With base B/ and recruit 123 the result is
     * B/gib/view/?gno=123.
     */
    @JvmStatic fun gibBase(): String = base + gibPath + "view/?gno="
    @JvmStatic fun salaryBase(): String = base + "salary/"
    /**
     * Same value as mainUrl.
     */
    @JvmStatic fun currentPath(): String = base + mainPath
    @JvmStatic fun findAccountUrl(): String = base + "login/find_account.asp?TS_XML=5"
    @JvmStatic fun memberLookupUrl(): String = base + "login/member_lookup.asp?TS_XML=5"
    /**
     * Same host as webDomain.
     */
    @JvmStatic fun primaryHost(): String = ServerConfig.getWebHost()
    @JvmStatic fun secondaryHost(): String = "www." + ServerConfig.SITE_HOST
    /**
     * A null code yields the bare images/ folder URL.
     */
    @JvmStatic fun getImageUrl(code: String?): String = base + "images/" + (code ?: "")
    /** Recruit view URL; the recruit number is appended. */
    @JvmStatic fun getUrl(): String = gibBase()
    /**
     * Returns the main page URL, the same as currentPath.
     */
    @JvmStatic fun getToken(): String = currentPath()
}
