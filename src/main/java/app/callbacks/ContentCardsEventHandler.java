/*
 * Routes Braze event callbacks to several receivers from one subscriber class: trigger switches on
 * the kind fixed at construction to decide how to cast both the target and the incoming event.
 * Kinds 0 and 1 forward the event to static handlers on their targets.
 */
package app.callbacks;

import app.device.b5_2;
import app.device.e0_2;

import callback.JsConfirmOkListener;

import com.braze.events.IEventSubscriber;
import com.braze.events.SdkDataWipeEvent;
import com.braze.ui.contentcards.ContentCardsFragment;

public final class ContentCardsEventHandler implements IEventSubscriber {
    public final int kind;
    public final Object target;

    public ContentCardsEventHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // com.braze.events.IEventSubscriber
    public final void trigger(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                e0_2.a((e0_2) obj2, (b5_2) obj);
                return;
            case 1:
                ContentCardsFragment.g((ContentCardsFragment) obj2, (SdkDataWipeEvent) obj);
                return;
            default:
                JsConfirmOkListener jsConfirmOkListener = (JsConfirmOkListener) obj2;
                final SdkDataWipeEvent sdkDataWipeEvent2 = (SdkDataWipeEvent) obj;
                // Any kind other than 0 or 1 lands here and expects an SdkDataWipeEvent; it
                // empties the listener's pending queue and both single-message slots.
                jsConfirmOkListener.pendingMessages.clear();
                jsConfirmOkListener.heldMessage = null;
                jsConfirmOkListener.deferredMessage = null;
                return;
        }
    }
}
