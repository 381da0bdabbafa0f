/*
 * Keeps typed key-value settings in the app's default SharedPreferences. The store is opened once
 * in the static initializer through AppContext.getContext(). Touching this class before
 * SdkInitializer.initialize sets the context makes class initialization fail, and the class stays
 * unusable afterward.
 */
package com.kakao.ad.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import kotlin.jvm.internal.Intrinsics;

public final class Prefs {
    public static final Prefs INSTANCE;

    private static final SharedPreferences preferences;

    public final long getLong(final String s, final long n) {
        Intrinsics.checkNotNullParameter(s, "key");
        // Each getter returns the given default when the key is absent.
        return Prefs.preferences.getLong(s, n);
    }

    public final String getString(final String s, final String s2) {
        Intrinsics.checkNotNullParameter(s, "key");
        return Prefs.preferences.getString(s, s2);
    }

    public final boolean getBoolean(final String s, final boolean b) {
        Intrinsics.checkNotNullParameter(s, "key");
        return Prefs.preferences.getBoolean(s, b);
    }

    public final void putLong(final String s, final long n) {
        Intrinsics.checkNotNullParameter(s, "key");
        final SharedPreferences pref = Prefs.preferences;
        Intrinsics.checkNotNullExpressionValue(pref, "pref");
        // Every put opens its own editor and applies a single key, so separate calls are not
        // grouped into one atomic write.
        final SharedPreferences.Editor edit = pref.edit();
        edit.putLong(s, n);
        // apply updates the in-memory values at once and writes to disk in the background; it
        // reports no error to the caller.
        edit.apply();
    }

    public final void putString(final String s, final String s2) {
        Intrinsics.checkNotNullParameter(s, "key");
        final SharedPreferences pref = Prefs.preferences;
        Intrinsics.checkNotNullExpressionValue(pref, "pref");
        final SharedPreferences.Editor edit = pref.edit();
        edit.putString(s, s2);
        edit.apply();
    }

    public final void putBoolean(final String s, final boolean b) {
        Intrinsics.checkNotNullParameter(s, "key");
        final SharedPreferences pref = Prefs.preferences;
        Intrinsics.checkNotNullExpressionValue(pref, "pref");
        final SharedPreferences.Editor edit = pref.edit();
        edit.putBoolean(s, b);
        edit.apply();
    }

    static {
        INSTANCE = new Prefs();
        preferences = PreferenceManager.getDefaultSharedPreferences(AppContext.INSTANCE.getContext());
    }

    private Prefs() {
        super();
    }
}
