/*
 * Holds four dependencies that the provider factories read: the app, the installations API and two
 * lazy Provider wrappers. The fields are final and set once. The constructor accepts nulls, and a
 * factory checks for null only when its get method is called.
 */
package providers;

import com.google.firebase.installations.FirebaseInstallationsApi;

import com.google.firebase.inject.Provider;

import com.google.firebase.FirebaseApp;

import com.google.android.datatransport.TransportFactory;

import com.google.firebase.remoteconfig.RemoteConfigComponent;

public final class DependencyContainer {
    public final FirebaseApp appInfo;
    public final FirebaseInstallationsApi registry;
    public final Provider<RemoteConfigComponent> taskExecutor;
    public final Provider<TransportFactory> config;

    public DependencyContainer(FirebaseApp appInfo,
                               FirebaseInstallationsApi token,
                               Provider<RemoteConfigComponent> taskExecutor,
                               Provider<TransportFactory> config) {
        this.appInfo = appInfo;
        // The constructor parameter named token is stored in the field named registry, and
        // RegistryProvider returns that field.
        this.registry = token;
        this.taskExecutor = taskExecutor;
        this.config = config;
    }
}
