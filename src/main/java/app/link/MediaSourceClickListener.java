/*
 * Turns the choice in a media-source dialog into an activity launch: item 0 opens a gallery picker
 * and item 1 opens the camera, for images or video. Each path ends in startActivityForResult with
 * a request code that encodes the choice. A gallery pick uses 1047 for single and 1051 for
 * multiple; a photo uses 1048 for single and 1052 for multiple; any video capture uses 1055, where
 * allowMultiple has no effect. The camera output URI is kept in the static
 * DownloadHelper.cameraImageUri, where it outlives this listener. Exceptions are logged through
 * Logger2, and nothing is launched after one.
 */
package app.link;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import app.base.BaseAct;
import app.log.Logger2;
import java.io.File;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the choice in the file/camera picker dialog: item 0 picks from the
 * gallery, item 1 captures with the camera.
 *
 * Fields:
 *   isVideo  — true for a video file, false for an image
 *   allowMultiple — selects the alternate request codes
 *   activity — the BaseAct that owns the dialog
 */
public final class MediaSourceClickListener implements DialogInterface.OnClickListener {
    public final BaseAct activity;
    public final boolean isVideo;
    public final boolean allowMultiple;

    public MediaSourceClickListener(BaseAct activity, boolean isVideo, boolean allowMultiple) {
        this.activity = activity;
        this.isVideo = isVideo;
        this.allowMultiple = allowMultiple;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BaseAct activity = this.activity;
        boolean isVideo = this.isVideo;
        boolean isMultiple = this.allowMultiple;
        Intrinsics.checkNotNullParameter(activity, "$act");

        if (dialog != null) {
            if (!activity.isFinishing()) {
                dialog.dismiss();
            }
        }

        if (which != 0) {
            // Any item other than 0 or 1 only dismisses the dialog.
            if (which != 1) return;

            try {
                File cameraFile;
                if (!isVideo) {
                    // Images and videos both go to a fixed file name in the app's external
                    // Pictures directory, so each capture overwrites the previous one of the same
                    // kind.
                    cameraFile = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "upload.jpg");
                } else {
                    cameraFile = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "upload.mp4");
                }

                Intrinsics.checkNotNullExpressionValue(cameraFile.getAbsolutePath(), "output.absolutePath");


                Intent cameraIntent;
                if (isVideo) {
                    cameraIntent = new Intent("android.media.action.VIDEO_CAPTURE");
                } else {
                    cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                }

                // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP; setFlags replaces any flags the
                // intent already had.
                cameraIntent.setFlags(67108864);

                if (Build.VERSION.SDK_INT > 23) {
                    Uri cameraUri = FileProvider.getUriForFile(activity, "com.aldarix.app.fileprovider", cameraFile);
                    DownloadHelper.cameraImageUri = cameraUri;
                    cameraIntent.addFlags(3);
                } else {
                    DownloadHelper.cameraImageUri = Uri.fromFile(cameraFile);
                }
                // "output" is the MediaStore.EXTRA_OUTPUT key, which tells the camera app where to
                // write the capture.
                cameraIntent.putExtra("output", DownloadHelper.cameraImageUri);

                if (isVideo) {
                    activity.startActivityForResult(cameraIntent, 1055);
                } else {
                    if (isMultiple) {
                        activity.startActivityForResult(cameraIntent, 1052);
                    } else {
                        activity.startActivityForResult(cameraIntent, 1048);
                    }
                }
            } catch (Exception e2) {
                Logger2.INSTANCE.logException(e2);
                return;
            }

        } else { // which == 0, select from gallery
            try {
                Intent pickIntent;
                if (isVideo) {
                    pickIntent = new Intent("android.intent.action.PICK");
                    pickIntent.setType("vnd.android.cursor.dir/video");
                } else {
                    pickIntent = new Intent("android.intent.action.PICK");
                    pickIntent.setType("vnd.android.cursor.dir/image");
                }

                // 65536 is PackageManager.MATCH_DEFAULT_ONLY. The intent is pinned to the package
                // of the first matching app. When nothing matches it is launched unpinned, and a
                // missing handler ends in the catch below.
                List<ResolveInfo> infos = activity.getPackageManager().queryIntentActivities(pickIntent, 65536);
                Intrinsics.checkNotNullExpressionValue(infos, "act.packageManager.query…nager.MATCH_DEFAULT_ONLY)");

                if (!infos.isEmpty()) {
                    pickIntent.setPackage(infos.get(0).activityInfo.packageName);
                }

                if (isMultiple) {
                    activity.startActivityForResult(pickIntent, 1051);
                } else {
                    activity.startActivityForResult(pickIntent, 1047);
                }
            } catch (Exception e2) {
                Logger2.INSTANCE.logException(e2);
            }
        }
    }
}
