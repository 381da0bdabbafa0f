package providers;

import java.util.Objects;

import com.google.firebase.inject.Provider;

import dagger.internal.Factory;

import com.google.android.datatransport.TransportFactory;

public final class ConfigProvider implements Factory<Provider<TransportFactory>> {
    public final DependencyContainer container;

    public ConfigProvider(DependencyContainer container) {
        this.container = container;
    }

    /**
     * Returns the lazy wrapper, not a TransportFactory. A null wrapper throws NullPointerException
     * when get() is called.
     */
    @Override
    public Provider<TransportFactory> get() {
        return Objects.requireNonNull(container.config, "Cannot return null from a non-@Nullable @Provides method");
    }

}
