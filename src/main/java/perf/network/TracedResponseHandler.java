package perf.network;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

import app.metrics.NetworkMetricBuilder;

import timing.Stopwatch;

/**
 * This class wraps a response handler class and records network request metrics for the
 * instrumented ResponseHandler class.
 */
public final class TracedResponseHandler<T> implements ResponseHandler<T> {

    public final NetworkMetricBuilder metrics;
    public final ResponseHandler<? extends T> delegate;
    public final Stopwatch timer;

    public TracedResponseHandler(ResponseHandler<? extends T> delegate, Stopwatch timer, NetworkMetricBuilder metrics) {
        this.delegate = delegate;
        this.timer = timer;
        this.metrics = metrics;
    }

    /**
     * The end time and the built metric are taken before the delegate runs, so the delegate's
     * processing is not timed. Length and content type are recorded only when the helpers return
     * non-null.
     */
    @Override
    public final T handleResponse(HttpResponse httpResponse) throws IOException {
        metrics.setResponseEndTime(timer.getElapsed());
        metrics.setResponseCode(httpResponse.getStatusLine().getStatusCode());

        Long responseContentLength = GeoDenyListener.getContentLength(httpResponse);
        if (responseContentLength != null) {
            metrics.setPayloadSize(responseContentLength);
        }
        String contentType = GeoDenyListener.getContentType(httpResponse);
        if (contentType != null) {
            metrics.setContentType(contentType);
        }
        metrics.build();
        return delegate.handleResponse(httpResponse);
    }
}
