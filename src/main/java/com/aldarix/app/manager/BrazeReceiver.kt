package com.aldarix.app.manager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri

import app.analytics.AnalyticsTracker
import app.analytics.UtmCampaignReceiver
import app.log.Logger2

import com.aldarix.app.view.splash.SplashAct
import com.braze.Constants

/**
 * Braze push broadcasts: a received push is only logged; an opened one starts the app at SplashAct
 * with IS_BRAZE set and the push's deep link as data.
 */
class BrazeReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action ?: return
        Logger2.instance.info("BrazeReceiver action : $action")
        when (action) {
            ACTION_RECEIVED -> Unit
            ACTION_OPENED -> {
                val launch = Intent(context, SplashAct::class.java)
                launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.extras?.let { launch.putExtras(it) }
                launch.putExtra(IS_BRAZE, true)
                val uri = intent.getStringExtra(Constants.BRAZE_PUSH_DEEP_LINK_KEY)
                if (!uri.isNullOrEmpty()) {
                    // a VIEW intent, as AppStarter takes a site link only from one
                    launch.action = Intent.ACTION_VIEW
                    launch.data = Uri.parse(uri)
                    AnalyticsTracker.loadClientId(context, UtmCampaignReceiver(context, Uri.parse(uri), "type_braze_push"))
                }
                context.startActivity(launch)
            }
        }
    }

    companion object {
        @JvmField val companion = this
        const val IS_BRAZE = "IS_BRAZE"
        const val ACTION_OPENED = Constants.BRAZE_PUSH_INTENT_NOTIFICATION_OPENED
        const val ACTION_RECEIVED = Constants.BRAZE_PUSH_INTENT_NOTIFICATION_RECEIVED
    }
}
