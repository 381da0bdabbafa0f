/*
 * Dagger factory that returns the container's FirebaseInstallationsApi field. It throws
 * NullPointerException with a fixed message when get finds the field null, not when the factory is
 * built.
 */
package providers;

import java.util.Objects;

import com.google.firebase.installations.FirebaseInstallationsApi;

import dagger.internal.Factory;

public final class RegistryProvider implements Factory<FirebaseInstallationsApi> {
    public final DependencyContainer container;

    public RegistryProvider(DependencyContainer container) {
        this.container = container;
    }

    @Override
    public FirebaseInstallationsApi get() {
        return Objects.requireNonNull(container.registry, "Cannot return null from a non-@Nullable @Provides method");
    }

}
