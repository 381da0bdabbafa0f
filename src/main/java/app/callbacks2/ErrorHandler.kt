package app.callbacks2

import app.base.BaseAct
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import io.reactivex.functions.Consumer
import java.net.URLDecoder
import java.util.Locale

/** AppsFlyer deep-link listener of the splash (kind 7): a found deep link is handed to the activity's handleDeepLink. */
class ErrorHandler(private val target: Any, private val kind: Int) : DeepLinkListener, Consumer<Throwable> {
    override fun onDeepLinking(result: DeepLinkResult) {
        if (result.status != DeepLinkResult.Status.FOUND) return
        val link = result.deepLink?.deepLinkValue ?: return
        val decoded = try { URLDecoder.decode(link, "UTF-8") } catch (e: IllegalArgumentException) { return }
        (target as BaseAct).handleDeepLink(decoded, decoded.lowercase(Locale.ROOT))
    }

    /** Kind 5: the logout request of SettingCompanyAct failed; it is logged, as SettingCompanyAct.requestLogout does. */
    override fun accept(t: Throwable) {
        if (kind == 5) app.log.Logger2.logException(t)
    }
}
