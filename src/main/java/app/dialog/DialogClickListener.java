package app.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Positive button of a one-button alert; kind 5 (payment app missing) also opens the store page of
 * the ISP payment app, other kinds only close the alert.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (dialog != null) dialog.dismiss();
        if (kind == 5) {
            app.web.UrlWebViewClient client = (app.web.UrlWebViewClient) target;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=ispmobile"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            client.activity.startActivity(intent);
        }
    }
}
