/*
 * A cancel listener that does nothing; the shared instance lets a dialog be cancelled with no side
 * effect.
 */
package app.link;

import android.content.DialogInterface;

public final class NoOpCancelListener implements DialogInterface.OnCancelListener {

    public static final NoOpCancelListener instance = new NoOpCancelListener();

    @Override
    public final void onCancel(DialogInterface dialog) {
        // intentionally empty
    }
}
