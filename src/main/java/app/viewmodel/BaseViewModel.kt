package app.viewmodel

import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** The app's ViewModel base: keeps the screen's Rx subscriptions and clears them with the model. */
open class BaseViewModel : ViewModel() {
    private val disposables = CompositeDisposable()

    /** Whether the logged-in member is a general (personal) member; bindings show/hide by it. */
    @JvmField val isGeneralUser = ObservableField<Boolean>(true)

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /** Id of the last clicked bound view; the screen observes it and acts on the id. */
    @JvmField val clickedViewId = MutableLiveData<Int>()

    open fun onClick(view: View) {
        clickedViewId.value = view.id
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
