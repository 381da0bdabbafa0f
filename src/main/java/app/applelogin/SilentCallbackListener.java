package app.applelogin;

import api.ApiConnection;
import kotlin.jvm.internal.Intrinsics;
import status.StatusResult;

/**
 * A failure listener that only checks the result is non-null. Apart from that check, failures are
 * ignored.
 */
public final class SilentCallbackListener implements ApiConnection.FailureListener {
    public static final SilentCallbackListener INSTANCE = new SilentCallbackListener();

    @Override // api.ApiConnection.FailureListener
    public final void onFailure(StatusResult it) {
        SocialLogin socialLogin = SocialLogin.instance;
        Intrinsics.checkNotNullParameter(it, "it");
    }
}
