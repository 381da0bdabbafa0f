/*
 * Collects several unrelated helpers in one class and its companion. One group handles network
 * errors: reportError stores an error code and callback in shared static fields, logs the error to
 * Firebase Analytics and asks the server for a notice, and showErrorDialog picks a dialog by code,
 * reading those same fields for codes it does not handle itself. Other groups run fling and settle
 * animations for scrollables, flag text fields holding sensitive input, compare type trees
 * structurally and write multipart form parts. The instance methods supply a config payload,
 * convert dates to epoch seconds and run a Luhn card check.
 */
package app.net.errors

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.util.Patterns
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import app.base.ActivityDialogClickListener
import app.base.BaseAct
import app.base.ConfirmDialogClickListener
import app.base.ErrorDialogClickListener
import app.base.ExitDialogClickListener
import app.base.MultiActionDialogClickListener
import app.base.SettingDialogClickListener
import app.base.TokenFetchListener
import app.callbacks.DispatchCallback
import channels.EventSink
import config.ConfigRepo
import crash.CrashGuard
import app.ui.dialog.DialogFactory
import gestures.FlingAnimator
import gestures.FlingEvent
import gestures.FlingListener
import gestures.FlingRunner
import gestures.FlingSettleListener
import gestures.Orientation
import geometry.VectorMath
import haptics.ScrollHaptics
import app.link.ClosePopupClickListener
import app.link.ReviewPopupClickListener
import app.link.SettingsClickListener
import app.log.AppUtils
import app.log.Logger2
import offsets.OffsetMath
import payload.PayloadSource
import pointer.FlingInfo
import pointer.FlingPhase
import pointer.ScrollableState
import app.callbacks2.PushRegistrar
import app.callbacks2.PushSettingCallbacks
import app.remote.ApiManager
import results.FlingResult
import state.ValueProvider
import threads.ThreadUtils
import tracking.ScrollTracker
import types.FunctionTypeNode
import types.TypeArgument
import types.TypeContext
import types.TypeNode
import types.TypeRef
import app.prefs.PreferenceUtil
import velocity.FlingDecay

import com.google.gson.Gson
import com.aldarix.app.JobkoreApp
import com.aldarix.app.R
import com.aldarix.app.data.ErrorLogNewRequest
import com.aldarix.app.data.PmData
import com.aldarix.app.view.main.dialog.PMDialog

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okio.Buffer
import retrofit2.Converter
import retrofit2.HttpException

import java.io.DataOutputStream
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.net.SocketTimeoutException
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

/**
 * Instances serve as config payload source, Retrofit date converter, card-number validator and
 * multipart writer; the companion holds one instance for each role.
 */
class ErrorHelper : PayloadSource, Converter<Date, String> {

