/*
 * ViewModel component builder created by ViewModelModule. The fluent setters store the
 * SavedStateHandle and ViewModelLifecycle, and build() returns a ViewModelFactories holding the
 * same application and retained components passed in here.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

public final class ViewModelComponentImpl implements ViewModelComponentBuilder {
  public final ApplicationComponentImpl component;

  public final SingletonComponentImpl singletonComponent;

  public SavedStateHandle savedStateHandle;

  public ViewModelLifecycle viewModelLifecycle;

  public ViewModelComponentImpl(ApplicationComponentImpl component,
      SingletonComponentImpl singletonComponent) {
    this.component = component;
    this.singletonComponent = singletonComponent;
  }

  @Override
  public ViewModelComponentImpl savedStateHandle(SavedStateHandle handle) {
    this.savedStateHandle = handle;
    return this;
  }

  @Override
  public ViewModelComponentImpl viewModelLifecycle(ViewModelLifecycle lifecycle) {
    this.viewModelLifecycle = lifecycle;
    return this;
  }

  @Override
  public ViewModelComponent build() {
    // Each build() makes a fresh ViewModelFactories, so every ViewModel scope gets its own
    // provider set and map.
    return new ViewModelFactories(component, singletonComponent);
  }
}
