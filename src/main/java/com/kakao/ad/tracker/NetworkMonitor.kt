/*
 * Works out whether the network is usable and pushes true/false changes to subscribers. observe
 * emits the current value to a new NetworkSubscription first, then adds it and calls update;
 * disposing removes it and calls update again. update starts a lifecycle subscription for the
 * first observer, keeps the connectivity receiver registered only while that lifecycle callback
 * reports true, and tears everything down when the last observer leaves. The broadcasts and update
 * both go through notifyObservers, which forwards a state only when it differs from lastState.
 */
package com.kakao.ad.tracker

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.kakao.ad.diagnostics.Diagnostics
import com.kakao.ad.util.AppContext
import com.kakao.ad.util.NetworkInfo
import java.util.concurrent.CopyOnWriteArrayList

class NetworkMonitor {

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            notifyObservers()
        }
    }

    class NetworkSubscription(
        private val downstream: (Disposable, Boolean) -> Unit,
        private val onDisposed: (NetworkSubscription) -> Unit
    ) : Disposable {
        override var isDisposed = false
            private set
        /**
         * This starts as false, so an emitIfChanged(false) before any emit reaches no one.
         */
        private var value = false

        fun emit(value: Boolean) {
            this.value = value
            downstream.invoke(this, value)
        }

        fun emitIfChanged(value: Boolean) {
            // Subscriptions disposed during a snapshot iteration are skipped here.
            if (!isDisposed && this.value != value) {
                this.value = value
                downstream.invoke(this, value)
            }
        }

        override fun dispose() {
            // Returning early keeps onDisposed to one run, so removal and update are not repeated.
            if (isDisposed) {
                return
            }
            isDisposed = true
            onDisposed.invoke(this)
        }
    }

    /**
     * Copy-on-write lets a callback dispose its subscription during forEach without disturbing the
     * iteration in progress.
     */
    private val observers = CopyOnWriteArrayList<NetworkSubscription>()


    private var started = false
    private var connected = false
    private var receiverRegistered = false
    private var lastState = false

    private var subscription: Disposable? = null

    private fun update() {
        if (observers.isEmpty()) {
            unregisterReceiver()
            subscription?.dispose()
            subscription = null
            // These resets let the next first observer restart the lifecycle subscription, and let
            // a true state count as a change again.
            started = false
            connected = false
            lastState = false
        } else {
            if (!started) {
                started = true
                if (subscription == null || subscription!!.isDisposed) {
                    subscription =
                        AppContext.observeAppLifecycle { _, connected ->
                            this.connected = connected
                            update()
                        }
                }
            }
            if (connected) {
                registerReceiver()
            } else {
                unregisterReceiver()
            }
            notifyObservers()
        }
    }

    // Observers see true only while the receiver is registered and the network is connected.
    private fun notifyObservers() {
        val state = receiverRegistered && NetworkInfo.isConnected()
        if (lastState != state) {
            lastState = state
            observers.forEach { subscription ->
                subscription.emitIfChanged(value = state)
            }
        }
    }

    private fun registerReceiver() {
        if (!receiverRegistered) {
            receiverRegistered = true
            AppContext.context.registerReceiver(
                receiver,
                IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            )
        }
    }

    private fun unregisterReceiver() {
        if (receiverRegistered) {
            receiverRegistered = false
            try {
                // The flag is already cleared, so a failure is reported through Diagnostics and
                // not rethrown.
                AppContext.context.unregisterReceiver(receiver)
            } catch (ex: Exception) {
                Diagnostics.reporter().error(
                    RuntimeException("Failed to unregister Wi-Fi state receiver.", ex)
                )
            }
        }
    }

    fun observe(onNext: (Disposable, Boolean) -> Unit): Disposable {
        val subscription = NetworkSubscription(onNext) { observer ->
            observers.remove(observer)
            update()
        }
        // If the callback disposes itself during this first emit, the subscription is never added
        // to observers.
        subscription.emit(value = receiverRegistered && lastState)
        if (!subscription.isDisposed) {
            observers.add(subscription)
            update()
        }
        return subscription
    }
}
