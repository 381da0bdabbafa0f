/*
 * Performs one-time member injection for a HiltBaseActivity when its context becomes available,
 * using the activity's generated component as a MainActInjector.
 */
package app.main;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.aldarix.app.view.main.MainAct;

import dagger.hilt.internal.UnsafeCasts;

public final class InjectOnContextAvailableListener implements OnContextAvailableListener {
  public final HiltBaseActivity activity;

  public InjectOnContextAvailableListener(HiltBaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    if (activity.injected) {
      return;
    }
    // The flag is set before injecting, so a repeated context callback returns early.
    activity.injected = true;
    MainActInjector injector = ((MainActInjector) activity.generatedComponent());
    MainAct act = UnsafeCasts.unsafeCast(activity);
    injector.injectMembers();
  }
}
