package app.di;

import android.app.Activity;

public final class ActivityComponentBuilder implements ri.a_2 {
  public final ApplicationComponentImpl component;

  public final SingletonComponentImpl singletonComponent;

  public Activity activity;

  public ActivityComponentBuilder(ApplicationComponentImpl component,
      SingletonComponentImpl singletonComponent) {
    this.component = component;
    this.singletonComponent = singletonComponent;
  }
}
