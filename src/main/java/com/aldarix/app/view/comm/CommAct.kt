package com.aldarix.app.view.comm

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import app.base.BaseAct
import app.base.CropResultListener
import app.base.UploadPhotoTaskCoroutine
import app.link.AppState
import app.link.FileAttachHelper
import app.link.WebTask
import app.log.AppUtils
import app.link.DownloadHelper
import com.aldarix.app.R
import com.aldarix.app.view.share.ShareCalendarAct
import com.aldarix.app.view.share.ShareFacebookAct
import com.aldarix.app.view.share.ShareKakaoAct
import com.aldarix.app.view.share.ShareLineAct
import com.aldarix.app.view.share.ShareMailAct
import com.aldarix.app.view.share.ShareUrlAct
import com.aldarix.app.web.JKWebView
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Common host of a WebView screen (JKWebView.setupWebView, the web popups, the search result):
 * the page state the screens keep, the login result, the share sheet and the upload result script.
 */
open class CommAct : BaseAct() {

    @JvmField var extras: Bundle? = null
    @JvmField var intentBundle: Bundle? = null
    @JvmField var restoreBundle: Bundle? = null
    @JvmField var webView: JKWebView? = null
    /** uitype of the page, url, title of the screen. */
    @JvmField var pageUrl: String? = null
    @JvmField var previousUrl: String? = null
    @JvmField var subUrl: String? = null
    @JvmField var m_url: String? = null
    @JvmField var url2: String? = null
    @JvmField var landingUrl: String? = null
    @JvmField var lastPageUrl: String? = null
    @JvmField var pageTitle: String? = null
    /** "repage" (URL the opener loads when this screen closes) and "reload_parent" ("1": opener reloads). */
    @JvmField var repageMsg: String? = ""
    @JvmField var reloadParentMsg: String? = ""
    /** Analytics page data (upper / lower) sent with the screen's click events. */
    @JvmField var dataString = ""
    @JvmField var lowerDataString = ""

    /** Result of the login screen (request 2021): a login hands back landing_url; the page then reloads, or loads it. */
    open fun handleLoginResult(act: BaseAct, resultCode: Int, data: Intent?) {
        if (data == null || !data.hasExtra("landing_url")) return
        val url = data.getStringExtra("landing_url")
        val wv = webView
        if (url != null && url.isNotEmpty()) wv?.loadUrl(url) else wv?.reload()
    }

    /** Share sheet for the page data kept in AppState by message 2053. */
    open fun showSharePopup() {
        if (isFinishing) return
        val targets = arrayOf(
            ShareKakaoAct::class.java, ShareFacebookAct::class.java, ShareLineAct::class.java,
            ShareMailAct::class.java, ShareUrlAct::class.java, ShareCalendarAct::class.java
        )
        AlertDialog.Builder(this)
            .setItems(resources.getStringArray(R.array.share_items)) { dialog, which ->
                dialog.dismiss()
                if (which in targets.indices) startActivityWithDefaults(targets[which], null, -1)
            }
            .setNegativeButton(R.string.close, null)
            .show()
    }

    /** toapp://showshareui's share data (message 2053, after its 2054): kept in AppState as PopupAct keeps it, then the share sheet opens. */
    fun showShareData(b: Bundle) {
        AppState.appTitle = b.getString("logourl", "")
        AppState.refreshToken = b.getString("gno", "")
        AppState.appVersionName = b.getString("title", "")
        AppState.shareContent = b.getString("content", "")
        AppState.shareShortUrl = b.getString("shortenurl", "")
        AppState.memberType = b.getString("script", "")
        showSharePopup()
    }

    /** A page's photo attach: the image picked (1047) or taken (1048) is cropped, and CropResultListener uploads it (1049). */
    private val attachCropLauncher = registerForActivityResult(CropImageContract()) { CropResultListener(this, 1049).onActivityResult(it) }

    /**
     * A file picked (1047 / 1051), taken (1048 / 1052, video 1055) or chosen (1046) for a page: the page's file input
     * (onShowFileChooser) gets it back; toapp://attachphoto's image is cropped, commonfileattach's file is uploaded as it
     * is (2099); JsBridge fileupload / fileattach upload it through WebTask (2062).
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode !in intArrayOf(1046, 1047, 1048, 1051, 1052, 1055)) return
        val uri = if (requestCode == 1048 || requestCode == 1052 || requestCode == 1055) DownloadHelper.cameraImageUri else data?.data
        val chooser = DownloadHelper.filePathCallback
        if (chooser != null) {
            DownloadHelper.filePathCallback = null
            chooser.onReceiveValue(if (resultCode == Activity.RESULT_OK && uri != null) arrayOf(uri) else null)
            return
        }
        val attach = FileAttachHelper.uploadUrl != null
        val asFile = FileAttachHelper.isFile
        FileAttachHelper.clear()
        if (resultCode != Activity.RESULT_OK || uri == null) return
        if (!attach) {
            DownloadHelper.lastUri = uri
            Thread(WebTask(this, 0)).start()
        } else if (asFile) {
            val path = AppUtils.getFilePathFromUri(this, uri) ?: return
            CoroutineScope(Dispatchers.Main).launch { UploadPhotoTaskCoroutine(this@CommAct, requestCode, path).start() }
        } else {
            val output = Uri.fromFile(File(cacheDir, "attach${System.currentTimeMillis()}.jpg"))
            attachCropLauncher.launch(CropImageContractOptions(uri, CropImageOptions().apply { customOutputUri = output }))
        }
    }

    /** Hands the result of a file upload (message 2099) to the page's callback script. */
    fun sendJsResult(view: WebView?, result: String) {
        val script = DownloadHelper.referer ?: return
        view?.loadUrl("javascript:$script('$result');")
    }

    /** Back with no history left: passes repage / reload_parent on to the opener and closes. */
    fun closeSubWithUrl(view: WebView?): Boolean {
        val parent = parentAct ?: return false
        val repage = repageMsg
        if (repage != null && repage.isNotEmpty()) {
            val bundle = Bundle()
            bundle.putString("url", repage)
            val msg = Message.obtain()
            msg.what = 2004
            msg.obj = bundle
            parent.postMessage(msg)
        } else if (reloadParentMsg == "1") {
            parent.postEmptyMessage(2039)
        } else {
            return false
        }
        finishWithAnim(Activity.RESULT_OK)
        return true
    }
}
