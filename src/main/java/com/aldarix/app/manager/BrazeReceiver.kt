package com.aldarix.app.manager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Braze push broadcasts: an opened push starts the app's launcher marked with IS_BRAZE (read by the splash's AppStarter). */
class BrazeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action?.endsWith("NOTIFICATION_OPENED") != true) return
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        intent.extras?.let { launch.putExtras(it) }
        launch.putExtra(IS_BRAZE, true)
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(launch)
    }

    companion object {
        const val IS_BRAZE = "IS_BRAZE"
    }
}
