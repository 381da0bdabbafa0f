/*
 * Runs one of two jobs picked by the mode given at construction. Mode 0 uploads the file or
 * content item named by DownloadHelper.lastUri as a multipart POST and passes the server's reply
 * to the activity's handler. Any other mode handles a pending push-notification intent. The upload
 * reads all of its inputs from DownloadHelper (lastUri, pageTitle, mimeType, saveDir,
 * recentFileNames), so those must be set before run is called. Data moves from a local file or a
 * ContentResolver stream, through ErrorHelper's part writers, into the connection body, and comes
 * back as text reported with code 2062; code 2063 marks the start of sending.
 */
package app.link

import android.content.Intent
import android.os.Message
import android.provider.OpenableColumns
import android.webkit.CookieManager
import android.webkit.MimeTypeMap
import app.base.BaseAct
import app.config.UrlConfig
import app.log.AppUtils
import app.log.Logger2
import app.net.errors.ErrorHelper
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.aldarix.app.R
import com.aldarix.app.view.main.MainAct
import java.io.BufferedReader
import java.io.Closeable
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.Locale
import java.util.regex.Pattern
import javax.net.ssl.HttpsURLConnection

/**
 * Mode 0 does blocking network I/O, so run must execute off the main thread; results reach the UI
 * only through activity.handler messages.
 */
class WebTask : Runnable {
    /**
     * 0 selects the upload; every other value falls into the push-intent branch.
     */
    val mode: Int
    val activity: BaseAct

    constructor(activity: BaseAct, mode: Int) {
        this.mode = mode
        this.activity = activity
    }

