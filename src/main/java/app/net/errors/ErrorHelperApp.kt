/*
 * Shows error dialogs chosen by an error code, reports API failures to Firebase Analytics, sends
 * error logs to the server, and writes multipart form parts to a DataOutputStream. reportError is
 * the entry point. It stores errorCode and errorCallback in the companion, sends the api_error
 * event, then subscribes to the PM check. A failed check calls showErrorDialog with the network
 * state code, and that method's default branch reads the stored errorCode. The PM branch opens
 * PMDialog at most once, guarded by pmDialogShown. writeFormField and writeStreamPart both start
 * parts with the boundary line --*****, so the request must declare that boundary and end the body
 * with its closing line.
 */
package app.net.errors

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle

import androidx.appcompat.app.AlertDialog

import app.base.ActivityDialogClickListener
import app.base.BaseAct
import app.base.ConfirmDialogClickListener
import app.base.ErrorDialogClickListener
import app.base.ExitDialogClickListener
import app.base.MultiActionDialogClickListener
import app.base.SettingDialogClickListener
import app.ui.dialog.DialogFactory
import app.link.ClosePopupClickListener
import app.link.ReviewPopupClickListener
import app.link.SettingsClickListener
import app.log.AppUtils
import app.log.Logger2
import app.callbacks2.PushRegistrar
import app.remote.ApiManager
import app.prefs.PreferenceUtil

import com.google.gson.Gson
import com.aldarix.app.JobkoreApp
import com.aldarix.app.R
import com.aldarix.app.data.ErrorLogNewRequest
import com.aldarix.app.data.PmData
import com.aldarix.app.view.main.dialog.PMDialog

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okio.Buffer
import retrofit2.HttpException

import java.io.DataOutputStream
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.net.SocketTimeoutException
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The app's ErrorHelper: error dialogs by code, PM check, API error and error-report sending, multipart
 * form writing. ErrorHelper.kt is fused with library internals (Compose drag/fling, kotlin-reflect type
 * checker, measurement field checks) and is not built; its app-side members are this copy.
 */
class ErrorHelper {

