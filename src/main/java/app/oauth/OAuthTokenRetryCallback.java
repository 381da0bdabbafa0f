/*
 * Relays the token and error it receives to its owning OAuthRetryLoginAction's callback, casting
 * them to OAuthToken and Throwable; an argument of any other type throws ClassCastException.
 * Returns qj.p_2.a.
 */
package app.oauth;

import bk.p_2;

import app.jvm.j_2;

import com.kakao.sdk.auth.model.OAuthToken;

public final class OAuthTokenRetryCallback extends j_2 implements p_2 {
    public final OAuthRetryLoginAction owner;

    public OAuthTokenRetryCallback(OAuthRetryLoginAction oAuthRetryLoginAction) {
        super(2);
        this.owner = oAuthRetryLoginAction;
    }

    @Override
    public final Object invoke(Object token, Object error) {
        this.owner.callback.invoke((OAuthToken) token, (Throwable) error);
        return qj.p_2.a;
    }
}
