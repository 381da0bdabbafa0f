package app.events

import android.content.Context
import android.os.Bundle
import com.facebook.appevents.AppEventsLogger

/**
 * Facebook app-events logger for a context; a null application id uses the app's own.
 */
class EventTracker(context: Context, applicationId: String?) {

    private val logger: AppEventsLogger = AppEventsLogger.newLogger(context, applicationId)

    fun logEvent(eventName: String?, parameters: Bundle?) {
        logger.logEvent(eventName, parameters)
    }
}
