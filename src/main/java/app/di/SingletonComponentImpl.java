/*
 * Retained component created on each build of ApplicationComponentImpl's retained builder. It
 * hands out activity builders and one ActivityRetainedLifecycle per instance. The lifecycle comes
 * from componentProvider, a DoubleCheck around SingletonProvider. The first
 * getActivityRetainedLifecycle() call therefore creates a RetainedLifecycleImpl, and later calls
 * return that same object.
 */
package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class SingletonComponentImpl extends ActivityComponentBase {
  public final ApplicationComponentImpl application;

  public final SingletonComponentImpl self = this;

  public Provider componentProvider;

  public SingletonComponentImpl(ApplicationComponentImpl application) {
    this.application = application;
    // SingletonProvider builds a new lifecycle on every get(); only the DoubleCheck wrapper makes
    // it one per component instance.
    Provider provider = new SingletonProvider<>();
    // Wrap the provider so that it is created only once
    this.componentProvider = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
  }

  @Override
  public final dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
    // A new builder per call, carrying both the application component and this retained component.
    return new ActivityComponentBuilder(application, self);
  }

  @Override
  public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return (ActivityRetainedLifecycle) componentProvider.get();
  }

  public static final class SingletonProvider<T> implements Provider<T> {
    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      return (T) (new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl());
    }
  }
}
