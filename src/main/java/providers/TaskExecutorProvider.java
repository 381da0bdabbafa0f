package providers;

import java.util.Objects;

import com.google.firebase.inject.Provider;

import dagger.internal.Factory;

import com.google.firebase.remoteconfig.RemoteConfigComponent;

public final class TaskExecutorProvider implements Factory<Provider<RemoteConfigComponent>> {
    public final DependencyContainer container;

    public TaskExecutorProvider(DependencyContainer container) {
        this.container = container;
    }

    /**
     * Returns the lazy wrapper itself, not a RemoteConfigComponent. Only the wrapper is checked for null,
     * never the value it supplies.
     */
    @Override
    public Provider<RemoteConfigComponent> get() {
        return Objects.requireNonNull(container.taskExecutor, "Cannot return null from a non-@Nullable @Provides method");
    }

}
