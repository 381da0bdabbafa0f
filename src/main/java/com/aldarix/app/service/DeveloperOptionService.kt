/*
 * Shows a translucent text panel at the bottom of the screen with the latest lines from a shared
 * log. Code on any thread adds lines to the companion's LogSink, which trims them to MAX_LINES
 * and, while a service instance exists, posts a text refresh to the main thread. onCreate
 * registers the instance and adds the panel only when overlays are allowed, and onDestroy removes
 * it. Tapping the panel turns the preference off, broadcasts a disable action inside the package
 * and stops the service.
 */
package com.aldarix.app.service

import android.app.Service
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.provider.Settings
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import app.prefs.PreferenceUtil

/**
 * Developer option overlay: a text panel over the app that shows the URLs the WebViews load and
 * the bridge calls. Started from the settings screens while the "Developer_Option" flag is on;
 * a tap on the panel turns the option off.
 */
class DeveloperOptionService : Service() {

    var textView: TextView? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        instance = this
        val view = TextView(this)
        view.setBackgroundColor(0x99000000.toInt())
        view.setTextColor(0xffffffff.toInt())
        view.textSize = 10f
        // The panel starts with lines logged before the service existed, because logSink lives in
        // the companion.
        view.text = logSink.text()
        view.setOnClickListener {
            PreferenceUtil.getPreferences(applicationContext).edit().putBoolean("Developer_Option", false).apply()
            val intent = Intent("ACTION_SETTING_DEVELOPER_OPTION_DISABLE")
            intent.setPackage(packageName)
            sendBroadcast(intent)
            stopSelf()
        }
        textView = view
        // Without overlay permission on API 23 or later, the view is never attached but textView
        // still holds it. onDestroy's removeView then fails, and that failure is ignored.
        if (Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(this)) {
            val type = if (Build.VERSION.SDK_INT >= 26) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            else @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE
            val params = WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT
            )
            params.gravity = Gravity.BOTTOM
            try {
                (getSystemService(WINDOW_SERVICE) as WindowManager).addView(view, params)
            } catch (e: Exception) {
                // Clearing textView means appends stop updating a view that was never attached.
                textView = null
            }
        }
    }

    override fun onDestroy() {
        textView?.let {
            try {
                (getSystemService(WINDOW_SERVICE) as WindowManager).removeView(it)
            } catch (e: Exception) {
            }
        }
        textView = null
        // The identity check keeps a late onDestroy of an older instance from clearing a newer
        // one.
        if (instance === this) instance = null
        super.onDestroy()
    }

    /** Lines logged while the app runs (the newest last, at most MAX_LINES). */
    class LogSink {
        private val lines = ArrayDeque<String>()

        @Synchronized
        fun append(line: String?) {
            lines.addLast(line ?: "")
            // With 30 lines held, adding a 31st drops the oldest.
            while (lines.size > MAX_LINES) lines.removeFirst()
            val service = instance ?: return
            // text() runs when the post executes, so a burst of appends shows the latest lines.
            mainHandler.post { service.textView?.text = text() }
        }

        /** A URL a WebView was asked to load. */
        fun record(url: String?) = append("url : $url")

        @Synchronized
        fun lines(): List<String> = lines.toList()

        @Synchronized
        fun text(): String = lines.joinToString("\n")
    }

    companion object {
        const val MAX_LINES = 30
        /**
         * View updates must run on the main looper, but append can be called from any thread.
         */
        private val mainHandler = Handler(Looper.getMainLooper())
        var instance: DeveloperOptionService? = null

        @JvmField
        val logSink = LogSink()

        @JvmStatic
        fun postLog(line: String?) = logSink.append(line)
    }
}
