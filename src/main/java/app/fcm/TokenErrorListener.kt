package app.fcm

import app.base.BaseAct
import app.log.Logger2
import com.google.android.gms.tasks.OnFailureListener

/** The FCM token of a push opening could not be read: logged, the stored token stays. */
class TokenErrorListener(
    val act: BaseAct, val savedToken: String, val deviceToken: String, val eventNo: String?
) : OnFailureListener {
    override fun onFailure(e: Exception) {
        Logger2.instance.info("push token error : $e")
    }
}
