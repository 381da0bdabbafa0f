package app.di;

import androidx.lifecycle.g0_2;

import com.aldarix.app.view.main.split.viewmodel.SplitBarViewModel;
import com.aldarix.app.view.main.viewmodel.MainViewModel;
import com.aldarix.app.view.setting.viewmodel.SettingViewModel;

import h.q_2;

import java.util.Collections;
import java.util.Map;

public final class ViewModelFactories extends ViewModelFactoriesBase {
  public ViewModelProvider mainViewModelProvider = new ViewModelProvider<>(0);

  public ViewModelProvider settingViewModelProvider = new ViewModelProvider<>(1);

  public ViewModelProvider splitBarViewModelProvider = new ViewModelProvider<>(2);

  public ViewModelFactories(ApplicationComponentImpl component,
      SingletonComponentImpl singletonComponent) {
  }

  @Override
  public final Map<String, pj.a_2<g0_2>> a() {
    q_2 builder = new q_2();
    builder.g("com.aldarix.app.view.main.viewmodel.MainViewModel", mainViewModelProvider);
    builder.g("com.aldarix.app.view.setting.viewmodel.SettingViewModel", settingViewModelProvider);
    builder.g("com.aldarix.app.view.main.split.viewmodel.SplitBarViewModel", splitBarViewModelProvider);
    return ((Map) builder.a).isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap((Map) builder.a);
  }

  public static final class ViewModelProvider<T> implements pj.a_2<T> {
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

        default: throw new AssertionError(index);
      }
    }
  }
}
