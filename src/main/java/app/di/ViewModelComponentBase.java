/*
 * Abstract activity component that ViewModelModule extends. It joins the app's MainActInjector,
 * ResultCallback and ActivityInjector with Hilt's activity component and default view-model
 * factory entry point.
 */
package app.di;

import app.login.handler.ResultCallback;

import app.main.MainActInjector;

import app.view.base.ActivityInjector;

public abstract class ViewModelComponentBase implements MainActInjector,
    ResultCallback,
    ActivityInjector,
    dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
    dagger.hilt.android.components.ActivityComponent,
    dagger.hilt.internal.GeneratedComponent {
}
