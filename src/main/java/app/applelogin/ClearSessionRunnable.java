package app.applelogin;

import prefs.PrefStore;
import util.ThreadUtils;

public final class ClearSessionRunnable implements Runnable {
    public static final ClearSessionRunnable INSTANCE = new ClearSessionRunnable();

    @Override // java.lang.Runnable
    public final void run() {
        SocialLogin socialLogin = SocialLogin.instance;

        // Clears the access token, refresh token and user id, and sets the login type to 1. If a
        // step throws, the exception is swallowed and the steps before it stay applied.
        try {
            ThreadUtils.setAccessToken("");
            PrefStore.instance.putString("REFRESH_TOKEN", "");
            ThreadUtils.setLoginType(1);
            ThreadUtils.setUserId("");
        } catch (Exception ignored) {
        }
    }
}
