/*
 * Runs Hilt injection for a BaseActivity once its context becomes available, by fetching its
 * generated component as an ActivityInjector and calling inject.
 */
package app.view.base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.aldarix.app.view.sub.SubAct;

public final class ContextAvailableListener implements OnContextAvailableListener {
    public final BaseActivity activity;

    public ContextAvailableListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        BaseActivity baseActivity = this.activity;

        // The flag is set before injecting, so later callbacks skip this block.
        if (!baseActivity.injected) {
            baseActivity.injected = true;

            ActivityInjector injector = (ActivityInjector) baseActivity.generatedComponent();
            // 주입 대상은 SubAct 자신
            SubAct subAct = (SubAct) baseActivity;
            injector.inject();
        }
    }
}