    /**
     * These fields are process-wide and shared by every activity that reports an error.
     */
    companion object {
        /**
         * A single shared instance for Java callers of the instance-level form writers.
         */
        @JvmField
        val formWriter = ErrorHelper()

        /**
         * Set by reportError and read only in showErrorDialog's default branch when the stored
         * code is 1002.
         */
        @JvmField
        var errorCallback: BaseAct.IntegerCallback? = null

        /**
         * The showErrorDialog parameter of the same name shadows this field, which is why that
         * method reads it as ErrorHelper.errorCode.
         */
        @JvmField
        var errorCode: Int? = null

        /**
         * Set to true once PMDialog has been started. Nothing in this class sets it back, so later
         * PM errors open no dialog while it stays true.
         */
        @JvmField
        var pmDialogShown = false

        /**
         * Codes -200, -98, -22, -3 and -2 each show a non-cancelable dialog and return. -27 parses
         * the PM data and falls through to launching PMDialog. Any other code is handled according
         * to the stored errorCode.
         */
        @JvmStatic
        fun showErrorDialog(act: BaseAct, errorCode: Int, msg: String, pmDataStr: String?, callback: BaseAct.ActionCallback?) {
            // Both start empty, so if pmDataStr is empty or cannot be parsed, PMDialog still opens
            // with empty n_msg and n_type extras.
            var pmMsg: String? = ""
            var pmType: String? = ""
            try {
                // Data-saver prompt: both buttons receive the caller's ActionCallback, and there
                // is no neutral button.
                if (errorCode == -200) {
                    val title = act.getString(R.string.data_saver_msg)
                    val t = act.getString(R.string.data_saver_confirm_app_ok_msg)
                    val e = act.getString(R.string.data_saver_after_msg)
                    val cancelListener = ConfirmDialogClickListener(act, callback, 0)
                    val negativeListener = MultiActionDialogClickListener(act, callback, 0)
                    val builder = AlertDialog.Builder(act)
                    builder.setTitle(null)
                    builder.setCancelable(false)
                    builder.setMessage(title)
                    builder.setPositiveButton(t, cancelListener)
                    builder.setNeutralButton(null, null)
                    builder.setNegativeButton(e, negativeListener)
                    builder.show()
                    return
                }
                // An empty msg is replaced by the default network message. The only button opens
                // the settings listener.
                if (errorCode == -98) {
                    val message = if (msg == "") act.getString(R.string.dialog_network_msg_addprm) else msg
                    val ok = act.getString(R.string.ok)
                    val okListener = SettingDialogClickListener(act, 0)
                    val builder = AlertDialog.Builder(act)
                    builder.setTitle(null)
                    builder.setCancelable(false)
                    builder.setMessage(message)
                    builder.setPositiveButton(ok, okListener)
                    builder.setNeutralButton(null, null)
                    builder.setNegativeButton(null, null)
                    val alertDialog = builder.show()
                    alertDialog.setCancelable(false)
                    return
                }
                when (errorCode) {
                    -27 -> {
                        // A null pmDataStr also passes this test. Gson returns null for null
                        // input, so pmMsg and pmType stay empty.
                        if (pmDataStr != "") {
                            try {
                                val pmData = Gson().fromJson(pmDataStr, PmData::class.java)
                                if (pmData != null) {
                                    pmMsg = pmData.n_msg
                                    pmType = pmData.n_type
                                }
                            } catch (e2: Exception) {
                                // A parse failure is only logged, and control still reaches the
                                // PMDialog launch below.
                                Logger2.instance.error("pmData exception : $e2")
                            }
                        }
                    }
                    -22 -> {
                        // Airplane-mode message, with a button for the settings listener and a
                        // button for the exit listener.
                        val sObAirPlain = act.getString(R.string.dialog_network_msg_airplain)
                        val sObTitle = act.getString(R.string.dialog_network_error_move)
                        val sObNo = act.getString(R.string.dialog_network_error_exit)
                        val positiveListener = SettingsClickListener(act, 3)
                        val negativeListener = ExitDialogClickListener(act, 3)
                        val alertDialog = DialogFactory(act).createDialog(sObAirPlain, sObTitle, sObNo, positiveListener, negativeListener)
                        alertDialog.setCancelable(false)
                        return
                    }
                    -3 -> {
                        // Roaming message, with a button to continue and a button to exit.
                        val sEtPause = act.getString(R.string.dialog_network_msg_roaming)
                        val sEtPlay = act.getString(R.string.dialog_network_error_continue)
                        val sEtStop = act.getString(R.string.dialog_network_error_exit)
                        val positiveListener = ClosePopupClickListener(act, 1)
                        val negativeListener = ActivityDialogClickListener(act, 0)
                        val alertDialog = DialogFactory(act).createDialog(sEtPause, sEtPlay, sEtStop, positiveListener, negativeListener)
                        alertDialog.setCancelable(false)
                        return
                    }
                    -2 -> {
                        // General network error, with retry and exit buttons.
                        val sObErrorMaintenance = act.getString(R.string.dialog_network_error_msg)
                        val sObErrorRetry = act.getString(R.string.dialog_network_error_retry)
                        val sObErrorExit = act.getString(R.string.dialog_network_error_exit)
                        val positiveListener = ErrorDialogClickListener(act, 0)
                        val negativeListener = ReviewPopupClickListener(act, 2)
                        val alertDialog = DialogFactory(act).createDialog(sObErrorMaintenance, sObErrorRetry, sObErrorExit, positiveListener, negativeListener)
                        alertDialog.setCancelable(false)
                        return
                    }
                    else -> {
                        // Worked example: reportError(code = 1002, cb), the PM check then fails,
                        // and checkNetworkState returns a code not listed above. That leads here,
                        // cb.onSuccess(1002) runs, and the stored code becomes -1, so a repeat
                        // call ends silently.
                        if (ErrorHelper.errorCode == 1001) {
                            val message = act.getString(R.string.dialog_network_msg_instability)
                            val sObErrorNo = act.getString(R.string.no)
                            val positiveText = act.getString(R.string.yes)
                            val sObErrorYes = ErrorDialogClickListener(act, 1)
                            val sObErrorExit2 = ExitDialogClickListener(act, 2)
                            val alertDialog = DialogFactory(act).createDialog(message, sObErrorNo, positiveText, sObErrorYes, sObErrorExit2)
                            alertDialog.setCancelable(false)
                            return
                        } else if (ErrorHelper.errorCode == 1002) {
                            ErrorHelper.errorCallback?.onSuccess(ErrorHelper.errorCode)
                            ErrorHelper.errorCode = -1
                            return
                        } else {
                            return
                        }
                    }
                }
            } catch (e: Exception) {
                // Any failure while building a dialog is logged and ends the method, so PMDialog
                // is not reached.
                Logger2.instance.logException(e)
                return
            }

            // Reached only from the -27 branch.
            val failure: Exception
            try {
                // A finishing activity, or a PM dialog already shown, ends here without showing
                // anything.
                if (act.isFinishing) return
                if (pmDialogShown) return
                try {
                    val intent = Intent(act, PMDialog::class.java)
                    intent.putExtra("n_msg", pmMsg)
                    intent.putExtra("n_type", pmType)
                    // The result comes back to the activity's onActivityResult under request code
                    // 1050.
                    act.startActivityForResult(intent, 1050)
                    // The flag is set only after startActivityForResult returned without throwing.
                    pmDialogShown = true
                    return
                } catch (e: Exception) {
                    Logger2.instance.logException(e)
                    return
                }
            } catch (e: Exception) {
                // Only an exception from the checks before the inner try lands here.
                failure = e
            }

            // Such a failure is logged and the app is exited through the current activity. Any
            // exception during the exit is ignored.
            try {
                Logger2.instance.logException(failure)
                AppUtils.exitApp(BaseAct.currentActivity())
            } catch (e: Exception) {
            }
        }

        /**
         * Stores code and callback for a later showErrorDialog, logs the error, then asks the
         * server for a PM check. The first subscriber gets the result; a failed check shows the
         * dialog for the network state.
         */
        @JvmStatic
        fun reportError(e: Throwable, act: BaseAct, url: String, code: Int?, callback: BaseAct.IntegerCallback?) {
            // Both values are stored before the request, because the failure handler's call to
            // showErrorDialog reads them later on the main thread.
            ErrorHelper.errorCode = code
            ErrorHelper.errorCallback = callback
            // The analytics event is sent first, whatever the PM check returns.
            sendApiError(e, url)
            val description = e.toString()
            try {
                Logger2.instance.info("requestCheckPm")
                // The check runs on the io scheduler and results arrive on the main thread.
                // Success goes to PushRegistrar with url and the error text. Failure shows the
                // dialog for checkNetworkState's code, with empty msg and PM data and no callback.
                ApiManager.mainService.checkPm()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        PushRegistrar(act, url, description),
                        { showErrorDialog(act, AppUtils.checkNetworkState(act.applicationContext, false), "", "", null) }
                    )
            } catch (ex: Exception) {
                // If building the subscription fails, the error is only logged and no dialog is
                // shown.
                Logger2.instance.logException(ex)
            }
        }

