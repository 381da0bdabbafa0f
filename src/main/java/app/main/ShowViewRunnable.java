/*
 * Runnable with two jobs on a MainAct. Index 0 makes the card view visible, and any other index
 * hands a MainActRunnable with index 2 to the UI thread.
 */
package app.main;

import android.view.View;
import com.aldarix.app.view.main.MainAct;

import app.databinding.MainBaseBinding;

public final class ShowViewRunnable implements Runnable {
    public final MainAct activity;
    public final int index;

    public ShowViewRunnable(MainAct mainAct, int index) {
        this.index = index;
        this.activity = mainAct;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                MainBaseBinding binding = this.activity.mViewDataBinding;
                binding.cardView.setVisibility(View.VISIBLE);
                return;
            default:
                // runOnUiThread runs the Runnable immediately when already on the UI thread, and
                // otherwise queues it.
                this.activity.runOnUiThread(new MainActRunnable(this.activity, 2));
                return;
        }
    }
}
