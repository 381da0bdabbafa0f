/*
 * Positive-button handler mirroring CancelDialogClickListener. Kind 0 ends the certificate-error
 * dialog, and any other kind confirms a JavaScript dialog's JsResult. Unlike the cancel handler,
 * it never finishes the activity.
 */
package app.web;

import android.content.DialogInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;

import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final Object payload;
    public final int kind;
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                SslErrorHandler handler = (SslErrorHandler)target;
                UrlWebViewClient this_ = (SslErrorClient)payload;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                try {
                    if (handler != null) {
                        // A certificate that failed validation is never let through: the load is
                        // cancelled whichever button closes the dialog.
                        handler.cancel();
                    }
                    if (dialog != null) {
                        // Dismissal is skipped on a finishing activity, while the handler above
                        // has been cancelled in either case.
                        if (!this_.activity.isFinishing()) {
                            dialog.dismiss();
                        }
                    }
                } catch (Exception e) {
                    // Do nothing.
                }
                break;
            default:
                CustomWebChromeClient this_2 = (CustomWebChromeClient)target;
                JsResult result = (JsResult)payload;
                Intrinsics.checkNotNullParameter(this_2, "this$0");
                Intrinsics.checkNotNullParameter(result, "$result");
                if (dialog != null && !this_2.activity.isFinishing()) {
                    dialog.dismiss();
                }
                // confirm() answers the page's JavaScript dialog as accepted, and it runs whether
                // or not the dialog was dismissed.
                result.confirm();
                break;
        }
    }

    /**
     * Fields are only stored here; onClick casts them according to kind.
     */
    public DialogClickListener(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
}
