package app.imagepicker;

import android.net.Uri;

/**
 * An image pick in progress: the URI the camera was told to write to, and where the picked image
 * goes (CallbackDispatcher kind 0 hands the activity result on to callback).
 */
public class ImagePickerHost {

    public interface Callback {
        void onResult(Uri uri);

        void onCancel();
    }

    public Uri imagePickerUri;
    public Callback callback;
}
