/*
 * Handles the Kakao user-info reply that follows a token login. It reports onKakaoLogin with the
 * user id, the access token kept from the earlier step, the profile nickname, and an md5 hash of
 * SocialLogin.hashPrefix plus the id. After that report it sets SocialLogin.loggedIn. An error or
 * a missing user goes to onLoginError instead.
 */
package app.applelogin;

import app.log.AppUtils;

import com.kakao.sdk.auth.model.OAuthToken;
import com.kakao.sdk.user.model.Account;
import com.kakao.sdk.user.model.Profile;
import com.kakao.sdk.user.model.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class KakaoUserInfoAction extends Lambda<Unit> implements Function2<User, Throwable, Unit> {
    public final OAuthToken oauthToken;

    public KakaoUserInfoAction(OAuthToken oAuthToken) {
        super(2);
        this.oauthToken = oAuthToken;
    }

    @Override
    public final Unit invoke(User user, Throwable error) {
        // The error passed on may be null here when only the user is missing.
        if (error != null || user == null) {
            SocialLogin.getLoginCallback().onLoginError(error);
            return Unit.INSTANCE;
        }
        String userId = String.valueOf(user.getId());
        String nickname;
        // The account, the profile and the nickname can each be absent; any gap, or an exception
        // while reading them, yields an empty nickname.
        try {
            Account kakaoAccount = user.getKakaoAccount();
            if (kakaoAccount != null) {
                Profile profile = kakaoAccount.getProfile();
                if (profile != null) {
                    nickname = profile.getNickname();
                    if (nickname == null) {
                        nickname = "";
                    }
                } else {
                    nickname = "";
                }
            } else {
                nickname = "";
            }
        } catch (Exception e) {
            nickname = "";
        }
        SocialLogin.getLoginCallback().onKakaoLogin(userId, this.oauthToken.getAccessToken(), nickname, AppUtils.INSTANCE.md5(SocialLogin.hashPrefix + userId));
        SocialLogin.loggedIn = true;
        return Unit.INSTANCE;
    }
}
