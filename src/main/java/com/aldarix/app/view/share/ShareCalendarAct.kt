/*
 * When the screen is created, it sends a calendar read request with the stored refresh and login
 * tokens. The request runs on an IO thread, and its success and error results go to dispatcher
 * callbacks on the main thread. Any exception during setup is logged.
 */
package com.aldarix.app.view.share

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import android.os.Bundle

import app.base.BaseAct
import app.callbacks.CallbackDispatcher
import app.callbacks.MultiTypeCallback
import app.link.AppState
import app.log.Logger2
import app.remote.ApiManager


class ShareCalendarAct: BaseAct() {

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)

            ApiManager.requestReadCalendar(this, AppState.refreshToken, AppState.loginToken)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(CallbackDispatcher(this, 12),
                            MultiTypeCallback(this, 10))

        } catch (e : Exception) {
            Logger2.instance.info("ShareCalendarAct exception  : " + e)
        }
    }

    companion object {
        @JvmField val flags = 0
    }
}
