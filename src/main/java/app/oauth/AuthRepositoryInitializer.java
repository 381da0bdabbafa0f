/*
 * A shared, stateless instance whose invoke() returns a new AuthRepository built with null
 * arguments and mask 3; AuthRepository's static block hands INSTANCE to i7.g.j to fill its
 * instance holder.
 */
package app.oauth;

import app.jvm.j_2;

public final class AuthRepositoryInitializer extends j_2 implements bk.a_2 {
    public static final AuthRepositoryInitializer INSTANCE;

    static {
        AuthRepositoryInitializer authRepositoryInitializer = new AuthRepositoryInitializer();
        INSTANCE = authRepositoryInitializer;
    }

    public AuthRepositoryInitializer() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new AuthRepository(null, null, 3, null);
    }
}
