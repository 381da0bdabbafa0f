/*
 * A named counter that can be written to a Parcel and rebuilt from one. The AtomicLong lets the
 * count be read from any thread without a lock. Only the name and the current count travel through
 * the parcel.
 */
package app.metrics;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Per-trace metric counter, Parcelable so it survives Trace parcelation.
 * `name` is the metric key; `count` holds the current value.
 */
public final class MetricCounter implements Parcelable {

    public final String name;
    public final AtomicLong count;

    public MetricCounter(String name) {
        this.name = name;
        this.count = new AtomicLong(0);
    }

    /**
     * Fields are read in the same order writeToParcel writes them, name then count; changing one
     * order without the other mixes the values up.
     */
    public MetricCounter(Parcel parcel) {
        this.name = parcel.readString();
        this.count = new AtomicLong(parcel.readLong());
    }

    public final long getCount() {
        return this.count.get();
    }

    @Override
    public final int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeLong(this.count.get());
    }

    public static final Parcelable.Creator<MetricCounter> CREATOR =
            new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new MetricCounter(parcel);
        }

        @Override
        public final Object[] newArray(int size) {
            return new MetricCounter[size];
        }
    };
}
