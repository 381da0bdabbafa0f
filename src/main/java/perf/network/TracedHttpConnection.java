/*
 * Mirrors HttpURLConnection calls while filling a NetworkRequestMetricBuilder with URL, method,
 * times, response code, content type and size. recordRequest, which the read paths run, and
 * connect both start the timer only once. The first getResponseCode or getResponseMessage fixes
 * the time to first response. Bodies are wrapped in InstrHttpInputStream or InstrHttpOutputStream
 * sharing this metrics and timer, while disconnect and non-stream getContent build the metric
 * here. Wrappers that rethrow an IOException first record the completion time and log the error
 * through NetworkRequestMetricBuilderUtil.
 */
package perf.network;

import android.os.Build;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.security.Permission;

import com.google.firebase.perf.logging.AndroidLogger;

import com.google.firebase.perf.metrics.NetworkRequestMetricBuilder;
import com.google.firebase.perf.network.InstrHttpInputStream;
import com.google.firebase.perf.network.InstrHttpOutputStream;
import com.google.firebase.perf.network.NetworkRequestMetricBuilderUtil;

import com.google.firebase.perf.util.Timer;

/**
 * This class wraps a URLConnection class and records network request metrics for the instrumented
 * URLConnection class.
 */
public final class TracedHttpConnection {

    /**
     * Shared by all instances; used only when getErrorStream cannot read the response code.
     */
    public static final AndroidLogger log = AndroidLogger.getInstance();

    public final HttpURLConnection connection;
    public final NetworkRequestMetricBuilder metrics;
    public final Timer timer;

    /**
     * -1 means not yet recorded. startTime is set once by connect or recordRequest, and
     * responseTime once by getResponseCode or getResponseMessage.
     */
    public long startTime = -1L;
    public long responseTime = -1L;

    public TracedHttpConnection(HttpURLConnection connection, Timer timer, NetworkRequestMetricBuilder metrics) {
        this.connection = connection;
        this.metrics = metrics;
        this.timer = timer;
        // The URL is set at construction, so it is on the metric even if no other call is made.
        this.metrics.setUrl(this.connection.getURL().toString());
    }

    public final void disconnect() {
        // Completion time is recorded and the metric built before the underlying connection is
        // closed.
        metrics.setTimeToResponseCompletedMicros(timer.getDurationMicros());
        metrics.build();
        connection.disconnect();
    }

    public final Object getContent() throws IOException {
        recordRequest();
        // getResponseCode sits outside the try, so an IOException from it propagates without the
        // completion time or error log.
        metrics.setHttpResponseCode(connection.getResponseCode());

        Object content;
        try {
            content = connection.getContent();
        } catch (IOException e) {
            metrics.setTimeToResponseCompletedMicros(timer.getDurationMicros());
            NetworkRequestMetricBuilderUtil.logError(metrics);
            throw e;
        }

        // Stream content goes to InstrHttpInputStream with the same metrics and timer, and build is
        // not called here. Any other content is already complete, so its size and end time are
        // recorded and the metric is built now.
        if (content instanceof InputStream) {
            metrics.setResponseContentType(connection.getContentType());
            content = new InstrHttpInputStream((InputStream) content, metrics, timer);
        } else {
            metrics.setResponseContentType(connection.getContentType());
            metrics.setResponsePayloadBytes(connection.getContentLength());
            metrics.setTimeToResponseCompletedMicros(timer.getDurationMicros());
            metrics.build();
        }

        return content;
    }

    /**
     * Same flow as getContent, except the requested types are passed to the connection's
     * getContent.
     */
    public final Object getContentWithTypes(Class[] types) throws IOException {
        recordRequest();
        metrics.setHttpResponseCode(connection.getResponseCode());

        Object content;
        try {
            content = connection.getContent(types);
        } catch (IOException e) {
            metrics.setTimeToResponseCompletedMicros(timer.getDurationMicros());
            NetworkRequestMetricBuilderUtil.logError(metrics);
            throw e;
        }

        if (content instanceof InputStream) {
            metrics.setResponseContentType(connection.getContentType());
            content = new InstrHttpInputStream((InputStream) content, metrics, timer);
        } else {
            metrics.setResponseContentType(connection.getContentType());
            metrics.setResponsePayloadBytes(connection.getContentLength());
            metrics.setTimeToResponseCompletedMicros(timer.getDurationMicros());
            metrics.build();
        }

        return content;
    }

    public final long getContentLength() {
        recordRequest();
        // Below API level 24 this returns 0 without asking the connection; recordRequest still
        // runs either way.
        return Build.VERSION.SDK_INT >= 24 ? connection.getContentLengthLong() : 0L;
    }

    public final void connect() throws IOException {
        // The -1 check keeps a repeated connect, or a connect after a read, from resetting the
        // timer and moving the start time.
        if (startTime == -1) {
            timer.reset();
            startTime = timer.getMicros();
            metrics.setRequestStartTimeMicros(startTime);
        }

        try {
            connection.connect();
        } catch (IOException e) {
            metrics.setTimeToResponseCompletedMicros(timer.getDurationMicros());
            NetworkRequestMetricBuilderUtil.logError(metrics);
            throw e;
        }
    }

