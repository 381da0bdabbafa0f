package app.di;

public final class SingletonComponentImpl extends ActivityComponentBase {
  public final ApplicationComponentImpl application;

  public final SingletonComponentImpl self = this;

  public pj.a_2 componentProvider;

  public SingletonComponentImpl(ApplicationComponentImpl application) {
    this.application = application;
    pj.a_2 provider = new SingletonProvider<>();
    Object uninitialized = vi.a_2.c;
    // Wrap the provider so that it is created only once
    this.componentProvider = !(provider instanceof vi.a_2) ? new vi.a_2<>(provider) : provider;
  }

  @Override
  public final ri.a_2 a() {
    return new ActivityComponentBuilder(application, self);
  }

  @Override
  public final pi.a_2 b() {
    return (pi.a_2) componentProvider.get();
  }

  public static final class SingletonProvider<T> implements pj.a_2<T> {
    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      return (T) (new dagger.hilt.android.internal.managers.c_2.d_2());
    }
  }
}
