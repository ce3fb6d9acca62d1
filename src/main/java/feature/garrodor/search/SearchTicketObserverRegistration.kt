/*
 * When invoked, subscribes a SearchTicketStateObserver to the ticketsResult of the fragment's
 * ViewModel, with the fragment as the lifecycle owner.
 */
package feature.garrodor.search

import app.resources4.ViewState

import com.valdevel.feature_garrodor_pemda.ui.search.SearchTicketFragment

class SearchTicketObserverRegistration(private val fragment: SearchTicketFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.ticketsResult.observe(
            fragment,
            SearchTicketStateObserver<ViewState<*>>(fragment)
        )
    }
}
