/*
 * Holds one AuthRepository pairing a UserApi client with a token-manager object. The static block
 * stores an i7.g.j result built from AuthRepositoryInitializer.INSTANCE, and getInstance returns
 * that holder's getValue() cast to AuthRepository. Every construction path creates its own api and
 * token manager; the constructor's arguments are never read.
 */
package app.oauth;

import app.retrofit.z_2;

import qj.k_2;

import r9.h2_2;

import sg.l_2;

public final class AuthRepository {

    public static final AuthRepositoryCompanion COMPANION;

    public static final k_2 instance;
    public final UserApi api;
    public final l_2 tokenManager;

    public static final class AuthRepositoryCompanion {

        /**
         * The result comes only from instance.getValue(); the two locals read beforehand do not
         * affect it.
         */
        public final AuthRepository getInstance() {
            k_2 lazy = AuthRepository.instance;
            AuthRepositoryCompanion authRepositoryCompanion = AuthRepository.COMPANION;
            return (AuthRepository) lazy.getValue();
        }
    }

    static {
        AuthRepositoryCompanion authRepositoryCompanion = new AuthRepositoryCompanion();
        COMPANION = authRepositoryCompanion;
        // AuthRepositoryInitializer.INSTANCE's invoke() builds a new AuthRepository with null
        // arguments and mask 3.
        instance = (k_2) i7.g.j(AuthRepositoryInitializer.INSTANCE);
    }

    // The passed values and mask are ignored; the defaults are always created.
    public AuthRepository(UserApi userApi, l_2 tokenManagerProvider, int mask, ck.d_2 marker) {
        xg.a_2 companion = xg.a_2.c;
        k_2 apiFactoryLazy = tg.b_2.a_5;
        // The api is whatever the z_2 value from tg.b_2.a_5 returns for UserApi.class, cast to
        // UserApi.
        Object created = ((z_2) tg.b_2.a_5.getValue()).b(UserApi.class);
        h2_2.q(created, "ApiFactory.kapiWithOAuth…eate(UserApi::class.java)");
        UserApi api = (UserApi) created;
        l_2 provider = l_2.c.a();
        h2_2.r(provider, "tokenManagerProvider");

        this.api = api;
        this.tokenManager = provider;
    }

    /**
     * Uses the same argument set as AuthRepositoryInitializer.invoke().
     */
    public AuthRepository() {
        this(null, null, 3, null);
    }
}
