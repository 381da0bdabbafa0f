/*
 * Forwards events to an EventTracker only while FeatureFlags reports logging as enabled. The
 * companion object merges hashed user property values into PrefsStore.hashedUserData, which keeps
 * a comma-separated history of up to five hashes per key. It then serializes the whole map and
 * hands the string to a StoreDataTask on the shared executor. PrefsStore is initialized lazily on
 * first use. Throwables are reported to CrashGuard, which also makes the method return early while
 * PrefsStore is flagged as crashing.
 */
package app.events

import android.content.Context
import android.os.Bundle
import common.DataUtils
import core.AppContextHolder
import core.FeatureFlags
import safety.CrashGuard

/**
 * Logs application events.
 */
class AppEventLogger constructor(val logger: EventTracker) {


    constructor(context: Context) : this(EventTracker(context,null))

    /**
     * Logs an app event with the specific event name and supplied params if logging is
     * enabled.
     *
     * @param eventName the event name to log
     * @param parameters the parameters to log with the event
     */
    fun logEvent(eventName: String?, parameters: Bundle?) {
        if (FeatureFlags.isEnabled()) {
            logger.logEvent(eventName, parameters)
        }
    }

    companion object UserDataSaver {
        fun saveUserProperties(userData: Map<String,String>) {
            if (CrashGuard.isObjectCrashing(PrefsStore::class.java)) {
                return
            }
            try {
                if (!PrefsStore.initialized.get()) {
                    PrefsStore.initialize()
                }
                for ((key, value) in userData) {
                    // The value is trimmed of leading and trailing characters at or below space,
                    // normalized for its key and then hashed, so only hashes are stored and
                    // compared.
                    val hashedValue = DataUtils.hash(PrefsStore.normalize(key, value.trim { it <= ' ' }))
                    val hashedUserData = PrefsStore.hashedUserData
                    if (hashedUserData.containsKey(key)) {
                        val existingValue = hashedUserData[key]
                        val existingValues = existingValue?.let { Regex(",").split(it).toTypedArray() } ?: arrayOf()
                        val existingSet = mutableSetOf(*existingValues)
                        // A hash already stored for this key leaves the entry unchanged, so saving
                        // the same value twice keeps the history as it is.
                        if (existingSet.contains(hashedValue)) {
                            continue
                        }
                        val builder = StringBuilder()
                        if (existingValues.isNotEmpty()) {
                            if (existingValues.size >= 5) {
                                // keep at most five values: drop the oldest one, append the new one
                                for (i in 1 until 5) {
                                    builder.append(existingValues[i])
                                    builder.append(",")
                                }
                                builder.append(hashedValue)
                                existingSet.remove(existingValues[0])
                            } else {
                                builder.append(existingValue)
                                builder.append(",")
                                builder.append(hashedValue)
                            }
                        } else {
                            builder.append(hashedValue)
                        }
                        PrefsStore.hashedUserData[key] = builder.toString()
                    } else {
                        hashedUserData[key] = hashedValue
                    }
                }
                val store = PrefsStore
                val serialized = DataUtils.mapToString(PrefsStore.hashedUserData)
                // The map has already been updated in memory at this point, so an early return
                // here skips only the persisted write.
                if (CrashGuard.isObjectCrashing(store)) {
                    return
                }
                try {
                    // The serialized string is taken before the task is queued, so the task writes
                    // the map as it was at this moment.
                    AppContextHolder.getExecutor().execute(StoreDataTask(serialized))
                } catch (t: Throwable) {
                    CrashGuard.handleThrowable(t, store)
                }
            } catch (t: Throwable) {
                CrashGuard.handleThrowable(t, PrefsStore::class.java)
            }
        }
    }

}
