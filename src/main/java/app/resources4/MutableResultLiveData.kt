package app.resources4

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * The view models' state holder: a [MutableLiveData] with the short names its callers use.
 * Use cases run off the main thread, so [k] posts the value.
 */
class MutableResultLiveData<T> : AnyThreadLiveData<T>() {

    /** Publishes a state from any thread (postValue). */
    fun k(value: T) = postValue(value)

    /** Observes for the life of [owner] (observe). */
    fun l(owner: LifecycleOwner, observer: Observer<in T>) = observe(owner, observer)

    /**
     * Observes until the first state that is not a [LoadingState] has been delivered, so the
     * result of one request reaches [observer] once.
     */
    fun observeOnce(owner: LifecycleOwner, observer: (T) -> Unit) {
        observe(owner, object : Observer<T> {
            override fun onChanged(value: T) {
                observer(value)
                if (value !is LoadingState<*>) removeObserver(this)
            }
        })
    }
}
