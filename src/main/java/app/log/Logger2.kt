/*
 * Builds log lines for tagged print and printError calls, each prefixed with the caller's file
 * name and line number taken from the current thread's stack. Exceptions are first turned into
 * their full printed stack trace. instance, Companion and getInstance all return the same object,
 * so Java and Kotlin callers share one logger. e, exception, getCallerInfo and getStackTraceText
 * only forward to their counterparts.
 */
package app.log

import java.io.ByteArrayOutputStream
import java.io.PrintStream

object Logger2 {

    @JvmField
    val instance: Logger2 = this

    /** Java callers that reach the object through its companion-style name. */
    @JvmField
    val Companion: Logger2 = this

    init {
        System.currentTimeMillis()
    }

    fun getInstance(): Logger2 = this

    /**
     * The line has the form "[File.kt:42] " followed by the trace. A null trace is appended as the
     * text "null".
     */
    fun logException(th: Throwable) {
        instance.printError("SAMPLEAPP_ERROR", StringBuilder().append('[').append(callerLocation()).append("] ").append(getStackTraceString(th)).toString())
    }

    fun e(th: Throwable) = logException(th)

    fun exception(th: Throwable) = logException(th)

    fun debug(msg: String) {
        "[" + callerLocation() + "] " + msg
    }

    fun info(msg: String) {
        instance.print("SAMPLEAPP", StringBuilder().append('[').append(callerLocation()).append("] ").append(msg).toString())
    }

    fun error(msg: String) {
        instance.printError("SAMPLEAPP_ERROR", StringBuilder().append('[').append(callerLocation()).append("] ").append(msg).toString())
    }

    // output is disabled; only the arguments are checked
    fun print(tag: String, str: String) {
    }

    // output is disabled; only the arguments are checked
    fun printError(tag: String, str: String) {
    }

    /**
     * Index 4 is counted from the top of the stack, so the frame reported depends on how many
     * Logger2 frames lie between the caller and here. Going through e() or exception() adds one
     * frame.
     */
    fun callerLocation(): String {
        val stackTrace: Array<StackTraceElement> = Thread.currentThread().stackTrace
        val stackTraceElement = stackTrace[4]
        val stackTraceElement2 = stackTrace[4]
        return stackTraceElement.fileName + ":" + stackTraceElement2.lineNumber
    }

    fun getCallerInfo(): String = callerLocation()

    /**
     * The trace is printed into an in-memory stream and decoded with the platform default charset.
     * Any Error or Exception on the way gives null instead.
     */
    fun getStackTraceString(th: Throwable): String? {
        try {
            val byteArrayOutputStream = ByteArrayOutputStream()
            th.printStackTrace(PrintStream(byteArrayOutputStream))
            return byteArrayOutputStream.toString()
        } catch (e2: Error) {
            return null
        } catch (e3: Exception) {
            return null
        }
    }

    fun getStackTraceText(th: Throwable): String? = getStackTraceString(th)
}
