/*
 * All four loading functions are one call: each passes the LiveData to LoadingStates.postLoading,
 * which posts a new LoadingState, so any of them may run off the main thread.
 * defaultCoroutineContext returns Dispatchers.IO, the pool for blocking work.
 */
package androidx.activity.result

import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.adapter.LoadingStates
import app.resources4.LoadingState
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/** LoadingStates.postLoading and the IO dispatcher under readable names. */
object LiveDataHelpers {
    @JvmStatic
    fun <T> setLoading(liveData: MutableLiveData<in LoadingState<T>>) = LoadingStates.postLoading(liveData)

    @JvmStatic
    fun <T> postLoading(liveData: MutableLiveData<in LoadingState<T>>) = LoadingStates.postLoading(liveData)

    @JvmStatic
    fun <T> emitLoading(liveData: MutableLiveData<in LoadingState<T>>) = LoadingStates.postLoading(liveData)

    @JvmStatic
    fun <T> setLoadingState(liveData: MutableLiveData<in LoadingState<T>>) = LoadingStates.postLoading(liveData)

    @JvmStatic
    fun defaultCoroutineContext(): CoroutineContext = Dispatchers.IO
}
