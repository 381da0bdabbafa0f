// Stand-in for the Naver login SDK (com.navercorp.nid, not served by any reachable registry): client setup and login.
// The signed-in account is what a test sets (accountAccessToken); with none set the login reports a failure (cancel).
package com.navercorp.nid;

import android.content.Context;

import com.navercorp.nid.oauth.NidOAuthPreferencesManager;
import com.navercorp.nid.oauth.OAuthLoginCallback;

public final class NaverIdLoginSDK {
    public static String clientId;
    public static String clientSecret;
    public static String clientName;
    /** The account a login returns; null: the user cancels. */
    public static String accountAccessToken;

    private NaverIdLoginSDK() {}

    public static void initialize(Context context, String clientId, String clientSecret, String clientName) {
        NaverIdLoginSDK.clientId = clientId;
        NaverIdLoginSDK.clientSecret = clientSecret;
        NaverIdLoginSDK.clientName = clientName;
    }

    public static void authenticate(Context context, OAuthLoginCallback callback) {
        if (clientId == null || clientId.isEmpty()) {
            callback.onError("not initialized");
        } else if (accountAccessToken == null) {
            callback.onFailure(0, "user_cancel");
        } else {
            NidOAuthPreferencesManager.setAccessToken(accountAccessToken);
            callback.onSuccess();
        }
    }

    public static String getAccessToken() {
        return NidOAuthPreferencesManager.getAccessToken();
    }
}
