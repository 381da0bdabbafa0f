/*
 * Abstract ViewModel component that ViewModelFactories extends, exposing Hilt's view-model
 * factories entry point.
 */
package app.di;

public abstract class ViewModelFactoriesBase implements dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint,
    dagger.hilt.android.components.ViewModelComponent, dagger.hilt.internal.GeneratedComponent {
}
