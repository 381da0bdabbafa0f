/*
 * Activity component built by ActivityComponentBuilder. getHiltInternalFactoryFactory gathers the
 * view-model class names into a set, creates a new ViewModelComponentImpl, and passes both to
 * Hilt's InternalFactoryFactory. The injection and result hooks have empty bodies.
 */
package app.di;

import android.app.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;

public final class ViewModelModule extends ViewModelComponentBase {
  public final ApplicationComponentImpl component;

  public final SingletonComponentImpl singletonComponent;

  public ViewModelModule(ApplicationComponentImpl component,
      SingletonComponentImpl singletonComponent) {
    this.component = component;
    this.singletonComponent = singletonComponent;
  }

  @Override
  public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // The module must supply a non-null Application; otherwise requireNonNull throws
    // NullPointerException with the given message.
    Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.module);
    Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
    // These names must match the keys in ViewModelFactories.getHiltViewModelMap exactly.
    ArrayList list = new ArrayList<>(3);
    list.add("com.aldarix.app.view.main.viewmodel.MainViewModel");
    list.add("com.aldarix.app.view.setting.viewmodel.SettingViewModel");
    list.add("com.aldarix.app.view.main.split.viewmodel.SplitBarViewModel");
    // The list size selects the set: 0 gives emptySet, 1 gives a singleton, and more gives an
    // unmodifiable HashSet. With three names the last branch applies.
    Set set = list.isEmpty() ? Collections.emptySet()
        : list.size() == 1 ? Collections.singleton(list.get(0))
        : Collections.unmodifiableSet(new HashSet<>(list));
    // A new ViewModelComponentImpl is made per call, sharing this module's application and
    // retained components.
    ViewModelComponentImpl viewModelComponent = new ViewModelComponentImpl(component, singletonComponent);
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(set, viewModelComponent);
  }

  @Override
  public final void injectMembers() {
  }

  @Override
  public final void onResult() {
  }

  @Override
  public final void inject() {
  }
}