    companion object {
        /**
         * Instance used by isSensitiveField both for the card check and as the key for
         * CrashGuard's disable checks and error reports.
         */
        @JvmField
        val validator = ErrorHelper()

        @JvmField
        val lock = ThreadUtils()

        @JvmField
        val dateConverter = ErrorHelper()

        @JvmField
        val configSource = ErrorHelper()

        @JvmField
        val formWriter = ErrorHelper()

        /**
         * Shared with errorCode: reportError sets both, and showErrorDialog calls this back when
         * errorCode is 1002.
         */
        @JvmField
        var errorCallback: BaseAct.IntegerCallback? = null

        /**
         * Last code passed to reportError; showErrorDialog reads it only for codes it has no case
         * for, and resets it to -1 after serving 1002.
         */
        @JvmField
        var errorCode: Int? = null

        /**
         * Set once the PMDialog activity is launched so later errors do not stack a second one;
         * nothing in this class sets it back to false.
         */
        @JvmField
        var pmDialogShown = false

        /**
         * Returns null when the velocity check rejects the starting state or the animator returns
         * nothing; otherwise returns the fling state paired with a float that is 0 on the reverse
         * path.
         */
        @JvmStatic
        suspend fun animateFling(
            scrollState: ScrollableState,
            velocityProvider: ValueProvider<(FlingInfo) -> Boolean>,
            reverseDirection: ValueProvider<() -> Boolean>,
            equilibriumPoint: FlingDecay,
            orientation: Orientation
        ): Pair<FlingInfo, Float>? {
            // Starts from the initial phase; this state is what the velocity check and the reverse
            // path both work with.
            val flingState = FlingRunner.start(scrollState, FlingPhase.Initial, false)
            if (!velocityProvider.value(flingState)) return null
            // On the reverse path no animation runs: it pulses haptics, records the state and
            // returns a zero offset.
            return if (reverseDirection.value()) {
                ScrollHaptics.pulse(flingState)
                ScrollTracker.track(equilibriumPoint, flingState)
                Pair(flingState, 0.0f)
            } else {
                // Advances one step before animating, so the tracker and the animator both see the
                // updated pointer id and type.
                val updatedState = FlingRunner.next(scrollState, false)
                ScrollTracker.track(equilibriumPoint, updatedState)
                // Filled in by the FlingListener during the animation; its value is read only
                // after the animator returns.
                val vecRef = FlingResult()
                val flingResult = if (orientation == Orientation.Vertical) {
                    FlingAnimator.animateVertical(
                        scrollState, updatedState.pointerId, updatedState.pointerType,
                        FlingListener(equilibriumPoint, vecRef)
                    )
                } else {
                    FlingAnimator.animateHorizontal(
                        scrollState, updatedState.pointerId, updatedState.pointerType,
                        FlingListener(equilibriumPoint, vecRef)
                    )
                }
                // A null animator result turns into a null pair, so callers cannot tell this case
                // apart from a rejected velocity.
                flingResult?.let { Pair(it, vecRef.value) }
            }
        }

        /**
         * Takes the pair from animateFling, sends Start and then Update to the sink, and hands the
         * rest of the gesture to the animator's settle call for the same axis.
         */
        @JvmStatic
        suspend fun flingSettle(
            scrollState: ScrollableState,
            initialState: Pair<FlingInfo, Float>,
            equilibriumPoint: FlingDecay,
            eventSink: EventSink<FlingEvent>,
            swipeEdgeLocation: Boolean,
            orientation: Orientation
        ): Any? {
            // The float is the offset from animateFling, used both as a push distance and as the
            // value in the Update event.
            val (flingState, direction) = initialState
            // Builds a vector carrying the offset on the active axis only, such as (0, d) when
            // vertical.
            val sign = if (orientation == Orientation.Vertical) {
                OffsetMath.offset(0.0f, direction)
            } else {
                OffsetMath.offset(direction, 0.0f)
            }
            val edgePoint = flingState.position
            // The sign of the position on the active axis decides the push direction: at y = -10
            // with d = 3 vertically, the point moves by (0, -3). At 0 it does not move.
            val dotVal = Math.signum(
                if (orientation == Orientation.Vertical) {
                    VectorMath.y(edgePoint)
                } else {
                    VectorMath.x(edgePoint)
                }
            )
            val newPoint = VectorMath.plus(
                edgePoint,
                OffsetMath.offset(
                    VectorMath.x(sign) * dotVal,
                    VectorMath.y(sign) * dotVal
                )
            )
            // Start must go out before Update so receivers see the starting point first.
            eventSink.send(FlingEvent.Start(newPoint))
            // When the swipe starts at the edge the offset is negated, so d = 3 is reported as -3.
            eventSink.send(
                FlingEvent.Update(
                    if (swipeEdgeLocation) direction * -1f else direction,
                    newPoint
                )
            )
            val listener = FlingSettleListener(equilibriumPoint, orientation, eventSink, swipeEdgeLocation)
            return if (orientation == Orientation.Vertical) {
                FlingAnimator.settleVertical(scrollState, flingState.pointerId, listener)
            } else {
                FlingAnimator.settleHorizontal(scrollState, flingState.pointerId, listener)
            }
        }

        /**
         * Pulls one float out of a long that packs two: for 0x3F80000040000000 vertical gives 2.0
         * and horizontal gives 1.0.
         */
        @JvmStatic
        fun selectAxisComponent(value: Long, orientation: Orientation): Float {
            return if (orientation == Orientation.Vertical) {
                // lower 32 bits = vertical component
                java.lang.Float.intBitsToFloat((value and 0xffffffffL).toInt())
            } else {
                // upper 32 bits = horizontal component
                java.lang.Float.intBitsToFloat((value shr 32).toInt())
            }
        }

        /**
         * Only the -27 path, which parses the notice data, reaches the PMDialog launch below;
         * every other code shows its own dialog or does nothing and returns.
         */
        @JvmStatic
        fun showErrorDialog(act: BaseAct, errorCode: Int, msg: String, pmDataStr: String?, callback: BaseAct.ActionCallback?) {
            // Start empty so a missing or unparsable notice still launches PMDialog with empty
            // extras.
            var pmMsg: String? = ""
            var pmType: String? = ""
            try {
                // For -200 the dialog cannot be dismissed by back or outside touch; the user must
                // pick one of the two buttons, both tied to the caller's callback.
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
                // For -98 an empty msg falls back to the stock network message, and a non-empty
                // msg is shown as given.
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
                    // show() returns the dialog, which is set non-cancelable again after it is
                    // shown.
                    val alertDialog = builder.show()
                    alertDialog.setCancelable(false)
                    return
                }
                // The parameter errorCode shadows the companion field; the else branch reads the
                // field through ErrorHelper.errorCode instead.
                when (errorCode) {
                    -27 -> {
                        // A null string also passes this check and goes to Gson; any parse
                        // exception is logged, and the dialog still opens with whatever fields
                        // were set.
                        if (pmDataStr != "") {
                            try {
                                val pmData = Gson().fromJson(pmDataStr, PmData::class.java)
                                if (pmData != null) {
                                    pmMsg = pmData.n_msg
                                    pmType = pmData.n_type
                                }
                            } catch (e2: Exception) {
                                Logger2.instance.error("pmData exception : $e2")
                            }
                        }
                    }
                    -22 -> {
                        // The -22, -3 and -2 cases each build a two-button dialog through
                        // DialogFactory with their own listeners and then return.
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
                        // For an unlisted code, 1001 saved by reportError shows a yes/no dialog,
                        // 1002 fires the stored callback, and anything else does nothing.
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
                            // The callback receives the stored code, which is then set to -1 so a
                            // repeat call does not fire it again.
                            ErrorHelper.errorCallback?.onSuccess(ErrorHelper.errorCode)
                            ErrorHelper.errorCode = -1
                            return
                        } else {
                            return
                        }
                    }
                }
            } catch (e: Exception) {
                return
            }

