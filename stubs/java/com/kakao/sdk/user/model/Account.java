// Stand-in for the Kakao SDK (com.kakao.sdk, not served by any reachable registry): a user's account data.
package com.kakao.sdk.user.model;

public class Account {
    private final Profile profile;

    public Account(Profile profile) { this.profile = profile; }

    public Profile getProfile() { return profile; }
}
