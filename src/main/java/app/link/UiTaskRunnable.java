/*
 * Runs one of two UI tasks for a BaseAct, chosen by the mode given at construction. Mode 0 shows a
 * long toast announcing a file download. Any other mode passes an ActivityRunnable with argument 4
 * to runOnUiThread, which runs it at once when already on the UI thread and queues it otherwise.
 */
package app.link;

import android.widget.Toast;

import app.base.BaseAct;
import app.ripple.ActivityRunnable;
import com.aldarix.app.R;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable bound to a BaseAct. Mode 0 shows the file-download toast; any
 * other mode posts an ActivityRunnable to the activity's UI thread.
 */
public final class UiTaskRunnable implements Runnable {
    public final BaseAct activity;
    public final int mode;

    public UiTaskRunnable(BaseAct runnableArg, int mode) {
        this.mode = mode;
        this.activity = runnableArg;
    }

    @Override
    public final void run() {
        BaseAct baseAct = this.activity;
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(baseAct, "$act");
                try {
                    Toast downloadToast = Toast.makeText(baseAct.getApplicationContext(),
                            (CharSequence) baseAct.getString(R.string.file_downloading_toast_msg),
                            Toast.LENGTH_LONG);
                    // The toast is kept in the shared DownloadHelper.toast field, so it stays
                    // reachable after run returns; any exception while creating or showing it is
                    // dropped.
                    DownloadHelper.toast = downloadToast;

                    if (downloadToast != null) {
                        downloadToast.show();
                    }

                } catch (Exception exception) {
                    // toast failures are ignored
                }

                break;

            default:
                Intrinsics.checkNotNullParameter(baseAct, "this$0");
                baseAct.runOnUiThread(new ActivityRunnable(baseAct, 4));
                break;
        }
    }

}
