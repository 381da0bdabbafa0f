package providers;

import java.util.Objects;

import core.AppInfo;

import di.ProviderFactory;

public final class AppInfoProvider implements ProviderFactory<AppInfo> {
    public final DependencyContainer container;

    public AppInfoProvider(DependencyContainer container) {
        this.container = container;
    }

    /**
     * Throws NullPointerException at get() time, not at construction, if appInfo is null.
     */
    @Override
    public AppInfo get() {
        return Objects.requireNonNull(container.appInfo, "Cannot return null from a non-@Nullable @Provides method");
    }

}
