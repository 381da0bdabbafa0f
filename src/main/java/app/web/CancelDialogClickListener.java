/*
 * Cancel-button handler shared by two dialogs and chosen by kind. Kind 0 serves the
 * certificate-error dialog: it cancels the SslErrorHandler and closes the host when it is an
 * OutLinkAct. Any other kind serves a JavaScript dialog and cancels its JsResult. target and
 * payload hold different types per kind and are cast only in onClick.
 */
package app.web;

import android.content.DialogInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;

import app.base.BaseAct;

import com.aldarix.app.view.outlink.OutLinkAct;

import kotlin.jvm.internal.Intrinsics;

public final class CancelDialogClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final Object payload;
    public final int kind;
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Kind 0 expects target to be an SslErrorHandler and payload an SslErrorClient. Other
        // kinds expect a CustomWebChromeClient and a JsResult. A mismatched type throws
        // ClassCastException at the cast.
        switch (kind) {
            case 0: {
                SslErrorHandler handler = (SslErrorHandler)target;
                UrlWebViewClient this_ = (SslErrorClient)payload;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                try {
                    if (handler != null) {
                        handler.cancel();
                    }
                    if (dialog != null) {
                        // On a finishing activity the method returns here, leaving the dialog and
                        // activity alone; the handler has already been cancelled above.
                        if (this_.activity.isFinishing()) {
                            return;
                        }
                        dialog.dismiss();
                        // Only an OutLinkAct is closed after cancelling; any other activity just
                        // loses the dialog.
                        boolean bl = this_.activity instanceof OutLinkAct;
                        BaseAct act = null;
                        if (bl) {
                            act = (OutLinkAct)this_.activity;
                        }
                        if (act != null) {
                            act.finishWithAnim(-1);
                        }
                    }
                }
                catch (Exception e) {
                    // Do nothing.
                }
                break;
            }
            default: {
                CustomWebChromeClient this_2 = (CustomWebChromeClient)target;
                JsResult result = (JsResult)payload;
                Intrinsics.checkNotNullParameter(this_2, "this$0");
                Intrinsics.checkNotNullParameter(result, "$result");
                if (dialog != null && !this_2.activity.isFinishing()) {
                    dialog.dismiss();
                }
                // cancel() runs whether or not the dialog was dismissed, so the page's waiting
                // JavaScript alert or confirm call always receives an answer.
                result.cancel();
                break;
            }
        }
    }

    /**
     * The constructor only stores the values; their types are checked by the casts at click time.
     */
    public CancelDialogClickListener(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
}
