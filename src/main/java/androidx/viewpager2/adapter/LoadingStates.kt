/*
 * Every call builds a fresh LoadingState. If two posts land before the main thread runs, LiveData
 * delivers only the later one, which here carries the same state.
 */
package androidx.viewpager2.adapter

import androidx.lifecycle.MutableLiveData
import app.resources4.LoadingState

/**
 * The app's shared helper: postLoading publishes the loading state when a view model job starts or a
 * repository answers Loading.
 */
object LoadingStates {
    /** Posts a LoadingState, so it may be called from the IO dispatcher the jobs run on. */
    @JvmStatic
    fun <T> postLoading(liveData: MutableLiveData<in LoadingState<T>>) {
        liveData.postValue(LoadingState())
    }
}
