// Stand-in for the Kakao SDK (com.kakao.sdk, not served by any reachable registry): a user's profile.
package com.kakao.sdk.user.model;

public class Profile {
    private final String nickname;

    public Profile(String nickname) { this.nickname = nickname; }

    public String getNickname() { return nickname; }
}
