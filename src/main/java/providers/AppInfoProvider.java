/*
 * Dagger factory that returns the FirebaseApp from the shared container. On each get call it
 * throws NullPointerException with a fixed message if that field is null.
 */
package providers;

import java.util.Objects;

import com.google.firebase.FirebaseApp;

import dagger.internal.Factory;

public final class AppInfoProvider implements Factory<FirebaseApp> {
    public final DependencyContainer container;

    public AppInfoProvider(DependencyContainer container) {
        this.container = container;
    }

    @Override
    public FirebaseApp get() {
        return Objects.requireNonNull(container.appInfo, "Cannot return null from a non-@Nullable @Provides method");
    }

}
