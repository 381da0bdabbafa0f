/*
 * Builds tracking records for app events and hands them to an EventSender queue. On construction
 * it subscribes to the app lifecycle. On the first true report it unsubscribes, sends AppInstall
 * once per persisted install flag, sends AppLaunch and fetches the install referrer until that
 * fetch has been marked done. trackEvent waits for the ad id lookup, then wraps the event with
 * site, SDK, device and referrer data. The purchase entry points pass their input to
 * InAppPurchaseHandler and track the resulting purchase only when it succeeds.
 */
package com.kakao.ad.tracker

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import com.kakao.ad.billing.InAppPurchaseHandler
import com.kakao.ad.common.json.AppInstall
import com.kakao.ad.common.json.AppLaunch
import com.kakao.ad.common.json.Device
import com.kakao.ad.common.json.Event
import com.kakao.ad.common.json.InAppPurchase
import com.kakao.ad.common.json.Page
import com.kakao.ad.common.json.Sdk
import com.kakao.ad.common.json.Site
import com.kakao.ad.common.json.Tracker
import com.kakao.ad.util.AppContext
import com.kakao.ad.util.NetworkInfo
import com.kakao.ad.util.Prefs

internal class AdTracker(private val trackId: String) {

    private val adId: String = AppContext.packageName
    /**
     * A null or blank version name becomes "UNKNOWN".
     */
    private val appVersion: String = AppContext.versionName?.takeUnless { it.isBlank() } ?: "UNKNOWN"
    private val sender: EventSender

    init {
        sender = EventSender()

        AppContext.observeAppLifecycle { unsubscribe, attached ->
            if (attached) {
                // Disposing on the first true report limits the install and launch steps to one
                // run per tracker instance.
                unsubscribe.dispose()
                // The flag lives in Prefs, so AppInstall is not sent again after a restart while
                // the stored value is still "Y".
                if (!InstallState.installed) {
                    InstallState.installed = true
                    track(event = AppInstall())
                }
                track(event = AppLaunch())
                // referrerChecked is set only inside the callback, so if the fetch never calls
                // back, the next launch tries again; events built before then carry no referrer
                // page.
                if (!InstallState.referrerChecked) {
                    InstallReferrerFetcher.fetchReferrer { referrer ->
                        InstallState.installReferrer = referrer
                        InstallState.referrerChecked = true
                    }
                }
            }
        }
    }

    private val context: Context
        get() = AppContext.context

    private fun track(event: Event) {
        trackEvent(event = event)
    }

    fun trackPurchase(resultData: Intent) {
        InAppPurchaseHandler.handleResult(
            context = context,
            intent = resultData,
            success = { purchase: InAppPurchase ->
                track(purchase)
            }
        )
    }

    fun trackEvent(event: Event) {
        // The record is built inside the lookup callback, so carrier, network and referrer are
        // read when the lookup finishes, not when trackEvent is called.
        AdIdProvider.fetchAdId(context) { adId, isLimitAdTrackingEnabled ->
            sender.enqueue(Tracker().apply tracker@{
                track_id = trackId
                site = Site().apply {
                    // The label is needed because the callback parameter adId shadows this field,
                    // which holds the package name.
                    identifier = this@AdTracker.adId
                    app_version = appVersion
                }
                sdk = Sdk().apply {
                    type = "AA"
                    version = "0.3.9"
                }
                device = Device().apply {
                    // With limited ad tracking the ad id is left out
                    dnt = if (isLimitAdTrackingEnabled) {
                        // ad_id belongs to the outer Tracker, reached through the label while dnt
                        // is being computed.
                        this@tracker.ad_id = null
                        "Y"
                    } else {
                        this@tracker.ad_id = adId ?: "00000000-0000-0000-0000-000000000000"
                        "N"
                    }
                    carrier = (NetworkInfo.carrierName()?.takeUnless { it.isBlank() } ?: "UNKNOWN")
                    // Only WIFI and MOBILE are mapped; a null type becomes "OFFLINE" and any other
                    // type becomes "UNKNOWN".
                    network = when (NetworkInfo.networkType()) {
                        null -> "OFFLINE"
                        ConnectivityManager.TYPE_WIFI -> "WIFI"
                        ConnectivityManager.TYPE_MOBILE -> "3G"
                        else -> "UNKNOWN"
                    }
                }
                // The event's class name is the code, for example an AppLaunch event gives
                // "AppLaunch".
                event_code = event::class.java.simpleName
                params = event
                // A null or blank stored referrer leaves page unset.
                InstallState.installReferrer?.takeUnless { it.isBlank() }?.let {
                    page = Page().apply {
                        ref_url = it
                    }
                }
            })
        }
    }

    companion object InstallState {
        private const val SP_INSTALLED = "kakao-ad-tracker-installed"
        private const val SP_INSTALL_REFERRER = "kakao-ad-tracker-install-referrer"
        private const val SP_INSTALL_REFERRER_CHECKED = "kakao-ad-tracker-install-referrer-checked"

        var installed: Boolean
            get() = Prefs.getString(SP_INSTALLED, null) == "Y"
            set(installed) {
                // False writes null, which the getter reads as not installed because it only
                // matches "Y".
                Prefs.putString(SP_INSTALLED, if (installed) "Y" else null)
            }

        var installReferrer: String?
            get() = Prefs.getString(SP_INSTALL_REFERRER, null)
            set(value) {
                Prefs.putString(SP_INSTALL_REFERRER, value)
            }

        var referrerChecked: Boolean
            get() = Prefs.getString(SP_INSTALL_REFERRER_CHECKED, null) == "Y"
            set(checked) {
                Prefs.putString(SP_INSTALL_REFERRER_CHECKED, if (checked) "Y" else null)
            }
    }

    /**
     * Same flow as trackPurchase, but it starts from a purchase data string instead of an Intent.
     */
    fun trackPurchaseData(resultData: String) {
        InAppPurchaseHandler.handlePurchaseData(
            context = context,
            purchaseData = resultData,
            success = { purchase: InAppPurchase ->
                track(purchase)
            }
        )
    }
}
