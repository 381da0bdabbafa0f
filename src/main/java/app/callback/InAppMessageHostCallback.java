/*
 * Binds an InAppMessageHolder to MessageHost's callback interface, adding no methods beyond
 * keeping that reference.
 */
package app.callback;

import app.message.MessageHost;

public final class InAppMessageHostCallback implements MessageHost.Callback {
    public final InAppMessageHolder host;

    public InAppMessageHostCallback(InAppMessageHolder host) {
        this.host = host;
    }
}
