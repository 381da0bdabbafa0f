package app.main;

/** An injector for {@link MainAct} */
public interface MainActInjector {
  /**
   * Injects MainAct members; reached by casting the activity's generated component.
   */
  void injectMembers();
}