    public final boolean getDoOutput() {
        return connection.getDoOutput();
    }

    public final InputStream getErrorStream() {
        recordRequest();
        // A response-code failure is swallowed with a debug log, so the error stream is still
        // fetched and returned.
        try {
            metrics.setHttpResponseCode(connection.getResponseCode());
        } catch (IOException e) {
            log.debug("IOException thrown trying to obtain the " + "response code");
        }

        InputStream error = connection.getErrorStream();

        // A null error stream, which HttpURLConnection gives when there is no error response,
        // stays null and is not wrapped.
        if (error != null) {
            error = new InstrHttpInputStream(error, metrics, timer);
        }

        return error;
    }

    public final long getHeaderFieldLong(String name, long Default) {
        recordRequest();
        // Below API level 24 the result is 0, not Default; for example Default 5 on API 23 yields
        // 0.
        return Build.VERSION.SDK_INT >= 24 ? connection.getHeaderFieldLong(name, Default) : 0L;
    }


    public final InputStream getInputStream() throws IOException {
        recordRequest();
        metrics.setHttpResponseCode(connection.getResponseCode());
        // Code and content type are read before the body stream, so they are on the metric even if
        // opening the stream fails.
        metrics.setResponseContentType(connection.getContentType());

        InputStream stream;
        try {
            stream = connection.getInputStream();
        } catch (IOException e) {
            metrics.setTimeToResponseCompletedMicros(timer.getDurationMicros());
            NetworkRequestMetricBuilderUtil.logError(metrics);
            throw e;
        }

        if (stream != null) {
            stream = new InstrHttpInputStream(stream, metrics, timer);
        }

        return stream;
    }

    public final OutputStream getOutputStream() throws IOException {
        // No recordRequest here, so writing a body does not set the start time or method.
        OutputStream stream;
        try {
            stream = connection.getOutputStream();
        } catch (IOException e) {
            metrics.setTimeToResponseCompletedMicros(timer.getDurationMicros());
            NetworkRequestMetricBuilderUtil.logError(metrics);
            throw e;
        }

        if (stream != null) {
            stream = new InstrHttpOutputStream(stream, metrics, timer);
        }

        return stream;
    }


    public final Permission getPermission() throws IOException {
        try {
            return connection.getPermission();

        } catch (IOException e) {
            metrics.setTimeToResponseCompletedMicros(timer.getDurationMicros());
            NetworkRequestMetricBuilderUtil.logError(metrics);
            throw e;
        }
    }


    public final String getRequestMethod() {
        return connection.getRequestMethod();
    }

    public final int getResponseCode() throws IOException {
        recordRequest();
        // Only the first call stores the time to response initiated. For example, a first call at
        // 120 microseconds stores 120, and later calls leave it unchanged.
        if (responseTime == -1) {
            responseTime = timer.getDurationMicros();
            metrics.setTimeToResponseInitiatedMicros(responseTime);
        }

        try {
            int responseCode = connection.getResponseCode();
            metrics.setHttpResponseCode(responseCode);
            return responseCode;

        } catch (IOException e) {
            metrics.setTimeToResponseCompletedMicros(timer.getDurationMicros());
            NetworkRequestMetricBuilderUtil.logError(metrics);
            throw e;
        }
    }


    public final String getResponseMessage() throws IOException {
        recordRequest();
        if (responseTime == -1) {
            responseTime = timer.getDurationMicros();
            metrics.setTimeToResponseInitiatedMicros(responseTime);
        }

        try {
            String responseMessage = connection.getResponseMessage();
            // The response code is fetched in a second call after the message and stored on the
            // metric.
            metrics.setHttpResponseCode(connection.getResponseCode());
            return responseMessage;

        } catch (IOException e) {
            metrics.setTimeToResponseCompletedMicros(timer.getDurationMicros());
            NetworkRequestMetricBuilderUtil.logError(metrics);
            throw e;
        }
    }

    public final void recordRequest() {
        if (startTime == -1L) {
            timer.reset();
            startTime = timer.getMicros();
            metrics.setRequestStartTimeMicros(startTime);
        }
        // With no method set, doOutput chooses the fallback: true records POST, false records GET.
        String requestMethod = getRequestMethod();
        if (requestMethod != null) {
            metrics.setHttpMethod(requestMethod);
        } else if (getDoOutput()) {
            metrics.setHttpMethod("POST");
        } else {
            metrics.setHttpMethod("GET");
        }
    }


    @Override
    public final boolean equals(Object o) {
        // Equality, hashing and text all come from the wrapped connection.
        return connection.equals(o);
    }

    @Override
    public final int hashCode() {
        return connection.hashCode();
    }

    @Override
    public final String toString() {
        return connection.toString();
    }
}
