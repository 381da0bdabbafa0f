package app.worker

import android.view.View
import app.log.Logger2
import app.net.errors.ErrorHelper
import com.aldarix.app.view.setting.SettingSimpleLoginAct
import com.google.android.gms.tasks.OnFailureListener
import io.reactivex.functions.Consumer

/**
 * Failure handler; kind 1: the device token could not be read after login (only logged),
 * kind 4: the easy-login connect request of [SettingSimpleLoginAct] failed for service [extra].
 */
class ResultHandler(private val target: Any, private val extra: String?, private val kind: Int) :
    OnFailureListener, Consumer<Throwable> {

    override fun onFailure(e: Exception) = accept(e)

    override fun accept(t: Throwable) {
        when (kind) {
            4 -> {
                val act = target as SettingSimpleLoginAct
                ErrorHelper.sendApiError(t, "Login_EasySNS_Connect.asp")
                act.binding.rowSixth.visibility = View.GONE
                act.uncheckSwitch(extra)
            }
            else -> Logger2.instance.logException(t)
        }
    }
}
