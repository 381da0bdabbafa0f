/*
 * Holds shared state for starting file downloads and for opening a photo or video source chooser
 * from a BaseAct, with every value kept in fields of one object so it outlives any single screen.
 * downloadFile stores the URL and file name in private fields and derives a name from the URL when
 * none is given. It then hands off to startDownload, which reads that stored name rather than
 * taking it as a parameter. Both startDownload and showMediaPickerDialog first check the
 * write-storage permission on API 23 and above; if it is missing, they request it with request
 * code 1 and do nothing more on that call.
 */
package app.link

import android.Manifest
import android.app.AlertDialog
import android.app.DownloadManager
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import com.aldarix.app.R
import app.base.BaseAct
import app.log.Logger2

object DownloadHelper {
    var lastUri: Uri? = null
    @JvmField var saveDir: String? = null
    /**
     * Set by downloadFile and then read and rewritten by startDownload, so a direct call to
     * startDownload uses whatever name the last downloadFile left here.
     */
    private var fileName: String? = null
    @JvmField var mimeType: String? = null
    var cookieDomain: String? = null
    /**
     * Sent as the User-Agent header on each queued download; nothing in this object assigns it.
     */
    var userAgent: String? = null
    @JvmField var referer: String? = null
    @JvmField var pageTitle: String? = null
    var thumbWidth: Int = 160
    var thumbHeight: Int = 100
    var downloadId: Long = 0
    /**
     * Collects the id of each request that startDownload queues, one entry per call that reaches
     * enqueue, while downloadId holds only the most recent one.
     */
    var downloadIds: ArrayList<Long> = ArrayList<Long>()
    @JvmField var toast: Toast? = null
    private var downloadUrl: String? = null
    @JvmField var recentFileNames: MutableList<String?>? = null
    var lastPageUrl: String? = null
    @JvmField var filePathCallback: ValueCallback<Array<Uri>>? = null
    @JvmField var cameraImageUri: Uri? = null


