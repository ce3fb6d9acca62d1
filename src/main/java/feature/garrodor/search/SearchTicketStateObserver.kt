/*
 * Maps each ViewState posted to ticketsResult onto the fragment's overlay flag and notice view.
 */
package feature.garrodor.search

import androidx.lifecycle.Observer

import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState

import com.valdevel.feature_garrodor_pemda.ui.search.SearchTicketFragment

class SearchTicketStateObserver<T>(private val fragment: SearchTicketFragment) : Observer<T> {
    override fun onChanged(value: T) {
        // The cast throws for any value that is not a ViewState, and a ViewState subtype outside
        // the four checked below changes nothing.
        val state = value as ViewState<*>
        // Loading shows the overlay and notice; success, error and empty all hide both and refresh
        // the empty state in the same way.
        if (state is LoadingState) {
            fragment.isOverlayShown = true
            fragment.showNoticeView()
        } else if (state is SuccessState) {
            fragment.hideNoticeView()
            fragment.isOverlayShown = false
            fragment.updateEmptyState()
        } else if (state is ErrorState) {
            fragment.hideNoticeView()
            fragment.isOverlayShown = false
            fragment.updateEmptyState()
        } else if (state is EmptyState) {
            fragment.hideNoticeView()
            fragment.isOverlayShown = false
            fragment.updateEmptyState()
        }
    }
}
