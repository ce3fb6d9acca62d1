/*
 * Searches a ticket number through the repository and publishes the outcome on result. Loading is
 * posted first, then after a 100 ms pause the search result is mapped to a view state.
 */
package app.syvanix

import androidx.viewpager2.adapter.LoadingStates
import app.result.Failure
import app.result.Loading
import app.result.Success
import app.resources4.ErrorState
import app.resources4.SuccessState
import com.valdevel.feature_garrodor.ui.publicAccess.PublicSearchTicketViewModel
import kotlinx.coroutines.delay

internal suspend fun PublicSearchTicketViewModel.searchTicket(ticketNumber: String) {
    LoadingStates.postLoading(result)
    delay(100L)

    // Success and Failure each set one state; Loading is passed on to LoadingStates.postLoading.
    when (val static = repository.searchPublicTicket(ticketNumber)) {
        is Success -> result.value = SuccessState(static.data)
        is Failure -> result.value = ErrorState(static.error.throwable)
        is Loading -> LoadingStates.postLoading(result)
    }
}
