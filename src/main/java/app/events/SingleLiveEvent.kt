package app.events

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * LiveData of one-time events (search actions), not a state: each value set is handed to the observer once, in
 * order, also those set one after another before the observer was started (a fragment still being added).
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {
    private val pending = ArrayList<T?>()

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { _ ->
            @Suppress("UNCHECKED_CAST")
            while (pending.isNotEmpty()) observer.onChanged(pending.removeAt(0) as T)
        }
    }

    override fun setValue(value: T?) {
        pending.add(value)
        super.setValue(value)
    }
}
