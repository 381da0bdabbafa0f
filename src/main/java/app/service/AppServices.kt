package app.service

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import app.applelogin.SocialLogin
import com.aldarix.app.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.json.JSONObject

/**
 * Firebase side of the app's tracking: analytics hits and events, and the remote config.
 */
object AppServices {

    /**
     * Sends a hit built by AnalyticsTracker: type "E" is logged under its event_name, type "P" as a
     * screen view; the other fields go along as parameters.
     */
    @JvmStatic
    fun sendHit(context: Context, hit: JSONObject) {
        val params = toBundle(hit, "type", "event_name")
        val name = if (hit.optString("type") == "P") {
            params.putString(FirebaseAnalytics.Param.SCREEN_NAME, hit.optString("title"))
            FirebaseAnalytics.Event.SCREEN_VIEW
        } else {
            hit.optString("event_name")
        }
        FirebaseAnalytics.getInstance(context).logEvent(name, params)
    }

    @JvmStatic
    fun getRemoteConfig(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    /**
     * toapp://ga4event: the page's JSON names the event (event_name) and carries its parameters.
     */
    @JvmStatic
    fun logGa4Event(act: Activity, event: JSONObject) {
        val name = event.optString("event_name")
        if (name.isEmpty()) return
        FirebaseAnalytics.getInstance(act).logEvent(name, toBundle(event, "event_name"))
    }

    /** The login-history tag: the social service's mark for its code (SocialLogin's codes), else the app's own. */
    @JvmStatic
    fun setGubunImage(view: ImageView, gubun: String?) {
        view.setImageResource(
            when (gubun) {
                SocialLogin.kakaoCode -> R.drawable.ic_social_tag_kakao
                SocialLogin.naverCode -> R.drawable.ic_social_tag_naver
                SocialLogin.facebookCode -> R.drawable.ic_social_tag_facebook
                SocialLogin.googleCode -> R.drawable.ic_social_tag_google
                SocialLogin.appleCode -> R.drawable.ic_social_tag_apple
                else -> R.drawable.ic_social_tag_aldarix
            }
        )
    }

    private fun toBundle(json: JSONObject, vararg skip: String): Bundle {
        val bundle = Bundle()
        for (key in json.keys()) {
            if (key !in skip) bundle.putString(key, json.optString(key))
        }
        return bundle
    }
}
