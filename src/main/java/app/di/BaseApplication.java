/*
 * Base Application that owns the root component. The ApplicationComponentManager creates an
 * ApplicationComponentImpl from the supplier on first request, and generatedComponent() returns
 * it. onCreate runs injection once and only then calls super.onCreate, so injection happens before
 * the rest of application startup.
 */
package app.di;

import android.app.Application;

import com.aldarix.app.JobkoreApp;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseApplication extends Application
    implements GeneratedComponentManager<Object> {
  public final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
          return new ApplicationComponentImpl(new ApplicationContextModule(BaseApplication.this));
        }
      });

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  /**
   * Guards against a second injection if onCreate runs again on this instance.
   */
  public boolean injected = false;

  @Override
  public void onCreate() {
    // Inject only once
    if (!injected) {
      injected = true;
      GeoAllowListener injector = (GeoAllowListener) componentManager.generatedComponent();
      // The cast requires the concrete subclass to be a JobkoreApp; otherwise onCreate throws
      // ClassCastException.
      JobkoreApp app = (JobkoreApp) this;
      injector.inject();
    }
    super.onCreate();
  }
}
