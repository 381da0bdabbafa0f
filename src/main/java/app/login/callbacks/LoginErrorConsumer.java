/*
 * Rx error handler for login requests. It reports the throwable to the API error log under the
 * "App/Login" tag, then passes it to the activity together with the reopen and fromSocial flags
 * captured at construction.
 */
package app.login.callbacks;

import com.aldarix.app.view.login.LoginAct;

import app.net.errors.ErrorHelper;
import kotlin.jvm.internal.Intrinsics;
import app.log.Logger2;
import io.reactivex.functions.Consumer;

public final class LoginErrorConsumer implements Consumer {

    public final LoginAct activity;
    public final boolean reopen;
    public final boolean fromSocial;

    public LoginErrorConsumer(LoginAct activity, boolean reopen, boolean fromSocial) {
        this.activity = activity;
        this.reopen = reopen;
        this.fromSocial = fromSocial;
    }

    @Override
    public final void accept(Object obj) {
        LoginAct act = activity;
        boolean reopen = this.reopen;
        boolean fromSocial = this.fromSocial;
        // The Rx error callback arrives as Object; anything other than a Throwable fails this cast
        // before the try block, so the exception is not logged here.
        Throwable error = (Throwable) obj;

        LoginAct.InstanceAccessor accessor = LoginAct.accessor;
        Intrinsics.checkNotNullParameter(act, "this$0");
        try {
            Intrinsics.checkNotNullExpressionValue(error, "it");
            ErrorHelper.sendApiError(error, "App/Login");
            act.postErrorToUi(error, reopen, fromSocial);
        } catch (Exception ex) {
            Logger2.instance.logException(ex);
        }
    }
}
