/*
 * Takes the same steps as OAuthLoginAction for an (authorization code, error) pair: it forwards
 * (null, error) to callback on failure, and otherwise passes the code and key to sg.b_2.c.a().a.
 * The difference is that the reply goes through an OAuthTokenRetryCallback tied to this action;
 * the return value is always qj.p_2.a.
 */
package app.oauth;

import bk.p_2;

import app.jvm.j_2;

import r9.h2_2;

public final class OAuthRetryLoginAction extends j_2 implements p_2 {
    public final p_2 callback;
    public final String key;

    public OAuthRetryLoginAction(p_2 callback, String key) {
        super(2);
        this.callback = callback;
        this.key = key;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        String authorizationCode = (String) first;
        Throwable error = (Throwable) second;
        if (error != null) {
            p_2 callback = this.callback;
            callback.invoke(null, error);
        } else {
            sg.b_2 client = sg.b_2.c.a();
            h2_2.p(authorizationCode);
            client.a(authorizationCode, this.key, new OAuthTokenRetryCallback(this));
        }
        return qj.p_2.a;
    }
}
