package providers;

import java.util.Objects;

import com.google.firebase.perf.config.ConfigResolver;

import dagger.internal.Factory;

public final class InstanceProvider implements Factory<ConfigResolver> {
    public final DependencyContainer container;

    public InstanceProvider(DependencyContainer container) {
        this.container = container;
    }

    /**
     * Does not use the container. Returns the ConfigResolver singleton and throws
     * NullPointerException if it is null.
     */
    @Override
    public ConfigResolver get() {
        return Objects.requireNonNull(ConfigResolver.getInstance(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
