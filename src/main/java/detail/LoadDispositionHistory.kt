/*
 * A suspend callback that fetches one page of a ticket's disposition histories and posts each
 * outcome to the view model's ticketHistoryState. It posts loading, waits 100 ms, then asks the
 * data source. On failure it passes on the error's throwable, and a Loading answer posts loading
 * again.
 */
package detail

import androidx.viewpager2.adapter.LoadingStates
import app.resources4.ErrorState
import app.resources4.SuccessState
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestViewModel
import kotlinx.coroutines.delay
import result.Failure
import result.Loading
import result.Success

/**
 * Loads who handled the ticket, and when, into the model's ticketHistories (ticketHistoryState).
 * The ticket's status is what the caller knows of it; the histories are asked for by id alone,
 * [page] (the first when null) of them.
 */
class LoadDispositionHistory(
    private val model: DetailMyRequestViewModel,
    private val ticketId: Int,
    private val status: Int,
    private val page: Int?
) : suspend () -> Unit {
    override suspend fun invoke() {
        LoadingStates.postLoading(model.ticketHistoryState)
        delay(100)
        when (val result = model.dataSource.fetchDispositionHistories(ticketId, page ?: 1)) {
            is Success -> {
                // Cleared before adding, so a load replaces the held histories instead of
                // appending to them. The same list object then goes into the SuccessState.
                model.ticketHistories.clear()
                model.ticketHistories.addAll(result.data)
                model.ticketHistoryState.k(SuccessState(model.ticketHistories))
            }
            is Failure -> model.ticketHistoryState.k(ErrorState(result.error.throwable))
            is Loading -> LoadingStates.postLoading(model.ticketHistoryState)
        }
    }
}
