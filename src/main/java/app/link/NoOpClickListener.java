/*
 * A button listener that does nothing; the shared instance gives a button no action beyond the
 * dismissal AlertDialog performs itself.
 */
package app.link;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {

    public static final NoOpClickListener instance = new NoOpClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // intentionally empty
    }
}
