/*
 * Uploads an image as a multipart POST to the URL held in DownloadHelper.pageTitle and reports the
 * outcome to the UI. start() shows the PhotoViewAct progress layout, then runs one of two upload
 * paths on Dispatchers.IO, chosen by taskType. For 1049 it first shrinks large images and returns
 * the raw response body. Otherwise it sends WebView cookies and wraps the body in a JSON envelope
 * with rc and the HTTP status. Back on the caller's context it clears pageTitle, hides the layout,
 * and then either parses the reply into a handler message or alert, or forwards the envelope as a
 * handler message.
 */
package app.base

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.View
import android.webkit.CookieManager
import androidx.appcompat.app.AlertDialog
import com.aldarix.app.view.photo.PhotoViewAct
import app.link.DownloadHelper
import app.link.LoginStore
import app.link.SettingsClickListener
import app.log.Logger2
import app.net.errors.ErrorHelper
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.aldarix.app.R
import com.aldarix.app.service.DeveloperOptionService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import org.json.JSONObject
import app.prefs.PreferenceUtil
import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

/**
 * activity supplies the context, the dialogs and the progress layout; for taskType 1049, filePath
 * may be overwritten by the resize and is deleted once a reply is parsed.
 */
class UploadPhotoTaskCoroutine(
    private val activity: BaseAct,
    private val taskType: Int,
    private val filePath: String
) {
    /**
     * View visibility and AlertDialog calls run outside withContext(IO), so this must be called
     * from a coroutine whose dispatcher can touch views.
     */
    suspend fun start() = coroutineScope {
        var result = ""

        // Only a PhotoViewAct gets a visible progress layout; other activities show nothing while
        // uploading.
        val view = (activity as? PhotoViewAct)?.rootLayout
        view?.visibility = View.VISIBLE

        DeveloperOptionService.postLog("UploadUrl : " + DownloadHelper.pageTitle)
        if (taskType == 1049) {
            result = withContext(Dispatchers.IO) {
                var result = ""

                // pageTitle is shared mutable state that start() sets to null when it finishes, so
                // a second call without a new URL returns "" early.
                val uploadUrl = DownloadHelper.pageTitle
                val context = activity.applicationContext
                val prefs = PreferenceUtil.getPreferences(context)
                val tsNo = prefs.getString("TS_No", "") ?: ""
                val idNormal = LoginStore.loginInfo.id_normal
                val pw = LoginStore.loginInfo.pw
                val idData = LoginStore.loginInfo.id
                val pwData = LoginStore.loginInfo.pw
                // pEncryptLogin decides which credential fields are written into the form below.
                val encryptLogin = LoginStore.loginInfo.pEncryptLogin

                val cookieDomain = DownloadHelper.cookieDomain
                if (filePath == null || uploadUrl == null) return@withContext result
                var fis: FileInputStream? = null
                var dos: DataOutputStream? = null
                var conn: HttpURLConnection? = null
                try {
                    val b = File(filePath)
                    val options = BitmapFactory.Options()
                    // inJustDecodeBounds reads only the dimensions without allocating pixels; if
                    // the file cannot be decoded, BitmapFactory reports -1 for both, so no resize
                    // happens.
                    options.inJustDecodeBounds = true
                    BitmapFactory.decodeFile(b.absolutePath, options)
                    val imageWidth = options.outWidth
                    val imageHeight = options.outHeight
                    // Large images are downsampled and rewritten as JPEG within 960x600 before upload
                    if (imageWidth > 960 || imageHeight > 600) {
                        try {
                            val options1 = BitmapFactory.Options()
                            // Decoding at half size in each dimension keeps the full-size bitmap
                            // out of memory before scaling.
                            options1.inSampleSize = 2
                            options1.inJustDecodeBounds = false
                            val src = BitmapFactory.decodeFile(filePath, options1)
                            // For a 4000x3000 file decoded as 2000x1500, scale = min(0.48, 0.4) =
                            // 0.4, giving 800x600; a 1000x500 file decodes as 500x250 and scales
                            // up by 1.92 to 960x480.
                            val scale = minOf(960f / src.width, 600f / src.height)
                            // maxOf(1, …) keeps both target sizes at least one pixel, since
                            // createScaledBitmap rejects zero dimensions.
                            val resized = Bitmap.createScaledBitmap(src, maxOf(1, (src.width * scale).toInt()), maxOf(1, (src.height * scale).toInt()), true)
                            // The resized JPEG replaces the file at the same path, so the upload
                            // below reads the smaller image.
                            FileOutputStream(filePath).use { out -> resized.compress(Bitmap.CompressFormat.JPEG, 100, out) }
                            src.recycle()
                            resized.recycle()
                        } catch (e: Exception) {
                            // If resizing throws or runs out of memory, the error is logged and
                            // the upload continues with whatever is at filePath.
                            Logger2.instance.logException(e)
                        } catch (e: OutOfMemoryError) {
                            Logger2.instance.logException(e)
                        }
                    }
                    fis = FileInputStream(filePath)

                    // The connection is wrapped for Firebase Performance monitoring; a null result
                    // throws, which the outer catch turns into rc -2.
                    conn =
                        FirebasePerfUrlConnection.instrument(URL(uploadUrl).openConnection()) as HttpURLConnection?
                            ?: throw NullPointerException("null cannot be cast to non-null type java.net.HttpURLConnection")
                    conn.doInput = true
                    conn.doOutput = true
                    conn.useCaches = false
                    conn.requestMethod = "POST"
                    conn.setRequestProperty("Connection", "Keep-Alive")
                    conn.setRequestProperty("Accept-Charset", "UTF-8")
                    // The boundary "*****" has to match the closing delimiter written after the
                    // last field.
                    conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + "*****")
                    dos = DataOutputStream(conn.outputStream)
                    // The file part goes first, streamed from fis; the text fields follow.
                    ErrorHelper.formWriter.writeFilePart(dos, "Files", filePath, "application/octet-stream", fis)
                    // cookieDomain is sent as the Type field, or as an empty string when it is
                    // null.
                    if (cookieDomain != null) {
                        ErrorHelper.formWriter.writeFormField(dos, "Type", cookieDomain)
                    } else {
                        ErrorHelper.formWriter.writeFormField(dos, "Type", "")
                    }
                    ErrorHelper.formWriter.writeFormField(
                        dos,
                        "apiKey",
                        "YOUR_API_KEY"
                    )
                    ErrorHelper.formWriter.writeFormField(dos, "App_Div", "10")
                    ErrorHelper.formWriter.writeFormField(dos, "TS_No", tsNo)
                    // Encrypted login sends M_ID with Idata and PData; otherwise M_ID with
                    // M_Passwd.
                    if (encryptLogin) {
                        ErrorHelper.formWriter.writeFormField(dos, "M_ID", idNormal)
                        ErrorHelper.formWriter.writeFormField(dos, "Idata", idData)
                        ErrorHelper.formWriter.writeFormField(dos, "PData", pwData)
                    } else {
                        ErrorHelper.formWriter.writeFormField(dos, "M_ID", idNormal)
                        ErrorHelper.formWriter.writeFormField(dos, "M_Passwd", pw)
                    }
                    ErrorHelper.formWriter.writeFormField(dos, "Edit_Stat", "1")
                    // Ends the multipart body; any field written after this would fall outside the
                    // form.
                    dos.writeBytes("--*****--\r\n")
                    fis.close()
                    dos.flush()

                    // Response 받기
                    val `is` = conn.inputStream
                    // HttpURLConnection throws IOException from getInputStream on error statuses,
                    // which ends in the catch as rc -2.
                    if (`is` != null) {
                        val ISR = BufferedReader(InputStreamReader(`is`))
                        val lines = ISR.lineSequence()
                        val sb = StringBuffer()
                        for (line in lines) {
                            sb.append(line + "\n")
                        }
                        // The raw body, each line ending in a newline, is later parsed as JSON
                        // with rc and items.
                        result = sb.toString()
                        `is`.close()
                    }
                    dos.close()
                } catch (e: Exception) {
                    Logger2.instance.logException(e)
                    // Any failure in the upload becomes {"rc":-2}, which the 1049 branch below
                    // shows as the photo error alert.
                    result = "{\"rc\":" + (-2) + "}"
                } finally {
                    try { fis?.close() } catch (e: Exception) { Logger2.instance.logException(e) }
                    try { dos?.close() } catch (e: Exception) { Logger2.instance.logException(e) }
                    // Releases the connection whether the upload succeeded or not.
                    conn?.disconnect()
                }

                result
            }
        } else {
            // This path uploads the file as it is and carries the WebView session cookies.
            result = withContext(Dispatchers.IO) {
                var result = ""

                val context = activity.applicationContext
                val uploadUrl = DownloadHelper.pageTitle
                val prefs = PreferenceUtil.getPreferences(context)
                val tsNo = prefs.getString("TS_No", "") ?: ""
                val idNormal = LoginStore.loginInfo.id_normal
                val pw = LoginStore.loginInfo.pw
                val idData = LoginStore.loginInfo.id
                val pwData = LoginStore.loginInfo.pw
                val encryptLogin = LoginStore.loginInfo.pEncryptLogin

                val cookieDomain = DownloadHelper.cookieDomain
                if (filePath == null || uploadUrl == null) return@withContext result
                var fis: FileInputStream? = null
                var dos: DataOutputStream? = null
                try {
                    val b = File(filePath)
                    val options = BitmapFactory.Options()
                    options.inJustDecodeBounds = true
                    BitmapFactory.decodeFile(b.absolutePath, options)
                    fis = FileInputStream(filePath)
                    val url = URL(uploadUrl)
                    // The cookie comes from the WebView cookie store for the upload URL and may be
                    // null.
                    val cookie = CookieManager.getInstance().getCookie(uploadUrl)
                    val conn: HttpURLConnection?
                    conn = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection?
                        ?: throw NullPointerException("null cannot be cast to non-null type java.net.HttpURLConnection")
                    conn.doInput = true
                    conn.doOutput = true
                    conn.useCaches = false
                    conn.requestMethod = "POST"
                    conn.setRequestProperty("Connection", "Keep-Alive")
                    conn.setRequestProperty("Accept-Charset", "UTF-8")
                    conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + "*****")
                    // The same cookie string is sent under both the Cookie and Set-Cookie request
                    // headers.
                    conn.setRequestProperty("Cookie", cookie)
                    conn.setRequestProperty("Set-Cookie", cookie)
                    dos = DataOutputStream(conn.outputStream)
                    ErrorHelper.formWriter.writeFilePart(dos, "Files", filePath, "application/octet-stream", fis)
                    if (cookieDomain != null) {
                        ErrorHelper.formWriter.writeFormField(dos, "Type", cookieDomain)
                    } else {
                        ErrorHelper.formWriter.writeFormField(dos, "Type", "")
                    }
                    ErrorHelper.formWriter.writeFormField(dos, "apiKey", "YOUR_API_KEY")
                    ErrorHelper.formWriter.writeFormField(dos, "App_Div", "10")
                    ErrorHelper.formWriter.writeFormField(dos, "TS_No", tsNo)
                    if (encryptLogin) {
                        ErrorHelper.formWriter.writeFormField(dos, "M_ID", idNormal)
                        ErrorHelper.formWriter.writeFormField(dos, "Idata", idData)
                        ErrorHelper.formWriter.writeFormField(dos, "PData", pwData)
                    } else {
                        ErrorHelper.formWriter.writeFormField(dos, "M_ID", idNormal)
                        ErrorHelper.formWriter.writeFormField(dos, "M_Passwd", pw)
                    }
                    ErrorHelper.formWriter.writeFormField(dos, "Edit_Stat", "1")
                    dos.writeBytes("--*****--\r\n")
                    fis.close()
                    dos.flush()

                    // Response 받기
                    val `is` = conn.inputStream
                    if (`is` != null) {
                        val ISR = BufferedReader(InputStreamReader(`is`))
                        val lines = ISR.readLines()
                        val sb = StringBuffer()
                        for (line in lines) {
                            sb.append(line + "\n")
                        }
                        // With status 200 and body {"a":1}, the result is {"rc":1,
                        // "result_code":200, "result_json":{"a":1}\n}. The body is embedded
                        // unquoted, so the envelope is valid JSON only when the body is itself
                        // JSON.
                        result = "{\"rc\":" + 1 + ", \"result_code\":" + conn.responseCode + ", \"result_json\":" + sb + "}"
                        `is`.close()
                    }
                    dos.close()
                } catch (e: Exception) {
                    Logger2.instance.logException(e)
                    // The failure envelope has no result_code or result_json, only rc.
                    result = "{\"rc\":" + (-2) + "}"
                } finally {
                    try { fis?.close() } catch (e: Exception) { Logger2.instance.logException(e) }
                    try { dos?.close() } catch (e: Exception) { Logger2.instance.logException(e) }
                }
                result
            }
        }
        // This handling runs after withContext returns, back on the caller's dispatcher.
        if (taskType == 1049) {
            try {
                // Clearing the URL means the next upload needs pageTitle set again.
                DownloadHelper.pageTitle = null

                val view = (activity as? PhotoViewAct)?.rootLayout
                view?.visibility = View.GONE

                if (result != null) {
                    // An early "" result makes JSONObject throw; the outer catch logs it, so no
                    // dialog appears and the file is not deleted.
                    val jObj = JSONObject(result)
                    if (jObj.getInt("rc") == 1) {
                        val jItems = jObj.getJSONArray("items")
                        if (jItems.length() > 0) {
                            // The result joins rc, dFileName, dFilePath with backslashes doubled,
                            // and File_Up_Stat, separated by "', '". For example, 1, a.jpg, C:\x
                            // and Y give 1', 'a.jpg', 'C:\\x', 'Y, with no quote at either end.
                            val rc = jObj.getInt("rc").toString() + "', '" + jItems.getJSONObject(0).getString("dFileName") + "', '" + jItems.getJSONObject(0).getString("dFilePath").replace("\\", "\\\\") + "', '" + jItems.getJSONObject(0).getString("File_Up_Stat")
                            val msg = Message.obtain()
                            msg.obj = rc
                            msg.what = 2062
                            // The message goes through the handler of BaseAct.activity, the shared
                            // static reference, not the activity passed to the constructor.
                            BaseAct.activity.handler.sendMessage(msg)
                        }
                    } else {
                        if (jObj.getInt("rc") == -2) {
                            // rc -2, from any upload failure, shows the photo_error_bmp alert with
                            // a SettingsClickListener built with 2.
                            val msg = activity.getString(R.string.photo_error_bmp)
                            val name = activity.getString(R.string.ok)
                            val listener = SettingsClickListener(activity, 2)
                            AlertDialog.Builder(activity).apply {
                                setTitle(null)
                                setCancelable(false)
                                setMessage(msg)
                                setPositiveButton(name, listener)
                                setNegativeButton(null, null)
                                setNeutralButton(null, null)
                            }.show()
                        } else {
                            // JSONObject.getString throws when msg is absent; the outer catch then
                            // skips the alert and the file deletion.
                            val msg = jObj.getString("msg")
                            if (msg != null && msg != "") {
                                val name = activity.getString(R.string.ok)
                                val listener = ExitDialogClickListener(activity, 1)
                                AlertDialog.Builder(activity).apply {
                                    setTitle(null)
                                    setCancelable(false)
                                    setMessage(msg)
                                    setPositiveButton(name, listener)
                                    setNegativeButton(null, null)
                                    setNeutralButton(null, null)
                                }.show()
                            }
                            try {
                                val errdata = Bundle()
                                errdata.putString("value", "error json : $result , ${Build.VERSION.RELEASE} , ${Build.MODEL}")
                            } catch (e: Exception) {
                                Logger2.instance.logException(e)
                            }
                        }
                    }
                    // The upload file is removed after any reply that parsed this far, whether it
                    // reported success or an error.
                    val fileRemove = File(filePath)
                    if (fileRemove.exists()) fileRemove.delete()
                }
            } catch (e: Exception) {
                Logger2.instance.logException(e)
            }
        } else {
            try {
                // For other task types the layout is hidden and the result is forwarded whether
                // the upload succeeded or not.
                DownloadHelper.pageTitle = null

                val view = (activity as? PhotoViewAct)?.rootLayout
                view?.visibility = View.GONE

                val msg = Message.obtain()
                // The handler receives the envelope, {"rc":-2} on failure, or "" when no URL was
                // set.
                msg.obj = result
                msg.what = 2099
                BaseAct.activity.handler.sendMessage(msg)
            } catch (e: Exception) {
                Logger2.instance.logException(e)
            }
        }
    }
}
