/*
 * BaseHiltActivity's constructor registers this listener, and onContextAvailable uses the
 * activity's injected flag to call the component's onResult once, when the context first becomes
 * available.
 */
package app.login.handler;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.aldarix.app.view.setting.TestActivity;

public final class ActivityContextListener implements OnContextAvailableListener {
    public final BaseHiltActivity host;

    @Override
    public final void onContextAvailable(Context context) {
        BaseHiltActivity activity = this.host;
        // Runs the component injection only once per activity.
        if (!activity.injected) {
            activity.injected = true;
            ResultCallback callback = (ResultCallback) activity.generatedComponent();
            // This cast needs the host to be a TestActivity; any other subclass fails here before
            // onResult runs.
            TestActivity testActivity = (TestActivity) activity;
            callback.onResult();
        }
    }

    public ActivityContextListener(BaseHiltActivity host) {
        this.host = host;
    }
}
