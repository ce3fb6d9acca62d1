/*
 * LiveData observer that decrements the app-wide notification count on each SuccessState and
 * ignores every other state.
 */
package app.detail

import androidx.lifecycle.Observer
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestFragment

class ViewStateObserver2<T>(
    private val fragment: DetailMyRequestFragment
) : Observer<T> {
    override fun onChanged(state: T) {
        // T must be a ViewState; any other value makes this cast throw ClassCastException.
        val s = state as ViewState<*>
        when (s) {
            is LoadingState -> { /* No op */ }
            is SuccessState -> {
                val count = ValdevelApp.Companion.getNotificationCount()
                // The count is read, then written, so a count of 3 becomes 2.
                ValdevelApp.Companion.setNotificationCount(count - 1)
            }
            is ErrorState -> { /* No op */ }
            is EmptyState -> { /* No op */ }
        }
    }
}
