/*
 * Reacts to the end of an in-app message's entry animation: it schedules auto-dismissal when the
 * message needs it, logs, and notifies the holder through onAnimatedIn with its message, view and
 * wrapper. Start and repeat events are ignored.
 */
package app.callback;

import android.view.animation.Animation;

import com.braze.enums.inappmessage.DismissType;
import com.braze.support.BrazeLogger;

public final class InAppMessageAnimationListener implements Animation.AnimationListener {
    public final InAppMessageHolder host;

    public InAppMessageAnimationListener(InAppMessageHolder host) {
        this.host = host;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Auto-dismiss messages are dismissed once their display duration has passed after the
        // entry animation ends.
        if (this.host.inAppMessage.getDismissType() == DismissType.AUTO_DISMISS) {
            this.host.view.postDelayed(this.host::dismiss, this.host.inAppMessage.getDurationInMilliseconds());
        }
        BrazeLogger.d(InAppMessageHolder.TAG, "In-app message animated into view.");

        InAppMessageHolder host = this.host;
        // postDelayed only queues the dismiss, so the holder is notified before that dismiss can
        // run.
        host.onAnimatedIn(host.inAppMessage, host.view, host.viewWrapper);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
