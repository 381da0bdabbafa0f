/*
 * Builds a TraceMetric message from a Trace, and recursively from each of its child traces.
 * Counter names and values, attributes and non-null session helpers are copied into the builder.
 * The finished message comes from builder.r.
 */
package app.metrics;

import app.perf.PerfSession;
import app.perf.TraceMetric;
import app.proto.ProtoMap;
import app.session.PerfSessionHelper;

import com.google.firebase.perf.metrics.Trace;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Serializes a Trace to a TraceMetric proto message.
 */
public final class TraceEncoder {

    public final Trace trace;

    public TraceEncoder(Trace trace) {
        this.trace = trace;
    }

    public final TraceMetric toProto() {
        TraceMetric.Builder builder = TraceMetric.V();
        builder.B(this.trace.d);
        builder.y(this.trace.k.a);
        builder.z(this.trace.k.c(this.trace.l));

        // Each counter contributes its value at this instant, so later increments are not in the
        // message.
        for (MetricCounter counter : this.trace.e.values()) {
            builder.x(counter.name, counter.getCount());
        }

        ArrayList<Trace> traces = this.trace.h;
        if (!traces.isEmpty()) {
            // Each child gets its own encoder, so the nesting in the message follows the trace
            // tree.
            for (Trace child : traces) {
                TraceMetric childMetric = new TraceEncoder(child).toProto();
                builder.t();
                TraceMetric.E(builder.b, childMetric);
            }
        }

        Map<String, String> attrs = this.trace.getAttributes();
        builder.t();
        ((ProtoMap) TraceMetric.G(builder.b)).putAll(attrs);

        List<PerfSessionHelper> immutable;
        // The copy is made while holding the lock on trace.g, so code that also synchronizes on
        // that list cannot change it during the loop; null entries are dropped.
        synchronized (this.trace.g) {
            ArrayList<PerfSessionHelper> sessions = new ArrayList<>();
            for (PerfSessionHelper helper : this.trace.g) {
                if (helper != null) sessions.add(helper);
            }
            immutable = Collections.unmodifiableList(sessions);
        }
        PerfSession[] psArr = PerfSessionHelper.toProtoArray(immutable);
        // A null array from toProtoArray leaves the sessions out of the message.
        if (psArr != null) {
            builder.t();
            TraceMetric.I(builder.b, Arrays.asList(psArr));
        }
        return builder.r();
    }
}
