package app.di;

public final class ServiceComponentBuilder implements ri.b_2 {
  public final ApplicationComponentImpl component;

  public ServiceComponentBuilder(ApplicationComponentImpl component) {
    this.component = component;
  }
}
