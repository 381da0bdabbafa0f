/*
 * Turns each incoming FCM message into a notification, reports its receipt, and registers
 * refreshed tokens. onMessageReceived lets Braze claim the message first, then reads the push
 * fields from the data map, posts a notification whose tap opens SplashAct with them, and reports
 * the receipt through the token task. onNewToken stores the token under Device_Token and, by
 * whether TS_No is stored, either creates an app number or sends the token directly.
 */
package com.aldarix.app.fcm

import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import app.log.Logger2
import app.net.errors.ErrorHelper
import app.prefs.PreferenceUtil
import app.remote.ApiManager
import app.worker.TokenSaveCallback

import com.aldarix.app.R
import com.aldarix.app.view.splash.SplashAct
import com.braze.push.BrazeFirebaseMessagingService
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import io.reactivex.schedulers.Schedulers

import kotlin.jvm.internal.Ref

import push.handlers.PushSendRunnable
import push.handlers.PushTaskCompleteListener

/**
 * FCM receiver: draws the app's pushes as notifications that open SplashAct with run_from=noti,
 * reports each receipt to the push server, and registers a new token with the app server.
 * Braze pushes are left to Braze.
 */
class FcmMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // A message Braze accepts is neither drawn nor reported here.
        if (BrazeFirebaseMessagingService.handleBrazeRemoteMessage(this, remoteMessage)) return

        val data = remoteMessage.data
        val pushType = data["push_type"] ?: ""
        val url = data["url"] ?: ""
        val alarmNo = data["Alarm_No"] ?: ""
        // Data fields win over the notification payload; with neither, the title falls back to the
        // app name and the message to empty text.
        val title = data["title"] ?: remoteMessage.notification?.title ?: getString(R.string.app_name)
        val message = data["message"] ?: remoteMessage.notification?.body ?: ""
        Logger2.instance.info("onMessageReceived push_type : $pushType, url : $url, Alarm_No : $alarmNo")

        showNotification(title, message, pushType, url, alarmNo, data)
        reportReceipt(pushType, alarmNo)
    }

    private fun showNotification(title: String, message: String, pushType: String, url: String,
                                 alarmNo: String, data: Map<String, String>) {
        // Every extra gets a non-null value, with missing data keys sent as empty strings.
        val intent = Intent(this, SplashAct::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("run_from", "noti")
        intent.putExtra("push_type", pushType)
        intent.putExtra("url", url)
        intent.putExtra("Alarm_No", alarmNo)
        intent.putExtra("event_no", alarmNo)
        intent.putExtra("push_date", data["push_date"] ?: "")
        intent.putExtra("event_option", data["event_option"] ?: "")

        // The low 28 bits of the clock keep the value non-negative and below 268435456, repeating
        // only about every 3.1 days. It serves as both the PendingIntent request code and the
        // notification id, so pushes at different moments do not replace one another.
        val requestCode = (System.currentTimeMillis() and 0xfffffff).toInt()
        val pendingIntent = PendingIntent.getActivity(this, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val builder = NotificationCompat.Builder(this, getString(R.string.app_name))
                .setSmallIcon(applicationInfo.icon)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(NotificationCompat.BigTextStyle().bigText(message))
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent)
        // A SecurityException from notify, such as when posting is not permitted, is only logged,
        // so the receipt is still reported afterwards.
        try {
            NotificationManagerCompat.from(this).notify(requestCode, builder.build())
        } catch (e: SecurityException) {
            Logger2.instance.logException(e)
        }
    }

    /** Reports the receipt with the current FCM token, or the stored one when it can't be read. */
    private fun reportReceipt(pushType: String, alarmNo: String) {
        val context = applicationContext
        val savedToken = PreferenceUtil.getPreferences(context).getString("Device_Token", "") ?: ""
        // The event number goes into a mutable holder shared with the listener or runnable that
        // sends the report.
        val eventNo = Ref.ObjectRef<String>()
        eventNo.element = alarmNo
        try {
            FirebaseMessaging.getInstance().token
                    .addOnCompleteListener(PushTaskCompleteListener(context, pushType, eventNo, savedToken))
        } catch (e: Exception) {
            // If the token task cannot even be requested, the report runs at once on this thread.
            PushSendRunnable(context, savedToken, pushType, eventNo).run()
        }
    }

    /** A new token is kept and registered (Device_Token_ok); without an app number one is made first. */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Logger2.instance.info("onNewToken : $token")
        val context = applicationContext
        // The token is stored before any request, so it is kept even if registration fails.
        PreferenceUtil.getPreferences(context).edit().putString("Device_Token", token).apply()
        val tsNo = PreferenceUtil.getPreferences(context).getString("TS_No", "") ?: ""
        // With no stored TS_No, an app number is requested first and TokenSaveCallback gets the
        // token; each failure goes to ErrorHelper under its endpoint name.
        if (tsNo.isEmpty()) {
            ApiManager.requestAppNo(context)
                    .subscribeOn(Schedulers.io())
                    .subscribe(TokenSaveCallback(this, token)) { e -> ErrorHelper.sendApiError(e, "App/AppNoCreate") }
        } else {
            // With a TS_No the token is sent straight away; success needs no handling.
            ApiManager.requestDeviceToken(context, token)
                    .subscribeOn(Schedulers.io())
                    .subscribe({ }, { e -> ErrorHelper.sendApiError(e, "App/Device_Token_ok") })
        }
    }

    companion object {
        @JvmField val INITIAL_VALUE = 0
        @JvmField val `$r8$clinit` = 0
    }
}
