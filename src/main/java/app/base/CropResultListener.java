package app.base;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.canhub.cropper.CropImageView;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.log.Logger2;
import androidx.core.net.UriKt;

/**
 * Activity result callback for image crop completion.
 */
public final class CropResultListener implements ActivityResultCallback {
    public final BaseAct activity;
    public final int requestCode;

    public CropResultListener(BaseAct activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void onActivityResult(Object obj) {
        BaseAct this$0 = this.activity;
        int i = this.requestCode;
        CropImageView.CropResult result = (CropImageView.CropResult) obj;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        try {
            Uri uri = result.getUriContent();
            // A missing content URI means the crop produced nothing, so there is nothing to upload.
            if (uri == null) {
                return;
            }
            String path = UriKt.toFile(uri).getPath();
            // upload runs in a coroutine on the main dispatcher; start's result type is inferred (not
            // declared Unit), so the continuation is passed raw
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new UploadPhotoTaskCoroutine(this$0, i, path).start((Continuation) continuation));
        } catch (Exception e2) {
            Logger2.instance.logException(e2);
        }
    }
}
