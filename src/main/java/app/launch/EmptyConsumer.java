/*
 * Consumer whose accept only casts its argument, to Throwable for kind 0 and to CommonJson for any
 * other kind, and does nothing more; the two shared instances cover both kinds.
 */
package app.launch;

import com.aldarix.app.data.CommonJson;

import io.reactivex.functions.Consumer;

public final class EmptyConsumer implements Consumer {
    public final int kind;

    // static instances
    public static final EmptyConsumer errorInstance = new EmptyConsumer(0);
    public static final EmptyConsumer jsonInstance = new EmptyConsumer(1);

    public EmptyConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        // An argument of the wrong type throws ClassCastException from the cast.
        switch (kind) {
            case 0: {
                // empty error consumer
                Throwable throwable = (Throwable) obj;
            }
                break;

            default: {
                // empty json consumer
                CommonJson json = (CommonJson) obj;
            }
                break;
        }
    }
}
