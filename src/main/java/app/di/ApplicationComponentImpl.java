/*
 * Root component created by BaseApplication. It keeps the ApplicationContextModule so the
 * Application can be looked up later, and it hands out service and retained-component builders.
 */
package app.di;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

public final class ApplicationComponentImpl extends ApplicationComponentBase {
  public final ApplicationContextModule module;

  /**
   * self lets the builder and the lambda below reach this instance.
   */
  public final ApplicationComponentImpl self = this;

  public ApplicationComponentImpl(ApplicationContextModule module) {
    this.module = module;
  }

  @Override
  public final void inject() {
  }

  @Override
  public final ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceComponentBuilder(self);
  }

  @Override
  public final dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // Each build() of the returned builder creates a new SingletonComponentImpl, so every retained
    // scope gets its own.
    return () -> new SingletonComponentImpl(self);
  }
}
