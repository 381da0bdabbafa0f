package app.di;

import android.app.Application;

import com.aldarix.app.JobkoreApp;

public abstract class BaseApplication extends Application
    implements ui.b_2 {
  public final dagger.hilt.android.internal.managers.d_2 componentManager =
      new dagger.hilt.android.internal.managers.d_2(new dagger.hilt.android.internal.managers.e_2() {
        @Override
        public Object get() {
          return new ApplicationComponentImpl(new ti.a_2(BaseApplication.this));
        }
      });

  @Override
  public final Object e() {
    return componentManager.e();
  }

  public boolean injected = false;

  @Override
  public void onCreate() {
    // Inject only once
    if (!injected) {
      injected = true;
      GeoAllowListener injector = (GeoAllowListener) componentManager.e();
      JobkoreApp app = (JobkoreApp) this;
      injector.inject();
    }
    super.onCreate();
  }
}
