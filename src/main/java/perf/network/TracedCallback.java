/*
 * Stands between an HTTP call and its real callback, filling a NetworkMetricBuilder before passing
 * each completion on. The start time is fixed at construction, and the end time is read from the
 * Stopwatch when the callback fires.
 */
package perf.network;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;

import transport.MetricTimer;

import app.metrics.NetworkMetricBuilder;

import timing.Stopwatch;

import http.HttpCall;
import http.HttpCallback;
import http.HttpRequest;
import http.HttpResponse2;
import http.HttpUrl;
import http.RealHttpCall;

/**
 * This class wraps a HttpCallback callback class and records network request metrics for the
 * instrumented callback class.
 */

public final class TracedCallback implements HttpCallback {

    public final HttpCallback delegate;
    public final NetworkMetricBuilder metrics;
    public final Stopwatch timer;
    public final long startTime;

    public TracedCallback(HttpCallback delegate, MetricTimer timer, Stopwatch callBackTimer, long timeElapsed) {
        this.delegate = delegate;
        this.metrics = new NetworkMetricBuilder(timer);
        this.startTime = timeElapsed;
        this.timer = callBackTimer;
    }

    @Override
    public final void onFailure(HttpCall httpCall, IOException e) {
        // The call must be a RealHttpCall; any other HttpCall type throws ClassCastException
        // before the delegate hears of the failure. URL and method are set only when present.
        HttpRequest request = ((RealHttpCall) httpCall).request;
        if (request != null) {
            HttpUrl url = request.url;
            if (url != null) {
                metrics.setUrl(url.toUrl().toString());
            }
            String method = request.method;
            if (method != null) {
                metrics.setHttpMethod(method);
            }
        }
        metrics.setRequestStartTime(startTime);
        metrics.setResponseEndTime(timer.getElapsed());
        GeoDenyListener.markFailed(metrics);
        // The delegate runs after the metric is filled, so its own work is not part of the
        // measured time.
        delegate.onFailure(httpCall, e);
    }

    @Override
    public final void onResponse(HttpCall httpCall, HttpResponse2 httpResponse2) {
        // Read before the delegate runs, for the same reason as in onFailure.
        final long timeElapsed = timer.getElapsed();
        FirebasePerfOkHttpClient.a(httpResponse2, metrics, startTime, timeElapsed);
        delegate.onResponse(httpCall, httpResponse2);
    }
}
