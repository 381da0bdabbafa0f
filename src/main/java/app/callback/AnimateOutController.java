/*
 * Sets the animate-out flag on the host's in-app message and refreshes it; host must be an
 * InAppMessageHolder or the cast throws.
 */
package app.callback;

@Deprecated
public final class AnimateOutController {
    public final InAppMessageController host;

    public AnimateOutController(InAppMessageController host) {
        this.host = host;
    }

    public final void updateAnimateOut(boolean animateOut) {
        InAppMessageHolder inAppMessageHolder = (InAppMessageHolder)this.host;
        inAppMessageHolder.inAppMessage.setAnimateOut(animateOut);
        inAppMessageHolder.refresh();
    }
}
