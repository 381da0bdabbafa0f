/*
 * When a dialog is cancelled, passes null to the pending file-path callback held in DownloadHelper
 * and clears that static field. A second cancel then finds nothing to answer.
 */
package app.web;

import android.content.DialogInterface;
import android.webkit.ValueCallback;

import app.link.DownloadHelper;

public final class FileChooserCancelListener implements DialogInterface.OnCancelListener {
    public static final FileChooserCancelListener instance = new FileChooserCancelListener();
    @Override
    public final void onCancel(DialogInterface dialog) {
        DownloadHelper uploadHelper = DownloadHelper.INSTANCE;
        ValueCallback filePathCallback = DownloadHelper.filePathCallback;
        // The null check skips the call when no request is pending or an earlier handler already
        // answered it.
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            DownloadHelper.filePathCallback = null;
        }
    }
}
