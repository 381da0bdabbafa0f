/*
 * Watches shared preferences for changes to the deeplink key. It URL-decodes the new value as
 * UTF-8 and hands both the decoded link and a lowercase copy to the splash activity, then sends
 * the decoded link to DeepLinkTracker.sink. Other keys and a removed or null value do nothing.
 */
package splash;

import android.content.SharedPreferences;

import app.base.BaseAct;
import base.DeepLinkTracker;

import com.aldarix.app.view.splash.SplashAct;

import java.net.URLDecoder;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class DeepLinkPrefListener implements SharedPreferences.OnSharedPreferenceChangeListener  {
    public final SplashAct activity;

    public DeepLinkPrefListener(SplashAct activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        try {
            BaseAct activity = this.activity;

            Intrinsics.checkNotNullParameter(activity, "this$0");

            if (Intrinsics.areEqual("deeplink", key)) {
                final String deepLinkEncoded = sharedPreferences.getString(key, null);
                if (deepLinkEncoded != null) {
                    String deeplink;
                    try {
                        // A malformed escape such as a lone percent sign throws
                        // IllegalArgumentException, and the change is then ignored.
                        deeplink = URLDecoder.decode(deepLinkEncoded, "UTF-8");
                    } catch (IllegalArgumentException e) {
                        return;
                    }
                    // Locale.ROOT makes lowercasing give the same result under every device
                    // locale.
                    final String deeplinkLower = deeplink.toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(deeplinkLower, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                    activity.handleDeepLink(deeplink, deeplinkLower);
                    DeepLinkTracker.sink.send(deeplink);
                }
            }
        } catch (Throwable thrown) {
            // Anything thrown while handling, checked exceptions included, is rethrown unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions unchanged without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and does nothing at runtime; the RuntimeException return type only
        // lets callers write throw before the call, so the compiler treats the path as ended.
        throw (T) thrown;
    }
}
