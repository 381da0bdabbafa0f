/*
 * Turns activity lifecycle callbacks into two app-wide flags: foreground, true while any activity
 * is resumed, and started, true while any is started. Counters of resumed and started activities
 * change on each callback. Going to the background is delayed 700 ms, so a switch between
 * activities does not flip either flag. Observers registered through observe get the current
 * started value at once and then only changes, until they dispose.
 */
package com.kakao.ad.tracker

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import java.util.concurrent.CopyOnWriteArrayList

internal class ForegroundTracker private constructor(application: Application) {
    private fun onPaused() {
        --this.resumedCount
        if (this.resumedCount == 0) {
            // Example, A opens B: A pauses (count 0, task posted), B resumes (count 1, foreground
            // already true, task cancelled), then A stops while the started count is 1, so no
            // observer hears anything.
            this.handler.postDelayed(this.delayedBackgroundTask, 700)
        }
    }

    private var resumedCount = 0

    private fun onResumed() {
        this.resumedCount++
        if (this.resumedCount == 1) {
            // Foreground still true here means a background task is pending, which is cancelled
            // instead of notifying.
            if (!this.foreground) {
                this.foreground = true
                this.foregroundObservers.forEach { it.updateValue(true) }
            } else {
                this.handler.removeCallbacks(this.delayedBackgroundTask)
            }
        }
    }

    private var startedCount = 0
    private var started = false

    private fun onStarted() {
        this.startedCount++
        if (this.startedCount == 1 && !this.started) {
            this.started = true
            this.activityObservers.forEach { it.updateValue(true) }
        }
    }

    private fun onStopped() {
        --this.startedCount
        // While foreground is still true the stop notice is held back; the delayed task re-checks
        // it after clearing foreground.
        this.notifyStopped()
    }

    private val delayedBackgroundTask = Runnable {
        // Order matters: clearing foreground first lets notifyStopped see the app as stopped.
        this.notifyBackground()
        this.notifyStopped()
    }

    private fun notifyBackground() {
        if (this.resumedCount == 0) {
            this.foreground = false
            this.foregroundObservers.forEach { it.updateValue(false) }
        }
    }

    private var foreground = false
    /**
     * Copy-on-write lists let an observer dispose, and so remove itself, during forEach.
     */
    private val activityObservers: MutableList<Observer> = CopyOnWriteArrayList()
    private val foregroundObservers: MutableList<Observer> = CopyOnWriteArrayList()

    private fun notifyStopped() {
        if (this.startedCount == 0 && !this.foreground) {
            this.started = false
            this.activityObservers.forEach { it.updateValue(false) }
        }
    }

    private val handler = Handler(Looper.getMainLooper())
    fun observe(onNext: (Disposable, Boolean) -> Unit): Disposable {
        val observer = Observer(onNext) {
            this.activityObservers.remove(it)
        }
        // The current value is delivered at once; if the callback disposes there, the observer is
        // never added.
        observer.setValue(this.started)
        if (!observer.isDisposed) {
            this.activityObservers.add(observer)
        }
        return observer
    }

    init {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {
                this@ForegroundTracker.onStarted()
            }

            override fun onActivityResumed(activity: Activity) {
                this@ForegroundTracker.onResumed()
            }

            override fun onActivityPaused(activity: Activity) {
                this@ForegroundTracker.onPaused()
            }

            override fun onActivityStopped(activity: Activity) {
                this@ForegroundTracker.onStopped()
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    internal class Observer(private val downstream: (Disposable, Boolean) -> Unit, private val onDisposed: (Observer) -> Unit) : Disposable {
        private var lastValue = false
        fun setValue(value: Boolean) {
            this.lastValue = value
            this.downstream(this, value)
        }

        fun updateValue(value: Boolean) {
            // Disposed observers and repeated values are dropped.
            if (this.isDisposed || this.lastValue == value) return
            this.lastValue = value
            this.downstream(this, value)
        }

        override var isDisposed = false
            private set
        override fun dispose() {
            if (this.isDisposed) return
            this.isDisposed = true
            this.onDisposed(this)
        }
    }

    companion object {
        @Volatile
        private var instance: ForegroundTracker? = null

        fun getInstance(context: Context): ForegroundTracker {
            // Double-checked locking on the volatile field creates one instance, bound to the
            // Application, whose lifecycle callbacks stay registered.
            return instance ?: synchronized(this) {
                instance ?: ForegroundTracker(context.applicationContext as Application).also { instance = it }
            }
        }
    }
}
