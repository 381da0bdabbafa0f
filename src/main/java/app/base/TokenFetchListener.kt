package app.base

import app.launch.AppStarter
import app.launch.EmptyConsumer
import app.remote.ApiManager
import com.google.android.gms.tasks.OnSuccessListener
import io.reactivex.schedulers.Schedulers

/**
 * Start chain: the FCM token, once fetched, is registered with the server (Device_Token_ok) under the
 * stored app number; the subscription is kept by the starter.
 */
class TokenFetchListener(private val owner: AppStarter, private val act: BaseAct, private val token: String) :
    OnSuccessListener<String> {
    override fun onSuccess(result: String?) {
        owner.addDisposable(
            ApiManager.requestDeviceToken(act, result ?: token).subscribeOn(Schedulers.io())
                .subscribe(EmptyConsumer.jsonInstance, EmptyConsumer.errorInstance)
        )
    }
}
