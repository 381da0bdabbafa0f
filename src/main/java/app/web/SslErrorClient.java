/*
 * Handles certificate errors in a WebView by showing a non-cancelable alert whose text depends on
 * the primary error. Its continue and cancel buttons are wired to DialogClickListener and
 * CancelDialogClickListener with kind 0, each given the SslErrorHandler and this client. On a
 * finishing activity no dialog is shown and the load is cancelled at once. Any exception while
 * building the dialog also cancels it.
 */
package app.web;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import app.base.BaseAct;
import app.log.Logger2;
import app.main.tab.MainTabFragment;

import com.aldarix.app.R;
import com.aldarix.app.view.outlink.OutLinkAct;

import kotlin.jvm.internal.Intrinsics;

public final class SslErrorClient extends UrlWebViewClient {
    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(error, "error");
        try {
            // A finishing activity cannot host a dialog, so the handler is settled below without
            // asking.
            if (!this.activity.isFinishing()) {
                String strMsg;
                String title = this.activity.getString(R.string.ssl_certificate_error_title);
                Intrinsics.checkNotNullExpressionValue(title, "act.getString(R.string.s\u2026_certificate_error_title)");
                // Each of the four handled primary errors maps to its own message string; any
                // other code falls back to the title text as the message.
                switch (error.getPrimaryError()) {
                    case SslError.SSL_IDMISMATCH: {
                        strMsg = this.activity.getString(R.string.ssl_certificate_error_msg3);
                        Intrinsics.checkNotNullExpressionValue(strMsg, "act.getString(R.string.ssl_certificate_error_msg3)");
                        break;
                    }
                    case SslError.SSL_EXPIRED: {
                        strMsg = this.activity.getString(R.string.ssl_certificate_error_msg2);
                        Intrinsics.checkNotNullExpressionValue(strMsg, "act.getString(R.string.ssl_certificate_error_msg2)");
                        break;
                    }
                    case SslError.SSL_UNTRUSTED: {
                        strMsg = this.activity.getString(R.string.ssl_certificate_error_msg1);
                        Intrinsics.checkNotNullExpressionValue(strMsg, "act.getString(R.string.ssl_certificate_error_msg1)");
                        break;
                    }
                    case SslError.SSL_NOTYETVALID: {
                        strMsg = this.activity.getString(R.string.ssl_certificate_error_msg4);
                        Intrinsics.checkNotNullExpressionValue(strMsg, "act.getString(R.string.ssl_certificate_error_msg4)");
                        break;
                    }
                    default: {
                        strMsg = title;
                        break;
                    }
                }
                // The continue prompt is appended after a single space, giving message, space,
                // prompt.
                strMsg = strMsg + ' ' + this.activity.getString(R.string.ssl_certificate_error_continue);
                BaseAct act = this.activity;
                Intrinsics.checkNotNullParameter(act, "context");
                String posiBtnText = this.activity.getString(R.string.contin);
                Intrinsics.checkNotNullExpressionValue(posiBtnText, "act.getString(R.string.contin)");
                String negaBtnText = this.activity.getString(R.string.cancel);
                AlertDialog.Builder b = new AlertDialog.Builder(act);
                // Both listeners get kind 0, which selects their certificate branch. The handler
                // is passed as target and this client as payload, matching the casts in those
                // classes.
                DialogClickListener listenerP = new DialogClickListener(handler, this, 0);
                CancelDialogClickListener listenerN = new CancelDialogClickListener(handler, this, 0);
                Intrinsics.checkNotNullParameter(strMsg, "message");
                // With cancelable false, back presses and outside taps do not close the dialog, so
                // the handler is settled through one of the two buttons. The title is left empty,
                // and the title string appears only as the fallback message.
                b.setTitle(null).setCancelable(false).setMessage(strMsg)
                        .setPositiveButton(posiBtnText, listenerP).setNeutralButton(null, null)
                        .setNegativeButton(negaBtnText, listenerN);
                AlertDialog dialog = b.show();
                // The flag is applied again to the shown dialog as well as through the builder.
                dialog.setCancelable(false);
            } else {
                handler.cancel();
            }
        }
        catch (Exception e) {
            Logger2.INSTANCE.logException(e);
            // A null handler makes checkNotNull throw from inside this catch, so that exception
            // leaves the method.
            Intrinsics.checkNotNull(handler);
            handler.cancel();
        }
    }

    /**
     * Passes the hosting OutLinkAct and the tab fragment straight to UrlWebViewClient.
     */
    public SslErrorClient(OutLinkAct activity, MainTabFragment fragment) {
        super(activity, fragment);
    }
}
