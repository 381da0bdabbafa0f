// Stand-in for the Kakao SDK (com.kakao.sdk, not served by any reachable registry): the token a login returns.
package com.kakao.sdk.auth.model;

public class OAuthToken {
    private final String accessToken;

    public OAuthToken(String accessToken) { this.accessToken = accessToken; }

    public String getAccessToken() { return accessToken; }
}
