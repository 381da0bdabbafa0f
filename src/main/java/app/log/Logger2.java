package app.log;

import f0.q0_2;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import r9.h2_2;

public final class Logger2 {

    public static final Logger2 instance = new Logger2();

    static {
        System.currentTimeMillis();
    }


    public final void logException(Throwable th) {
        instance.printError("SAMPLEAPP_ERROR", q0_2.g('[').append(callerLocation()).append("] ").append(getStackTraceString(th)).toString());
    }

    /**
     * Builds the prefixed message but never passes it to print, so nothing leaves this method.
     */
    public final void debug(String msg) {
        h2_2.r(msg, "msg");
        h2_2.r("[" + callerLocation() + "] " + msg, "msg");
    }

    public final void info(String msg) {
        h2_2.r(msg, "msg");
        instance.print("SAMPLEAPP", q0_2.g('[').append(callerLocation()).append("] ").append(msg).toString());
    }

    public final void error(String msg) {
        h2_2.r(msg, "msg");
        instance.printError("SAMPLEAPP_ERROR", q0_2.g('[').append(callerLocation()).append("] ").append(msg).toString());
    }

    // output is disabled; only the arguments are checked
    public final void print(String tag, String str) {
        h2_2.r(tag, "tag");
        h2_2.r(str, "msg");
    }

    // output is disabled; only the arguments are checked
    public final void printError(String tag, String str) {
        h2_2.r(tag, "tag");
        h2_2.r(str, "msg");
    }

    /**
     * Index 4 assumes a fixed depth: stack capture frames, this method, then the logging method.
     * Calling it through an extra wrapper shifts the reported file and line.
     */
    public final String callerLocation() {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        h2_2.q(stackTrace, "currentThread().stackTrace");
        StackTraceElement stackTraceElement = stackTrace[4];
        StackTraceElement stackTraceElement2 = stackTrace[4];
        return stackTraceElement.getFileName() + ":" + stackTraceElement2.getLineNumber();
    }

    /**
     * Returns null instead of throwing, even on an Error, so logging a failure never raises a new
     * one.
     */
    public final String getStackTraceString(Throwable th) {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            th.printStackTrace(new PrintStream(byteArrayOutputStream));
            return byteArrayOutputStream.toString();
        } catch (Error e2) {
            return null;
        } catch (Exception e3) {
            return null;
        }
    }
}
