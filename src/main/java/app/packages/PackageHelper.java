package app.packages;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.common.wrappers.InstantApps;

/**
 * Helper to provide package info.
 */
public final class PackageHelper {

    public final Context context;

    public PackageHelper(Context context) {
        this.context = context;
    }

    public final PackageInfo getPackageInfo2(String packageName, int flags) throws PackageManager.NameNotFoundException {
        PackageManager pm = context.getPackageManager();
        return pm.getPackageInfo(packageName, flags);
    }

    public final ApplicationInfo getApplicationInfo2(String packageName, int flags) throws PackageManager.NameNotFoundException {
        PackageManager pm = context.getPackageManager();
        return pm.getApplicationInfo(packageName, flags);
    }

    /**
     * Reports whether the current binder caller is an instant app. It returns false when
     * the platform is older than O or the caller's uid has no package name.
     */
    public final boolean isCallerInstantApp() {
        // A call from this app's own uid is checked through InstantApps instead of a
        // package-name lookup.
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return InstantApps.isInstantApp(context);
        }
        if (PlatformVersion.isAtLeastO()) {
            // getNameForUid returns null for a uid with no known package.
            String callingPkgName = context.getPackageManager().getNameForUid(Binder.getCallingUid());
            if (callingPkgName != null) {
                return context.getPackageManager().isInstantApp(callingPkgName);
            }
        }
        return false;
    }

}
