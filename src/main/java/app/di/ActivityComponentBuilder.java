/*
 * Builder for the activity-level component. SingletonComponentImpl hands one out per request, and
 * the fluent setter stores the activity. build() returns a new ViewModelModule wired to the same
 * application and retained components.
 */
package app.di;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;

public final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
  public final ApplicationComponentImpl component;

  public final SingletonComponentImpl singletonComponent;

  public Activity activity;

  public ActivityComponentBuilder(ApplicationComponentImpl component,
      SingletonComponentImpl singletonComponent) {
    this.component = component;
    this.singletonComponent = singletonComponent;
  }

  @Override
  public ActivityComponentBuilder activity(Activity activity) {
    this.activity = activity;
    return this;
  }

  @Override
  public ActivityComponent build() {
    // Each build() creates a fresh ViewModelModule; nothing is cached between calls.
    return new ViewModelModule(component, singletonComponent);
  }
}
