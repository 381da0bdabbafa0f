package com.aldarix.app;

import android.content.Context;

import java.io.IOException;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The device of the start runs has Google Play services: available, and answering the advertising id. */
public final class PlayServicesDevice {
    private PlayServicesDevice() {}

    @Implements(GoogleApiAvailability.class)
    public static class Availability {
        @Implementation
        public int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    @Implements(AdvertisingIdClient.class)
    public static class AdId {
        /** Cleared for a device whose advertising id provider is unavailable. */
        public static boolean provided = true;

        @Implementation
        public static AdvertisingIdClient.Info getAdvertisingIdInfo(Context context) throws IOException {
            if (!provided) throw new IOException("advertising id provider unavailable");
            return new AdvertisingIdClient.Info("00000000-0000-4000-8000-000000000001", false);
        }
    }
}
