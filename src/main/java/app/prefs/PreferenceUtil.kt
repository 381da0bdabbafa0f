/*
 * Hands out the app's default SharedPreferences: getPreferences asks PreferenceManager for them,
 * and each of the other six functions passes its context straight to getPreferences, so every name
 * returns the same default preferences.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/** The app's default SharedPreferences (TS_No, Device_Token, domain, …). */
object PreferenceUtil {
    /**
     * The suppression covers android.preference.PreferenceManager, which the platform marks
     * deprecated; getPreferences is the only place here that calls it.
     */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun getPreferences(context: Context?): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    @JvmStatic fun getPrefs(context: Context): SharedPreferences = getPreferences(context)
    @JvmStatic fun getSharedPreferences(context: Context): SharedPreferences = getPreferences(context)
    @JvmStatic fun getDefaultPreferences(context: Context): SharedPreferences = getPreferences(context)
    @JvmStatic fun getDefaultSharedPreferences(context: Context): SharedPreferences = getPreferences(context)
    @JvmStatic fun preferences(context: Context): SharedPreferences = getPreferences(context)
    @JvmStatic fun get(context: Context): SharedPreferences = getPreferences(context)
}
