/*
 * Click handler that refuses a page's geolocation request for the stored origin, dismissing the
 * dialog first unless the activity is finishing.
 */
package app.web;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import kotlin.jvm.internal.Intrinsics;

public final class GeoPermissionDenyListener implements DialogInterface.OnClickListener {
    public final CustomWebChromeClient owner;
    public final GeolocationPermissions.Callback callback;
    public final String origin;

    public GeoPermissionDenyListener(CustomWebChromeClient customWebChromeClient, GeolocationPermissions.Callback callback, String origin) {
        this.owner = customWebChromeClient;
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CustomWebChromeClient this_ = this.owner;
        GeolocationPermissions.Callback callback = this.callback;
        String origin = this.origin;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(origin, "$origin");
        if (dialog != null && !this_.activity.isFinishing()) {
            dialog.dismiss();
        }
        // allow false with retain false means the WebView does not remember the refusal. Unlike
        // the allow handler, nothing is written to preferences.
        callback.invoke(origin, false, false);
    }
}
