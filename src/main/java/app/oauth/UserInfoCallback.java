/*
 * When p is called, passes the result cast to User, together with the error, to the wrapped
 * two-argument callback.
 */
package app.oauth;

import bk.p_2;

import com.kakao.sdk.user.model.User;

public final class UserInfoCallback extends wi.c_2 {

    public final p_2 callback;

    public UserInfoCallback(p_2 callback) {
        this.callback = callback;
    }

    @Override
    public final void p(Object obj, Throwable error) {
        this.callback.invoke((User) obj, error);
    }
}
