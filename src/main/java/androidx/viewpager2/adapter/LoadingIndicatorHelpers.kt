/*
 * showLoading and markLoading are the same call: each forwards to LoadingStates.postLoading, so
 * the LiveData gets a new LoadingState through postValue from whichever thread calls.
 */
package androidx.viewpager2.adapter

import androidx.lifecycle.MutableLiveData
import app.resources4.LoadingState

/** The app's helper LoadingStates.postLoading under readable names: a view model job starts by showing loading. */
object LoadingIndicatorHelpers {
    @JvmStatic
    fun <T> showLoading(liveData: MutableLiveData<in LoadingState<T>>) = LoadingStates.postLoading(liveData)

    @JvmStatic
    fun <T> markLoading(liveData: MutableLiveData<in LoadingState<T>>) = LoadingStates.postLoading(liveData)
}
