package providers;

import java.util.Objects;

import defaults.DefaultSettings;

import di.ProviderFactory;

public final class InstanceProvider implements ProviderFactory<DefaultSettings> {
    public final DependencyContainer container;

    public InstanceProvider(DependencyContainer container) {
        this.container = container;
    }

    /**
     * Does not use the container. Returns the DefaultSettings singleton and throws
     * NullPointerException if it is null.
     */
    @Override
    public DefaultSettings get() {
        return Objects.requireNonNull(DefaultSettings.getInstance(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
