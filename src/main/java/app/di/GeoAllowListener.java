package app.di;

/** Injector of the application (the Hilt-generated JobkoreApp injector): BaseApplication calls it once in onCreate. */
public interface GeoAllowListener {
  void inject();
}
