/*
 * Hilt base for activities. It lazily builds one ActivityComponentManager and registers a listener
 * that injects members once a context is available. It also wraps the default ViewModel factory
 * with Hilt's activity factory.
 */
package app.main;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseAct;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltBaseActivity extends BaseAct implements GeneratedComponentManager<Object> {
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    // This uses double-checked locking. Because componentManager is volatile, other threads see a
    // fully built manager, and the lock is taken only while it is still null.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public HiltBaseActivity() {
    addOnContextAvailableListener(new InjectOnContextAvailableListener(this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
