package com.aldarix.app

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import android.os.Process
import android.webkit.WebView
import app.di.BaseApplication
import app.events.EventTracker
import app.link.BrazeManager
import app.log.Logger2
import com.appsflyer.AppsFlyerLib
import com.braze.Braze
import com.google.firebase.analytics.FirebaseAnalytics
import com.aldarix.app.R
import com.kakao.ad.tracker.KakaoAdTracker
import config.Config
import config.ServerConfig
import com.kakao.sdk.common.KakaoSdk
import startup.ExtraInitializer
import platform.AppContextHolder
import java.util.HashMap

class JobkoreApp : BaseApplication() {

    fun configureWebViewDataDirectory() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val pid = Process.myPid()
            // Falls back to an empty name when the process list is null or has no entry for this
            // pid.
            var processName = am.runningAppProcesses?.find { it.pid == pid }?.processName ?: ""
            // Secondary processes need their own WebView data directory
            if (processName != "com.aldarix.app") {
                if (processName.isEmpty()) {
                    processName = "aldarix"
                }
                // Must run before any WebView is created in this process; otherwise the suffix
                // call throws.
                WebView.setDataDirectorySuffix(processName)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        ServerConfig.init(this)

        try {

            val nativeAppKey = getString(R.string.kakao_native_key)
            KakaoSdk.init(this, nativeAppKey)

            createNotificationChannel()

            BrazeManager.initialize(this)

            // AppsFlyer에 Braze customer ID 전달
            AppsFlyerLib.getInstance().setAdditionalData(HashMap<String, Any>().apply {
                // Braze is initialized just above, so its device ID can be read here.
                put("brazeCustomerId", Braze.getInstance(applicationContext).deviceId)
            })

            // Facebook app id depends on the server type
            val fbId = if(Config.SERVER_TYPE==1) {
                getString(R.string.dev_facebook_app_id)
            }else{
                getString(R.string.real_facebook_app_id)
            }
            AppContextHolder.setApplicationId(fbId)


            EventTracker.initialize(this, null)
            firebaseAnalytics = FirebaseAnalytics.getInstance(applicationContext)

            // make sure to initiate AppsFlyer at the class of your app
            AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", null, this)
            AppsFlyerLib.getInstance().start(this)

            // Skips init when the tracker is already initialized, so it runs at most once.
            if(!KakaoAdTracker.isInitialized) {
                KakaoAdTracker.init(applicationContext, getString(R.string.kakao_ad_track_id))
            }
        }catch (e:Exception) {
            Logger2.instance.error("Aldarix onCreate exception : "+e)
        }catch (e:Error) {
            Logger2.instance.error("Aldarix error : "+e)
        }
    }

    fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                val mNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val mChannels = mNotificationManager.notificationChannels
                if (mChannels != null && mChannels.size > 0) {
                    // Creation is skipped when the first existing channel has an ID, so settings
                    // below apply only on first creation.
                    if (mChannels[0].id != null) return
                }

                val importance = NotificationManager.IMPORTANCE_HIGH
                val channel = NotificationChannel(
                    getString(R.string.app_name),
                    getString(R.string.app_name),
                    importance
                )
                var soundURI =  RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                channel.setSound(soundURI, null)
                channel.enableVibration(true)
                // Waits 200 ms, then vibrates for 200 ms.
                channel.vibrationPattern = longArrayOf(200, 200)
                channel.enableLights(true)
                channel.lightColor = Color.BLUE
                channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                mNotificationManager.createNotificationChannel(channel)
            }catch (e:Exception) {
            }
        }
    }

    public override fun attachBaseContext(context: Context) {
        super.attachBaseContext(context)
        try {
            // Runs first so the WebView directory suffix is set before other startup code can
            // touch WebView.
            configureWebViewDataDirectory()
            ExtraInitializer.init(this)
        } catch (_: Exception) {}
    }

    companion object {
        /**
         * Stays unset if onCreate throws before assigning it; reading it then throws.
         */
        lateinit var firebaseAnalytics: FirebaseAnalytics
    }

}
