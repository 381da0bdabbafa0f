/*
 * RxJava error consumer for the start handshake: it passes the Throwable, the activity and the
 * caller's listener to ErrorHelper.reportError, with a tag and code picked by kind.
 */
package app.launch;

import app.base.BaseAct;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class StartErrorHandler implements Consumer {
    public final int kind;

    // fields
    public final BaseAct act;
    public final BaseAct.IntegerCallback errorListener;

    public StartErrorHandler(BaseAct act, BaseAct.IntegerCallback errorListener, int kind) {
        this.kind = kind;

        this.act = act;
        this.errorListener = errorListener;
    }

    @Override
    public final void accept(Object obj) {
        // Kind 0, used for the app-number request, reports App/AppNoCreate with 1001; any other
        // kind, such as the 1 used for app start, reports App/App_Start with 1002.
        switch (kind) {
            case 0: {
        BaseAct baseAct = this.act;
        BaseAct.IntegerCallback integerCallback = this.errorListener;
        Throwable they = (Throwable) obj;
        Intrinsics.checkNotNullParameter(baseAct, "$act");
        Intrinsics.checkNotNullParameter(integerCallback, "$errorListener");
        Intrinsics.checkNotNullExpressionValue(they, "it");
        String str2 = "AppNoCreate";
        // The concatenation yields App/AppNoCreate; the caller's errorListener is passed through
        // unchanged.
        app.net.errors.ErrorHelper.reportError(they, baseAct, "App/" + str2, 1001, integerCallback);
                return;
            }
            default: {
        BaseAct baseAct = this.act;
        BaseAct.IntegerCallback integerCallback2 = this.errorListener;
        Throwable they2 = (Throwable) obj;
        Intrinsics.checkNotNullParameter(baseAct, "$act");
        Intrinsics.checkNotNullParameter(integerCallback2, "$errorListener");
        Intrinsics.checkNotNullExpressionValue(they2, "it");
            String str = "App_Start";
        app.net.errors.ErrorHelper.reportError(they2, baseAct, "App/" + str, 1002, integerCallback2);
                return;
            }
        }
    }
}