        /**
         * Builds a description in the form "c:<cause or status>,m: <message>,u: <url>". For
         * HttpException it also adds ",p: <request body>". It goes to Firebase Analytics as the
         * "m" parameter of an api_error event.
         */
        @JvmStatic
        fun sendApiError(e: Throwable, url: String) {
            val parameters = Bundle()
            var errorDescription = ""
            try {
                Logger2.instance.info("sendApiError message : ${e.message}, cause : ${e.cause}")
                // Worked example: a timeout with no cause and message "timeout" gives "c:null,m:
                // timeout,u: " followed by the url argument.
                if (e is SocketTimeoutException) {
                    errorDescription = "c:${e.cause},m: ${e.message},u: $url"
                } else if (e is HttpException) {
                    // Only the listed statuses get a log line. The description below is built the
                    // same way for every status.
                    when (e.code()) {
                        400 -> Logger2.instance.info("onError: BAD REQUEST")
                        401 -> Logger2.instance.info("onError: NOT AUTHORIZED")
                        403 -> Logger2.instance.info("onError: FORBIDDEN")
                        404 -> Logger2.instance.info("onError: NOT FOUND")
                        500 -> Logger2.instance.info("onError: INTERNAL SERVER ERROR")
                        502 -> Logger2.instance.info("onError: BAD GATEWAY")
                        else -> {}
                    }
                    // The request body is written into an okio Buffer and read back as UTF-8. No
                    // body gives "", and an IOException gives "did not work".
                    val postBodyString = try {
                        val buffer = Buffer()
                        val body = e.response()?.raw()?.request?.body
                        if (body != null) {
                            body.writeTo(buffer)
                            buffer.readUtf8()
                        } else ""
                    } catch (ex: IOException) {
                        "did not work"
                    }
                    // Taken from the raw OkHttp request, not from the url argument. A missing
                    // response shows up as "null" in the text.
                    val requestUrl = e.response()?.raw()?.request?.url
                    errorDescription = "c:${e.code()},m: ${e.message()},u: $requestUrl,p: $postBodyString"
                } else {
                    // In this branch e is not an HttpException, so both casts yield null. The text
                    // ends "u: null,p: ", for example "c:null,m: reset,u: null,p: ".
                    var requestUrl: HttpUrl? = "".toHttpUrlOrNull()
                    var postBodyString = ""
                    try {
                        requestUrl = (e as? HttpException)?.response()?.raw()?.request?.url
                        postBodyString = try {
                            val buffer = Buffer()
                            val body = (e as? HttpException)?.response()?.raw()?.request?.body
                            if (body != null) {
                                body.writeTo(buffer)
                                buffer.readUtf8()
                            } else ""
                        } catch (ex: IOException) {
                            "did not work"
                        }
                    } catch (ex: Exception) {
                        Logger2.instance.logException(ex)
                    }
                    errorDescription = "c:${e.cause},m: ${e.message},u: $requestUrl,p: $postBodyString"
                }
            } catch (ex: Exception) {
                // If building the description fails, nothing is sent to analytics.
                Logger2.instance.logException(ex)
                return
            }
            try {
                // The whole description goes into one string parameter "m" of the api_error event.
                parameters.putString("m", errorDescription)
                JobkoreApp.firebaseAnalytics.logEvent("api_error", parameters)
            } catch (error: Exception) {
                Logger2.instance.logException(error)
            }
        }

