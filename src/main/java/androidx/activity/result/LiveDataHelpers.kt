package androidx.activity.result

import androidx.lifecycle.MutableLiveData
import app.resources4.LoadingState
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/** The app's helper c_2 under readable names. */
object LiveDataHelpers {
    @JvmStatic
    fun <T> setLoading(liveData: MutableLiveData<in LoadingState<T>>) = c_2.k(liveData)

    @JvmStatic
    fun <T> postLoading(liveData: MutableLiveData<in LoadingState<T>>) = c_2.k(liveData)

    @JvmStatic
    fun <T> emitLoading(liveData: MutableLiveData<in LoadingState<T>>) = c_2.k(liveData)

    @JvmStatic
    fun <T> setLoadingState(liveData: MutableLiveData<in LoadingState<T>>) = c_2.k(liveData)

    @JvmStatic
    fun defaultCoroutineContext(): CoroutineContext = Dispatchers.IO
}
