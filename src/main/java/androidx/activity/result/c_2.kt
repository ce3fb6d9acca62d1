package androidx.activity.result

import androidx.lifecycle.MutableLiveData
import app.resources4.LoadingState

/**
 * The app's LiveData helper: k publishes the loading state when a repository answers Loading.
 */
object c_2 {
    /** Posts a LoadingState, so it may be called from the IO dispatcher the jobs run on. */
    @JvmStatic
    fun <T> k(liveData: MutableLiveData<in LoadingState<T>>) {
        liveData.postValue(LoadingState())
    }
}
