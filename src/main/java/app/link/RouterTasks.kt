package app.link

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.print.PrintManager
import app.base.BaseAct
import app.log.Logger2
import app.prefs.PreferenceUtil
import com.google.android.gms.tasks.OnSuccessListener
import com.aldarix.app.data.UrlItem
import com.aldarix.app.view.comm.CommAct
import com.aldarix.app.view.sub.SubAct
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Bundle of a sub screen (uitype 15) for url. */
internal fun subBundle(method: String?, url: String, title: String?, params: String?): Bundle {
    val bundle = Bundle()
    bundle.putString("uitype", "15")
    bundle.putString("url", url)
    bundle.putString("title", title ?: "")
    bundle.putString("RequestMethod", method ?: "GET")
    bundle.putString("RequestParams", params ?: "")
    return bundle
}

/** Opens a URL that no main tab takes in a new sub screen. */
class MainThreadRunnable(
    val act: BaseAct, val method: String?, val url: String, val title: String?, val params: String?
) : Runnable {
    override fun run() {
        act.startActivityWithDefaults(SubAct::class.java, subBundle(method, url, title, params), -1)
    }
}

/** A server menu link (gubun 2/3) matched the URL: it opens in a sub screen under the menu's name. */
class StartActivityRunnable(val fromWeb: Boolean, val act: BaseAct, val item: UrlItem, val url: String) : Runnable {
    override fun run() {
        act.startActivityWithDefaults(SubAct::class.java, subBundle("GET", url, item.name, null), -1)
    }
}

/** Kind 0: prints the page of act (toapp://printcurrentpage); kind 1: closes act and sends its opener home. */
class SubRunnable(val act: BaseAct, val kind: Int) : Runnable {
    override fun run() {
        try {
            if (kind == 0) {
                val webView = (act as? CommAct)?.webView ?: SubAct.instance?.mViewDataBinding?.wvBanner ?: return
                val name = webView.title ?: act.getString(com.aldarix.app.R.string.app_name)
                val printManager = act.getSystemService(Context.PRINT_SERVICE) as PrintManager
                printManager.print(name, webView.createPrintDocumentAdapter(name), null)
            } else {
                val parent = act.parentAct
                act.finishWithAnim(-1)
                if (parent != null) UrlRouter.goHome(parent)
            }
        } catch (e: Exception) {
            Logger2.instance.logException(e)
        }
    }
}

/** OK of the "KakaoTalk is not installed" alert. */
class KakaoErrorClickListener(val act: BaseAct, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (dialog != null && !act.isFinishing) dialog.dismiss()
    }
}

/** Close of the review request: the popup comes back six months after this date. */
class ReviewCloseClickListener(val act: BaseAct, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (dialog != null && !act.isFinishing) dialog.dismiss()
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        PreferenceUtil.preferences(act.applicationContext).edit().putString("close_review_popup_date", today).apply()
    }
}

/** The FCM token of a push opening: a token other than the stored one is stored. */
class InAppMessageSession(
    val act: BaseAct, val deviceToken: String, val eventNo: String?, val savedToken: String
) : OnSuccessListener<String> {
    override fun onSuccess(token: String?) {
        if (token != null && token != savedToken) {
            PreferenceUtil.preferences(act.applicationContext).edit().putString("Device_Token", token).apply()
        }
    }
}

/** Cancel of the photo / file picker of toapp://attachphoto and commonfileattach. */
object AttachResultHandler : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        FileAttachHelper.clear()
    }
}