            // Set only if the guard checks below throw; it is then logged and the app exits.
            val failure: Exception
            try {
                // Skips the launch when the activity is closing or a notice dialog is already up.
                if (act.isFinishing) return
                if (pmDialogShown) return
                try {
                    val intent = Intent(act, PMDialog::class.java)
                    intent.putExtra("n_msg", pmMsg)
                    intent.putExtra("n_type", pmType)
                    // Request code 1050 lets the activity recognise the result of this dialog.
                    act.startActivityForResult(intent, 1050)
                    // Set only after startActivityForResult returns, so a failed launch leaves the
                    // flag false and a later error can try again.
                    pmDialogShown = true
                    return
                } catch (e: Exception) {
                    Logger2.instance.logException(e)
                    return
                }
            } catch (e: Exception) {
                failure = e
            }

            // An exception in the exit path itself is swallowed.
            try {
                Logger2.instance.logException(failure)
                AppUtils.exitApp(BaseAct.currentActivity())
            } catch (e: Exception) {
            }
        }

        /**
         * Returns true as soon as any check matches: password, card number, person name, postal
         * address, phone, then email. Each check that throws or is disabled by CrashGuard counts
         * as false.
         */
        @JvmStatic
        @Suppress("ConstantConditions")
        fun isSensitiveField(view: View?): Boolean {
            // When CrashGuard has disabled this class, every view is treated as not sensitive.
            if (CrashGuard.isDisabled(ErrorHelper::class.java)) return false
            return try {
                if (view !is TextView) return false
                val textField = view

                val isPassword = if (CrashGuard.isDisabled(validator)) false else try {
                    textField.inputType == InputType.TYPE_TEXT_VARIATION_PASSWORD ||
                            textField.transformationMethod is PasswordTransformationMethod
                } catch (t: Throwable) {
                    CrashGuard.report(t, validator)
                    false
                }
                if (isPassword) return true
                // Card check is the Luhn test on the view's text; it runs before the input-type
                // checks below.
                if (validator.isCreditCardNumber(textField)) return true

                // Person name and postal address are tested on the masked variation bits, so flags
                // added to the input type do not stop a match.
                val isPersonName = if (CrashGuard.isDisabled(validator)) false else try {
                    (textField.inputType and InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_PERSON_NAME
                } catch (t: Throwable) {
                    CrashGuard.report(t, validator)
                    false
                }
                if (isPersonName) return true

                val isPostalAddress = if (CrashGuard.isDisabled(validator)) false else try {
                    (textField.inputType and InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS
                } catch (t: Throwable) {
                    CrashGuard.report(t, validator)
                    false
                }
                if (isPostalAddress) return true

                val isPhone = if (CrashGuard.isDisabled(validator)) false else try {
                    textField.inputType == InputType.TYPE_CLASS_PHONE
                } catch (t: Throwable) {
                    CrashGuard.report(t, validator)
                    false
                }
                if (isPhone) return true

                // Falls back to matching the text against the platform email pattern, so a plain
                // text field holding an address still counts; empty or null text gives false.
                val isEmailAddr = if (CrashGuard.isDisabled(validator)) false else try {
                    if (textField.inputType == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) {
                        true
                    } else {
                        val txt = LoginState.getText(textField)
                        if (txt != null && txt.length != 0) {
                            Patterns.EMAIL_ADDRESS.matcher(txt).matches()
                        } else false
                    }
                } catch (t: Throwable) {
                    CrashGuard.report(t, validator)
                    false
                }
                isEmailAddr
            } catch (t: Throwable) {
                CrashGuard.report(t, ErrorHelper::class.java)
                false
            }
        }

        /**
         * The fields are set before the async request so the handlers and a later showErrorDialog
         * can read the code and callback.
         */
        @JvmStatic
        fun reportError(e: Throwable, act: BaseAct, url: String, code: Int?, callback: BaseAct.IntegerCallback?) {
            ErrorHelper.errorCode = code
            ErrorHelper.errorCallback = callback
            // The analytics event is sent first and does not wait for the request below.
            sendApiError(e, url)
            val description = e.toString()
            try {
                Logger2.instance.info("requestCheckPm")
                // The request runs on the IO scheduler and its result arrives on the main thread:
                // success goes to PushRegistrar and error to TokenFetchListener, both given the
                // activity, url and error text.
                ApiManager.service.requestPmCheck()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        PushRegistrar(act, url, description),
                        TokenFetchListener(act, url, description)
                    )
            } catch (ex: Exception) {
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
                // Timeouts carry no request body, so the p part is left out.
                if (e is SocketTimeoutException) {
                    errorDescription = "c:${e.cause},m: ${e.message},u: $url"
                } else if (e is HttpException) {
                    // Status codes are only logged; the text sent to analytics is built the same
                    // way for all of them.
                    when (e.code()) {
                        400 -> Logger2.instance.info("onError: BAD REQUEST")
                        401 -> Logger2.instance.info("onError: NOT AUTHORIZED")
                        403 -> Logger2.instance.info("onError: FORBIDDEN")
                        404 -> Logger2.instance.info("onError: NOT FOUND")
                        500 -> Logger2.instance.info("onError: INTERNAL SERVER ERROR")
                        502 -> Logger2.instance.info("onError: BAD GATEWAY")
                        else -> {}
                    }
                    // Copies the request body into an okio Buffer to read it as UTF-8; a missing
                    // body gives an empty string and an IOException gives the text "did not work".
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
                    // Uses the URL of the request behind the response, which may differ from the
                    // url argument.
                    val requestUrl = e.response()?.raw()?.request?.url
                    errorDescription = "c:${e.code()},m: ${e.message()},u: $requestUrl,p: $postBodyString"
                } else {
                    // Here e is not an HttpException, so the casts below give null and the URL and
                    // body stay at their starting values.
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
                Logger2.instance.logException(ex)
                return
            }
            // If building the text threw, the method has already returned and no event is sent.
            try {
                parameters.putString("m", errorDescription)
                JobkoreApp.firebaseAnalytics.logEvent("api_error", parameters)
            } catch (error: Exception) {
                Logger2.instance.logException(error)
            }
        }

        /**
         * Sends one error log record and returns at once; the upload runs on the IO scheduler and
         * its success and failure handlers run on the main thread.
         */
        @JvmStatic
        fun uploadErrorLog(context: Context, str: String, str2: String) {
            // Timestamp of the call, taken from the device clock in its default time zone.
            val format = SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss",
                Locale.getDefault()
            ).format(System.currentTimeMillis())

            val appVersion: String = try {
                "3.7.4".ifEmpty {
                    context.packageManager.getPackageInfo(context.packageName, 0).versionName
                }
            } catch (e: Exception) {
                ""
            }

            // User id is read from stored preferences, or empty if it was never saved.
            val sp = PreferenceUtil.getPreferences(context)
            val userId = sp.getString("TS_No", "") ?: ""
            val osVersion = Build.VERSION.RELEASE
            val deviceModel = Build.MODEL

            // The two caller strings go last, after fixed platform, level and flag values.
            ApiManager.requestErrorReport(
                ErrorLogNewRequest(
                    format, "EXAMPLEAPP", appVersion,
                    userId, "Android", osVersion, deviceModel,
                    "ERROR", "0", str, str2
                )
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    DispatchCallback.onLogUploaded,
                    PushSettingCallbacks.SETTING_FIRM_ERROR
                )
        }

        /**
         * Cheap checks run first: argument count, nullability, whether an abbreviation is present,
         * and constructor equality. Identical types then return early, and the remaining arguments
         * are compared one by one.
         */
        @JvmStatic
        fun isStructurallyEqual(
            typeSystemContext: TypeContext,
            simpleType1: TypeNode,
            simpleType2: TypeNode
        ): Boolean {
            // Abbreviations are compared only by presence, so two different abbreviations do not
            // fail this check.
            if (typeSystemContext.argumentCount(simpleType1) != typeSystemContext.argumentCount(simpleType2) ||
                typeSystemContext.isMarkedNullable(simpleType1) != typeSystemContext.isMarkedNullable(simpleType2) ||
                (typeSystemContext.getAbbreviation(simpleType1) == null) != (typeSystemContext.getAbbreviation(simpleType2) == null) ||
                !typeSystemContext.areConstructorsEqual(
                    typeSystemContext.typeConstructor(simpleType1),
                    typeSystemContext.typeConstructor(simpleType2)
                )
            ) return false

            if (typeSystemContext.isIdentical(simpleType1, simpleType2)) return true

            val argumentCount = typeSystemContext.argumentCount(simpleType1)
            for (i in 0 until argumentCount) {
                val argument1: TypeArgument = typeSystemContext.getArgument(simpleType1, i)
                val argument2: TypeArgument = typeSystemContext.getArgument(simpleType2, i)
                // A star projection matches only another star projection, and two stars are equal
                // without comparing a type.
                if (typeSystemContext.isStarProjection(argument1) != typeSystemContext.isStarProjection(argument2)) {
                    return false
                }
                if (!typeSystemContext.isStarProjection(argument1)) {
                    if (typeSystemContext.getVariance(argument1) != typeSystemContext.getVariance(argument2)) {
                        return false
                    }
                    // Recurses through isTypeEquivalent, so nested arguments like List<Map<K, V>>
                    // are compared to any depth.
                    if (!isTypeEquivalent(
                            typeSystemContext,
                            typeSystemContext.getType(argument1),
                            typeSystemContext.getType(argument2)
                        )
                    ) {
                        return false
                    }
                }
            }
            return true
        }

        /**
         * Returns true for the same reference or for structurally equal simple types; for function
         * types both the from and to parts must match.
         */
        @JvmStatic
        fun isTypeEquivalent(typeSystemContext: TypeContext, type1: TypeRef, type2: TypeRef): Boolean {
            if (type1 === type2) return true
            val simpleType1 = typeSystemContext.asSimpleType(type1)
            val simpleType2 = typeSystemContext.asSimpleType(type2)
            // Both must be simple types to use this path; if only one is, the function check below
            // fails too and the result is false.
            if (simpleType1 != null && simpleType2 != null) {
                return isStructurallyEqual(typeSystemContext, simpleType1, simpleType2)
            }
            val funcType1: FunctionTypeNode? = typeSystemContext.asFunction(type1)
            val funcType2: FunctionTypeNode? = typeSystemContext.asFunction(type2)
            if (funcType1 != null && funcType2 != null) {
                return isStructurallyEqual(
                    typeSystemContext, typeSystemContext.getFrom(funcType1), typeSystemContext.getFrom(funcType2)
                ) && isStructurallyEqual(
                    typeSystemContext, typeSystemContext.getTo(funcType1), typeSystemContext.getTo(funcType2)
                )
            }
            // Mixed kinds, or types that are neither simple nor function types, are never equal
            // here.
            return false
        }
    }

    /**
     * Reads the current config value on each call rather than keeping a copy.
     */
    override fun getPayload(): Any? =
        ConfigRepo.instance.get().value()

    /**
     * Luhn check, for example 4111 1111 1111 1111: spaces removed, the eight doubled digits give 8
     * + 7 × 2 = 22, the others give 8, and the sum of 30 passes.
     */
    @Suppress("ConstantConditions")
    fun isCreditCardNumber(textView: TextView): Boolean {
        if (CrashGuard.isDisabled(this)) return false
        return try {
            val text = LoginState.getText(textView)
            // Removes all whitespace, so grouped or spaced numbers are checked as one digit
            // string.
            val topUpCode = Pattern.compile("\\s")
                .matcher(text)
                .replaceAll("")
            val length = topUpCode.length
            // Only 12 to 19 digits can pass; an empty or short text returns false before any digit
            // is read.
            if (length < 12 || length > 19) return false
            var sum = 0
            var double = false
            // Walks from the rightmost digit; every second digit from the right is doubled.
            for (i in (topUpCode.length - 1) downTo 0) {
                val char = topUpCode[i]
                if (!Character.isDigit(char)) return false
                val digitValue = Character.digit(char, 10)
                if (digitValue >= 0) {
                    var doublingResult = digitValue
                    // A doubled digit above 9 has its two digits added: 7 gives 14, which becomes
                    // 4 + 1 = 5.
                    if (double) {
                        doublingResult = digitValue * 2
                        if (doublingResult > 9) {
                            doublingResult = doublingResult % 10 + 1
                        }
                    }
                    sum += doublingResult
                    double = !double
                } else {
                    throw IllegalArgumentException("Char $char is not a decimal digit")
                }
            }
            // Valid only when the total is a multiple of 10; any exception is reported and gives
            // false.
            sum % 10 == 0
        } catch (t: Throwable) {
            CrashGuard.report(t, this)
            false
        }
    }

    // sent as seconds since the epoch
    override fun convert(value: Date): String {
        // Integer division drops milliseconds: 5999 ms gives "5", and -1500 ms gives "-1" since it
        // truncates toward zero.
        val time = value.time / 1000
        return time.toString()
    }

    /**
     * Writes one file part under the boundary "*****"; none of these part writers writes the
     * closing "--*****--" line.
     */
    fun writeFilePart(
        outputStream: DataOutputStream,
        attrName: String?,
        fieldValue: String,
        contentType: String?,
        inpFile: FileInputStream
    ) {
        var factor: Int
        try {
            // Content-Type is written with writeBytes, which keeps only the low byte of each char,
            // while the disposition line is UTF-8 encoded.
            outputStream.writeBytes("--*****\r\n")
            var part = "Content-Disposition: form-data; name=\"$attrName\";filename=\"$fieldValue\"\r\n"
            outputStream.write(part.toByteArray(Charset.forName("UTF-8")))
            part = "Content-Type: $contentType\r\n"
            outputStream.writeBytes(part)
            outputStream.writeBytes("\r\n")
            // Each read is capped at 1024 bytes and at what available() reports; the loop ends
            // when a read returns 0 or -1.
            factor = Math.min(inpFile.available(), 1024)
            val buffer = ByteArray(factor)
            var bytesRead = inpFile.read(buffer, 0, factor)
            while (bytesRead > 0) {
                outputStream.write(buffer, 0, bytesRead)
                factor = Math.min(inpFile.available(), 1024)
                bytesRead = inpFile.read(buffer, 0, factor)
            }
            outputStream.writeBytes("\r\n")
        } catch (e: Exception) {
            Logger2.instance.logException(e)
            // Logs and rethrows, so the caller sees a failed write, unlike writeFormField.
            throw e
        }
    }

    /**
     * Writes one plain text field under the same boundary; errors are logged and not rethrown, so
     * the caller cannot tell a failed write.
     */
    fun writeFormField(outputStream: DataOutputStream, fieldName: String, fieldValue: String) {
        try {
            outputStream.writeBytes("--*****\r\n")
            var part = "Content-Disposition: form-data; name=\"$fieldName\"\r\n"
            // The name and value are sent as UTF-8 bytes.
            outputStream.write(part.toByteArray(Charset.forName("UTF-8")))
            outputStream.writeBytes("\r\n")
            outputStream.write(fieldValue.toByteArray(Charset.forName("UTF-8")))
            outputStream.writeBytes("\r\n")
        } catch (e: Exception) {
            Logger2.instance.logException(e)
        }
    }

    /**
     * Same layout as writeFilePart, but it reads fixed 1024-byte chunks without available(), so it
     * also works for streams that report no available bytes.
     */
    fun writeStreamPart(
        outputStream: DataOutputStream,
        attrName: String?,
        fieldValue: String,
        contentType: String?,
        inpFile: InputStream
    ) {
        var factor: Int
        try {
            outputStream.writeBytes("--*****\r\n")
            var part = "Content-Disposition: form-data; name=\"$attrName\";filename=\"$fieldValue\"\r\n"
            outputStream.write(part.toByteArray(Charset.forName("UTF-8")))
            part = "Content-Type: $contentType\r\n"
            outputStream.writeBytes(part)
            outputStream.writeBytes("\r\n")
            factor = 1024
            val buffer = ByteArray(factor)
            var bytesRead = inpFile.read(buffer, 0, factor)
            // Stops when read returns -1 at end of stream, or 0.
            while (bytesRead > 0) {
                outputStream.write(buffer, 0, bytesRead)
                bytesRead = inpFile.read(buffer, 0, factor)
            }
            outputStream.writeBytes("\r\n")
        } catch (e: Exception) {
            Logger2.instance.logException(e)
            // Logs and rethrows; the output may already hold a partial part.
            throw e
        }
    }
}
