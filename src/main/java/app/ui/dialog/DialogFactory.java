/*
 * Builds and immediately shows non-cancelable, untitled AlertDialogs in the stored context.
 * createConfirmDialog supplies fixed Korean labels for the positive and negative buttons and
 * delegates to createDialog. createDialog passes null for the neutral button and delegates to
 * createFullDialog, which builds the dialog.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;


import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class DialogFactory implements Serializable {

    public Context context;

    public DialogFactory(Context context) {
        this.context = context;
    }

    public final androidx.appcompat.app.AlertDialog createConfirmDialog(String message, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        // message must be non-null; a null message throws here, before any dialog is built.
        Intrinsics.checkNotNullParameter(message, "message");
        return createDialog(message, "확인", "취소", positiveListener, negativeListener);
    }

    public final androidx.appcompat.app.AlertDialog createDialog(String message, String positiveButtonText, String negativeButtonText, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        Intrinsics.checkNotNullParameter(message, "message");
        return createFullDialog(message, positiveButtonText, null, negativeButtonText, positiveListener, null, negativeListener);
    }

    public final androidx.appcompat.app.AlertDialog createFullDialog(String message, String positiveButtonText, String neutralButtonText, String negativeButtonText, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener neutralListener, DialogInterface.OnClickListener negativeListener) {
        Intrinsics.checkNotNullParameter(message, "message");
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        // With setCancelable(false), the back key and outside taps do not close the dialog, so
        // only a button closes it. A null button text leaves that button out, which is how
        // createDialog drops the neutral one.
        builder.setTitle(null).setCancelable(false).setMessage(message)
                .setPositiveButton(positiveButtonText, positiveListener)
                .setNeutralButton(neutralButtonText, neutralListener)
                .setNegativeButton(negativeButtonText, negativeListener);
        // show() displays the dialog and returns it, so callers receive a dialog that is already
        // visible.
        return builder.show();
    }
}