    /**
     * Returns true only when the chooser dialog was shown; false means either the storage
     * permission was missing and has just been requested, or an exception was logged.
     * onCancelListener is attached only when the dialog appears.
     */
    fun showMediaPickerDialog(
        act: BaseAct,
        onCancelListener: DialogInterface.OnCancelListener?,
        allowMultiple: Boolean = false,
        isVideo: Boolean = false
    ): Boolean {
        try {
            var hasPermission = true
            // [권한] 갤러리 호출 전 저장소 권한 최종 확인
            if (Build.VERSION.SDK_INT >= 23) {
                if (ContextCompat.checkSelfPermission(
                        act,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    val reqPermissions: Array<String>
                    if (ActivityCompat.shouldShowRequestPermissionRationale(
                            act,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    ) {
                        // 이전에 권한 요청을 거부한 경우(true)
                        reqPermissions =
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    } else {
                        // 최초 요청이거나 다시 묻지 않기를 선택한 경우(false)
                        reqPermissions =
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    }

                    // 저장소 권한 요청
                    ActivityCompat.requestPermissions(act, reqPermissions, 1)
                    // Without the permission no dialog is built on this call; the user's answer
                    // arrives through the activity's permission result for request code 1.
                    hasPermission = false
                }
            }

            // [권한] 허용된 상태일 때만 메뉴 노출
            if (hasPermission) {
                val builder = AlertDialog.Builder(act)
                // 이미지 갤러리/카메라 및 비디오 갤러리/카메라 메뉴 텍스트 맵핑
                val menuItems = if (isVideo) {
                    arrayOf(
                        act.getString(R.string.video_gallery),
                        act.getString(R.string.video_camera)
                    )
                } else {
                    arrayOf(
                        act.getString(R.string.photo_gallery),
                        act.getString(R.string.photo_camera)
                    )
                }

                // Both menus have two entries, gallery first and camera second, and the clicked
                // index goes to a MediaSourceClickListener built with isVideo and allowMultiple.
                builder.setItems(
                    menuItems,
                    MediaSourceClickListener(act, isVideo, allowMultiple)
                )
                builder.setCancelable(true)
                builder.setOnCancelListener(onCancelListener)
                builder.show()
                return true
            }
            return false
        } catch (e: Exception) {
            Logger2.instance.logException(e)
        }
        return false
    }


    fun downloadFile(act: BaseAct?, url: String?, fileName: String?, mimeType: String?) {
        Logger2.instance.info("downloadFiles url : " + url + ", filename : " + fileName)

        // A null activity ends the call before any field is touched, so the stored URL and name
        // keep their previous values.
        if (act == null) return

        try {
            downloadUrl = url
            // fileName이 정상적이지 않은 경우
            DownloadHelper.fileName = fileName
            // The parameter shadows the field, so the field is written through the object name; a
            // null or empty name is then replaced with one cut from the URL.
            if (fileName == null || fileName == "") {
                try {
                    // Example: for a URL ending in get?id=3&name=a.pdf, the text after the last
                    // slash is get?id=3&name=a.pdf. It has a query, so the text after the last &
                    // gives name=a.pdf, and the text after the last = gives a.pdf. When a
                    // separator is absent, lastIndexOf gives -1 and the substring keeps the whole
                    // string; a URL ending in a slash yields an empty name.
                    this.fileName = downloadUrl?.substring(downloadUrl!!.lastIndexOf("/") + 1, downloadUrl!!.length)
                    DownloadHelper.fileName?.let {
                        val tempUri = it.toUri()
                        val query = tempUri.query
                        if (query != null && query != "") {
                            DownloadHelper.fileName =
                                DownloadHelper.fileName?.substring(DownloadHelper.fileName!!.lastIndexOf("&") + 1, DownloadHelper.fileName!!.length)
                            DownloadHelper.fileName?.let {
                                if (it.contains("=")) {
                                    DownloadHelper.fileName =
                                        DownloadHelper.fileName?.substring(DownloadHelper.fileName!!.lastIndexOf("=") + 1, DownloadHelper.fileName!!.length)
                                }
                            }
                        }

                    }
                } catch (e: Exception) {
                    // A failure while cutting the name is only logged, and the download still
                    // starts with whatever the field holds at that point.
                    Logger2.instance.info("downloadFiles exception : " + e)
                }
            }
            startDownload(act, downloadUrl, mimeType)
        } catch (e: Exception) {
            Logger2.instance.info("downloadFiles exception  : " + e)
        }
    }


    /**
     * medalUrl is the download address, the key for the cookie lookup and the Referer header
     * value, while the file name comes from the shared field rather than a parameter.
     */
    fun startDownload(act: BaseAct, medalUrl: String?, medalMimeType: String?) {
        try {
            var requestStart = false
            if (Build.VERSION.SDK_INT >= 23) {
                if (ContextCompat.checkSelfPermission(
                        act,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    requestStart = true
                } else {
                    // 저장소 권한
                    val reqPermissions: Array<String>
                    if (ActivityCompat.shouldShowRequestPermissionRationale(
                            act,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    ) {
                        // 이전에 권한 요청을 거부한 경우(true)
                        reqPermissions =
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    } else {
                        // 최초 요청이거나 다시 묻지 않기를 선택한 경우(false)
                        reqPermissions =
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    }


                    ActivityCompat.requestPermissions(act, reqPermissions, 1)
                }
            } else {
                // Below API 23 storage permission is granted at install time, so the download
                // starts without a check.
                requestStart = true
            }

            if (requestStart) {
                act.runOnUiThread(UiTaskRunnable(act, 0))
                val request = DownloadManager.Request(Uri.parse(medalUrl))
                // No MIME type is set on the request when the given one is null or blank.
                medalMimeType?.let {
                    if(it.isNotBlank()) {
                        request.setMimeType(it)
                    }
                }

                request.allowScanningByMediaScanner()
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                // Slashes are stripped so the name cannot place the file in a subfolder of
                // Downloads, then the rest is percent-encoded; for example a/b c.pdf becomes
                // ab%20c.pdf.
                fileName = fileName?.replace("/", "")
                fileName?.let {
                    fileName = Uri.encode(it)
                }

                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
                // The cookie string the WebView's cookie store holds for the download URL is sent
                // under both the Cookie and Set-Cookie names.
                val cookie = CookieManager.getInstance().getCookie(medalUrl)
                request.addRequestHeader("Set-Cookie", cookie)
                request.addRequestHeader("Cookie", cookie)
                request.addRequestHeader("User-Agent", userAgent)
                request.addRequestHeader("Accept", "text/html, application/xhtml+xml, */*")
                request.addRequestHeader("Accept-Language", "en-US,en;q=0.7,he;q=0.3")
                request.addRequestHeader("Referer", medalUrl)
                val dm = act.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                // enqueue returns the id the download manager assigns, kept both as the latest id
                // and in the list.
                downloadId = dm.enqueue(request)
                downloadIds.add(downloadId)
            }
        } catch (e: Exception) {
            // Any failure is logged, and if it happens before enqueue nothing is queued.
            Logger2.instance.logException(e)
        }
    }

}
