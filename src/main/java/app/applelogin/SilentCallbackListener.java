/*
 * Connection-failure listener for a GoogleApiClient that only checks its argument for null,
 * throwing if it is null, and otherwise ignores the failure. It holds no state, so one shared
 * INSTANCE serves every use.
 */
package app.applelogin;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import kotlin.jvm.internal.Intrinsics;

public final class SilentCallbackListener implements GoogleApiClient.OnConnectionFailedListener {
    public static final SilentCallbackListener INSTANCE = new SilentCallbackListener();

    @Override // GoogleApiClient.OnConnectionFailedListener
    public final void onConnectionFailed(ConnectionResult it) {
        SocialLogin socialLogin = SocialLogin.instance;
        Intrinsics.checkNotNullParameter(it, "it");
    }
}
