/*
 * Keeps the InAppMessageHolder it serves as ActionHandler callback; declares no methods of its
 * own.
 */
package app.callback;

import app.message.ActionHandler;

public final class InAppMessageActionCallback implements ActionHandler.Callback {
    public final InAppMessageHolder host;

    public InAppMessageActionCallback(InAppMessageHolder host) {
        this.host = host;
    }
}
