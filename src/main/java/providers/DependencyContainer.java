package providers;

import app.token.ComponentRegistry;

import callbacks.LazyProvider;

import core.AppInfo;

import remote.RemoteConfig;

import session.SessionEvent;

/**
 * Holds the values the providers return. Nothing is checked for null here; each provider rejects
 * null only when get() is called.
 */
public final class DependencyContainer {
    public final AppInfo appInfo;
    public final ComponentRegistry registry;
    public final LazyProvider<SessionEvent> taskExecutor;
    public final LazyProvider<RemoteConfig> config;

    public DependencyContainer(AppInfo appInfo,
                               ComponentRegistry token,
                               LazyProvider<SessionEvent> taskExecutor,
                               LazyProvider<RemoteConfig> config) {
        this.appInfo = appInfo;
        this.registry = token;
        this.taskExecutor = taskExecutor;
        this.config = config;
    }
}
