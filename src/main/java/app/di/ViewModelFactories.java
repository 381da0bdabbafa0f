/*
 * Supplies Hilt's view-model map. Three class-name keys each map to a ViewModelProvider whose
 * index picks the class to construct. Each get() builds a new instance through a no-argument
 * constructor, so nothing is shared between requests. The map itself is rebuilt on every
 * getHiltViewModelMap() call.
 */
package app.di;

import androidx.lifecycle.ViewModel;

import com.aldarix.app.view.main.split.viewmodel.SplitBarViewModel;
import com.aldarix.app.view.main.viewmodel.MainViewModel;
import com.aldarix.app.view.setting.viewmodel.SettingViewModel;

import dagger.internal.MapBuilder;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelFactories extends ViewModelFactoriesBase {
  /**
   * Indices 0, 1 and 2 must match the cases in ViewModelProvider.get and the keys below. For
   * example, the MainViewModel key leads to provider 0, whose get() returns new MainViewModel().
   */
  public ViewModelProvider mainViewModelProvider = new ViewModelProvider<>(0);

  public ViewModelProvider settingViewModelProvider = new ViewModelProvider<>(1);

  public ViewModelProvider splitBarViewModelProvider = new ViewModelProvider<>(2);

  public ViewModelFactories(ApplicationComponentImpl component,
      SingletonComponentImpl singletonComponent) {
  }

  @Override
  public final Map<String, Provider<ViewModel>> getHiltViewModelMap() {
    // Capacity 3 matches the three entries. Keys must equal the fully qualified class names that
    // ViewModelModule lists, or a lookup by class name finds no provider.
    MapBuilder<String, Provider<ViewModel>> builder = MapBuilder.newMapBuilder(3);
    builder.put("com.aldarix.app.view.main.viewmodel.MainViewModel", mainViewModelProvider);
    builder.put("com.aldarix.app.view.setting.viewmodel.SettingViewModel", settingViewModelProvider);
    builder.put("com.aldarix.app.view.main.split.viewmodel.SplitBarViewModel", splitBarViewModelProvider);
    return builder.build();
  }

  public static final class ViewModelProvider<T> implements Provider<T> {
    public final int index;

    public ViewModelProvider(int index) {
      this.index = index;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      switch (index) {
        case 0: // com.aldarix.app.view.main.viewmodel.MainViewModel
        return (T) (new MainViewModel());

        case 1: // com.aldarix.app.view.setting.viewmodel.SettingViewModel
        return (T) (new SettingViewModel());

        case 2: // com.aldarix.app.view.main.split.viewmodel.SplitBarViewModel
        return (T) (new SplitBarViewModel());

        // An index outside 0 to 2 throws AssertionError carrying that index.
        default: throw new AssertionError(index);
      }
    }
  }
}
