package androidx.activity.result

import androidx.lifecycle.MutableLiveData
import app.resources4.LoadingState
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/**
 * The app's coroutine and LiveData helper: d is the context view models run their use cases in;
 * k publishes the loading state when a repository answers Loading.
 */
object c_2 {
    @JvmStatic
    fun d(): CoroutineContext = Dispatchers.IO

    /** Posts a LoadingState, so it may be called from the IO dispatcher the jobs run on. */
    @JvmStatic
    fun <T> k(liveData: MutableLiveData<in LoadingState<T>>) {
        liveData.postValue(LoadingState())
    }
}
