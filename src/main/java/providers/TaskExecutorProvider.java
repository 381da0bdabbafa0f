package providers;

import java.util.Objects;

import callbacks.LazyProvider;

import di.ProviderFactory;

import session.SessionEvent;

public final class TaskExecutorProvider implements ProviderFactory<LazyProvider<SessionEvent>> {
    public final DependencyContainer container;

    public TaskExecutorProvider(DependencyContainer container) {
        this.container = container;
    }

    /**
     * Returns the lazy wrapper itself, not a SessionEvent. Only the wrapper is checked for null,
     * never the value it supplies.
     */
    @Override
    public LazyProvider<SessionEvent> get() {
        return Objects.requireNonNull(container.taskExecutor, "Cannot return null from a non-@Nullable @Provides method");
    }

}
