/*
 * Sits in front of an Apache ResponseHandler and completes the NetworkRequestMetricBuilder for
 * each response before the wrapped handler sees it.
 */
package perf.network;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

import com.google.firebase.perf.metrics.NetworkRequestMetricBuilder;
import com.google.firebase.perf.network.NetworkRequestMetricBuilderUtil;

import com.google.firebase.perf.util.Timer;

/**
 * This class wraps a response handler class and records network request metrics for the
 * instrumented ResponseHandler class.
 */
public final class TracedResponseHandler<T> implements ResponseHandler<T> {

    public final NetworkRequestMetricBuilder metrics;
    public final ResponseHandler<? extends T> delegate;
    public final Timer timer;

    public TracedResponseHandler(ResponseHandler<? extends T> delegate, Timer timer, NetworkRequestMetricBuilder metrics) {
        this.delegate = delegate;
        this.timer = timer;
        this.metrics = metrics;
    }

    @Override
    public final T handleResponse(HttpResponse httpResponse) throws IOException {
        // Completion time is read on entry, so the delegate's parsing is not counted.
        metrics.setTimeToResponseCompletedMicros(timer.getDurationMicros());
        metrics.setHttpResponseCode(httpResponse.getStatusLine().getStatusCode());

        Long responseContentLength = NetworkRequestMetricBuilderUtil.getApacheHttpMessageContentLength(httpResponse);
        // Length and content type are set only when the helpers find them in the response; a null
        // leaves that field unset.
        if (responseContentLength != null) {
            metrics.setResponsePayloadBytes(responseContentLength);
        }
        String contentType = NetworkRequestMetricBuilderUtil.getApacheHttpResponseContentType(httpResponse);
        if (contentType != null) {
            metrics.setResponseContentType(contentType);
        }
        // The metric is built before the delegate runs, so an exception from the delegate does not
        // stop it from being recorded.
        metrics.build();
        return delegate.handleResponse(httpResponse);
    }
}
