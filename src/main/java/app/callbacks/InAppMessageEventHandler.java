/*
 * Braze subscriber whose kind, fixed at construction, picks how trigger treats its target and
 * event: kind 0 forwards a k4_2 event to e0_2.a, and every other kind hands an in-app message to a
 * JsConfirmOkListener.
 */
package app.callbacks;

import app.device.e0_2;
import app.device.k4_2;

import callback.JsConfirmOkListener;

import com.braze.events.IEventSubscriber;
import com.braze.events.InAppMessageEvent;

public final class InAppMessageEventHandler implements IEventSubscriber {
    public final int kind;
    public final Object target;

    public InAppMessageEventHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // com.braze.events.IEventSubscriber
    public final void trigger(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                e0_2.a((e0_2) obj2, (k4_2) obj);
                return;
            default:
                JsConfirmOkListener jsConfirmOkListener = (JsConfirmOkListener) obj2;
                final InAppMessageEvent inAppMessageEvent = (InAppMessageEvent) obj;
                // Only the message carried by the event is passed on; the event wrapper itself is
                // not kept.
                jsConfirmOkListener.handleInAppMessage(inAppMessageEvent.getInAppMessage());
                return;
        }
    }
}
