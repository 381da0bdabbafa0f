package app.view.base;

/** Members-injection entry of the activity component, as the Hilt compiler generates it for SubAct. */
public interface ActivityInjector {
    void inject();
}
