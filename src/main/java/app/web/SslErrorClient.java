package app.web;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import androidx.appcompat.app.AlertController;

import app.base.BaseAct;
import app.log.Logger2;
import app.main.tab.MainTabFragment;

import com.aldarix.app.R;
import com.aldarix.app.view.outlink.OutLinkAct;

import r9.h2_2;

public final class SslErrorClient extends UrlWebViewClient {
    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        h2_2.r(view, "view");
        h2_2.r(error, "error");
        try {
            if (!this.activity.isFinishing()) {
                String strMsg;
                String title = this.activity.getString(R.string.ssl_certificate_error_title);
                h2_2.q(title, "act.getString(R.string.s\u2026_certificate_error_title)");
                switch (error.getPrimaryError()) {
                    case SslError.SSL_IDMISMATCH: {
                        strMsg = this.activity.getString(R.string.ssl_certificate_error_msg3);
                        h2_2.q(strMsg, "act.getString(R.string.ssl_certificate_error_msg3)");
                        break;
                    }
                    case SslError.SSL_EXPIRED: {
                        strMsg = this.activity.getString(R.string.ssl_certificate_error_msg2);
                        h2_2.q(strMsg, "act.getString(R.string.ssl_certificate_error_msg2)");
                        break;
                    }
                    case SslError.SSL_UNTRUSTED: {
                        strMsg = this.activity.getString(R.string.ssl_certificate_error_msg1);
                        h2_2.q(strMsg, "act.getString(R.string.ssl_certificate_error_msg1)");
                        break;
                    }
                    case SslError.SSL_NOTYETVALID: {
                        strMsg = this.activity.getString(R.string.ssl_certificate_error_msg4);
                        h2_2.q(strMsg, "act.getString(R.string.ssl_certificate_error_msg4)");
                        break;
                    }
                    default: {
                        strMsg = title;
                        break;
                    }
                }
                strMsg = strMsg + ' ' + this.activity.getString(R.string.ssl_certificate_error_continue);
                BaseAct act = this.activity;
                h2_2.r(act, "context");
                String posiBtnText = this.activity.getString(R.string.contin);
                h2_2.q(posiBtnText, "act.getString(R.string.contin)");
                String negaBtnText = this.activity.getString(R.string.cancel);
                androidx.appcompat.app.b_2.a_2 b = new androidx.appcompat.app.b_2.a_2(act);
                DialogClickListener listenerP = new DialogClickListener(handler, this, 0);
                CancelDialogClickListener listenerN = new CancelDialogClickListener(handler, this, 0);

                h2_2.r(strMsg, "message");
                h2_2.r(strMsg, "message");
                AlertController.b_2 p = b.a;
                p.e = null;
                p.n = false;
                p.g = strMsg;
                p.h = posiBtnText;
                p.i = listenerP;
                p.l = null;
                p.m = null;
                p.j = negaBtnText;
                p.k = listenerN;
                androidx.appcompat.app.b_2 dialog = b.b();
                dialog.setCancelable(false);
            }
        }
        catch (Exception e) {
            Logger2.INSTANCE.logException(e);
            h2_2.p(handler);
            handler.cancel();
        }
    }

    public SslErrorClient(OutLinkAct activity, MainTabFragment fragment) {
        super(activity, fragment);
    }
}
