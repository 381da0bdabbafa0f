/*
 * Holds a snapshot of device attributes and turns it into a JSON object whose keys come from
 * DeviceKey. When the configuration enables the device-object allowlist, each key is filtered
 * through it. Values arrive through the nested Builder, either set directly or read back from
 * earlier JSON by fromJson. forJsonPut rebuilds the JSON on every call. isEmpty and
 * hasNotificationsEnabled both read that fresh object, so they see the same null skipping and
 * allowlist filtering.
 */
package app.device

import com.braze.enums.DeviceKey
import com.braze.configuration.BrazeConfigurationProvider
import com.braze.models.IPutIntoJson
import com.braze.support.BrazeLogger.Priority.E
import com.braze.support.BrazeLogger.Priority.V
import com.braze.support.BrazeLogger.brazelog
import com.braze.support.JsonUtils.getOptionalString
import org.json.JSONException
import org.json.JSONObject

class DeviceExport(
    private val configurationProvider: BrazeConfigurationProvider,
    private val androidVersion: String?,
    private val carrier: String?,
    private val model: String?,
    private val locale: String?,
    private val timezone: String?,
    private val resolution: String?,
    private val notificationsEnabled: Boolean?,
    private val isBackgroundRestricted: Boolean?,
    private val googleAdvertisingId: String?,
    private val adTrackingEnabled: Boolean?
) : IPutIntoJson<JSONObject>, DeviceExportSource {

    /**
     * True when every field is null, or when the allowlist removed every non-null one. For
     * example, if only carrier is set and CARRIER is not in an enabled allowlist, the length is 0.
     */
    override val isEmpty: Boolean
        get() = forJsonPut().length() == 0

    fun hasNotificationsEnabled(): Boolean {
        // True only when notificationsEnabled is non-null and its key passes the allowlist. The
        // stored value itself, true or false, does not matter.
        return forJsonPut().has(DeviceKey.NOTIFICATIONS_ENABLED.key)
    }

    /**
     * Builds a new object on each call. putIfAllowed writes through putOpt, so a null field adds
     * no key at all.
     */
    override fun forJsonPut(): JSONObject {
        val json = JSONObject()
        // If any put throws, the later keys are skipped, the error is logged, and the partly
        // filled object is still returned.
        try {
            putIfAllowed(
                configurationProvider,
                json,
                DeviceKey.ANDROID_VERSION,
                androidVersion
            )
            putIfAllowed(
                configurationProvider,
                json,
                DeviceKey.CARRIER,
                carrier
            )
            putIfAllowed(
                configurationProvider,
                json,
                DeviceKey.MODEL,
                model
            )
            putIfAllowed(
                configurationProvider,
                json,
                DeviceKey.RESOLUTION,
                resolution
            )
            putIfAllowed(
                configurationProvider,
                json,
                DeviceKey.LOCALE,
                locale
            )
            putIfAllowed(
                configurationProvider,
                json,
                DeviceKey.NOTIFICATIONS_ENABLED,
                notificationsEnabled
            )
            putIfAllowed(
                configurationProvider,
                json,
                DeviceKey.IS_BACKGROUND_RESTRICTED, isBackgroundRestricted
            )
            // Only the advertising ID and the timezone are also checked for blank. So "" or "  "
            // is left out for these two, while an empty carrier or model would still be written as
            // "".
            if (!googleAdvertisingId.isNullOrBlank()) {
                putIfAllowed(
                    configurationProvider,
                    json,
                    DeviceKey.GOOGLE_ADVERTISING_ID,
                    googleAdvertisingId
                )
            }
            if (adTrackingEnabled != null) {
                putIfAllowed(
                    configurationProvider,
                    json,
                    DeviceKey.AD_TRACKING_ENABLED,
                    adTrackingEnabled
                )
            }
            if (!timezone.isNullOrBlank()) {
                putIfAllowed(
                    configurationProvider,
                    json,
                    DeviceKey.TIMEZONE,
                    timezone
                )
            }
        } catch (e: JSONException) {
            brazelog(E, e) { "Caught exception creating device Json." }
        }
        return json
    }

    /**
     * Fields left unset stay null and are therefore missing from the export. Each setter returns
     * this same builder, so calls can be chained before build.
     */
    class Builder internal constructor(private val configurationProvider: BrazeConfigurationProvider) {
        private var androidVersion: String? = null
        private var carrier: String? = null
        private var model: String? = null
        private var locale: String? = null
        private var timezone: String? = null
        private var resolution: String? = null
        private var notificationsEnabled: Boolean? = null
        private var isBackgroundRestricted: Boolean? = null
        private var googleAdvertisingId: String? = null
        private var adTrackingEnabled: Boolean? = null
        fun setAndroidVersion(androidVersion: String?) = apply {
            this.androidVersion = androidVersion
        }

        fun setCarrier(carrier: String?) = apply {
            this.carrier = carrier
        }

        fun setModel(model: String?) = apply {
            this.model = model
        }

        fun setLocale(locale: String?) = apply {
            this.locale = locale
        }

        fun setTimezone(timezone: String?) = apply {
            this.timezone = timezone
        }

        fun setResolution(resolution: String?) = apply {
            this.resolution = resolution
        }

        fun setNotificationsEnabled(notificationsEnabled: Boolean?) = apply {
            this.notificationsEnabled = notificationsEnabled
        }

        fun setBackgroundRestricted(backgroundRestricted: Boolean?) = apply {
            isBackgroundRestricted = backgroundRestricted
        }

        fun setGoogleAdvertisingId(googleAdvertisingId: String?) = apply {
            this.googleAdvertisingId = googleAdvertisingId
        }

        fun setAdTrackingEnabled(adTrackingEnabled: Boolean?) = apply {
            this.adTrackingEnabled = adTrackingEnabled
        }

        /**
         * Copies the builder's current values into a new DeviceExport. Later setter calls on the
         * builder do not change an export that was already built.
         */
        fun build() = DeviceExport(
            configurationProvider,
            androidVersion,
            carrier,
            model,
            locale,
            timezone,
            resolution,
            notificationsEnabled,
            isBackgroundRestricted,
            googleAdvertisingId,
            adTrackingEnabled
        )
    }

    companion object Factory {
        fun fromJson(
            configurationProvider: BrazeConfigurationProvider,
            json: JSONObject
        ): DeviceExport {
            val builder = Builder(configurationProvider)
            // Walks every DeviceKey constant once and reads the matching key from json. Constants
            // not named in the when reach the empty else branch and are ignored.
            DeviceKey.values().forEach {
                val key = it.key
                when (it) {
                    DeviceKey.ANDROID_VERSION -> builder.setAndroidVersion(json.getOptionalString(key))
                    DeviceKey.CARRIER -> builder.setCarrier(json.getOptionalString(key))
                    DeviceKey.MODEL -> builder.setModel(json.getOptionalString(key))
                    DeviceKey.RESOLUTION -> builder.setResolution(json.getOptionalString(key))
                    DeviceKey.LOCALE -> builder.setLocale(json.getOptionalString(key))
                    DeviceKey.TIMEZONE -> builder.setTimezone(json.getOptionalString(key))
                    // The boolean keys are set only if present, so a missing key stays null and is
                    // again left out when exported. optBoolean falls back when the stored value is
                    // neither a boolean nor "true"/"false". A stored 1, for example, becomes true
                    // here but false for background restriction.
                    DeviceKey.NOTIFICATIONS_ENABLED -> if (json.has(key)) {
                        builder.setNotificationsEnabled(json.optBoolean(key, true))
                    }
                    DeviceKey.IS_BACKGROUND_RESTRICTED -> if (json.has(key)) {
                        builder.setBackgroundRestricted(json.optBoolean(key, false))
                    }
                    DeviceKey.GOOGLE_ADVERTISING_ID -> builder.setGoogleAdvertisingId(
                        json.getOptionalString(key)
                    )
                    // optBoolean without a fallback yields false for a value it cannot read as a
                    // boolean.
                    DeviceKey.AD_TRACKING_ENABLED -> if (json.has(key)) {
                        builder.setAdTrackingEnabled(json.optBoolean(key))
                    }
                    else -> {}
                }
            }
            return builder.build()
        }

        // Keys missing from an enabled allowlist are skipped and only logged.
        @Throws(JSONException::class)
        fun putIfAllowed(
            configurationProvider: BrazeConfigurationProvider,
            deviceExport: JSONObject,
            exportKey: DeviceKey, value: Any?
        ) {
            // With the allowlist disabled, every key passes. With it enabled, only listed keys are
            // written, so an enabled but empty allowlist writes nothing.
            if (!configurationProvider.isDeviceObjectAllowlistEnabled ||
                configurationProvider.deviceObjectAllowlist.contains(exportKey)
            ) {
                // putOpt leaves out null values, which is why the fields with no guard above can
                // still be passed as null.
                deviceExport.putOpt(exportKey.key, value)
            } else {
                brazelog(V) { "Not adding device key <$exportKey> to export due to allowlist restrictions." }
            }
        }
    }
}
