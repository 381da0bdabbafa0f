/*
 * Provider that builds an ld.a_2 from seven stored providers. Each get call asks every provider
 * for its value once, in field order, and passes the results by position to the ld.a_2
 * constructor. This class caches nothing between calls.
 */
package app.perf;

import b8.g;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import app.token.e_2;

import yb.d_2;

import zd.k_2;

public final class PerfComponentFactory implements pj.a_2 {

    public final pj.a_2<d_2> appProvider;

    public final pj.a_2<dd.b_2<k_2>> transportProvider;

    public final pj.a_2<e_2> remoteConfigProvider;

    public final pj.a_2<dd.b_2<g>> loggerProvider;

    public final pj.a_2<RemoteConfigManager> remoteConfigManagerProvider;

    public final pj.a_2<nd.a_2> sessionProvider;

    public final pj.a_2<SessionManager> sessionManagerProvider;

    /**
     * Parameter names do not match the fields they fill, because assignment is by position; for
     * example, firebaseRemoteConfig becomes loggerProvider and providerFactory becomes
     * sessionManagerProvider.
     */
    public PerfComponentFactory(pj.a_2<d_2> appInfo,
                                pj.a_2<dd.b_2<k_2>> transport,
                                pj.a_2<e_2> remoteConfig,
                                pj.a_2<dd.b_2<g>> firebaseRemoteConfig,
                                pj.a_2<RemoteConfigManager> remoteConfigManager,
                                pj.a_2<nd.a_2> sessionManager,
                                pj.a_2<SessionManager> providerFactory) {
        this.appProvider = appInfo;
        this.transportProvider = transport;
        this.remoteConfigProvider = remoteConfig;
        this.loggerProvider = firebaseRemoteConfig;
        this.remoteConfigManagerProvider = remoteConfigManager;
        this.sessionProvider = sessionManager;
        this.sessionManagerProvider = providerFactory;
    }

    @Override
    public Object get() {
        // A new object is built on every call, with arguments in the same order as the fields.
        return new ld.a_2(this.appProvider.get(), this.transportProvider.get(), this.remoteConfigProvider.get(), this.loggerProvider.get(), this.remoteConfigManagerProvider.get(), this.sessionProvider.get(), this.sessionManagerProvider.get());
    }
}
