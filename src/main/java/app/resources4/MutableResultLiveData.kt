/*
 * Every observer is wrapped, so the pending flag from AnyThreadLiveData decides delivery.
 * observeOnce adds one observer that removes itself after a request's final state.
 */
package app.resources4

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * The view models' state holder: a [MutableLiveData] with the short names its callers use.
 * Use cases run off the main thread, so [k] posts the value.
 * Each value is delivered once: pending is set with it, and the first of the observers (each
 * wrapped in a [SingleEventObserver]) to run clears it, so an observer added later does not get
 * a value that was already handed on.
 */
class MutableResultLiveData<T> : AnyThreadLiveData<T>() {

    /**
     * An observer that is already a SingleEventObserver is passed on as it is, so observeOnce's
     * wrapper is not wrapped twice.
     */
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) =
        super.observe(owner, observer as? SingleEventObserver ?: SingleEventObserver(this, observer))

    /** Publishes a state from any thread (postValue). */
    fun k(value: T) = postValue(value)

    /** Observes for the life of [owner] (observe). */
    fun l(owner: LifecycleOwner, observer: Observer<in T>) = observe(owner, observer)

    /**
     * Observes until the first state that is not a [LoadingState] has been delivered, so the
     * result of one request reaches [observer] once.
     */
    fun observeOnce(owner: LifecycleOwner, observer: (T) -> Unit) {
        // lateinit lets the wrapper's own lambda remove it. The lambda only runs once the wrapper
        // is observing, after the assignment.
        lateinit var wrapper: SingleEventObserver
        wrapper = SingleEventObserver(this) { value ->
            @Suppress("UNCHECKED_CAST")
            observer(value as T)
            // LoadingState values reach observer but keep the subscription; a success, empty or
            // error state ends it.
            if (value !is LoadingState<*>) removeObserver(wrapper)
        }
        observe(owner, wrapper)
    }
}
