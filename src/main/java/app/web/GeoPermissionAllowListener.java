/*
 * Click handler that grants a page's geolocation request. It dismisses the dialog unless the
 * activity is finishing, then calls the WebView callback for the stored origin with allow true and
 * retain false. Finally it records GEO_ALERT = true in the given SharedPreferences.
 */
package app.web;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.webkit.GeolocationPermissions;

import kotlin.jvm.internal.Intrinsics;

public final class GeoPermissionAllowListener implements DialogInterface.OnClickListener {
    public final CustomWebChromeClient owner;
    public final GeolocationPermissions.Callback callback;
    public final String origin;
    public final SharedPreferences prefs;

    public GeoPermissionAllowListener(CustomWebChromeClient customWebChromeClient, GeolocationPermissions.Callback callback, String origin, SharedPreferences sharedPreferences) {
        this.owner = customWebChromeClient;
        this.callback = callback;
        this.origin = origin;
        this.prefs = sharedPreferences;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CustomWebChromeClient this_ = this.owner;
        GeolocationPermissions.Callback callback = this.callback;
        String origin = this.origin;
        SharedPreferences prefs = this.prefs;
        // The three checked values make the handler throw before anything is dismissed; prefs is
        // not checked.
        Intrinsics.checkNotNullParameter(this_, "this$0");
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(origin, "$origin");
        if (dialog != null && !this_.activity.isFinishing()) {
            dialog.dismiss();
        }
        // With retain false the WebView does not remember this grant; only the app's own GEO_ALERT
        // flag persists.
        callback.invoke(origin, true, false);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("GEO_ALERT", true);
        // commit() writes synchronously on the calling thread, and its boolean result is ignored.
        editor.commit();
    }
}
