package binding;

import com.aldarix.app.data.CommonJson;

import io.reactivex.functions.Consumer;

/**
 * Result handler of the share screens' SNS_ok log, one instance per kind, like the handlers in
 * app/callbacks2. LINE_SHARE_SUCCESS takes the LINE share's answer: nothing waits on it, so it is
 * dropped.
 */
public final class OutLinkActBinding implements Consumer<Object> {

    public static final OutLinkActBinding LINE_SHARE_SUCCESS = new OutLinkActBinding(0);

    public final int kind;

    public OutLinkActBinding(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            default: {
                CommonJson json = (CommonJson) value;
                break;
            }
        }
    }
}
