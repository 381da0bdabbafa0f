package providers;

import java.util.Objects;

import callbacks.LazyProvider;

import di.ProviderFactory;

import remote.RemoteConfig;

public final class ConfigProvider implements ProviderFactory<LazyProvider<RemoteConfig>> {
    public final DependencyContainer container;

    public ConfigProvider(DependencyContainer container) {
        this.container = container;
    }

    /**
     * Returns the lazy wrapper, not a RemoteConfig. A null wrapper throws NullPointerException
     * when get() is called.
     */
    @Override
    public LazyProvider<RemoteConfig> get() {
        return Objects.requireNonNull(container.config, "Cannot return null from a non-@Nullable @Provides method");
    }

}
