/*
 * Clears the Naver ID OAuth session by emptying the access token, refresh token and user id and
 * setting the login type to 1. Any exception is swallowed, so a step that throws leaves the
 * remaining values as they were.
 */
package app.applelogin;

import com.navercorp.nid.oauth.EncryptedPreferences;
import com.navercorp.nid.oauth.NidOAuthPreferencesManager;

public final class ClearSessionRunnable implements Runnable {
    public static final ClearSessionRunnable INSTANCE = new ClearSessionRunnable();

    @Override // java.lang.Runnable
    public final void run() {
        SocialLogin socialLogin = SocialLogin.instance;

        try {
            NidOAuthPreferencesManager.setAccessToken("");
            EncryptedPreferences.instance.putString("REFRESH_TOKEN", "");
            NidOAuthPreferencesManager.setLoginType(1);
            NidOAuthPreferencesManager.setUserId("");
        } catch (Exception ignored) {
        }
    }
}
