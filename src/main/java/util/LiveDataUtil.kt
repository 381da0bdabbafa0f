package util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

object LiveDataUtil {
    /** Observes liveData for as long as owner lives. */
    fun <T> observe(owner: LifecycleOwner, liveData: LiveData<T>, observer: Observer<in T>) {
        liveData.observe(owner, observer)
    }
}
