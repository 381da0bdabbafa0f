/*
 * Wraps the Braze SDK. initialize builds one configuration from ServerConfig.serverType and
 * registers the lifecycle listener, and the other methods send events and user attributes through
 * Braze.getInstance. Each value arrives as a string tagged with a dataType, and is converted to a
 * Float, Int, Date, Boolean or similar before it goes to the SDK. Conversion and SDK calls sit in
 * try blocks that print the stack trace, so a bad value drops only that item or call and is not
 * rethrown.
 */
package app.link

import android.app.Application
import android.content.Context
import android.util.Log
import com.braze.Braze
import com.braze.configuration.BrazeConfig
import com.braze.models.outgoing.BrazeProperties
import com.braze.support.BrazeLogger
import com.google.gson.Gson
import com.aldarix.app.R
import com.aldarix.app.data.DefaultKeyItem
import config.ServerConfig
import com.braze.BrazeActivityLifecycleCallbackListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object BrazeManager {
    fun initialize(application: Application) {
        try {
            // Configure the SDK
            if (ServerConfig.serverType != 3)
                // Verbose SDK logging is on for every serverType except 3.
                BrazeLogger.logLevel = Log.VERBOSE

            val configBuilder = BrazeConfig.Builder()
            // Types 2 and 3 share the first key, and any other serverType uses the second.
            configBuilder.setApiKey(if (ServerConfig.serverType == 3 || ServerConfig.serverType == 2)
                "YOUR_BRAZE_API_KEY_1" else "YOUR_BRAZE_API_KEY_2")
            if (ServerConfig.serverType == 3 || ServerConfig.serverType == 2)
                configBuilder.setCustomEndpoint("sdk.iad-05.braze.com")
            else
                configBuilder.setCustomEndpoint("sdk.iad-05.braze.com")
            configBuilder.setHandlePushDeepLinksAutomatically(true)
            // The config takes the drawable's resource entry name rather than its integer id, so
            // renaming the drawable changes the string passed here.
            val smallIcon = application.resources.getResourceEntryName(R.drawable.ic_social_tag_aldarix)
            configBuilder.setSmallNotificationIcon(smallIcon)
            val largeIcon = application.resources.getResourceEntryName(R.drawable.ic_push)
            configBuilder.setLargeNotificationIcon(largeIcon)
            configBuilder.setDefaultNotificationAccentColor(application.resources.getColor(R.color.colorPrimary))
            configBuilder.setPushDeepLinkBackStackActivityEnabled(false)
            configBuilder.setIsFirebaseCloudMessagingRegistrationEnabled(true)
            configBuilder.setFirebaseCloudMessagingSenderIdKey("YOUR_FCM_SENDER_ID")
            // If any step above throws, this call and the listener registration are both skipped,
            // so Braze gets no configuration and no listener.
            Braze.configure(application, configBuilder.build())

            // Register to listen to activity lifecycle events
            application.registerActivityLifecycleCallbacks(BrazeActivityLifecycleCallbackListener())
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Turns each DefaultKeyItem into one Braze property, converting its string value by dataType.
     * A null list gives an empty BrazeProperties. Example: key "age" with dataType "int" and value
     * "42" adds Int 42, while value "4x" throws NumberFormatException and drops only that item.
     */
    fun buildProperties(data: ArrayList<DefaultKeyItem>?): BrazeProperties {
        // Initialize BrazeProperties
        val brazeProperties = BrazeProperties()

        if (data != null) {

            // Prepare properties
            data.forEach { item ->
                try {
                    // Validate input
                    val key = item.key
                    // return@forEach ends only this item's lambda, so a null or empty key skips
                    // the item and the loop moves on.
                    if (key == null || key.isEmpty()) return@forEach
                    // A null value falls back to "0" for float and int, "false" for bool and ""
                    // otherwise. A null date parses "" and throws, so that item is dropped. Dates
                    // use the device's default locale.
                    val _key = item.key ?: ""

                    // Default value
                    var value: Any = ""

                    // Set value based on data type
                    value = when (item.dataType) {
                        "float" -> (item.value ?: "0").toFloat()
                        "int" -> (item.value ?: "0").toInt()
                        "date" -> SimpleDateFormat(
                            "yyyy-MM-dd HH:mm:ss", Locale.getDefault()
                        ).parse(item.value ?: "")
                        "bool" -> (item.value ?: "false").toBoolean()
                        else -> item.value ?: ""
                    }

                    // Add prop
                    brazeProperties.addProperty(_key, value)
                } catch (ex: Exception) {
                    // Catching inside the loop means a failed conversion or addProperty call loses
                    // only its own item.
                    ex.printStackTrace()
                }
            }
        }

        return brazeProperties
    }

    /**
     * Send custom event to braze
     *
     * @param context Android context
     * @param eventName Client event name
     * @param data List of properties/key (Optional)
     */
    fun logCustomEvent2(context: Context, eventName: String?, data: ArrayList<DefaultKeyItem>?) {
        // A null data list still logs the event, with the empty property set from buildProperties.
        try {
            // Get props
            val props = buildProperties(data)

            // Log event
            Braze.getInstance(context).logCustomEvent(eventName, props)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Set attributes to braze
     *
     * @param context Android context
     * @param key Key for the user attribute
     * @param value Value of the attribute; dates in "yyyy-MM-dd HH:mm:ss" format
     * @param dataType "string" (default), "date", "bool", "int", "float", "long", "double"
     * @param arrMethod "add" | "remove" | "replace" for dataType "array" only
     */
    fun setUserAttribute(
        context: Context, key: String, value: String = "", dataType: String = "", arrMethod: String = ""
    ) {
        // Get user
        val user = Braze.getInstance(context).currentUser

        // With no current user nothing is set and no flush is requested. getInstance and
        // currentUser are called before the try, so an exception they throw reaches the caller.
        if (user != null) {
            // toBoolean never throws and gives true only for "true" in any letter case. The int,
            // long, float and double conversions throw on text such as "3.5" for int, which skips
            // both the set and the flush.
            try {
                // Set value based on data type
                when (dataType) {
                    "date" -> {
                        // The fallback to the current time covers only a null parse result.
                        // Malformed text throws and is caught below.
                        val date =
                            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(value) ?: Date()
                        // Stored as whole seconds, so 1_700_000_000_999 ms becomes 1_700_000_000.
                        user.setCustomUserAttributeToSecondsFromEpoch(key, date.time / 1000)
                    }
                    "array" -> {
                        // value must be a JSON string array such as ["a","b"]. When Gson gives
                        // null, nothing is changed but the flush still runs.
                        val arr: Array<String>? = Gson().fromJson(value, StringArrayTypeToken().type)
                        if (arr != null) {
                            if (arrMethod == "add") {
                                // Elements are added or removed one call at a time, and a null
                                // element in the JSON is sent as an empty string.
                                arr.forEach { user.addToCustomAttributeArray(key, it ?: "") }
                            } else if (arrMethod == "remove") {
                                arr.forEach { user.removeFromCustomAttributeArray(key, it ?: "") }
                            } else {
                                // Any arrMethod other than add or remove, including the empty
                                // default, replaces the whole array.
                                user.setCustomAttributeArray(key, arrayOf<String?>(*arr))
                            }
                        }
                    }
                    "bool" -> user.setCustomUserAttribute(key, value.toBoolean())
                    "int" -> user.setCustomUserAttribute(key, value.toInt())
                    "long" -> user.setCustomUserAttribute(key, value.toLong())
                    "float" -> user.setCustomUserAttribute(key, value.toFloat())
                    "double" -> user.setCustomUserAttribute(key, value.toDouble())
                    else -> user.setCustomUserAttribute(key, value)
                }

                // Sync profile
                Braze.getInstance(context).requestImmediateDataFlush()
            } catch (ex: Exception) {
                // Reached on any conversion, parse or SDK failure, and no flush is requested for
                // this call.
                ex.printStackTrace()
            }
        }
    }
}
