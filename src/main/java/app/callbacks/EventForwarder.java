/*
 * Forwards each Braze event to a static handler chosen by the kind fixed at construction: kind 0
 * passes a c5_2 event to e0_2.a, and any other kind passes a y4_2 event to y0_2.a.
 */
package app.callbacks;

import app.device.c5_2;
import app.device.e0_2;
import app.device.y0_2;
import app.device.y4_2;

import com.braze.events.IEventSubscriber;

public final class EventForwarder implements IEventSubscriber {
    public final int kind;
    public final Object target;

    public EventForwarder(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // com.braze.events.IEventSubscriber
    public final void trigger(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                e0_2.a((e0_2) obj2, (c5_2) obj);
                return;
            default:
                y0_2.a((y0_2) obj2, (y4_2) obj);
                return;
        }
    }
}
