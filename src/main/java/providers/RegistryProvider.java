package providers;

import java.util.Objects;

import app.token.ComponentRegistry;

import di.ProviderFactory;

public final class RegistryProvider implements ProviderFactory<ComponentRegistry> {
    public final DependencyContainer container;

    public RegistryProvider(DependencyContainer container) {
        this.container = container;
    }

    /**
     * Throws NullPointerException at get() time, not at construction, if the container holds no
     * registry.
     */
    @Override
    public ComponentRegistry get() {
        return Objects.requireNonNull(container.registry, "Cannot return null from a non-@Nullable @Provides method");
    }

}
