/*
 * Dialog button listener that dismisses whichever dialog it is attached to; one shared stateless
 * instance serves every use.
 */
package app.announce.ui;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    final public static DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
