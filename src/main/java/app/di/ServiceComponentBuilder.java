/*
 * Builder for service components handed out by ApplicationComponentImpl. service(...) must be
 * called before build(), which then returns a new empty ServiceComponent.
 */
package app.di;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;

public final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
  public final ApplicationComponentImpl component;

  public Service service;

  public ServiceComponentBuilder(ApplicationComponentImpl component) {
    this.component = component;
  }

  @Override
  public ServiceComponentBuilder service(Service service) {
    this.service = service;
    return this;
  }

  @Override
  public ServiceComponent build() {
    // checkBuilderRequirement throws IllegalStateException when no service was set.
    dagger.internal.Preconditions.checkBuilderRequirement(service, Service.class);
    return new ServiceComponent() {};
  }
}