        /**
         * Builds an ErrorLogNewRequest from the current local time, a fixed app name, the app
         * version, the stored TS_No user number, the platform, the OS release, the device model,
         * the level "ERROR", "0", and the two given texts.
         */
        @JvmStatic
        fun uploadErrorLog(context: Context, str: String, str2: String) {
            val format = SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss",
                Locale.getDefault()
            ).format(System.currentTimeMillis())

            // The literal is not empty, so ifEmpty returns it and the package manager lookup does
            // not run.
            val appVersion: String = try {
                "3.7.4".ifEmpty {
                    context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
                }
            } catch (e: Exception) {
                ""
            }

            // A missing TS_No is sent as an empty string.
            val sp = PreferenceUtil.getPreferences(context)
            val userId = sp.getString("TS_No", "") ?: ""
            val osVersion = Build.VERSION.RELEASE
            val deviceModel = Build.MODEL

            // The returned Disposable is not kept, so the request runs to its end even if the
            // calling screen closes.
            ApiManager.requestErrorReport(
                ErrorLogNewRequest(
                    format, "EXAMPLEAPP", appVersion,
                    userId, "Android", osVersion, deviceModel,
                    "ERROR", "0", str, str2
                )
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // The response and a failure are taken without further action (as DispatchCallback
                // selector 19 and PushSettingCallbacks.SETTING_FIRM_ERROR do).
                .subscribe({ }, { })
        }
    }

    /**
     * Forwards to writeStreamPart, which accepts any InputStream, so it keeps that method's
     * rethrow on failure.
     */
    fun writeFilePart(
        outputStream: DataOutputStream,
        attrName: String?,
        fieldValue: String,
        contentType: String?,
        inpFile: FileInputStream
    ) = writeStreamPart(outputStream, attrName, fieldValue, contentType, inpFile)

    /**
     * Writes "--*****", then Content-Disposition with the field name, a blank line and the value,
     * each line ending in CRLF. The header and the value are UTF-8. A failure is logged and
     * swallowed, so the caller may go on with a partly written part.
     */
    fun writeFormField(outputStream: DataOutputStream, fieldName: String, fieldValue: String) {
        try {
            outputStream.writeBytes("--*****\r\n")
            var part = "Content-Disposition: form-data; name=\"$fieldName\"\r\n"
            outputStream.write(part.toByteArray(Charset.forName("UTF-8")))
            outputStream.writeBytes("\r\n")
            outputStream.write(fieldValue.toByteArray(Charset.forName("UTF-8")))
            outputStream.writeBytes("\r\n")
        } catch (e: Exception) {
            Logger2.instance.logException(e)
        }
    }

    /**
     * One file part read from any InputStream (writeFilePart's stream).
     */
    fun writeStreamPart(
        outputStream: DataOutputStream,
        attrName: String?,
        fieldValue: String,
        contentType: String?,
        inpFile: InputStream
    ) {
        var factor: Int
        // The part layout is boundary line, Content-Disposition with name and filename in UTF-8,
        // Content-Type, blank line, file bytes, then CRLF. A null attrName or contentType is
        // written as the text "null".
        try {
            outputStream.writeBytes("--*****\r\n")
            var part = "Content-Disposition: form-data; name=\"$attrName\";filename=\"$fieldValue\"\r\n"
            outputStream.write(part.toByteArray(Charset.forName("UTF-8")))
            part = "Content-Type: $contentType\r\n"
            // writeBytes keeps only the low byte of each char, so only an ASCII content type comes
            // out intact.
            outputStream.writeBytes(part)
            outputStream.writeBytes("\r\n")
            // Chunks are at most 1024 bytes. The loop ends when a read returns 0 or -1.
            factor = 1024
            val buffer = ByteArray(factor)
            var bytesRead = inpFile.read(buffer, 0, factor)
            // Worked example: a 2500-byte stream is written as 1024, 1024 and 452 bytes, then read
            // returns -1. The input stream is not closed here, so closing it stays with the
            // caller.
            while (bytesRead > 0) {
                outputStream.write(buffer, 0, bytesRead)
                bytesRead = inpFile.read(buffer, 0, factor)
            }
            outputStream.writeBytes("\r\n")
        } catch (e: Exception) {
            Logger2.instance.logException(e)
            // The exception is rethrown so the caller can abort the upload. Bytes already written
            // for this part stay in the stream.
            throw e
        }
    }
}
