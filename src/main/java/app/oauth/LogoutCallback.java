/*
 * When p is called, it first calls clear() on the repository's tokenManager.a_5 and then passes
 * the error, which may be null, to the callback. The clear happens whether or not the call failed.
 */
package app.oauth;

import bk.l_2;

public final class LogoutCallback extends wi.c_2 {

    public final AuthRepository repository;

    public final l_2 callback;

    public LogoutCallback(AuthRepository authRepository, l_2 callback) {
        this.repository = authRepository;
        this.callback = callback;
    }

    @Override
    public final void p(Object obj, Throwable error) {
        qj.p_2 unit = (qj.p_2) obj;
        this.repository.tokenManager.a_5.clear();
        this.callback.invoke(error);
    }
}
