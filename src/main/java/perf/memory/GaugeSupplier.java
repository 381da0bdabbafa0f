package perf.memory;

import com.google.firebase.perf.session.gauges.GaugeManager;

import com.google.firebase.inject.Provider;

/**
 * Supplies the {@link GaugeManager} instance for kind 0 and null for any other kind.
 */
public final class GaugeSupplier implements Provider {

    /**
     * Shared instances: kind 0 yields the gauge manager, kind 1 yields null.
     */
    public static final GaugeSupplier gaugeInstance = new GaugeSupplier(0);
    public static final GaugeSupplier nullInstance = new GaugeSupplier(1);

    public final int kind;


    public GaugeSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        // Any kind other than 0, not only 1, takes the default branch and returns null.
        switch (kind) {
            case 0:
                return GaugeManager.getInstance();
            default:
                // This kind supplies null.
                return null;
        }
    }
}
