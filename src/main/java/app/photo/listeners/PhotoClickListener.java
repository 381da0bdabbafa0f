/*
 * Click handler for a PhotoViewAct. Mode 0 opens an image picker whose result returns under the
 * activity's requestCodePick, and any other mode behaves like the back button.
 */
package app.photo.listeners;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.aldarix.app.view.photo.PhotoViewAct;

import java.util.List;

public final class PhotoClickListener implements View.OnClickListener {

    public final PhotoViewAct activity;
    public final int mode;

    public PhotoClickListener(PhotoViewAct photoViewAct, int n) {
        this.mode = n;
        this.activity = photoViewAct;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                Intent intent = new Intent("android.intent.action.PICK");
                intent.setType("vnd.android.cursor.dir/image");
                List list = activity.getPackageManager().queryIntentActivities(intent, 65536);
                // When any app can handle the pick, the intent is pinned to the first match's
                // package so it resolves inside that one package; with no match it is sent
                // unpinned.
                if (!list.isEmpty()) {
                    intent.setPackage(((ResolveInfo) list.get(0)).activityInfo.packageName);
                }
                activity.startActivityForResult(intent, activity.requestCodePick);
                break;
            }
            default: {
                activity.onBackPressed();
                break;
            }
        }
    }
}
