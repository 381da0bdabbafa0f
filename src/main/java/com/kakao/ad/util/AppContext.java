/*
 * Process-wide holder for the application Context and the foreground tracker, filled in by
 * SdkInitializer and read by the rest of the SDK. Its helpers fall into two groups. getContext,
 * hasPermission, getPackageName and observeAppLifecycle throw UninitializedPropertyAccessException
 * when used before setup. getReceiverInfo2, getMetaData and getVersionName catch every Exception,
 * that one included, and return null instead. The fields are static and public, so setters and
 * direct writes change the same shared state.
 */
package com.kakao.ad.util;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.kakao.ad.tracker.Disposable;
import com.kakao.ad.tracker.ForegroundTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@SuppressLint({ "StaticFieldLeak" })
public final class AppContext {
    public static final AppContext INSTANCE;

    public static Context context;

    public static ForegroundTracker appLifecycleObserver;

    public final Context getContext() {
        final Context context = AppContext.context;
        if (context != null) {
            return context;
        }
        // Reached only when setContext has not run yet; the throw after it is never executed.
        Intrinsics.throwUninitializedPropertyAccessException("context");
        throw null;
    }

    // Looks up a broadcast receiver in this app's own package using the given PackageManager
    // flags. Returns null when the receiver is not found, the context is unset, or the lookup
    // fails in any other way.
    public final ActivityInfo getReceiverInfo2(final String name, final int n) {
        Intrinsics.checkNotNullParameter(name, "receiverName");
        ActivityInfo receiverInfo;
        try {
            final Context context = AppContext.context;
            if (context != null) {
                receiverInfo = context.getPackageManager().getReceiverInfo(new ComponentName(this.getPackageName(), name), n);
            }
            else {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
        }
        catch (final Exception ex) {
            receiverInfo = null;
        }
        return receiverInfo;
    }

    // Subscribes the callback to foreground and background changes and returns the subscription
    // handle from ForegroundTracker. The appLifecycleObserver must be set first.
    public final Disposable observeAppLifecycle(final Function2<? super Disposable, ? super Boolean, Unit> function2) {
        Intrinsics.checkNotNullParameter(function2, "onNext");
        final ForegroundTracker appLifecycleObserver = AppContext.appLifecycleObserver;
        if (appLifecycleObserver != null) {
            return appLifecycleObserver.observe(function2);
        }
        Intrinsics.throwUninitializedPropertyAccessException("appLifecycleObserver");
        throw null;
    }

    public final void setContext(final Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        AppContext.context = context;
    }

    public final void setAppLifecycleObserver(final ForegroundTracker appLifecycleObserver) {
        Intrinsics.checkNotNullParameter(appLifecycleObserver, "<set-?>");
        AppContext.appLifecycleObserver = appLifecycleObserver;
    }

    public final boolean hasPermission(final String s) {
        Intrinsics.checkNotNullParameter(s, "permission");
        final Context context = AppContext.context;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        // A result of 0 is PackageManager.PERMISSION_GRANTED, and any other result counts as
        // denied.
        return context.checkCallingOrSelfPermission(s) == 0;
    }

    public final String getPackageName() {
        final Context context = AppContext.context;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        final String packageName = context.getPackageName();
        Intrinsics.checkNotNullExpressionValue(packageName, "context.packageName");
        return packageName;
    }

    public final Bundle getMetaData() {
        Bundle bundle;
        try {
            final Context context = AppContext.context;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            // The cached ApplicationInfo may carry no meta-data. In that case the code queries
            // again with flag 128, GET_META_DATA, which asks the package manager to include it.
            final Bundle metaData = context.getApplicationInfo().metaData;
            if (metaData != null) {
                bundle = metaData;
            }
            else {
                bundle = context.getPackageManager().getApplicationInfo(this.getPackageName(), 128).metaData;
            }
        }
        catch (final Exception ex) {
            bundle = null;
        }
        return bundle;
    }

    // Returns null instead of throwing when the context is unset or the package lookup fails. The
    // result can also be null when no version name is declared.
    public final String getVersionName() {
        try {
            final Context context = AppContext.context;
            if (context != null) {
                return context.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
            }
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        catch (final Exception ex) {
            return null;
        }
    }

    static {
        INSTANCE = new AppContext();
    }

    private AppContext() {
        super();
    }
}
