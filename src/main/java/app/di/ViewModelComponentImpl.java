package app.di;

import androidx.lifecycle.z_2;

public final class ViewModelComponentImpl implements ri.c_2 {
  public final ApplicationComponentImpl component;

  public final SingletonComponentImpl singletonComponent;

  public z_2 savedStateHandle;

  public ViewModelComponentImpl(ApplicationComponentImpl component,
      SingletonComponentImpl singletonComponent) {
    this.component = component;
    this.singletonComponent = singletonComponent;
  }
}
