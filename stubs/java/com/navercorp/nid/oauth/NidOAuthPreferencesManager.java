// Stand-in for the Naver login SDK (com.navercorp.nid, not served by any reachable registry): the stored login state.
package com.navercorp.nid.oauth;

public final class NidOAuthPreferencesManager {
    private static String accessToken = "";
    private static String userId = "";
    private static int loginType;

    private NidOAuthPreferencesManager() {}

    public static String getAccessToken() { return accessToken; }

    public static void setAccessToken(String token) { accessToken = token; }

    public static void setUserId(String id) { userId = id; }

    public static void setLoginType(int type) { loginType = type; }
}