    /**
     * Mode 0 catches every Exception so a failure becomes an rc -2 message instead of killing the
     * worker thread, and the finally disconnects any connection that was opened.
     */
    override fun run() {
        when (mode) {
            0 -> {
                val a = activity
                var fileInputStream: FileInputStream? = null
                var inputStream: InputStream? = null
                var openOut: DataOutputStream? = null
                var connection: HttpURLConnection? = null
                try {
                    // The source is resolved in one of two ways: a real filesystem path yields
                    // fileInputStream and enables the size check, otherwise the URI is opened
                    // through the ContentResolver. At most one of the two streams ends up
                    // non-null, and neither does when uri is null or resolution fails.
                    val uri = DownloadHelper.lastUri
                    var filePath: String? = null
                    var fileName = ""
                    var mimeType: String? = null

                    try {
                        if (uri != null) {
                            filePath = AppUtils.getFilePathFromUri(a, uri)
                            // An empty path is treated like null and falls through to the
                            // ContentResolver branch.
                            if (filePath != null && filePath != "") {
                                fileName = File(filePath).name
                                fileInputStream = FileInputStream(filePath)
                            } else {
                                inputStream = a.contentResolver.openInputStream(uri)
                                if (inputStream != null) {
                                    mimeType = a.contentResolver.getType(uri)
                                    // Type and display name come from the resolver only on this
                                    // branch; for path sources mimeType stays null and is derived
                                    // from the extension later.
                                    val cursor = a.contentResolver.query(uri, null, null, null, null)
                                    if (cursor != null) {
                                        cursor.use { cursor ->
                                            val nameIndex = cursor?.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                                            // The first row is read; if the cursor is empty or
                                            // lacks DISPLAY_NAME, the exception reaches the catch
                                            // below, leaving fileName empty while inputStream
                                            // stays open.
                                            cursor!!.moveToFirst()
                                            // The trim predicate drops every leading and trailing
                                            // char at or below U+0020, i.e. spaces and control
                                            // characters.
                                            fileName =
                                                cursor!!.getString(nameIndex!!).trim { it <= ' ' }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Resolution errors are only logged; the method carries on with whatever
                        // stream was opened, or none, so a request is still sent.
                        Logger2.logException(e)
                    }

                    // Only path-based sources are size-checked; a content stream is uploaded
                    // without a length check.
                    if (filePath != null) {
                        val f = File(filePath)
                        // 최대 100MB
                        if (f.length() > 104857600L) {
                            // 104857600 is 100 × 1024 × 1024 bytes, so a 104857601-byte file is
                            // rejected here before any network work, with rc -1 and the localized
                            // size alert as msg.
                            val m1 = Message.obtain()
                            var resultStr =
                                "{\"rc\":-1,"
                            resultStr += " \"msg\":\"" + a.getString(R.string.alert_file_size) + "\"}"
                            m1.obj = resultStr
                            m1.what = 2062
                            a.handler.sendMessage(m1)
                            // Only fileInputStream can be open here, because an empty path gives
                            // length 0 and never reaches this branch; the finally still runs but
                            // connection is null.
                            closeQuietly(fileInputStream)
                            return
                        }
                    }

                    // Sent only after the size check passes, so a rejected file never produces
                    // code 2063.
                    a.postEmptyMessage(2063)

                    // A non-null pageTitle is used as the full upload URL and also selects the
                    // pair-list body layout below. When it is null, a mimeType containing
                    // coform_type picks the co-form endpoint and sets isGI, which switches part
                    // names to File_Co_Name and GI_No.
                    var isHttps = false
                    var isGI = false
                    var serverURL: URL? = null
                    var website: String? = DownloadHelper.pageTitle
                    if (website == null) {
                        if (DownloadHelper.mimeType != null && DownloadHelper.mimeType!!.contains("coform_type")) {
                            serverURL = URL(UrlConfig.appCoFormAttachPath)
                            website = UrlConfig.appCoFormAttachPath
                            isGI = true
                        } else {
                            serverURL = URL(UrlConfig.appFileAttachPath)
                            website = UrlConfig.appFileAttachPath
                        }
                        // Both configured endpoints take the HTTPS branch without their scheme
                        // being inspected.
                        isHttps = true
                    } else {
                        isHttps = website.startsWith("https://")
                        serverURL = URL(website)
                    }

                    // Firebase Performance's instrument wraps the connection so its timing is
                    // recorded; the result is cast back to the type chosen by isHttps.
                    connection =
                        if (isHttps) FirebasePerfUrlConnection.instrument(serverURL!!.openConnection()) as HttpsURLConnection else FirebasePerfUrlConnection.instrument(
                            serverURL!!.openConnection()
                        ) as HttpURLConnection

                    // All request settings must precede getOutputStream, because HttpURLConnection
                    // rejects property changes once connected.
                    connection!!.setDoInput(true)
                    connection!!.setDoOutput(true)
                    connection!!.setUseCaches(false)
                    connection!!.setRequestMethod("POST")
                    connection!!.setRequestProperty("Connection", "Keep-Alive")
                    connection!!.setRequestProperty("Accept-Charset", "UTF-8")

                    val agent = ErrorHelper()

                    // The closing delimiter written after the parts is --*****-- plus CRLF; the
                    // part writers receive no boundary argument, so the boundary they emit has to
                    // equal this value for the body to parse.
                    val stringBoundary = "*****"
                    connection!!.setRequestProperty(
                        "Content-Type",
                        "multipart/form-data;boundary=$stringBoundary"
                    )

                    // Attaches the WebView cookies stored for the target URL, so the upload
                    // carries the same cookies as the pages; getCookie gives null when none are
                    // stored.
                    val webCookie: String? = CookieManager.getInstance().getCookie(website)
                    connection!!.setRequestProperty("Set-Cookie", webCookie)
                    connection!!.setRequestProperty("Cookie", webCookie)
                    val stream =
                        DataOutputStream(connection!!.getOutputStream())
                    // Kept in openOut so the outer catch can close it when a later write throws.
                    openOut = stream

                    if (fileInputStream != null) {
                        // URLEncoder turns spaces into +, rewritten to %20 before the extension
                        // lookup; e.g. my file.PDF becomes my%20file.PDF, whose extension PDF is
                        // lowercased to pdf. The unencoded fileName is what gets sent.
                        var fileNameEncode = URLEncoder.encode(fileName, "UTF-8")
                        val p = Pattern.compile("\\+")
                        val m = p.matcher(fileNameEncode)
                        fileNameEncode = m.replaceAll("%20")
                        var ext = MimeTypeMap.getFileExtensionFromUrl(fileNameEncode)
                        ext = ext?.lowercase(Locale.ROOT)

                        // Fixed-endpoint layout: one file part plus, when saveDir is set, a form
                        // field carrying it, named GI_No for co-form uploads and File_Type
                        // otherwise.
                        if (DownloadHelper.pageTitle == null) {
                            // An empty extension falls back to application/octet-stream; an
                            // extension unknown to MimeTypeMap yields null from the lookup.
                            var mimeType2 = if (ext != null && ext != "") {
                                MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
                            } else {
                                "application/octet-stream"
                            }

                            if (isGI) {
                                agent.writeFilePart(
                                    stream,
                                    "File_Co_Name",
                                    fileName,
                                    mimeType2,
                                    fileInputStream
                                )
                                if (DownloadHelper.saveDir != null) {
                                    agent.writeFormField(
                                        stream,
                                        "GI_No",
                                        DownloadHelper.saveDir!!
                                    )
                                }
                            } else {
                                agent.writeFilePart(
                                    stream,
                                    "File_Name",
                                    fileName,
                                    mimeType2,
                                    fileInputStream
                                )
                                if (DownloadHelper.saveDir != null) {
                                    agent.writeFormField(
                                        stream,
                                        "File_Type",
                                        DownloadHelper.saveDir!!
                                    )
                                }
                            }
                        } else {
                            // With a pageTitle, recentFileNames is read as a flat list of
                            // alternating field names and values. Each name containing name,
                            // ignoring case, becomes a file part whose filename is its value;
                            // every other pair becomes a plain form field. A null list writes no
                            // parts, only the closing delimiter.
                            var objs = DownloadHelper.recentFileNames
                            if (objs != null) {
                                var hasName = false

                                // Only even indices are checked, since those hold field names.
                                for (i in objs.indices step 2) {
                                    run {
                                        val objVal: String? = objs[i] as String?
                                        if (objVal != null && objVal!!.lowercase()
                                                .contains("name")
                                        ) {
                                            hasName = true
                                        }
                                    }
                                }

                                // 이름 항목이 없으면 파일 이름 항목을 앞에 추가
                                if (!hasName) {
                                    // The list is cleared and refilled in place rather than
                                    // replaced; e.g. [memo, hi] with fileName photo.jpg becomes
                                    // [File_Name, photo.jpg, memo, hi].
                                    var objs2: ArrayList<String?> = ArrayList<String?>()
                                    objs2.add("File_Name")
                                    objs2.add(fileName)
                                    var str: String?
                                    for (`object` in objs) {
                                        str = `object` as String?
                                        objs2.add(str)
                                    }
                                    objs.clear()
                                    objs!!.addAll(objs2)
                                }

                                // Pairs are consumed two at a time, and the same fileInputStream
                                // and extension-derived MIME type are handed to every
                                // name-matching pair.
                                var i = 0
                                while (i < objs.size) {
                                    val name: String? = objs[i] as String?
                                    val `val`: String? = objs[i + 1] as String?

                                    if (name != null && name.lowercase(Locale.ROOT)
                                            .contains("name")
                                    ) {
                                        val mimeType2 =
                                            if (ext != null && ext != "") MimeTypeMap.getSingleton()
                                                .getMimeTypeFromExtension(
                                                    ext
                                                ) else "application/octet-stream"
                                        agent.writeFilePart(
                                            stream,
                                            name,
                                            `val`!!,
                                            mimeType2,
                                            fileInputStream
                                        )
                                    } else {
                                        agent.writeFormField(stream, name!!, `val`!!)
                                    }
                                    i += 2
                                }
                            }
                        }
                    } else if (inputStream != null) {
                        // Content-URI uploads follow the file branch's layout but use
                        // writeStreamPart with the resolver's MIME type instead of one derived
                        // from the extension.
                        if (DownloadHelper.pageTitle == null) {
                            if (isGI) {
                                agent.writeStreamPart(
                                    stream,
                                    "File_Co_Name",
                                    fileName,
                                    mimeType,
                                    inputStream
                                )
                                if (DownloadHelper.saveDir != null) {
                                    agent.writeFormField(
                                        stream,
                                        "GI_No",
                                        DownloadHelper.saveDir!!
                                    )
                                }
                            } else {
                                agent.writeStreamPart(
                                    stream,
                                    "File_Name",
                                    fileName,
                                    mimeType,
                                    inputStream
                                )
                                if (DownloadHelper.saveDir != null) {
                                    agent.writeFormField(
                                        stream,
                                        "File_Type",
                                        DownloadHelper.saveDir!!
                                    )
                                }
                            }
                        } else {
                            // Same pair rules and in-place File_Name prepend as the file branch,
                            // writing stream parts.
                            val objs = DownloadHelper.recentFileNames
                            if (objs != null) {
                                var hasName = false

                                for (i in objs.indices step 2) {
                                    run {
                                        val objVal: String? = objs[i] as String?
                                        if (objVal != null && objVal!!.lowercase()
                                                .contains("name")
                                        ) {
                                            hasName = true
                                        }
                                    }
                                }

                                // 이름 항목이 없으면 파일 이름 항목을 앞에 추가
                                if (!hasName) {
                                    var objs2: ArrayList<String?> = ArrayList<String?>()
                                    objs2.add("File_Name")
                                    objs2.add(fileName)
                                    var str: String?
                                    for (`object` in objs) {
                                        str = `object` as String?
                                        objs2.add(str)
                                    }
                                    objs.clear()
                                    objs!!.addAll(objs2)
                                }

                                var i = 0
                                while (i < objs.size) {
                                    val name: String? = objs[i] as String?
                                    val `val`: String? = objs[i + 1] as String?

                                    if (name != null && name.lowercase(Locale.ROOT)
                                            .contains("name")
                                    ) {
                                        agent.writeStreamPart(
                                            stream,
                                            name,
                                            `val`!!,
                                            mimeType,
                                            inputStream
                                        )
                                    } else {
                                        agent.writeFormField(stream, name!!, `val`!!)
                                    }
                                    i += 2
                                }
                            }
                        }

                        // This branch writes its own closing delimiter and closes inputStream,
                        // which is why the checks below handle only the no-source and file cases.
                        stream.writeBytes("--$stringBoundary--\r\n")
                        inputStream.close()
                    }

                    // With no source the body is just the closing delimiter, so the server still
                    // gets a request and its reply is reported normally.
                    if (fileInputStream == null && inputStream == null) {
                        stream.writeBytes("--$stringBoundary--\r\n")
                    } else if (fileInputStream != null) {
                        stream.writeBytes("--$stringBoundary--\r\n")
                        fileInputStream.close()
                    }

                    stream.flush()
                    // For HTTP error statuses such as 404 or 500 getInputStream throws, which
                    // lands in the outer catch and reports rc -2.
                    val `is` = connection!!.getInputStream() // returned 으로 파일 전송 결과 읽어옴.
                    var returned: String? = null
                    if (`is` != null) {
                        val isr = InputStreamReader(`is`)
                        val br = BufferedReader(isr)
                        // Lines are joined without separators, so a multi-line reply arrives as
                        // one line; a read error leaves returned null.
                        returned = try {
                            val buffer = StringBuffer()
                            br.lineSequence().forEach { buffer.append(it) }
                            buffer.toString()
                        } catch (e: IOException) {
                            e.printStackTrace()
                            null
                        }
                        try {
                            `is`.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                    stream.close()
                    // When the reply cannot be read, the outer catch reports rc -2 under code
                    // 2062, like every other failure path below.
                    if (returned == null) throw IOException("Reply could not be read")
                    try {
                        Logger2.info("result  : $returned")
                        // Every backslash is doubled before handing the reply over; e.g. a reply
                        // holding C:\x with one backslash is sent as C:\\x with two.
                        returned = returned!!.replace("\\", "\\\\")
                        val m = Message.obtain()
                        m.obj = returned
                        m.what = 2062
                        a.handler.sendMessage(m)
                    } catch (e: Exception) {
                        Logger2.logException(e)
                    }
                } catch (e: Exception) {
                    // Any stream that may still be open is closed here, since the normal path
                    // closes them only after its writes succeed; disconnect is left to the
                    // finally.
                    Logger2.logException(e)
                    closeQuietly(openOut)
                    closeQuietly(fileInputStream)
                    closeQuietly(inputStream)

                    val m1 = Message.obtain()
                    // rc -2 covers any exception during the upload, distinct from the rc -1 size
                    // rejection.
                    m1.obj = "{\"rc\":-2}"
                    m1.what = 2062
                    a.handler.sendMessage(m1)
                } finally {
                    connection?.disconnect()
                }
            }

            else -> {
                // Skipped once the activity is finishing. A push=true intent triggers autoLogin
                // and is forwarded to MainAct's current instance when one exists.
                val a = activity
                if (a.isFinishing()) return
                try {
                    val intent = a.getIntent()
                    if (intent != null && intent.getBooleanExtra("push", false)) {
                        a.autoLogin()
                        val main = MainAct.instance
                        if (main != null) main.processNotification(intent)
                        // Replacing the intent with an empty one makes getBooleanExtra return
                        // false on a later run, so the same push is handled only once.
                        a.setIntent(Intent())
                    }
                } catch (e: Exception) {
                    Logger2.logException(e)
                }
            }
        }
    }

    /**
     * Logs an IOException instead of rethrowing it, so cleanup in the catch path cannot stop the
     * remaining closes or replace the rc -2 report.
     */
    private fun closeQuietly(c: Closeable?) {
        try {
            c?.close()
        } catch (e: IOException) {
            Logger2.logException(e)
        }
    }
}
