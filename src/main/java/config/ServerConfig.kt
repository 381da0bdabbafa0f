package config

import android.content.Context
import android.content.SharedPreferences
import app.prefs.PreferenceUtil
import com.aldarix.app.BuildConfig

/**
 * The server the app talks to. The base URL comes from the "domain" setting that the test-server
 * dialog (splash/DomainInputClickListener) stores: either a host prefix such as "m104." in front of
 * the site host, or a whole base URL ("http://localhost:8080/") as tests and local runs set it.
 */
object ServerConfig {
    const val SITE_HOST = "sampleapp.example"

    /** Server the build targets: 1 dev, 2 test, 3 real. */
    @JvmField var serverMode = if (BuildConfig.DEBUG) 1 else 3
    /** Server in use: as serverMode, 3 also when the beta domain is switched on (beta_redomain). */
    @JvmField var serverType = serverMode
    @JvmField val environment = serverMode
    @JvmField val mode = serverMode
    @JvmField val isRelease = !BuildConfig.DEBUG
    @JvmField val isDebug = BuildConfig.DEBUG
    @JvmStatic val isDevBuild: Boolean get() = serverMode == 1
    @JvmStatic val isDebugServer: Boolean get() = serverMode == 1
    @JvmStatic val flag: Boolean get() = serverMode == 1

    @JvmField val devDomain = "mts."
    @JvmField val releaseDomain = "m."
    @JvmField val instance = this

    private var prefs: SharedPreferences? = null
    private var domainValue = releaseDomain

    /** Called once by the application so the stored "domain" setting is read. */
    @JvmStatic
    fun init(context: Context) {
        prefs = PreferenceUtil.getPreferences(context)
    }

    /** The "domain" setting: a host prefix ("m.") or a whole base URL. */
    @JvmStatic
    val domain: String
        get() = prefs?.getString("domain", null)?.takeIf { it.isNotBlank() } ?: domainValue

    @JvmStatic fun domain(): String = domain

    fun setDomain(value: String) {
        domainValue = value
    }

    fun setAltDomain(value: String) {
        domainValue = value
    }

    /** Base URL ending in "/". */
    @JvmStatic
    val baseUrl: String
        get() {
            val d = domain
            if (d.contains("://")) return if (d.endsWith("/")) d else "$d/"
            return "https://$d$SITE_HOST/"
        }

    @JvmStatic fun baseUrl(): String = baseUrl
    @JvmStatic fun getServerUrl(): String = baseUrl
    @JvmStatic fun getApiBaseUrl(): String = baseUrl
    @JvmStatic fun getPushUrl(): String = baseUrl

    @JvmStatic fun getWebHost(): String = android.net.Uri.parse(baseUrl).host ?: ""
    @JvmStatic fun getHost(): String = getWebHost()

    /** The server's own hosts: the configured one and any host under the site domain. */
    @JvmStatic
    fun isServerHost(host: String?): Boolean =
        host != null && (host.equals(getWebHost(), true) || host.equals(SITE_HOST, true) || host.endsWith(".$SITE_HOST", true))

    @JvmStatic fun isServiceHost(host: String?): Boolean = isServerHost(host)
    @JvmStatic fun checkHost(host: String?): Boolean = isServerHost(host)

    @JvmStatic fun insecurePrefix(): String = "http:"

    @JvmStatic val photoSettingUrl: String get() = baseUrl + "User_Photo/App_M_Photo.asp"
    @JvmStatic fun cUrl(): String = baseUrl + "Corp/"
    @JvmStatic fun hUrl(): String = baseUrl + "HeadHunting/"
    @JvmStatic fun sUrl(): String = baseUrl + "Search/"
}
