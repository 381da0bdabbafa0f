/*
 * Abstract application-level component that ApplicationComponentImpl extends, combining the app's
 * GeoAllowListener injector with Hilt's service and retained-component builder entry points.
 */
package app.di;

public abstract class ApplicationComponentBase implements GeoAllowListener,
    dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint,
    dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    dagger.hilt.internal.GeneratedComponent {
}
