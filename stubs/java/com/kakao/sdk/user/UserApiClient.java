// Stand-in for the Kakao SDK (com.kakao.sdk, not served by any reachable registry): login, current user, logout.
// The signed-in account is what a test sets (token + user); with none set, login reports a cancel.
package com.kakao.sdk.user;

import android.content.Context;
import android.content.pm.PackageManager;

import com.kakao.sdk.auth.model.OAuthToken;
import com.kakao.sdk.common.model.ClientError;
import com.kakao.sdk.common.model.ClientErrorCause;
import com.kakao.sdk.user.model.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class UserApiClient {
    private static final UserApiClient INSTANCE = new UserApiClient();

    /** The account a login returns; null: the user cancels. */
    public static OAuthToken accountToken;
    public static User accountUser;

    private OAuthToken token;

    public static UserApiClient getInstance() { return INSTANCE; }

    public boolean isKakaoTalkLoginAvailable(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.kakao.talk", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void loginWithKakaoTalk(Context context, Function2<? super OAuthToken, ? super Throwable, Unit> callback) {
        if (!isKakaoTalkLoginAvailable(context)) {
            callback.invoke(null, new ClientError(ClientErrorCause.NotSupported, "KakaoTalk not installed"));
            return;
        }
        login(callback);
    }

    public void loginWithKakaoAccount(Context context, Function2<? super OAuthToken, ? super Throwable, Unit> callback) {
        login(callback);
    }

    /**
     * This stub opens no KakaoTalk or browser and runs no OAuth exchange, unlike the SDK: the
     * callback runs at once with accountToken, or with a Cancelled ClientError when that token is
     * null.
     */
    private void login(Function2<? super OAuthToken, ? super Throwable, Unit> callback) {
        if (accountToken == null) {
            callback.invoke(null, new ClientError(ClientErrorCause.Cancelled, "user cancelled"));
            return;
        }
        token = accountToken;
        callback.invoke(token, null);
    }

    public void me(Function2<? super User, ? super Throwable, Unit> callback) {
        if (token == null || accountUser == null) {
            callback.invoke(null, new IllegalStateException("not logged in"));
            return;
        }
        callback.invoke(accountUser, null);
    }

    public void logout(Function1<? super Throwable, Unit> callback) {
        Throwable error = token == null ? new IllegalStateException("not logged in") : null;
        token = null;
        callback.invoke(error);
    }
}
