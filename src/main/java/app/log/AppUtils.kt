/*
 * Collects stateless Android helpers on one singleton object. They launch other apps, files,
 * browsers and store pages through intents, and read device, network, package and display state.
 * They also resolve content and document Uris to file paths, copying the content into app storage
 * when no direct path is used, and compute hashes and version comparisons. Several call each
 * other: openFile uses getFileExtension, checkNetworkState uses isWifiConnected,
 * getFilePathFromUri routes through copyUriToCache and getDataColumn, isUpdateRequired uses
 * getVersionName, and getBestImageIndex uses the screen size helpers. Many methods catch
 * exceptions and return a fallback such as false, 0, an empty string or null instead of throwing.
 */
package app.log

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.content.res.Resources
import android.database.Cursor
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Base64
import android.util.DisplayMetrics
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.FileProvider
import androidx.core.net.toUri

import crypto.LoginCipher

import com.aldarix.app.BuildConfig
import com.aldarix.app.data.ImageInfo

import java.io.File
import java.io.FileOutputStream
import java.security.MessageDigest
import java.util.Locale
import java.util.UUID

import kotlin.system.exitProcess

/**
 * Declares no properties, so the result of one call never depends on the order in which other
 * methods were called; each method reads what it needs from its arguments.
 */
object AppUtils {
    /**
     * 외부의 파일 열기 처리
     * @param ctx Context
     * @param fileName 파일명
     */
    fun openFile(ctx: Context, fileName: String?) {
        try {
            // CATEGORY_DEFAULT is added so that activities declaring the default category can
            // match this implicit VIEW intent.
            val intent = Intent(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
            }
            // File(fileName) with a null name throws NullPointerException; the catch below only
            // logs it, so nothing is launched.
            val file = File(fileName)
            val path = file.absolutePath
            // The extension is the text after the last dot, e.g. /sdcard/a/report.PDF gives PDF,
            // which the case-insensitive checks below still match as pdf.
            val extension = getFileExtension(path)
            var uri = Uri.fromFile(file)

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                uri =
                    FileProvider.getUriForFile(ctx, BuildConfig.APPLICATION_ID + ".fileprovider", file)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            }
            // Maps the known extensions to a MIME type; any other extension gives an empty string.
            val mimeType =
                when {
                    extension.equals("mp3", true) -> "audio/*"
                    extension.equals("mp4", true) -> "video/*"
                    extension.equals("jpg", true) || extension.equals("jpeg", true) || extension.equals(
                        "gif", true
                    ) || extension.equals("png", true) || extension.equals("bmp", true)
                    -> "image/*"
                    extension.equals("txt", true) -> "text/*"
                    extension.equals("doc", true) || extension.equals("docx", true) -> "application/msword"
                    extension.equals("xls", true) || extension.equals("xlsx", true) -> "application/vnd.ms-excel"
                    extension.equals("ppt", true) || extension.equals("pptx", true) -> "application/vnd.ms-powerpoint"
                    extension.equals("pdf", true) -> "application/pdf"
                    extension.equals("hwp", true) -> "application/haansofthwp"
                    extension.equals("zip", true) -> "application/zip"
                    else -> ""
                }
            // With no MIME type, neither data nor type is set, so the intent carries only its
            // action, category and flags.
            if (mimeType.isNotEmpty()) intent.setDataAndType(uri, mimeType)
            // NEW_TASK lets the launch work from a non-Activity Context such as the application
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ctx.startActivity(intent)
        } catch (exception: Exception) {
            // A missing handler (ActivityNotFoundException), a bad path or a provider error ends
            // here and is only logged.
            Logger2.printError(
                "viewFile exception : ",
                "[${Logger2.getCallerInfo()}] ${Logger2.getStackTraceText(exception)}"
            )
        }
    }

    fun openIntentUrl(context: Context, linkIntent: String?) {
        try {
            val intent: Intent
            if (linkIntent == null) {
                return
            }
            // The 7 characters cut from the start match the length of "intent:", so the prefix is
            // removed when the link begins with it; the text before #Intent; is what is opened
            // first.
            val offset = if (linkIntent.contains("intent:")) 7 else 0
            var pos = linkIntent.indexOf("#Intent;")

            // Links with an #Intent; section first try to open the part before it directly. If no
            // app handles that, the store page of the package named in the section is opened
            // instead.
            if (linkIntent.contains("#Intent;")) {
                try {
                    val viewIntent = Intent(Intent.ACTION_VIEW, linkIntent.substring(offset, pos).toUri())
                    viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(viewIntent)
                    return
                } catch (exception: ActivityNotFoundException) {
                    // Trace: for "intent:foo#Intent;package=com.x.y;scheme=z;end;", pos moves past
                    // "#Intent;", and the text up to ";end;" is "package=com.x.y;scheme=z". The
                    // prefix is then dropped and everything from the first ";" cut, leaving
                    // com.x.y. Without ";end;", the rest of the string is used.
                    pos += "#Intent;".length
                    val endPos = linkIntent.indexOf(";end;")
                    var pkgName = linkIntent.substring(pos, if (endPos < 0) linkIntent.length else endPos)

                    if (pkgName.startsWith("package=")) {//카카오톡 처리
                        pkgName = pkgName.replace("package=", "").trim { it <= ' ' }
                    }
                    if (pkgName.contains(";")) {
                        pkgName = pkgName.substring(0, pkgName.indexOf(";"))
                    }
                    intent = Intent(Intent.ACTION_VIEW, "market://details?id=$pkgName".toUri())
                }
            } else {
                // Without an #Intent; section, only links whose lower-cased form starts with the
                // one custom scheme checked here are handled; anything else returns without
                // launching.
                val url = linkIntent.lowercase(Locale.getDefault())
                if (!url.startsWith("kakaolink:")) {
                    return
                }

                try {
                    val viewIntent = Intent(Intent.ACTION_VIEW, Uri.parse(linkIntent))
                    viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(viewIntent)
                    return
                } catch (exception: ActivityNotFoundException) {
                    // When no installed app handles that scheme, the store page of the hard-coded
                    // package is opened instead.
                    intent = Intent(Intent.ACTION_VIEW, "market://details?id=com.kakao.talk".toUri())
                }
            }
            // Only the store fallbacks reach this point, because direct launches return earlier; a
            // store launch that also fails is swallowed by the outer catch.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (exception: Exception) {
        }
    }

    fun isActivityRunning(context: Context, appName: String?, someName: String): Boolean {
        return try {
            var isMyAppRunning = false
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // At most 100 tasks are requested; on recent Android versions getRunningTasks reports
            // only the caller's own tasks.
            val appTaskList = am.getRunningTasks(100)
            for (i in appTaskList) {
                // Only tasks whose base activity belongs to this app are examined; a task with no
                // top activity is skipped below.
                if (context.packageName != null
                    && context.packageName == i.baseActivity?.packageName
                ) {

                    val topActivityName = i.topActivity?.className ?: continue

                    val runningActivity = i.numRunning
                    // A task counts as running when it has more than one running activity and its
                    // top class name contains appName. It also counts when it has at least one
                    // running activity and the top name contains someName but is not equal to
                    // appName. A null appName throws here, and the catch turns that into false.
                    if (runningActivity > 1 && topActivityName.contains(appName!!)) {
                        isMyAppRunning = true
                        break
                    }
                    if (runningActivity >= 1 && topActivityName.contains(someName) && topActivityName != appName) {
                        isMyAppRunning = true
                        break
                    }
                }
            }
            isMyAppRunning
        } catch (e: Exception) {
            Logger2.info("checkIfAppIsResumable Exception : $e")
            false
        }
    }

    fun toFileArray(path: Array<String>): Array<File> {
        // Builds one File per path in the same order; requireNoNulls only changes the element
        // type, because each slot is filled by a constructor.
        return Array<File?>(path.size) { i -> File(path[i]) }.requireNoNulls()
    }

    fun exitApp(act: Activity) {
        try {
            // Sets a cancelled result, closes every activity of this task's affinity, then ends
            // the process with status 0. If that throws, the same steps are retried through
            // ActivityCompat; if that also throws, the process kills itself by pid and exits with
            // status 1.
            act.setResult(Activity.RESULT_CANCELED)
            act.finishAffinity()
            System.runFinalization()
            exitProcess(0)
        } catch (e: Exception) {
            Logger2.logException(e)
            try {
                act.setResult(Activity.RESULT_CANCELED)
                ActivityCompat.finishAffinity(act)
                System.runFinalization()
                exitProcess(0)
            } catch (e1: Exception) {
                Logger2.logException(e1)
                android.os.Process.killProcess(android.os.Process.myPid())
                exitProcess(1)
            }
        }
    }

    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context): String {
        var result = ""

        try {
            // Build.SERIAL is read reflectively; any failure leaves result empty.
            result = Build::class.java.getField("SERIAL")[null] as String
        } catch (ignored: Exception) {
        }
        var android_id: String? = ""
        try {
            android_id = Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ANDROID_ID
            )
        } catch (ignored: Exception) {
        }
        try {
            // The id is the serial followed by ANDROID_ID, e.g. serial ab12 and id 9f3c give
            // ab129f3c; a null ANDROID_ID leaves just the serial.
            if (android_id != null) result = result + android_id
            try {
                // Only when the combined value is exactly "unknown", ignoring case and surrounding
                // blanks, is it replaced by a random 32-character hex UUID, which differs on every
                // call.
                if (result.lowercase(Locale.getDefault()).trim() == "unknown") {
                    result = UUID.randomUUID().toString().replace("-", "")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                result = ""
            }

            try {
                // The value is passed through LoginCipher.encrypt with the key from
                // LoginCipher.getKey, and newlines are removed. If encryption throws, the
                // unencrypted value is returned.
                result = LoginCipher.encrypt(LoginCipher.getKey(context), result).replace("\n", "")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (ignored: Exception) {

        }

        return result
    }

    /**
     * 통신가능 여부 체크하다.
     * @param context Context
     * @param isAllowRoaming 로밍가능여부
     * @return 에러인 경우에만 에러코드를 되돌리고 정상인경우에는 0을 되돌린다.
     */
    fun checkNetworkState(context: Context, isAllowRoaming: Boolean): Int {
        // Return codes: 0 means usable. -22 means airplane mode without Wi-Fi. -3 means roaming
        // with data roaming on and no Wi-Fi, checked only when roaming is not allowed. -2 means no
        // active connection of a listed type.
        val action = Settings.System.getInt(
            context.contentResolver,
            Settings.System.AIRPLANE_MODE_ON, 0
        )
        // In airplane mode, a Wi-Fi connection returns 0 straight away, and the connection-type
        // check below is skipped.
        if (action != 0) {
            //비행기 모드
            if (!isWifiConnected(context)) {
                return -22
            }
        } else {
            //로밍모드
            if (!isAllowRoaming) {
                val telephonyManager =
                    context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // When roaming is disallowed and the device is roaming, the result is decided here
                // without the connection-type check: -3 only if Wi-Fi is off and data roaming is
                // enabled, otherwise 0.
                if (telephonyManager.isNetworkRoaming) {
                    //와이파이 아닌 상태로 로밍중이면
                    if (!isWifiConnected(context)) {

                        var isRoamingData = false
                        try {
                            val isOn = Settings.Global.getInt(
                                context.contentResolver, Settings.Global.DATA_ROAMING, 0
                            )//0:off, 1:on
                            if (isOn == 1) isRoamingData = true
                        } catch (e: Exception) {
                            isRoamingData = false
                        }

                        if (isRoamingData)
                            return -3
                    }
                    return 0
                }
            }

            // Only these five legacy types count; an active network of any other type leaves
            // isConnected false and gives -2.
            val NETWORK_CONN_TYPES = intArrayOf(
                ConnectivityManager.TYPE_WIFI,
                ConnectivityManager.TYPE_MOBILE,
                ConnectivityManager.TYPE_WIMAX,
                ConnectivityManager.TYPE_ETHERNET,
                ConnectivityManager.TYPE_BLUETOOTH
            )
            var activeNetInfo: NetworkInfo?
            var isConnected = false
            // A null activeNetworkInfo or an exception leaves isConnected false.
            try {
                activeNetInfo =
                    (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
                if (activeNetInfo != null) {
                    isConnected =
                        NETWORK_CONN_TYPES.contains(activeNetInfo.type)
                }
            } catch (e: Exception) {
                Logger2.logException(e)
            }

            if (!isConnected)
                return -2
        }
        return 0
    }

    fun getFilePathFromUri(context: Context, uri: Uri): String? {
        // Document Uris are dispatched by provider authority, other content Uris by authority and
        // API level, and file Uris return their path. Anything else, including a document on a
        // non-primary volume or an unknown authority, gives null.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            if ("com.android.externalstorage.documents" == uri.authority) {
                val docId = DocumentsContract.getDocumentId(uri)
                // Document ids here have the form type:path, e.g. primary:Download/a.pdf splits
                // into primary and Download/a.pdf. An id without a colon makes split[1] throw to
                // the caller.
                val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val type = split[0]

                if ("primary".equals(type, ignoreCase = true)) {
                    // On API 29 and above, the content is copied into app storage and the copy's
                    // path is returned; older versions join the external storage root with the
                    // relative part.
                    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        copyUriToCache(context, uri)
                    } else {
                        Environment.getExternalStorageDirectory().absolutePath + File.separator + split[1]
                    }
                }
            } else if ("com.android.providers.downloads.documents" == uri.authority) {
                // The downloads document id is parsed as a number and appended to the public
                // downloads Uri; a non-numeric id throws NumberFormatException to the caller.
                val id = DocumentsContract.getDocumentId(uri)
                val contentUri = ContentUris.withAppendedId(
                    "content://downloads/public_downloads".toUri(),
                    java.lang.Long.valueOf(id)
                )
                return getDataColumn(context, contentUri, null, null)
            } else if ("com.android.providers.media.documents" == uri.authority) {
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val type = split[0]
                var contentUri: Uri? = null
                // Media document types map to the matching MediaStore collection; any other type
                // looks up the _data column on the original Uri.
                when (type) {
                    "image" -> {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    }
                    "video" -> {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    }
                    "audio" -> {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    }
                    else -> return getDataColumn(context, uri, null, null)
                }
                val selection = "_id=?"
                val selectionArgs = arrayOf(
                    split[1]
                )
                // On API 29 and above, the file is copied instead of reading the _data column with
                // the _id selection.
                val fileName: String? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    copyUriToCache(context, uri)
                } else {
                    getDataColumn(context, contentUri, selection, selectionArgs)
                }
                return fileName
            }
        } else if ("content".equals(uri.scheme, ignoreCase = true)) {
            // Return the remote address

            if ("com.google.android.apps.photos.content" == uri.authority)
                // For this photos authority, the last path segment is returned as it is, not a
                // filesystem path.
                return uri.lastPathSegment

            // For the two docs storage authorities, the content is copied into the cache directory
            // under its display name with a 1 MiB buffer, and that file's path is returned; any
            // exception gives null.
            if (("com.google.android.apps.docs.storage" == uri.authority) || ("com.google.android.apps.docs.storage.legacy" == uri.authority)) {
                var filePath: String? = null
                try {
                    val returnCursor = context.contentResolver.query(uri, null, null, null, null)
                    if (returnCursor != null) {
                        /* Get the column index of the display name,
                     * move to the first row in the Cursor and read it.
                     */
                        val nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        returnCursor.moveToFirst()
                        // baseFileName keeps only the last path element, so a display name like
                        // a/b.txt is written as b.txt directly in the cache directory.
                        val name = baseFileName(returnCursor.getString(nameIndex))
                        val file = File(context.cacheDir, name)
                        val inputStream = context.contentResolver.openInputStream(uri)
                        val outputStream = FileOutputStream(file)
                        val bufferSize = 1024 * 1024
                        // When openInputStream returns null, the output file has still been
                        // created empty, and its path is still returned.
                        inputStream?.let {
                            var read: Int
                            val buffers = ByteArray(bufferSize)
                            while (it.read(buffers).also { read = it } != -1) {
                                outputStream.write(buffers, 0, read)
                            }
                            it.close()
                            outputStream.close()
                        }
                        filePath = file.path
                    }
                } catch (e: Exception) {
                    Logger2.logException(e)
                }
                return filePath
            }

            // Other content Uris are copied on API 29 and above; below that, they are looked up
            // through the _data column.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return copyUriToCache(context, uri)
            } else {

                return getDataColumn(context, uri, null, null)
            }
        } else if ("file".equals(uri.scheme, ignoreCase = true)) {
            return uri.path
        }
        return null
    }

    fun getScreenHeight(): Int {
        val displayMetrics = try {
            // Reads system-wide display metrics, which need no Context; any failure gives 0.
            Resources.getSystem().displayMetrics
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        return try {
            displayMetrics!!.heightPixels
        } catch (e: Exception) {
            0
        }
    }

    fun getScreenWidth(): Int {
        val displayMetrics = try {
            // Same as getScreenHeight, but for the width in pixels.
            Resources.getSystem().displayMetrics
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        return try {
            displayMetrics!!.widthPixels
        } catch (e: Exception) {
            0
        }
    }

    /**
     * 공유 업체를 설정합니다.
     * @param context Context
     * @param subject String
     * @param text String
     * @param hasCalendar Boolean
     * @return Intent 공유업체
     */
    fun getShareIntents(
        context: Context,
        subject: String,
        text: String,
        hasCalendar: Boolean
    ): List<Intent> =
        ArrayList<Intent>().apply {
            // Finds the activities that accept ACTION_SEND with the custom type used here, and
            // keeps only the six known share activities.
            try {
                val baseIntents = Intent(Intent.ACTION_SEND).apply {
                    type = "aldarix/share"
                }
                val resInfo = context.packageManager.queryIntentActivities(baseIntents, 0)
                if (resInfo.isNotEmpty()) {

                    for (resolveInfo in resInfo) {

                        // Despite the variable name, this holds the lower-cased activity class
                        // name, not the package, and it is matched by substring.
                        val packageName = resolveInfo.activityInfo.name.lowercase(Locale.getDefault())
                        if (packageName.contains("com.aldarix.app.view.share.sharekakaoact") ||
                            packageName.contains("com.aldarix.app.view.share.sharefacebookact") ||
                            packageName.contains("com.aldarix.app.view.share.sharelineact") ||
                            packageName.contains("com.aldarix.app.view.share.shareurlact") ||
                            packageName.contains("com.aldarix.app.view.share.sharecalendaract") ||
                            packageName.contains("com.aldarix.app.view.share.sharemailact")
                        ) {
                            // The calendar share target is dropped when hasCalendar is false.
                            if (!hasCalendar && packageName.contains("com.aldarix.app.view.share.sharecalendaract"))
                                continue

                            // Each intent targets the matched activity explicitly and carries the
                            // subject and text as SEND extras.
                            val intent = Intent(Intent.ACTION_SEND).apply {
                                type = "aldarix/share"
                                putExtra(Intent.EXTRA_SUBJECT, subject)
                                putExtra(Intent.EXTRA_TEXT, text)
                                setClassName(
                                    resolveInfo.activityInfo.packageName,
                                    resolveInfo.activityInfo.name
                                )
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }

                            val componentNew: ComponentName? = intent.component
                            // An intent whose class name is already in the list is skipped, so
                            // each activity class appears at most once and the first one resolved
                            // wins.
                            if (isNotEmpty() && componentNew != null) {
                                var isDup = false

                                for (intentTmp in this) {
                                    intentTmp.component?.let { componentOld ->
                                        if (componentOld.className == componentNew.className) {
                                            isDup = true
                                        }
                                    }
                                }

                                if (!isDup) {
                                    add(intent)
                                }
                            } else {
                                add(intent)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // An exception keeps the intents already added, and the list built so far is
                // returned.
                Logger2.info("getShareIntentList exception : $e")
            }
        }

    fun openAppOrStore(context: Context?, packageName: String, run: Int) {
        try {
            // run == 1 launches the installed app through its launch intent; any other value opens
            // its store page. A null context turns every step into a no-op, and any failure is
            // swallowed.
            val intent = if (run == 1) {
                context?.packageManager?.getLaunchIntentForPackage(packageName)?.apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            } else {
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName")
                )
                    .apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
            }
            context?.startActivity(intent)
        } catch (exception: Exception) {

        }
    }

    /**
     * 웹브라우저 처리
     * @param context Context
     * @param url URL
     */
    fun openBrowser(context: Context, url: String) {
        try {
            // This ACTION_VIEW, BROWSABLE, text/html intent is used only to find handling
            // activities; the first match is launched.
            val intent = Intent(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_BROWSABLE)
            }
            val packageManager = context.packageManager
            val uri: Uri = url.toUri()
            intent.setDataAndType(uri, "text/html")
            for (resolveInfo in packageManager.queryIntentActivities(intent, 0)) {
                val componentName = ComponentName(
                    resolveInfo.activityInfo.packageName,
                    resolveInfo.activityInfo.name
                )
                // The handler's launch intent is retargeted at the matched component and the url.
                // If that package has no launch intent, the !! throws and the catch logs it, so
                // nothing opens.
                val intentt =
                    packageManager.getLaunchIntentForPackage(resolveInfo.activityInfo.packageName)
                intentt!!.action = Intent.ACTION_VIEW
                intentt.addCategory(Intent.CATEGORY_BROWSABLE)
                intentt.component = componentName
                intentt.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intentt.data = uri
                context.startActivity(intentt)
                // break stops after the first resolved activity; with none, nothing is launched
                // and nothing is logged.
                break
            }
        } catch (e: Exception) {
            Logger2.info("goBrowserTask Exception : $e")
        }
    }

    /**
     * 마켓으로 나가는 처리
     * @param context Context
     * @param packageName 패키지명
     */
    fun openMarket(context: Context, packageName: String) {
        try {
            val intent =
                Intent(
                    Intent.ACTION_VIEW,
                    "market://details?id=$packageName".toUri()
                )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Failures such as having no store app installed are swallowed silently.
            context.startActivity(intent)
        } catch (exception: Exception) {

        }
    }

    fun hideKeyboard(activity: AppCompatActivity) {
        try {
            val mgr =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val view = activity.currentFocus
            // Acts only when a view holds focus, since its window token is needed to hide the soft
            // input.
            if (view != null) {
                mgr.hideSoftInputFromWindow(view.windowToken, 0)
            }
        } catch (exception: Exception) {

        }
    }

    /**
     * 해당 패키지가 설치되어있는가를 돌려준다.
     * @param context Context
     * @param packageName 패키지명
     * @return Boolean
     */
    fun isPackageInstalled(context: Context?, packageName: String): Boolean {
        return try {
            // Installation is judged by getPackageInfo not throwing NameNotFoundException; with a
            // null context the lookup is skipped and true is returned.
            context?.packageManager?.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun isWifiConnected(context: Context): Boolean {
        val wifiMgr = context.applicationContext
            .getSystemService(Context.WIFI_SERVICE) as WifiManager
        // Wi-Fi counts as connected only when it is enabled, an SSID is reported and the
        // supplicant state is COMPLETED.
        val wifiInfo = wifiMgr.connectionInfo
        // The SSID of a radio that is on but joined to no network is a placeholder, not null; the
        // supplicant state tells whether it is connected.
        return wifiMgr.isWifiEnabled && wifiInfo.ssid != null && wifiInfo.supplicantState == SupplicantState.COMPLETED
    }

    /**
     * 해당 버전이 현재 버전보다 크면 true를 돌려준다.
     * @param context Context
     * @param curVersion String
     * @return Boolean
     */
    fun isUpdateRequired(context: Context, curVersion: String): Boolean {
        try {
            val getVer = getVersionName(context)
            // Compares curVersion with the installed versionName part by part and returns true
            // only when the first differing part of curVersion is larger. E.g. 1.10.0 against
            // 1.9.3 compares 1=1, then 10>9, and gives true.
            val versionsNow = curVersion.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val versions = getVer.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (curVersion == getVer) return false
            if (versionsNow.isEmpty()) return false
            if (versions.isEmpty()) return false

            // Only as many parts as the installed version has are compared: 1.2 against installed
            // 1.2.5 runs out of parts and gives false, and 1.2.1 against 1.2 also gives false.
            for (i in versions.indices) {
                if (versionsNow.size > i) {
                    val verCur = versionsNow[i]
                    val verNew = versions[i]

                    // Empty parts are skipped rather than compared; a non-numeric part throws
                    // NumberFormatException, which ends in false.
                    if (verCur != null && verNew != null && verCur != "" && verNew != "") {
                        if (verCur.toInt() > verNew.toInt()) {
                            return true
                        } else if (verCur.toInt() < verNew.toInt()) {
                            return false
                        }
                    }
                } else {
                    return false
                }
            }
            return false
        } catch (exception: Exception) {
            Logger2.logException(exception)
            return false
        }
    }

    fun decodeUrl(url: String): String {
        return try {
            // Decodes percent escapes and + as UTF-8; an empty input or a malformed escape gives
            // an empty string.
            if (url.isEmpty())
                ""
            else
                java.net.URLDecoder.decode(url, "UTF-8") ?: ""
        } catch (exception: Exception) {
            ""
        }
    }

    fun areNotificationsEnabled(compat: NotificationManagerCompat): Boolean {
        try {
            // Gives false when notifications are blocked for the app, or on API 26+ when any
            // channel has IMPORTANCE_NONE. With no channels, below API 26, or on an exception, the
            // result is true.
            if (!compat.areNotificationsEnabled()) {
                return false
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channels = compat.notificationChannels
                if (channels.isNotEmpty()) {
                    for (channel: NotificationChannel in channels) {
                        if (channel.importance == NotificationManager.IMPORTANCE_NONE) {
                            return false
                        }
                    }
                    return true
                }
            }
        } catch (exception: Exception) {

        }

        return true
    }

    fun isDataSaverOn(context: Context): Boolean {
        try {
            // Gives true only on API 24+, when the active network is metered and background data
            // is restricted for this app; a whitelisted or disabled status gives false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val connMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                if (connMgr.isActiveNetworkMetered) {
                    val info = connMgr.restrictBackgroundStatus
                    if (info == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED) {
                        return true
                    }
                }
            }
        } catch (exception: Exception) {
            return false
        }
        return false
    }

    fun isDeviceRooted(context: Context): Boolean {
        var root = false
        try {
            // The device counts as rooted if starting an su process does not throw.
            Runtime.getRuntime().exec("su")
            root = true
        } catch (exception: Exception) {
            root = false
        }
        if (!root) {
            try {
                var filesPath = context.getExternalFilesDir(null)?.absolutePath
                // The app-specific suffix is stripped from the external files path, and the
                // candidate paths are appended to what remains, e.g.
                // /storage/emulated/0/system/bin/su. A null external files dir throws at !! and
                // the catch sets false.
                filesPath = filesPath!!.replace("/Android/data/com.aldarix.app/files", "")

                val files: Array<String> =
                    arrayOf(
                        "$filesPath/system/bin/su",
                        "$filesPath/system/xbin/su",
                        "$filesPath/system/app/SuperUser.apk",
                        "$filesPath/data/data/com.noshufou.android.su"
                    )

                // Any candidate that exists as a regular file marks the device as rooted.
                for (file in toFileArray(files)) {
                    if (file?.exists() == true && file.isFile) {
                        root = true
                        break
                    }
                }
            } catch (exception: Exception) {
                root = false
            }
        }

        return root
    }

    fun copyUriToCache(context: Context, uri: Uri): String? {
        val path = "jkfiles"

        // Copies the Uri's content to filesDir/jkfiles/<display name> and returns that path,
        // overwriting any file with the same name; a null cursor or a copy failure gives null.
        val returnCursor = context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE), null, null, null)

        return returnCursor?.let {
            /*
             * Get the column index of the display name,
             * move to the first row in the Cursor and read it.
             */
            val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            // The display name is read from the first row; with no rows, getString throws, and
            // this method does not catch it.
            it.moveToFirst()
            val name = baseFileName(it.getString(nameIndex))

            // The folder name is a non-empty constant, so the first branch always runs; the
            // directory is created only if it is missing.
            val file = if (path != "") {
                val dir = File(context.filesDir.toString() + "/$path")

                if (!dir.exists()) {
                    dir.mkdir()
                }

                File(context.filesDir.toString() + "/$path/$name")
            } else {

                File(context.filesDir.toString() + "/$name")
            }

            try {

                val inputStream = context.contentResolver.openInputStream(uri)
                // When openInputStream returns null, nothing is written, yet file.path is still
                // returned.
                inputStream?.use {
                    FileOutputStream(file).use { outputStream ->
                        val buf = ByteArray(1024)
                        var len: Int
                        while (it.read(buf).also { len = it } != -1) {
                            outputStream.write(buf, 0, len)
                        }
                    }
                }

                file.path
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Keeps only the last path element of a display name, e.g. a/b/c.txt gives c.txt; null stays
     * null.
     */
    private fun baseFileName(name: String?): String? = name?.let { File(it).name }

    fun dpToPx(context: Context, dp: Int): Int {
        return try {

            // Scales by densityDpi / 160 and truncates: 10 dp at 480 dpi gives 30 px, and at 420
            // dpi gives 26 px.
            val density = context.resources.displayMetrics.densityDpi.toFloat()
            (dp.toFloat() * (density / DisplayMetrics.DENSITY_DEFAULT)).toInt()
        } catch (e: Exception) {
            0
        }
    }

    fun getSignatureHash(context: Context): String {
        try {
            // API 28+ reads the signing certificates through signingInfo, older versions the
            // signatures field; only the first signer is hashed.
            val packageInfo: PackageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                context.packageManager.getPackageInfo(
                    getAppPackageName(context),
                    PackageManager.GET_SIGNING_CERTIFICATES
                )
            } else {
                context.packageManager.getPackageInfo(
                    getAppPackageName(context),
                    PackageManager.GET_SIGNATURES
                )
            }

            val signatures = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.signingInfo!!.apkContentsSigners
            } else {
                packageInfo.signatures
            }

            if (signatures!!.isNotEmpty()) {
                val cert: Signature = signatures[0]
                // The certificate bytes are digested with the "SHA" algorithm and Base64-encoded
                // without line breaks. No signatures, or any failure, gives an empty string.
                val md: MessageDigest = MessageDigest.getInstance("SHA")
                md.update(cert.toByteArray())
                return String(Base64.encode(md.digest(), Base64.NO_WRAP))
            }
        } catch (e: Exception) {
            Logger2.printError("name not found", e.toString())
        }
        return ""
    }

    /** * 버전정보를 얻는다.  * @param context * @return  */
    fun getVersionName(context: Context): String {
        return try {
            // A missing package gives an empty string, while a null versionName throws
            // NullPointerException to the caller.
            context.packageManager.getPackageInfo(
                context.packageName, 0
            ).versionName!!
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
    }

    /** * 버전정보를 얻는다.  * @param context * @return  */
    fun getAppVersion(context: Context): String {

        return try {

            // Prefers the build-time VERSION_NAME and asks the package manager only when that is
            // empty; any failure gives an empty string.
            var versionName = BuildConfig.VERSION_NAME

            if (versionName.isNullOrEmpty()) {
                versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName!!
            }

            versionName
        } catch (e: Exception) {

            ""
        }
    }

    /**
     * 패키지명을 리턴한다.
     */
    fun getAppPackageName(context: Context): String {

        return try {

            // Prefers the build-time APPLICATION_ID and falls back to the package manager only
            // when that is empty.
            var appPackageName = BuildConfig.APPLICATION_ID

            if (appPackageName.isNullOrEmpty()) {
                appPackageName = context.packageManager.getPackageInfo(context.packageName, 0).packageName
            }

            appPackageName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
    }

    fun getDataColumn(
        context: Context, uri: Uri?, selection: String?,
        selectionArgs: Array<String>?
    ): String? {
        // Queries only the _data column and returns the first row's value, or null when the cursor
        // is null or empty. A null uri throws, and query errors propagate; use closes the cursor.
        context.contentResolver.query(
            uri!!, arrayOf(MediaStore.Files.FileColumns.DATA), selection, selectionArgs,
            null
        ).use { cursor ->
            return if (cursor != null && cursor.moveToFirst()) {
                val columnIndex = cursor
                    .getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
                cursor.getString(columnIndex)
            } else null
        }
    }

    fun md5(str: String): String {

        return try {
            val md = MessageDigest.getInstance("MD5")
            md.update(str.toByteArray())
            val md5Data: ByteArray = md.digest()
            val md5Hash = StringBuffer()
            for (i in md5Data.indices) {

                // Each byte is masked to 0..255 and 0x100 is added so toHexString always gives
                // three digits; dropping the first keeps a zero-padded pair, e.g. 0x0A gives 10a,
                // then 0a. The result is 32 lowercase hex characters.
                var hex = Integer.toHexString(0xFF.and(md5Data[i].toInt()) + 0x100)
                hex = hex.substring(1)
                md5Hash.append(hex)
            }
            md5Hash.toString()
        } catch (e: Exception) {
            Logger2.info("md5Encrypt exception : $e")
            ""
        }
    }

    /**
     * 파일의 확장자명을 돌려준다.
     * @param fullName String
     * @return String
     */
    fun getFileExtension(fullName: String): String {
        return try {
            val fileName = fullName
            // Returns the text after the last dot. With no dot, lastIndexOf is -1, so README comes
            // back whole; a dot in a folder name gives /a.b/file -> b/file.
            fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length)
        } catch (exception: Exception) {
            ""
        }
    }

    fun getIdFromUri(uri: Uri): Long? {
        return try {

            // Splitting /external/123 on / gives ["", external, 123], so the third element, 123,
            // is the id; shorter paths give 0.
            val segments = uri.path!!.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (segments.size >= 3) {
                segments[2].toLong()
            } else 0

        } catch (e: NumberFormatException) {

            // When the third element is not a number, the last path element is parsed instead, and
            // a failure there propagates to the caller.
            File(uri.path).name.toLong()
        } catch (e: IndexOutOfBoundsException) {

            File(uri.path).name.toLong()
        }
    }

    @SuppressLint("Range")
    fun getFileName(context: Context, uri: Uri): String? {
        var result: String? = null
        // For content Uris, the DISPLAY_NAME of the first row is used. Otherwise, or if it is
        // null, the text after the last / is returned, e.g. /docs/a.txt gives a.txt; a null path
        // then throws.
        if (uri.scheme == "content") {
            val cursor: Cursor? = context.contentResolver.query(uri, null, null, null, null)
            cursor.use {
                if (it != null && it.moveToFirst()) {
                    result = it.getString(it.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                }
            }
        }
        if (result == null) {
            result = uri.path
            val cut = result!!.lastIndexOf('/')
            if (cut != -1) {
                result = result?.substring(cut + 1)
            }
        }
        return result
    }

    fun getInstallerPackage(context: Context): String{

        var installerPackageName = ""

        val packageManager : PackageManager = context.packageManager

        try {

            var packageManagerName: String? = null

            // API 30+ reports the initiating package from getInstallSourceInfo, and earlier
            // versions report the installer package name; no installer or any error gives an empty
            // string.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                val installSourceInfo = packageManager.getInstallSourceInfo(getAppPackageName(context))
                packageManagerName = installSourceInfo.initiatingPackageName
            } else {

                @Suppress("DEPRECATION")
                packageManagerName = packageManager.getInstallerPackageName(getAppPackageName(context))
            }

            if (packageManagerName != null) {

                installerPackageName = packageManagerName
            }
        } catch (ignored: Exception) {
        }

        return installerPackageName
    }

    fun getBestImageIndex(imageArr : ArrayList<ImageInfo>): Int {

        var index = 0

        try {

            val screenW = getScreenWidth() * 1f
            val screenH = getScreenHeight() * 1f
            // Picks the entry whose width:height is closest to the screen ratio. A 1080x2340
            // screen gives 0.4615: 9:16 (0.5625) differs by 0.101 and 9:20 (0.45) by 0.0115, so
            // 9:20 wins.
            val screenRatio = screenW / screenH

            var diff = Float.MAX_VALUE
            // the index is only taken over once every entry has been compared
            var bestIndex = 0

            for (i in 0 until imageArr.size) {
                val imageInfo = imageArr[i]

                // Each ratio must be integers split by a colon; a value without a colon uses the
                // same number for both sides, giving 1.
                val ratio = imageInfo.ratio.split(":")
                val ratioW = ratio.first().trim().toInt() * 1f
                val ratioH = ratio.last().trim().toInt() * 1f
                val infoRatio = ratioW / ratioH

                val diffVal = Math.abs(screenRatio - infoRatio)

                if (diffVal < diff) {
                    diff = diffVal
                    bestIndex = i
                }
            }

            // An entry that fails to parse skips this assignment, so 0 is returned; an empty list
            // also gives 0.
            index = bestIndex
        } catch (e: Exception) {

        }

        return index
    }
}
